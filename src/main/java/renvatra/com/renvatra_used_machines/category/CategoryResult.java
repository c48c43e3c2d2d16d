/*
 * Shows the list of machine categories. It inflates the layout, binds its views and sets up the
 * toolbar with an up button. It then starts AsyncGetCategory, which fills the RecyclerView or
 * shows a no-results message. The task writes straight into this activity's package-visible view
 * fields and adapter.
 */
package renvatra.com.renvatra_used_machines.category;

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

public class CategoryResult extends ActionBarActivity {
    /**
     * Set by AsyncGetCategory once categories are parsed; null until then.
     */
    RecyclerViewAdapterCategory adapter;

    @Bind(R.id.tv_title_text_result_page)
    TextView tv_title_text_result_page;

    @Bind(R.id.app_bar)
    Toolbar toolbar;

    @Bind(R.id.ProgressBar01)
    ProgressBar ProgressBar01;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    @Bind(R.id.hr)
    View hr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        // The toolbar title is cleared; the heading text is shown in tv_title_text_result_page
        // instead.
        getSupportActionBar().setTitle(null);

        // Removes the toolbar's start and end content insets so its content reaches both edges.
        toolbar.setContentInsetsAbsolute(0,0);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        tv_title_text_result_page.setText(R.string.drawer_item_label_search_by_category);
        // Configure the RecyclerView
        recycler_view.setLayoutManager(new LinearLayoutManager(this));

        ProgressBar01 = (ProgressBar) findViewById(R.id.ProgressBar01);
        assert ProgressBar01 != null;
        // The spinner stays visible until AsyncGetCategory's onPostExecute hides it.
        ProgressBar01.setVisibility(View.VISIBLE);

        // Asynchronously handle the data
        new AsyncGetCategory(CategoryResult.this, getBaseContext()).execute();
    }
}
