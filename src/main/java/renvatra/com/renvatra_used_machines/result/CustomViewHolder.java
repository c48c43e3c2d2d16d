/*
 * Finds each child view of a list_row by id once, in the constructor, and keeps it in a
 * package-private final field, so classes in the result package can fill a recycled row without
 * searching its views again.
 */
package renvatra.com.renvatra_used_machines.result;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import renvatra.com.renvatra_used_machines.R;

/**
 * Holds the views of one list_row item so they are looked up once per row.
 */
public class CustomViewHolder extends RecyclerView.ViewHolder {
    final ImageView imageView;
    final TextView textView;
    final TextView location;
    final TextView year;
    final TextView price;
    final View container;
    /**
     * SearchTest expects this view VISIBLE on rows the site marks Exaspot and GONE on the rest.
     */
    final View exaspot;

    public CustomViewHolder(View view) {
        super(view);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        // Bound to the id title, the id by which the tests read and pick rows.
        textView = (TextView) view.findViewById(R.id.title);
        location = (TextView) view.findViewById(R.id.location);
        year = (TextView) view.findViewById(R.id.year);
        price = (TextView) view.findViewById(R.id.price);
        container = view.findViewById(R.id.container);
        exaspot = view.findViewById(R.id.exaspot);
    }
}
