/*
 * Renders the first entry of an adapter-delegates list of collections as one large featured image.
 * It claims only position 0, and CollectionAdapterDelegate handles every later position of the
 * same list type. On bind it loads the entry's image URL into the big thumbnail and attaches a
 * click handler that calls onSubmit with no arguments. Both steps happen only when that URL is
 * present.
 */
package com.galnedor.delivery.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.listener.SubmitListener;
import com.galnedor.delivery.mvp.model.Collection;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FeaturedPackAdapterDelegate extends com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate<List<Collection>> {

    private final LayoutInflater inflater;
    /**
     * The listener is called without arguments, so no details of the tapped collection are passed
     * on.
     */
    private SubmitListener collectionListener;

    public FeaturedPackAdapterDelegate(int viewType, Activity activity, SubmitListener collectionListener) {
        super(viewType);
        inflater = activity.getLayoutInflater();
        this.collectionListener = collectionListener;
    }

    @Override
    public boolean isForViewType(List<Collection> items, int pos) {
        // Matches only the first position, whatever the list holds.
        return pos == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new FeaturedPackViewHolder(inflater.inflate(R.layout.featured_pack_adapter_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(List<Collection> items, int i, RecyclerView.ViewHolder viewHolder) {
        FeaturedPackViewHolder featuredPackViewHolder = (FeaturedPackViewHolder) viewHolder;
        Context context = featuredPackViewHolder.mImgThumbBig.getContext();
        // The check is skipped for a null or empty URL, so no image is loaded and no click
        // listener is set by this bind. A URL such as "" leaves the view as it was.
        if(items.get(i).getImageUrl()!=null && !items.get(i).getImageUrl().equals("")){
            // No fit or placeholder is used, so the image is decoded at its own size.
            Picasso.with(context)
                .load(items.get(i).getImageUrl())
                .into(featuredPackViewHolder.mImgThumbBig);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectionListener.onSubmit();
                }
            });
        }

    }

    static class FeaturedPackViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_thumbnail_big)
        ImageView mImgThumbBig;

        public FeaturedPackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
