/*
 * Shows the machine listings for a search. It takes the user's input from the launching intent,
 * fetches the matching results page with Jsoup in a background task and scrapes each listing into
 * a Machine. Before fetching, the task shows the progress bar and hides the title and divider.
 * Afterwards it either hands the machines to RecyclerViewAdapterResults or shows a no-results or
 * failure text. The input, views and adapter are activity fields shared with the inner task, so
 * the task must start only after onCreate has bound the views.
 */
package renvatra.com.renvatra_used_machines.result;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import renvatra.com.renvatra_used_machines.R;
import renvatra.com.renvatra_used_machines.model.Machine;
import renvatra.com.renvatra_used_machines.model.Result;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

public class ResultActivity extends ActionBarActivity {
    /**
     * The annotated views are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @Bind(R.id.recycler_view) RecyclerView recycler_view;
    RecyclerViewAdapterResults adapter;
    @Bind(R.id.ProgressBar01) ProgressBar ProgressBar01;

    @Bind(R.id.tv_title_text_result_page) TextView tv_title_text_result_page;
    @Bind(R.id.hr) View hr;

    /**
     * Search text or full URL taken from the launching intent; the background task reads it to
     * build the request.
     */
    private String user_input_safe;
    @Bind(R.id.app_bar) Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);

        //region set Toolbar
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        //remove toolbar padding
        toolbar.setContentInsetsAbsolute(0, 0);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        //endregion

        Bundle extras = getIntent().getExtras();
        // Precondition: the intent must carry a user_input_safe extra; toString turns its value,
        // of any type, into the search text.
        user_input_safe = extras.get("user_input_safe").toString();

        tv_title_text_result_page.setText(R.string.title_result_page);


        // Only the vertical layout is set here; the adapter is attached once results arrive in
        // onPostExecute.
        recycler_view.setLayoutManager(new LinearLayoutManager(this));

        ProgressBar01 = (ProgressBar) findViewById(R.id.ProgressBar01);
        hr.setVisibility(View.VISIBLE);
        tv_title_text_result_page.setVisibility(View.VISIBLE);
        new JsoupListView().execute();
    }

    /**
     * Fetches and parses the results page off the UI thread, while onPreExecute and onPostExecute
     * run on the UI thread and change the views. mResultItem and mFailed carry the outcome from
     * doInBackground to onPostExecute.
     */
    private class JsoupListView extends AsyncTask<Void, Void, Void>
    {
        private Result mResultItem;
        /** Set when the page could not be fetched or holds no results container. */
        private boolean mFailed;
        /**
         * The results container id and the class names in the page markup. If they stop matching,
         * parsing throws: a listing that lacks one is left out, a page without the container
         * fails.
         */
        private final String RESULT_LIST_NODE = "resultsArea";
        private final String RESULT_ITEM = "item";
        private final String LISTING_RESULT_ROW = "row";
        private final String LISTING_RESULT_EXASPOT = "highlight-ico";
        /**
         * Read when the task is created on the UI thread, then used as the price text for listings
         * that show no price.
         */
        final String priceOnDemand = getResources().getString(R.string.price_on_request);

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            ProgressBar01.setVisibility(View.VISIBLE);
            tv_title_text_result_page.setVisibility(View.GONE);
            hr.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // Created fresh at the start of each run, so onPostExecute finds a result object even
            // after a failed fetch.
            mResultItem = new Result();

            String mDomainName = getResources().getString(R.string.domain_url);
            String mMachineSearchURL = getResources().getString(R.string.product_search_url);
            String searchPassed;

            if(user_input_safe.contains("http://")){
                searchPassed =  user_input_safe;
            }else{
                searchPassed =  mDomainName + mMachineSearchURL + user_input_safe;
            }

            mResultItem.setKeyword(searchPassed);

            try {
                // A network error or a missing results container jumps to the catch below, which
                // marks the search as failed.
                Document doc = Jsoup.connect(searchPassed).get();


                Element resultsArea = doc.getElementById(RESULT_LIST_NODE);
                // Each element with class item inside the results container is one candidate
                // listing.
                Elements machineNodes = resultsArea.getElementsByClass(RESULT_ITEM);

                //region Extract data
                for (Element machineItem : machineNodes) {
                    Machine machine = new Machine();
                    try {
                        //region Exaspot Area
                        Element exaspotInfo = machineItem.getElementsByClass(LISTING_RESULT_EXASPOT).get(0);
                        if(exaspotInfo.getElementsContainingText("Exaspot").hasText()){
                            machine.setExaspot(true);
                        }else{
                            machine.setExaspot(false);
                        }
                        //endregion

                        //region Img, title & price
                        Elements rowMachine = machineItem.getElementsByClass(LISTING_RESULT_ROW);
                        Node machineNode = null;
                        if(rowMachine.get(1)!=null) {
                            machineNode = rowMachine.get(1);
                        }

                        //region Url
                        String urlMachine = "";
                        // The link is the href of the first child of the row's first child.
                        if(machineNode !=null && (machineNode.childNode(0).childNode(0) != null) && (machineNode.childNode(0).childNode(0).attr("href")!= null)) {
                            urlMachine = machineNode.childNode(0).childNode(0).attr("href");
                        }
                        machine.setUrl(urlMachine);
                        //endregion

                        //region ImgUrl
                        String imgSrc = "";
                        // The image is one level deeper: the src of the element inside the link.
                        if(machineNode !=null && (machineNode.childNode(0).childNode(0).childNode(0).attr("src") != null)) {
                            imgSrc = machineNode.childNode(0).childNode(0).childNode(0).attr("src");
                        }
                        if(imgSrc.equals("https://media.renvatra.com/media/public/gfx/blank/blank-exa.png")){
                            machine.setImgSrc("https://media.renvatra.com/media/public/gfx/blank/blank-exa.png");
                        }else {
                            machine.setImgSrc("http:" + imgSrc);
                        }
                        //endregion

                        //region title
                        String machineTitle = "";
                        // The title is the outer HTML of a text node six levels down, so it is the
                        // text as it appears in the markup, with entities kept escaped.
                        if(machineNode !=null && (machineNode.childNode(1).childNode(0).childNode(0).childNode(0).childNode(1).childNode(0).outerHtml() != null)) {
                            machineTitle = machineNode.childNode(1).childNode(0).childNode(0).childNode(0).childNode(1).childNode(0).outerHtml();
                        }
                        machine.setTitle(machineTitle);
                        //endregion

                        //region year
                        Element yearElement = machineItem.getElementsByClass("year").get(0);
                        Element yearStrongEl = yearElement.getElementsByTag("strong").get(0);
                        String year;
                        if(!yearStrongEl.text().isEmpty()) {
                           // Takes the string of the first child node, which is only the leading
                           // part when strong holds several nodes.
                           year = yearStrongEl.childNode(0).toString();
                        }else{
                            year = "-";
                        }
                        machine.setYear(year);
                        //endregion

                        //region location
                        Element locationElement = machineItem.getElementsByClass("location").get(0);
                        Element locationStrongEl = locationElement.getElementsByTag("strong").get(0);
                        // Unlike the year, the location stays empty rather than - when its strong
                        // element has no text.
                        String location = "";
                        if(!locationStrongEl.text().isEmpty()) {
                            location = locationStrongEl.childNode(0).toString();
                        }
                        machine.setLocation(location);
                        //endregion

                        //region Price
                        String machinePrice;
                        // A price node with exactly one child is taken as price on request;
                        // otherwise that node's outer HTML, tags included, becomes the price text.
                        if(machineNode !=null && (machineNode.childNode(1).childNode(1).childNode(2).childNode(0).childNode(0).childNodeSize() == 1)) {
                            machinePrice = priceOnDemand;
                        }else{
                            assert machineNode != null;
                            machinePrice = machineNode.childNode(1).childNode(1).childNode(2).childNode(0).childNode(0).outerHtml();
                        }
                        machine.setPrice(machinePrice);
                        //endregion

                        //endregion
                    } catch (Throwable e) {
                        // Only this listing is left out; the ones after it are still read.
                        Log.e("ResultActivity ", e.toString());
                        continue;
                    }

                    // Reached only when every field above was read without a throw.
                    mResultItem.getMachineList().add(machine);
                }
                //endregion

            } // end try
            catch (Throwable e) {
                // Catching Throwable covers errors as well as exceptions, so onPostExecute always
                // runs and shows the failure.
                mFailed = true;
                Log.e("ResultActivity ", e.toString());
            }
            return null;
        } // end doInBackground

        @Override
        protected void onPostExecute(Void result)
        {
            // Runs on the UI thread. An empty list shows the no-results text, or the failure text
            // when the fetch failed.
            if (mResultItem.getMachineList().size()!=0) {
                tv_title_text_result_page.setVisibility(View.GONE);
                hr.setVisibility(View.GONE);
                // The adapter gets the result's own list, so it shows exactly the machines
                // gathered above.
                adapter = new RecyclerViewAdapterResults(ResultActivity.this, mResultItem.getMachineList());
                recycler_view.setAdapter(adapter);
            }else{
                tv_title_text_result_page.setText(getResources().getString(mFailed ? R.string.loading_failed : R.string.noResultFound));
                hr.setVisibility(View.VISIBLE);
                tv_title_text_result_page.setVisibility(View.VISIBLE);
            }

            ProgressBar01.setVisibility(View.GONE);
        }
    } // end JsoupListView

}
