/*
 * Stand-in for the used-machine marketplace website that the app reads, which can't be had here.
 * A small HTTP server, JDK only, on this machine's loopback address. It renders every page from the
 * catalog file beside it (catalog.txt), in the markup that the app's parsers walk:
 *   /                     the categories, each with the count of its machines
 *   /category/C           one category, titled with its count, and its subcategories with theirs
 *   /category/C/S         the machines of one subcategory
 *   /search?q=KEYWORD     the machines whose title, maker, model or category hold every word
 *   /machine/ID           one machine
 *   /img/RRGGBB.png       a small solid-colour picture
 * Start it from the project's root: java stubs/site/stubsite/StandInSite.java [port] [catalog]
 */
package stubsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StandInSite {

    static class Machine {
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<String> pictures = new ArrayList<>();
        final List<String[]> specs = new ArrayList<>();
        final List<String> description = new ArrayList<>();

        String get(String key) {
            return fields.getOrDefault(key, "");
        }
    }

    private final List<Machine> catalog;

    StandInSite(List<Machine> catalog) {
        this.catalog = catalog;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18486;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/site/catalog.txt");
        start(port, file);
        System.out.println("Stand-in site on http://127.0.0.1:" + port + "/");
    }

    /** Serves the catalog on the loopback address at the given port until the JVM ends. */
    public static HttpServer start(int port, Path file) throws IOException {
        StandInSite site = new StandInSite(read(file));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", site::handle);
        server.start();
        return server;
    }

    static List<Machine> read(Path file) throws IOException {
        List<Machine> machines = new ArrayList<>();
        Machine m = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                m = null;
                continue;
            }
            if (m == null) {
                m = new Machine();
                machines.add(m);
            }
            int colon = line.indexOf(':');
            String key = line.substring(0, colon).trim();
            String value = line.substring(colon + 1).trim();
            if (key.equals("picture")) {
                m.pictures.add(value);
            } else if (key.equals("spec")) {
                m.specs.add(value.split("\\s*\\|\\s*", 2));
            } else if (key.equals("description")) {
                m.description.add(value);
            } else {
                m.fields.put(key, value);
            }
        }
        return machines;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        InetSocketAddress local = exchange.getLocalAddress();
        String host = "//" + local.getAddress().getHostAddress() + ":" + local.getPort();
        String[] parts = path.substring(1).split("/");
        String html = null;
        if (path.equals("/")) {
            html = home();
        } else if (path.equals("/search") && query != null && query.startsWith("q=")) {
            String[] words = URLDecoder.decode(query.substring(2), "UTF-8").toLowerCase(Locale.ROOT).trim().split("\\s+");
            html = results(m -> {
                String text = (m.get("title") + " " + m.get("manufacturer") + " " + m.get("model") + " "
                        + m.get("category") + " " + m.get("subcategory")).toLowerCase(Locale.ROOT);
                for (String word : words) {
                    if (!text.contains(word)) return false;
                }
                return true;
            }, host);
        } else if (parts[0].equals("category") && parts.length == 2) {
            html = category(parts[1]);
        } else if (parts[0].equals("category") && parts.length == 3) {
            html = results(m -> slug(m.get("category")).equals(parts[1]) && slug(m.get("subcategory")).equals(parts[2]), host);
        } else if (parts[0].equals("machine") && parts.length == 2) {
            html = catalog.stream().filter(m -> m.get("id").equals(parts[1])).findFirst()
                    .map(m -> machine(m, host)).orElse(null);
        } else if (parts[0].equals("img") && parts.length == 2 && parts[1].matches("[0-9a-fA-F]{6}\\.png")) {
            send(exchange, 200, "image/png", picture(Integer.parseInt(parts[1].substring(0, 6), 16)));
            return;
        }
        if (html == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The category names, or the subcategory names of one category, each with its machine count, in catalog order. */
    private Map<String, Integer> counts(String key, Predicate<Machine> filter) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Machine m : catalog) {
            if (filter.test(m)) counts.merge(m.get(key), 1, Integer::sum);
        }
        return counts;
    }

    /** A list of links with counts, as the home page and a category page show them. */
    private static String list(String base, Map<String, Integer> counts) {
        StringBuilder html = new StringBuilder("<div class=\"categories\"><ul class=\"categories-cols-sum-1\">");
        counts.forEach((name, count) -> html.append("<li><a href=\"").append(base).append(slug(name)).append("\">")
                .append(esc(name)).append("</a><span class=\"counter\">").append(count).append("</span></li>"));
        return html.append("</ul></div>").toString();
    }

    private String home() {
        return list("/category/", counts("category", m -> true));
    }

    private String category(String slug) {
        List<Machine> machines = catalog.stream().filter(m -> slug(m.get("category")).equals(slug)).collect(Collectors.toList());
        if (machines.isEmpty()) return null;
        return "<h1>" + esc(machines.get(0).get("category")) + "<span class=\"counter\">" + machines.size() + "</span></h1>"
                + list("/category/" + slug + "/", counts("subcategory", machines::contains));
    }

    /** The result list: in each item, the second "row" holds link, picture, title, year, location and price. */
    private String results(Predicate<Machine> filter, String host) {
        StringBuilder html = new StringBuilder("<div id=\"resultsArea\">");
        for (Machine m : catalog) {
            if (!filter.test(m)) continue;
            String link = "/machine/" + m.get("id");
            String price = m.get("price").isEmpty() ? "<span class=\"on-request\">on request</span>" : esc(m.get("price"));
            html.append("<div class=\"item\"><div class=\"row\"><span class=\"highlight-ico\">")
                    .append(m.get("exaspot").equals("yes") ? "Exaspot" : "").append("</span></div>")
                    .append("<div class=\"row\"><div class=\"picture\"><a href=\"").append(link).append("\"><img src=\"")
                    .append(host).append("/img/").append(m.pictures.get(0)).append(".png\"></a></div>")
                    .append("<div class=\"details\"><div class=\"head\"><div class=\"title\"><h3><span class=\"ref\">")
                    .append(m.get("id")).append("</span><a href=\"").append(link).append("\">").append(esc(m.get("title")))
                    .append("</a></h3></div></div><div class=\"facts\"><span class=\"year\">Year <strong>").append(esc(m.get("year")))
                    .append("</strong></span><span class=\"location\">Location <strong>").append(esc(m.get("location")))
                    .append("</strong></span><div class=\"price\"><p>").append(price).append("</p></div></div></div></div></div>");
        }
        return html.append("</div>").toString();
    }

    /** A machine page; the basic-info rows are in the order the app reads them. */
    private static String machine(Machine m, String host) {
        StringBuilder html = new StringBuilder("<h1>" + esc(m.get("title")) + "</h1><div class=\"panel-white\"><div class=\"js-image-preview\">");
        for (String picture : m.pictures) {
            String src = host + "/img/" + picture + ".png";
            html.append("<a href=\"").append(src).append("\"><img src=\"").append(src).append("\"></a>");
        }
        html.append("</div><table class=\"basic-info\">");
        String[][] rows = {{"Manufacturer", "manufacturer"}, {"Model", "model"}, {"Year", "year"},
                {"Location", "location"}, {"Category", "category"}, {"Product ID", "id"}};
        for (String[] row : rows) {
            html.append("<tr><th>").append(row[0]).append("</th><td>").append(esc(m.get(row[1]))).append("</td></tr>");
        }
        html.append("</table><div class=\"price\">").append(esc(m.get("price"))).append("</div></div><table class=\"specifications\">");
        for (String[] spec : m.specs) {
            html.append("<tr><th>").append(esc(spec[0])).append("</th><td>").append(esc(spec[1])).append("</td></tr>");
        }
        String description = m.description.stream().map(StandInSite::esc).collect(Collectors.joining("<br>"));
        return html.append("</table><div class=\"description\"><h2>Description</h2><div><p>").append(description)
                .append("</p></div></div>").toString();
    }

    private static byte[] picture(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(96, 72, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static String slug(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
