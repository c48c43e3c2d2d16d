package renvatra.com.renvatra_used_machines.machine;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import renvatra.com.renvatra_used_machines.Renvatra;
import renvatra.com.renvatra_used_machines.R;
import renvatra.com.renvatra_used_machines.model.Machine;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Shows one machine page: the page is fetched and parsed with Jsoup off the main thread, then its
 * title, pictures, basic info, price, specifications and description are filled into the bound
 * views.
 */
public class MachineActivity extends ActionBarActivity {

    LinearLayoutManager llm;
    private volatile String urlPassed;

    @Bind(R.id.tv_title_text_result_page) TextView tv_title_text_result_page;
    @Bind(R.id.app_bar) Toolbar toolbar;
    @Bind(R.id.ProgressBar01) ProgressBar ProgressBar01;
    @Bind(R.id.hr) View hr;
    @Bind(R.id.scrollView) ScrollView scrollView;
    @Bind(R.id.scrollViewChild) LinearLayout scrollViewChild;
    @Bind(R.id.manufaturerValue)TextView manufaturerValue;
    @Bind(R.id.modelValue) TextView modelValue;
    @Bind(R.id.yearValue)TextView yearValue;
    @Bind(R.id.locationValue)TextView locationValue;
    @Bind(R.id.categoryValue)TextView categoryValue;
    @Bind(R.id.productIdValue)TextView productIdValue;
    @Bind(R.id.price)TextView price;
    @Bind(R.id.button) Button button;
    @Bind(R.id.button2) Button button2;
    @Bind(R.id.specificationTable) TableLayout specificationTable;
    @Bind(R.id.productDescription)TextView productDescription;
    @Bind(R.id.recycler_view_machine) RecyclerView recycler_view_machine;
    @Bind(R.id.thumbnail)ImageView thumbnail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The toolbar's own title is cleared so tv_title_text_result_page is the only title shown.
        getSupportActionBar().setTitle(null);
        toolbar.setContentInsetsAbsolute(0,0);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The launching intent must carry a "url_machine" extra. It holds a path relative to
        // domain_url, which the background task prepends.
        urlPassed = getIntent().getExtras().get("url_machine").toString();
        tv_title_text_result_page.setText(urlPassed);

        //RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_view_machine.setLayoutManager(layoutManager);
        // The strip's size does not depend on how many pictures the adapter holds, so changes to
        // its contents skip a full re-layout.
        recycler_view_machine.setHasFixedSize(true);

        ProgressBar01 = (ProgressBar)findViewById(R.id.ProgressBar01);


        button.setOnClickListener((View v) -> contactSeller());


        button2.setOnClickListener((View v) -> contactSeller());

        // Run the Async Task
        new JsoupMachineView().execute();
    }

    /**
     * Opens an email chooser addressed to contact_mail, after sending an analytics event that
     * names the machine URL.
     */
    void contactSeller(){
        // creating strings; urlPassed is read once, as the background task may change it
        String machineUrl = urlPassed;
        String productIdToString = machineUrl;
        // Falls back to the URL when the field has no text. Once loading has finished, urlPassed
        // holds the absolute URL, not the relative path.
        if(productIdValue.getText().length()!=0)productIdToString = productIdValue.getText().toString();

        // track which contact seller has clicked
        Tracker t = Renvatra.tracker();
        t.setScreenName("Machine page");
        t.send(new HitBuilders.EventBuilder()
                .setCategory("UX")
                .setAction("clicked")
                .setLabel("Contact seller "+ machineUrl)
                .build());


        // send the email to seller
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        // EXTRA_EMAIL takes an array of addresses, even for a single recipient.
        String aEmailList[] = { getResources().getString(R.string.contact_mail) };
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.mail_subject_contact_seller));

        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, productIdToString + "\n"
                + getResources().getString(R.string.mail_your_question) + "\n\n\n"
                + getResources().getString(R.string.mail_renvatra_in_touch) + "\n");
        startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.send_email_in)));

    }


    // Async Task to select the data
    private class JsoupMachineView extends AsyncTask<Void, Void, Void> {

        //initiate the machine object
        private Machine machine = new Machine();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            tv_title_text_result_page.setVisibility(View.GONE);
            hr.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);

            ProgressBar01.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each run starts from an empty Machine, so lists are not appended to across runs.
            machine = new Machine();

            //preparing complete url
            String mDomainName = getResources().getString(R.string.domain_url);
            // This runs on the background thread and overwrites the activity field. From here on,
            // both the label in contactSeller and the fallback text use the full URL.
            urlPassed = mDomainName + urlPassed;
            machine.setUrl(urlPassed);

            //read the web page
            try {
                // Connect to the web site
                Document doc = Jsoup.connect(urlPassed).get();



                // selecting the title from the first <h1>
                String h1 ="";
                if(doc.getElementsByTag("h1").first().text()!=null){
                    h1 = doc.getElementsByTag("h1").first().text();
                }
                machine.setTitle(h1);

                //selecting the panel-white
                if (doc.getElementsByClass("panel-white").first() != null) {
                    Element whitePanel = doc.getElementsByClass("panel-white").first();

                    //selecting the image file from the list of images
                    Element images = whitePanel.getElementsByClass("js-image-preview").first();
                    Elements links = images.getElementsByTag("a");
                    for (Element link : links) {
                        // Get the value from Linked image
                        String linkTOString = link.attr("href");

                        // The hrefs are stored as written in the page. The single-picture branch
                        // later prefixes them with "http:".
                        machine.getPictureUrlList().add(linkTOString);
                    }
                    // selecting the table where you find date, category and other general info
                    Element tableBasicInfo = whitePanel.getElementsByClass("basic-info").first();

                    //selecting rows to read values from their td cells
                    Elements tBody = tableBasicInfo.getElementsByTag("tr");
                    // Values are read by row position: 0 manufacturer, 1 model, 2 year, 3
                    // location, 4 category, 5 product id. A page whose rows are in another order
                    // fills the wrong fields.
                    machine.setManufacturer(tBody.get(0).getElementsByTag("td").first().text());
                    machine.setModel(tBody.get(1).getElementsByTag("td").first().text());
                    machine.setYear(tBody.get(2).getElementsByTag("td").first().text());
                    machine.setLocation(tBody.get(3).getElementsByTag("td").first().text());
                    machine.setCategory(tBody.get(4).getElementsByTag("td").first().text());
                    machine.setProductId(tBody.get(5).getElementsByTag("td").first().text());

                    // get the selling price as text of the first "price" element
                    String price = whitePanel.getElementsByClass("price").first().text();
                    machine.setPrice(price);

                    //select techspecs from table specifications
                    // select value from tag th and from tag td
                    Element specifications = doc.getElementsByClass("specifications").first();
                    Elements specTr = specifications.getElementsByTag("tr");
                    for (Element e : specTr) {
                        // Each row adds exactly two entries, the th text then the td text, so
                        // names sit at even indexes and values at odd ones. A row without a th
                        // still adds "", which keeps the pairing.
                        machine.getSpecification().add(e.getElementsByTag("th").text());
                        machine.getSpecification().add(e.getElementsByTag("td").text());
                    }

                    //div description
                    // take the element following the h2, strip the <p> tags
                    // replace <br> <br> with \n\n
                    // replace <br> with \n
                    Element description = doc.getElementsByClass("description").first();
                    // get first h2:
                    Element h2 = description.getElementsByTag("h2").first();
                    // get first child of the following sibling:
                    String divDescription = h2.nextElementSibling().child(0).toString()
                            .replace("<p>", "").replace("</p>", "")
                            .replace("<br> <br>", "\n\n")//1. replace double br with \n\n
                            .replace("<br>", "\n"); //2. replace br with \n
                    // The double-br replacement must run before the single one. Otherwise "a<br>
                    // <br>b" would become "a\n \nb" instead of "a\n\nb".
                    machine.getDescription().add(divDescription);

                    // get the text of the first <p> in the description
                    String divDescription2 = description.getElementsByTag("p").first().text();
                    machine.getDescription().add(divDescription2);
                }
            } catch (Throwable e) {
                // Any failure, such as a missing element or a network error, ends parsing here.
                // The partial machine is dropped, so onPostExecute shows the no-result text.
                machine = null;
                Log.e("ResultActivity ", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            ProgressBar01.setVisibility(View.GONE);

            if(machine!=null){

                tv_title_text_result_page.setVisibility(View.VISIBLE);
                tv_title_text_result_page.setText(machine.getTitle());
                hr.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);

                //picture Holder
                List<String> machinepic = machine.getPictureUrlList();
                int numberImg = machinepic.size();
                // With two or more pictures the horizontal strip is shown and the adapter gets the
                // thumbnail view. With exactly one, only the thumbnail is shown. With none,
                // neither branch runs and visibilities stay as the layout left them.
                if(numberImg>1) {
                    recycler_view_machine.setVisibility(View.VISIBLE);

                    //load the adapter
                    ImageAdapter adapter = new ImageAdapter(MachineActivity.this, machinepic, thumbnail);
                    recycler_view_machine.setAdapter(adapter);

                    thumbnail.setVisibility(View.GONE);
                }

                if(numberImg==1){

                    thumbnail.setVisibility(View.VISIBLE);
                    Picasso.with(MachineActivity.this)
                            .load("http:"+machinepic.get(0))
                            .error(R.drawable.placeholderexpro)
                            .placeholder(R.drawable.placeholderexpro)
                            .into(thumbnail);

                    recycler_view_machine.setVisibility(View.GONE);
                }

                //****************general display information*******************************
                //this section starts the general display of certain values
                manufaturerValue.setText(machine.getManufacturer());
                modelValue.setText(machine.getModel());
                yearValue.setText(machine.getYear());
                locationValue.setText(machine.getLocation());

                //show the category
                categoryValue.setText(machine.getCategory());

                productIdValue.setText(machine.getProductId());
                //show price, and check if price has a value, then show result,
                // otherwise price on request value as text
                if(machine.getPrice().isEmpty()){
                    price.setText(getResources().getString(R.string.price_on_request));
                }else{
                    price.setText(machine.getPrice());
                }

                //this section starts the specification display, adding tablerow by table row
                List<String> specs = machine.getSpecification();
                // With 6 entries sizeOfSpec is 5, so i takes 0, 2 and 4, giving three rows. A
                // trailing unpaired entry is skipped, and an empty list gives -1, so no rows are
                // added.
                int sizeOfSpec = specs.size() - 1;

                for(int i=0;i<(sizeOfSpec);i+=2) {
                    // inflate the layout for each td of same table
                    TableRow row = (TableRow) LayoutInflater.from(MachineActivity.this).inflate(R.layout.table_row, null);

                    // set row params (layout) for the row view, which will be added to TableLayout
                    TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams
                            (TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                    int leftMargin = 0;
                    // getDimension returns pixels as a float; the cast drops the fraction.
                    int topMargin = (int) getResources().getDimension(R.dimen.margin_1x75);
                    int rightMargin = 0;
                    int bottomMargin = (int) getResources().getDimension(R.dimen.margin_1x75);
                    tableRowParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                    row.setLayoutParams(tableRowParams);

                    // set names and values for the row
                    ((TextView) (row.findViewById(R.id.attrib_name))).setText(specs.get(i));
                    ((TextView) (row.findViewById(R.id.attrib_value))).setText(specs.get(i + 1));

                    // dummy view for the line separator
                    View v = new View(MachineActivity.this);
                    // line with height 3px and the full width of the table
                    v.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 3));
                    v.setBackgroundColor(Color.rgb(238, 238, 238)); // set color for the line separator

                    // add to the table row
                    specificationTable.addView(row);
                    specificationTable.addView(v);
                }

                // take description 1 which is index zero (0)
                if (!machine.getDescription().isEmpty()) {
                    // Only the first entry, the text taken from the HTML after the h2, is
                    // displayed.
                    productDescription.setText(machine.getDescription().get(0));
                }


            }else{

                tv_title_text_result_page.setText(getResources().getString(R.string.noResultFound));
                hr.setVisibility(View.VISIBLE);
                tv_title_text_result_page.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);

                thumbnail.setVisibility(View.VISIBLE);
                recycler_view_machine.setVisibility(View.GONE);
            }
        }
    }



}
