package renvatra.com.renvatra_used_machines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import renvatra.com.renvatra_used_machines.searchKeyword.MainActivity;
import stubsite.StandInSite;

/** What the tests do as a user: launch the app, follow the screens it starts, tap and wait. */
final class Screens {

    /**
     * Null while no site runs; being static, it outlives a single test, which is why startSite
     * checks it first.
     */
    private static HttpServer site;

    /** Starts the stand-in website, unless it runs, on the port that domain_url names. */
    static void startSite() throws IOException {
        if (site == null) {
            // Taking the port from the app's own domain_url sends the app's requests to this
            // server; if that URL carries no port, getPort gives -1 and creating the server's
            // address throws.
            URI address = URI.create(RuntimeEnvironment.getApplication().getString(R.string.domain_url));
            // A relative path, resolved against the working directory the tests run in.
            site = StandInSite.start(address.getPort(), Paths.get("stubs/site/catalog.txt"));
        }
    }

    /** Stops the website, as when the network drops, until the next startSite(). */
    static void stopSite() {
        // stop(0) closes at once without waiting for open exchanges; calling stopSite while no
        // site runs throws a NullPointerException.
        site.stop(0);
        site = null;
    }

    /** The launcher's intent, started as the launcher starts it. */
    static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher activity stops being MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the screen is attached and
        // laid out as after a real launch.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Starts the screen that the activity asked for last, with the intent it gave. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent can be taken once; when none is queued it gives null and the next line throws a
        // NullPointerException instead of failing an assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The mail offered by the chooser that the activity started last. */
    static Intent mail(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Only the first recipient is checked.
        assertEquals(from.getString(R.string.contact_mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        return mail;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time; each pass moves the looper's clock 50 ms ahead and
        // sleeps 10 ms so that work on other threads gets real time to finish and post back.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Checked only after the condition, so a condition that already holds returns at once
            // even past the deadline.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Waits until the screen's background task has hidden its progress bar. */
    static <T extends Activity> T loaded(T screen) throws InterruptedException {
        // If the screen's layout has no ProgressBar01, progress is null and the first wait throws
        // a NullPointerException.
        View progress = screen.findViewById(R.id.ProgressBar01);
        waitFor(() -> progress.getVisibility() == View.GONE);
        // The second wait lets a pending layout pass run, since the list's rows become children
        // only during layout.
        waitFor(() -> !screen.getWindow().getDecorView().isLayoutRequested());
        return screen;
    }

    /** The text of the view with this id in each row that the list shows. */
    static List<String> rows(Activity screen, int id) {
        // Only children currently attached are read, so rows scrolled out of view are missed,
        // which is why the tests ask for tall displays; a row without a view of this id throws a
        // NullPointerException.
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The list row that shows this text in the view with this id. */
    static View row(Activity screen, int id, String text) {
        List<String> texts = rows(screen, id);
        // When several rows show the same text, indexOf picks the first.
        assertTrue("no row shows " + text + " in " + texts, texts.contains(text));
        // The child index matches the position in texts because rows() read the children in this
        // same order.
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(texts.indexOf(text));
    }

    /** Taps the toolbar's navigation button: the drawer toggle or the up arrow. */
    static void tapNavigation(Activity screen) {
        // The first ImageButton child is taken as the navigation button, so any other ImageButton
        // placed before it in the toolbar would be clicked instead.
        ViewGroup bar = (Toolbar) screen.findViewById(R.id.app_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("the toolbar has no navigation button");
    }

    /** Whether a view under this one shows the text. */
    static boolean shows(View view, CharSequence text) {
        // contentEquals compares with any CharSequence, so styled text from getText matches by its
        // characters alone.
        if (view instanceof TextView && ((TextView) view).getText().toString().contentEquals(text)) {
            // A matching view that is hidden gives false here and the search goes on with its
            // siblings.
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
