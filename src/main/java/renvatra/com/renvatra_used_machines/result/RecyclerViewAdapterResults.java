/*
 * Shows a list of Machine listings in a RecyclerView, one row per list item. Each bind loads the
 * listing image with Picasso, fills the text fields and colors the row by the exaspot flag. It
 * also wires the title and image to open MachineActivity with that listing's URL. The adapter
 * keeps the list it was given rather than a copy, so the item count follows that list's size.
 */
package renvatra.com.renvatra_used_machines.result;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import renvatra.com.renvatra_used_machines.R;
import renvatra.com.renvatra_used_machines.machine.MachineActivity;
import renvatra.com.renvatra_used_machines.model.Machine;

import java.util.List;

/**
 * Class that is responsible for filling the RecyclerView with results
 */
public class RecyclerViewAdapterResults extends RecyclerView.Adapter<CustomViewHolder> {

    /**
     * The caller's list itself; a null list gives zero items instead of failing.
     */
    private final List<Machine> resultItemList;
    /**
     * Context passed in by the caller; used to load images, resolve colors and start
     * MachineActivity.
     */
    private final Context mContext;


    public RecyclerViewAdapterResults(Context context, List<Machine> resultItemList) {
        this.resultItemList = resultItemList;
        this.mContext = context;
    }


    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the XML width and height of the row's
        // root apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        Machine machineItem = resultItemList.get(i);

        // The same drawable is shown while loading and when the load fails, so a recycled row does
        // not keep the previous listing's image.
        Picasso.with(mContext).load(machineItem.getImgSrc())
                .error(R.drawable.placeholderexpro)
                .placeholder(R.drawable.placeholderexpro)
                .into(customViewHolder.imageView);

        customViewHolder.textView.setText(machineItem.getTitle());
        customViewHolder.location.setText(machineItem.getLocation());
        customViewHolder.year.setText(machineItem.getYear());
        customViewHolder.price.setText(machineItem.getPrice());
        customViewHolder.container.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        //region Set highlight color if listing is Exaspot
        if(machineItem.isExaspot()) {
            customViewHolder.exaspot.setVisibility(View.VISIBLE);
            customViewHolder.container.setBackgroundColor(mContext.getResources().getColor(R.color.highlight_color));
        }else {
            customViewHolder.exaspot.setVisibility(View.GONE);
            customViewHolder.container.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        //endregion

        //region OnClickListener
        View.OnClickListener clickListener = v -> {
            CustomViewHolder holder = (CustomViewHolder) v.getTag();
            int position = holder.getPosition();

            Machine clickedMachine = resultItemList.get(position);

            Intent myIntent = new Intent(mContext.getApplicationContext(),MachineActivity.class);
            myIntent.putExtra("url_machine", clickedMachine.getUrl());
            mContext.startActivity(myIntent);
        };

        customViewHolder.textView.setOnClickListener(clickListener);
        customViewHolder.imageView.setOnClickListener(clickListener);

        // These tags must be set, because the listener above casts getTag() to the holder.
        customViewHolder.textView.setTag(customViewHolder);
        customViewHolder.imageView.setTag(customViewHolder);
        //endregion
    }

    @Override
    public int getItemCount() {
        return (resultItemList != null) ? resultItemList.size() : 0;
    }
}
