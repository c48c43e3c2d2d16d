package renvatra.com.renvatra_used_machines.subCategory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import renvatra.com.renvatra_used_machines.R;

/**
 * Holds the one title TextView of a category_row item, found once here so binding does not search
 * the view tree again.
 */
public class SubCategoryViewHolder extends RecyclerView.ViewHolder
{
    //This class describe the view of the item layout
    protected final TextView mTextView;
    public SubCategoryViewHolder(View view) 
    {
        super(view);

        //Initialize TextView object of this item
        mTextView = (TextView) view.findViewById(R.id.title);
    }
}
