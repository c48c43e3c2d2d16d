/*
 * Shows each Subcategory as one text row labelled with its name and count, and opens
 * ResultActivity for the URL of the tapped row. onBindViewHolder stores the holder as the text
 * view's tag so the click listener can recover the row's current position. The listener then logs
 * an analytics event and starts the activity through the context the adapter was given. The
 * constructor keeps the list it is passed as is.
 */
package renvatra.com.renvatra_used_machines.subCategory;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import renvatra.com.renvatra_used_machines.Renvatra;
import renvatra.com.renvatra_used_machines.R;
import renvatra.com.renvatra_used_machines.model.Subcategory;
import renvatra.com.renvatra_used_machines.result.ResultActivity;

import java.util.List;

public class RecyclerViewAdapterSubCategory extends RecyclerView.Adapter<SubCategoryViewHolder>
{
	private final List<Subcategory> resultItemList;
	private final Context mContext;

	/**
	 * The context starts the result activity, so it must be able to launch activities;
	 * SubCategoryResult passes itself.
	 */
	public RecyclerViewAdapterSubCategory(Context context, List<Subcategory> resultItemList)
	{
		this.resultItemList = resultItemList;
		mContext = context;
	}
	@Override
	public SubCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) 
	{
		final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_row, viewGroup, false);
        final SubCategoryViewHolder subCategoryViewHolder = new SubCategoryViewHolder(view);
        return subCategoryViewHolder;	
	}

	@Override
	public void onBindViewHolder(final SubCategoryViewHolder holder, int position) 
	{
		final Subcategory subcategory = resultItemList.get(position);
		String s = subcategory.getName() + " (" + subcategory.getCount() + ")";
		holder.mTextView.setText(s);

	    final View.OnClickListener clickListener = new View.OnClickListener() 
	    {
	      @Override
	      public void onClick(View view) 
	      {
	        // The position is read from the holder at click time rather than taken from the bound
	        // position, so it follows the row if items shift.
	        final SubCategoryViewHolder viewHolder = (SubCategoryViewHolder) view.getTag();
	        final int viewPosition = viewHolder.getPosition();
	        Subcategory clickedSubcategory = resultItemList.get(viewPosition);

            Tracker t = Renvatra.tracker();
            t.setScreenName("Select subcategory page");
            // The label concatenates the Subcategory object itself, so its text is whatever that
            // object's toString returns.
            t.send(new HitBuilders.EventBuilder()
                    .setCategory("UX")
                    .setAction("clicked")
                    .setLabel("subcategory " + clickedSubcategory)
                    .build());


            final Intent myIntent = new Intent(mContext.getApplicationContext(), ResultActivity.class);
	        // The subcategory URL travels to ResultActivity under the key user_input_safe.
	        myIntent.putExtra("user_input_safe", clickedSubcategory.getUrl());
	        mContext.startActivity(myIntent);
	      }
	    };
	    
	    holder.mTextView.setOnClickListener(clickListener);
	    holder.mTextView.setTag(holder);	
	}
	
	@Override
	public int getItemCount()
	{
		// A null list yields zero rows instead of failing.
		return (resultItemList != null) ? resultItemList.size() : 0;
	}
}
