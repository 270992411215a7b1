/*
 * Binds Pack entries as thumbnail rows inside an adapter-delegates list of packs. The delegate
 * matches every position, so on its own it can render a list made only of packs. Each bind shows
 * the pack name on a black label and loads the pack's thumbnail URL with Picasso, using a
 * placeholder both while loading and on error. Tapping a row passes the pack's id and its image,
 * not the thumbnail, to the IdListener.
 */
package com.galnedor.delivery.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.listener.IdListener;
import com.galnedor.delivery.mvp.model.Pack;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CollectionPacksAdapterDelegate extends com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate<List<Pack>> {
    private final LayoutInflater inflater;
    private IdListener packListener;
    private Activity activity;

    /**
     * The activity is kept so the black label colour can be resolved from its resources at bind
     * time.
     */
    public CollectionPacksAdapterDelegate(int viewType, Activity activity, IdListener packListener) {
        super(viewType);
        this.activity = activity;
        this.packListener = packListener;
        inflater = activity.getLayoutInflater();
    }


    @Override
    public boolean isForViewType(List<Pack> items, int pos) {
        // Neither the list nor the position is checked, so every position matches.
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new PackViewHolder(inflater.inflate(R.layout.package_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(List<Pack> items, int i, RecyclerView.ViewHolder viewHolder) {
        PackViewHolder packHolder = (PackViewHolder) viewHolder;
        // The pack is final so the click handler can capture the pack bound here.
        final Pack pack = items.get(i);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends getImage rather than the thumbnail shown in the row.
                packListener.onItemSelected(pack.getId(), pack.getImage());
            }
        });
        packHolder.mSpecies.setText(pack.getName());
        // ContextCompat.getColor resolves the colour resource the same way on older platform
        // versions.
        packHolder.mSpecies.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.black));

        // A null or empty thumbnail reaches Picasso as is; with the error drawable set, the row
        // falls back to the placeholder.
        String thumbnail = pack.getThumbnail();
        Picasso.with(packHolder.mImgThumbnail.getContext())
                .load(thumbnail)
                .placeholder(R.drawable.placeholder_1x1_v2)
                .error(R.drawable.placeholder_1x1_v2)
                .fit().centerCrop()
                .into(packHolder.mImgThumbnail);
    }

    static class PackViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_thumbnail)
        protected ImageView mImgThumbnail;
        @Bind(R.id.tv_species)
        protected TextView mSpecies;

        public PackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
