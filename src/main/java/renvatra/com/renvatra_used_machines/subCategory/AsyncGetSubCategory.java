/*
 * Loads a category page in the background, parses its heading and subcategory list with Jsoup into
 * a Category, and then fills the views of the hosting SubCategoryResult. onPreExecute hides the
 * title and divider. doInBackground fetches the URL the activity holds and builds mCategory.
 * onPostExecute runs on the UI thread, hides the progress bar and shows either the titled list or
 * the no-result text. The task reads and writes the activity's package-visible fields directly, so
 * those views must already be bound when it runs.
 */
package renvatra.com.renvatra_used_machines.subCategory;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import renvatra.com.renvatra_used_machines.R;
import renvatra.com.renvatra_used_machines.model.Category;
import renvatra.com.renvatra_used_machines.model.Subcategory;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

class AsyncGetSubCategory extends AsyncTask<Void, Void, Void>
{
	private final SubCategoryResult mSubCategoryResult;

	public AsyncGetSubCategory(SubCategoryResult resultActivity,Context context)
	{
		mSubCategoryResult = resultActivity;	
	}
	
	@Override  
	protected void onPreExecute() 
	{	
		super.onPreExecute();
		mSubCategoryResult.tv_title_text_result_page.setVisibility(View.GONE);
		mSubCategoryResult.hr.setVisibility(View.GONE);

	}
	/**
	 * Written in doInBackground and read in onPostExecute; it is created before the try, so it
	 * exists even when the fetch fails.
	 */
	private Category mCategory;
	@Override
	protected Void doInBackground(Void... params) 
	{
		mCategory = new Category();
		String mCategoryUrl = mSubCategoryResult.getCategoryUrl();
	    
		// Any failure in here, from a network error to a missing element, is caught and logged,
		// and subcategories added before the failure stay in the list.
		try	
		{
		     Document doc = Jsoup.connect(mCategoryUrl).get();

		     Element h1 = doc.getElementsByTag("h1").first(); 
		     // The name is the first child node of the first h1, as HTML; the count is the text of
		     // the first element with class counter inside that h1.
		     final String h1Text = doc.getElementsByTag("h1").first().childNode(0).outerHtml();
		     final String counterH1 = h1.getElementsByClass("counter").first().text();

		     //This part needs to be set in Category aka mCategory
		     mCategory.setName(h1Text);
		     mCategory.setCount(counterH1);

	         Elements navBar = doc.getElementsByClass("categories");
		     // Only li elements inside the first categories-cols-sum-1 block of the first
		     // categories element are read.
		     final Element listElement = navBar.first().getElementsByClass("categories-cols-sum-1").first();
		     final Elements listLi = listElement.getElementsByTag("li");
		     
		     for(final Element e : listLi)
		     {	
		    	 final Subcategory c = new Subcategory();

		    	 Node aTag = e.getElementsByAttribute("href").first();
		    	 String mLocaleDomainName = mSubCategoryResult.getResources().getString(R.string.domain_url);
		    	 // The href is treated as a path and prefixed with the domain_url string, so an
		    	 // href of /cranes becomes domain_url followed by /cranes.
		    	 final String link = mLocaleDomainName + aTag.attr("href");
		    	 final String text = aTag.childNode(0).outerHtml();
		    	 final String counter = e.getElementsByClass("counter").first().text();

			     c.setName(text);
			     c.setUrl(link);
			     c.setCount(counter);
			     mCategory.getSubcat().add(c);
			 }
	    } 
		catch(Throwable e)
	    {
	      Log.e("ResultActivity ", e.toString());
	    }
		return null;
	}

	@Override
	protected void onPostExecute(Void result) 
	{
		mSubCategoryResult.ProgressBar01.setVisibility(View.GONE);
		// An empty list, including one left empty after a caught failure, takes the no-result
		// branch.
		if(mCategory.getSubcat().size() != 0)
		{
			mSubCategoryResult.tv_title_text_result_page.setVisibility(View.VISIBLE);
			// The title reads as the name followed by the count in parentheses, for example Cranes
			// (12).
			String s = mCategory.getName() + " (" + mCategory.getCount() + ")";
			mSubCategoryResult.tv_title_text_result_page.setText(s);
			mSubCategoryResult.hr.setVisibility(View.VISIBLE);
			mSubCategoryResult.recycler_view.setVisibility(View.VISIBLE);
			mSubCategoryResult.adapter = new RecyclerViewAdapterSubCategory(mSubCategoryResult, mCategory.getSubcat());
			mSubCategoryResult.recycler_view.setAdapter(mSubCategoryResult.adapter);
		} 
		else
		{
			mSubCategoryResult.recycler_view.setVisibility(View.GONE);
			mSubCategoryResult.tv_title_text_result_page.setVisibility(View.VISIBLE);
			mSubCategoryResult.tv_title_text_result_page.setText(mSubCategoryResult.getResources().getString(R.string.noResultFound));
		}
	}
}
