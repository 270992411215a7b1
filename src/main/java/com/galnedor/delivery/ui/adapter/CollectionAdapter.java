/*
 * Shows Collection entries as a grid or list of thumbnails with a coloured name label in a
 * RecyclerView. Each row is inflated from the activity's inflater. On bind, the row gets the
 * entry's name, a background colour parsed from the entry's colour string and an image loaded by
 * Picasso. Tapping a row sends the entry's id, image URL, name and description to the
 * SubmitListener. The item count and the bound data both come from the caller's list, which is
 * held by reference.
 */
package com.galnedor.delivery.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.listener.SubmitListener;
import com.galnedor.delivery.mvp.model.Collection;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder>{

    private final LayoutInflater inflater;
    /**
     * The empty list set here is always replaced by the constructor, which stores the caller's
     * list by reference.
     */
    private List<Collection> collections = new ArrayList<>();
    private SubmitListener collectionListener;

    public CollectionAdapter(Activity activity, List<Collection> collections, SubmitListener collectionListener) {
        // The constructor takes the inflater once from the activity and reuses it for every row.
        inflater = activity.getLayoutInflater();
        this.collectionListener = collectionListener;
        this.collections = collections;
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionViewHolder(inflater.inflate(R.layout.collection_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, int position) {
        // The entry is final so the click handler below can capture it for this bind.
        final Collection collection = collections.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               collectionListener.onSubmitDetails(collection.getId(), collection.getImageUrl(), collection.getName(), collection.getDescription());
            }
        });
        holder.mSpecies.setText(collection.getName());
        // Color.parseColor needs a form such as "#336699" or "#80336699"; any string it cannot
        // parse throws IllegalArgumentException during binding.
        holder.mSpecies.setBackgroundColor(Color.parseColor(collection.getColor()));
        // fit waits until the image view has been measured, then scales the image to that size,
        // and centerCrop crops what does not fit. No placeholder is set, so the view keeps
        // whatever image it already shows until the load completes.
        Picasso.with(holder.mImgThumbnail.getContext())
                .load(collection.getImageUrl())
                .fit().centerCrop()
                .into(holder.mImgThumbnail);
    }

    @Override
    public int getItemCount() {

        return collections.size();
    }

    static class CollectionViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_thumbnail)
        protected ImageView mImgThumbnail;
        @Bind(R.id.tv_species)
        protected TextView mSpecies;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
