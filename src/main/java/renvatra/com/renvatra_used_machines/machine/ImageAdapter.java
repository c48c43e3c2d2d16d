package renvatra.com.renvatra_used_machines.machine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import renvatra.com.renvatra_used_machines.R;

import java.util.List;

/**
 * Provide views to RecyclerView with data from mLink.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private final List<String> mLink;
    private final Context mContext;
    /**
     * This adapter does not read the thumbnail, parent or target itself. They are only stored and
     * exposed through the accessors.
     */
    private final ImageView mThumbnail;
    private ViewGroup mParent;
    private Target mTarget;

    public void setMParent(ViewGroup parent) {
        mParent = parent;
    }

    public void setMTarget(Target target) {
        mTarget = target;
    }

    public List<String> getMLink() {
        return mLink;
    }

    public Context getMContext() {
        return mContext;
    }

    public ViewGroup getMParent() {
        return mParent;
    }

    public ImageView getMThumbnail() {
        return mThumbnail;
    }

    public Target getMTarget() {
        return mTarget;
    }

    public ImageAdapter(Context context, List<String> link, ImageView
            thumbnail) {
        mLink = link;
        mContext = context;
        mThumbnail = thumbnail;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Records the RecyclerView that last requested a row, readable through getMParent().
        mParent = parent;
        // Create a new view.
        Context context = parent.getContext();
        // Inflated against the parent without attaching, so the item's layout params apply and
        // RecyclerView adds the view itself.
        View contactView = LayoutInflater.from(context).inflate(R.layout.image_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Each bind starts in the loading state. The image is INVISIBLE rather than GONE so it
        // keeps its size, which fit() needs to measure the target.
        holder.mLoader.setVisibility(View.VISIBLE);
        holder.mImageView.setVisibility(View.INVISIBLE);
        Picasso.with(mContext)
                .load("http:" + mLink.get(position))
                .fit()
                .error(R.drawable.placeholderexpro)
                .into(holder.mImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.mLoader.setVisibility(View.GONE);
                        holder.mImageView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                        // On failure the error placeholder is made visible in place of the image.
                        holder.mLoader.setVisibility(View.GONE);
                        holder.mImageView.setVisibility(View.VISIBLE);
                    }
                });

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mLink.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        public final ImageView mImageView;
        public final ProgressBar mLoader;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.imageView);
            mLoader = (ProgressBar) itemView.findViewById(R.id.ProgressBar);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
