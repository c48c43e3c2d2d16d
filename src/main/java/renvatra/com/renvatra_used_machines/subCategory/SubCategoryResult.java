/*
 * Screen that lists the subcategories of one category. onCreate makes the toolbar an up-enabled
 * action bar, gives the list a vertical layout, shows the progress bar and reads the category URL
 * from the url_category extra. It then starts AsyncGetSubCategory, which fetches the page and
 * fills these views. The bound views, the adapter and categoryUrl are package-visible so that task
 * can read and set them directly; getters expose them as well.
 */
package renvatra.com.renvatra_used_machines.subCategory;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import renvatra.com.renvatra_used_machines.R;

public class SubCategoryResult extends ActionBarActivity
{
	@Bind(R.id.tv_title_text_result_page)
    TextView tv_title_text_result_page;

	public TextView getTv_title_text_result_page() {
		return tv_title_text_result_page;
	}

	@Bind(R.id.app_bar)
    Toolbar toolbar;
	
	public Toolbar getToolbar() {
		return toolbar;
	}

	@Bind(R.id.ProgressBar01)
    ProgressBar ProgressBar01;
	
	public ProgressBar getProgressBar01() {
		return ProgressBar01;
	}

	@Bind(R.id.recycler_view)
	RecyclerView recycler_view;
	
	public RecyclerView getRecycler_view() {
		return recycler_view;
	}
	
	@Bind(R.id.hr)
	View hr;

	public View getHr() {
		return hr;
	}

	/**
	 * Set by AsyncGetSubCategory only when a non-empty list is parsed; null until then.
	 */
	RecyclerViewAdapterSubCategory adapter;

	public RecyclerViewAdapterSubCategory getAdapter() {
		return adapter;
	}

	/**
	 * Must be set before the task starts, because doInBackground reads it through getCategoryUrl.
	 */
	String categoryUrl;

	public String getCategoryUrl() {
		return categoryUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.app_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(null);
		// To remove left-right padding.
		toolbar.setContentInsetsAbsolute(0, 0);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		// A RecyclerView shows no rows without a layout manager; this one lays them out as a
		// single vertical list.
		recycler_view.setLayoutManager(new LinearLayoutManager(this));
		
		ProgressBar01 = (ProgressBar) findViewById(R.id.ProgressBar01);	
	    assert ProgressBar01 != null;

		ProgressBar01.setVisibility(View.VISIBLE);
		
		// The extra is converted with toString, so any value stored under url_category becomes its
		// string form.
		if(getIntent().getExtras().get("url_category").toString() != null)
			categoryUrl = getIntent().getExtras().get("url_category").toString();
  
        // The task starts last, once the views it touches are bound and the URL is set.
        new AsyncGetSubCategory(this, getBaseContext()).execute();
	}
}
