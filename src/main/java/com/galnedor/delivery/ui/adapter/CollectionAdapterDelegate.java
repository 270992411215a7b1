/*
 * Binds Collection entries as thumbnail rows with a coloured name label inside an
 * adapter-delegates list of collections. It claims every position after the first.
 * FeaturedPackAdapterDelegate, which claims position 0 of the same list type, covers the rest.
 * Each bind sets the name, a background colour parsed from the entry and a Picasso image that
 * shows a placeholder while loading and on failure. Tapping a row sends the entry's id, image URL,
 * name and description to the SubmitListener.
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

import java.util.List;

public class CollectionAdapterDelegate extends com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate<List<Collection>> {
    private final LayoutInflater inflater;
    private SubmitListener collectionListener;
    private Activity activity;

    public CollectionAdapterDelegate(int viewType, Activity activity, SubmitListener collectionListener) {
        // The view type given here is the one the delegates manager matches against when it
        // creates holders.
        super(viewType);
        inflater = activity.getLayoutInflater();
        this.collectionListener = collectionListener;
        this.activity = activity;
    }


    @Override
    public boolean isForViewType(List<Collection> items, int pos) {
        // Claims position 1 onward, so index 0 is never rendered by this delegate.
        return pos > 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new CollectionViewHolder(inflater.inflate(R.layout.collection_adapter_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(List<Collection> items, int i, RecyclerView.ViewHolder viewHolder) {
        CollectionViewHolder collectionViewHolder = (CollectionViewHolder) viewHolder;
        // The adapter position is used as the list index unchanged, so position 3 shows
        // items.get(3) and the first entry is skipped here.
        final Collection collection = items.get(i);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               collectionListener.onSubmitDetails(collection.getId(), collection.getImageUrl(), collection.getName(), collection.getDescription());
            }
        });
        collectionViewHolder.mSpecies.setText(collection.getName());
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse,
        // such as one that is missing the leading "#".
        collectionViewHolder.mSpecies.setBackgroundColor(Color.parseColor(collection.getColor()));
        Picasso.with(collectionViewHolder.mImgThumbnail.getContext())
                .load(collection.getImageUrl())
                .placeholder(R.drawable.placeholder_1x1_v2)
                .error(R.drawable.placeholder_1x1_v2)
                .fit().centerCrop()
                .into(collectionViewHolder.mImgThumbnail);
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
