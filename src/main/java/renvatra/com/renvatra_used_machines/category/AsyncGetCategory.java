/*
 * Scrapes the category list from the site's home page on a background thread and hands it to the
 * CategoryResult screen. onPreExecute hides the title and divider on the UI thread. doInBackground
 * downloads the page with Jsoup and fills mCategories. onPostExecute, back on the UI thread,
 * either installs a RecyclerViewAdapterCategory over that list or shows the no-results text. The
 * task reads and writes CategoryResult's view fields directly, so those fields must be bound
 * before the task runs.
 */
package renvatra.com.renvatra_used_machines.category;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import renvatra.com.renvatra_used_machines.R;
import renvatra.com.renvatra_used_machines.model.Categories;
import renvatra.com.renvatra_used_machines.model.Category;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

// Implementation of AsyncTask, to fetch the data in the background away from
// the UI thread.
class AsyncGetCategory extends AsyncTask<Void, Void, Void> {

    /**
     * Created fresh in doInBackground and read in onPostExecute, which AsyncTask runs only after
     * doInBackground returns, so it is set by then.
     */
    private Categories mCategories;
    private final CategoryResult mCategoryResult;
    private final Context mContext;

    public AsyncGetCategory(CategoryResult resultActivity, Context context) {
        this.mContext = context;
        this.mCategoryResult = resultActivity;
    }



    /**
     * Hides the title and divider while loading. onPostExecute shows the title again, and the
     * divider only when at least one category was parsed.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        mCategoryResult.tv_title_text_result_page.setVisibility(View.GONE);
        mCategoryResult.hr.setVisibility(View.GONE);
    }

    @Override
    protected Void doInBackground(Void... arg0) {

        mCategories = new Categories();
        // The configured domain is both the page fetched and the prefix put before every category
        // link.
        String mDomainName =mContext.getResources().getString(R.string.domain_url);
        Elements mListCategories;
        Elements mCategoryItems;
        Node mNode;
        String mCategoryLink;
        String mCategoryName;
        String mCategoryCount;

        try {
            Document mDocument = Jsoup.connect(mDomainName).get();
            // If the page has no categories block, first() returns null and the resulting
            // exception is caught below, leaving the list empty.
            mListCategories = mDocument.getElementsByClass("categories");
            //Because we want to fetch only first element, we call first()
            mCategoryItems = mListCategories.first().getElementsByClass("categories-cols-sum-1").first().getElementsByTag("li");
            // Each li in the first column is one category, holding a link and a counter element.
            for (Element e : mCategoryItems) {
                Category c = new Category();

                mNode = e.getElementsByAttribute("href").first();
                // Hrefs are appended to the domain as they are, so an href of "/x" becomes
                // domain_url followed by "/x".
                mCategoryLink = mDomainName + mNode.attr("href");

                // The name is the link's first child node rendered as HTML, which for a text child
                // is its text with entities escaped; the count comes from a separate element read
                // next.
                mCategoryName = mNode.childNode(0).outerHtml();

                mCategoryCount = e.getElementsByClass("counter").first().text();

                c.setName(mCategoryName);
                c.setUrl(mCategoryLink);
                c.setCount(mCategoryCount);
                mCategories.getCategoryList().add(c);
            }

        } catch (Throwable e) {
            // Any failure, such as a network error or a missing element, is only logged;
            // categories added before it stay in the list and are still shown.
            Log.e("ResultActivity ", e.toString());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        mCategoryResult.ProgressBar01.setVisibility(View.GONE);
        // An empty list, whether from no li items or from a failure before the first one, takes
        // the no-results branch, where the divider stays hidden.
        if (mCategories.getCategoryList().size() != 0) {
            mCategoryResult.tv_title_text_result_page.setVisibility(View.VISIBLE);
            mCategoryResult.hr.setVisibility(View.VISIBLE);
            mCategoryResult.recycler_view.setVisibility(View.VISIBLE);
            // The adapter gets the activity as its context, which it later uses to start
            // SubCategoryResult.
            mCategoryResult.adapter = new RecyclerViewAdapterCategory(mCategoryResult, mCategories.getCategoryList());
            mCategoryResult.recycler_view.setAdapter(mCategoryResult.adapter);
        } else {
            mCategoryResult.recycler_view.setVisibility(View.GONE);
            mCategoryResult.tv_title_text_result_page.setVisibility(View.VISIBLE);
            mCategoryResult.tv_title_text_result_page.setText(mCategoryResult.getResources().getString(R.string.noResultFound));
        }
    }
}
