/*
 * Shows featured Article cards in a RecyclerView. Each card has a title, a subtitle and a
 * background image loaded by Picasso. onBindViewHolder fills the card from the article at that
 * position, and a tap sends only the article id to the TextListener. The article list is the
 * caller's own object, so its size decides getItemCount.
 */
package com.galnedor.delivery.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.listener.TextListener;
import com.galnedor.delivery.mvp.model.Article;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FeaturedAdapter extends RecyclerView.Adapter<FeaturedAdapter.ViewHolder> {

    /**
     * The caller's list is stored by reference and must not be null, because getItemCount calls
     * size on it.
     */
    List<Article> articles;
    TextListener articleListener;

    public FeaturedAdapter(List<Article> articles, TextListener articleListener) {
        this.articles = articles;
        this.articleListener = articleListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.featured_selection_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The article is final so the click handler captures the article for this bind, not a
        // later one.
        final Article article = articles.get(position);
        holder.title.setText(article.getTitle());
        holder.subtitle.setText(article.getSubtitle());
        // No fit, resize or placeholder is set, so Picasso decodes the image at full size. Until
        // the load completes, a recycled card keeps its previous image.
        Picasso.with(holder.backgroundImage.getContext()).load(article.getImage()).into(holder.backgroundImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the id leaves the adapter; the listener must look up anything else it
                // needs.
                articleListener.onText(article.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * A non-static inner class, so each holder also keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title) protected TextView title;
        @Bind(R.id.tv_subtitle) protected TextView subtitle;
        @Bind(R.id.iv_backgroundImg) protected ImageView backgroundImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
