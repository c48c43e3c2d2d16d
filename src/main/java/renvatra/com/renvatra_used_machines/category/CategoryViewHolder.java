/*
 * Holds one category row and keeps its title TextView, which the category adapter fills and makes
 * clickable.
 */
package renvatra.com.renvatra_used_machines.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import renvatra.com.renvatra_used_machines.R;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    final TextView mTextView;
    public CategoryViewHolder(View view) {
        super(view);
        mTextView = (TextView) view.findViewById(R.id.title);
    }
}
