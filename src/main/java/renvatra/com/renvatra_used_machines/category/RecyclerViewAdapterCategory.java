/*
 * Feeds the parsed categories into the RecyclerView, one row per Category, and opens
 * SubCategoryResult for the tapped one. Each bound row shows the name with its count and stores
 * its holder as the text view's tag. Each row also gets a click listener that reads that tag,
 * sends an analytics event and passes the category's URL on.
 */
package renvatra.com.renvatra_used_machines.category;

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
import renvatra.com.renvatra_used_machines.model.Category;
import renvatra.com.renvatra_used_machines.subCategory.SubCategoryResult;

import java.util.List;

public class RecyclerViewAdapterCategory extends RecyclerView.Adapter<CategoryViewHolder> {
    private final List<Category> resultItemList;
    private final Context mContext;
    public RecyclerViewAdapterCategory(Context context, List<Category> resultItemList) {
        this.resultItemList = resultItemList;
        mContext = context;
    }
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the root layout_ attributes of
        // category_row apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_row, viewGroup, false);
        return new CategoryViewHolder(view);
    }
    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Category category = resultItemList.get(position);
        // For a category named "Pumps" with count "12", the row reads "Pumps (12)".
        String s = category.getName() + " (" + category.getCount()+")";
        holder.mTextView.setText(s);

        View.OnClickListener clickListener
                = view -> {
            CategoryViewHolder vh = (CategoryViewHolder) view.getTag();
            // The position is read from the holder at click time, so it follows the holder's
            // current row rather than the position this bind was called with.
            int position1 = vh.getPosition();
            Category clickedCategory = resultItemList.get(position1);
            Tracker t = Renvatra.tracker();
            t.setScreenName("Select category page");
// Build and send an Event.
            t.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("clicked").setLabel("Category " + clickedCategory).build());
            Intent myIntent = new Intent(mContext.getApplicationContext(), SubCategoryResult.class);
            // The extra carries the absolute link built in AsyncGetCategory.
            myIntent.putExtra("url_category", clickedCategory.getUrl());
            // mContext is the CategoryResult activity passed in by AsyncGetCategory, so the new
            // screen starts from it.
            mContext.startActivity(myIntent);
        };
        holder.mTextView.setOnClickListener(clickListener);
        // The tag is set after the listener but read only when a click happens, which is how the
        // listener finds this holder.
        holder.mTextView.setTag(holder);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != resultItemList ? resultItemList.size() : 0);
    }
}
