/*
 * Looks up each of the ten views of an item cell layout in the given source by resource id and
 * stores it in the matching field of the holder, then clears those same fields on unbind.
 * ItemCellViewHolder's constructor calls ButterKnife.bind, so the fields are filled before any
 * adapter code reads them.
 */
package com.galnedor.delivery.ui.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.viewpagerindicator.CirclePageIndicator;

public class ItemCellAdapterDelegate$ItemCellViewHolder$$ViewBinder<T extends ItemCellAdapterDelegate.ItemCellViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView throws an exception naming the field when the id
   * is absent from the source, and castView throws when the found view is not the declared type. A
   * layout that drops or retypes any of these ids therefore breaks holder creation instead of
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.item_image, "field 'itemImage'");
    target.itemImage = (ImageView) finder.castView(view, R.id.item_image, "field 'itemImage'");
    view = finder.findRequiredView(source, R.id.minus_button, "field 'minusButton'");
    target.minusButton = (ImageButton) finder.castView(view, R.id.minus_button, "field 'minusButton'");
    view = finder.findRequiredView(source, R.id.plus_button, "field 'plusButton'");
    target.plusButton = (ImageButton) finder.castView(view, R.id.plus_button, "field 'plusButton'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'options'");
    target.options = (ViewPager) finder.castView(view, R.id.viewPager, "field 'options'");
    view = finder.findRequiredView(source, R.id.circle_page_indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) finder.castView(view, R.id.circle_page_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewPager_container, "field 'pagerContainer'");
    target.pagerContainer = (LinearLayout) finder.castView(view, R.id.viewPager_container, "field 'pagerContainer'");
    view = finder.findRequiredView(source, R.id.item_cell_layout, "field 'itemCell'");
    target.itemCell = (LinearLayout) finder.castView(view, R.id.item_cell_layout, "field 'itemCell'");
    view = finder.findRequiredView(source, R.id.rl_quantity_container, "field 'mQuantityContainer'");
    target.mQuantityContainer = (RelativeLayout) finder.castView(view, R.id.rl_quantity_container, "field 'mQuantityContainer'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'mQuantity'");
    target.mQuantity = (TextView) finder.castView(view, R.id.tv_quantity, "field 'mQuantity'");
  }

  /**
   * Setting every bound field back to null drops the holder's references to the layout's views;
   * the ten fields here match those filled in bind one for one.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.itemImage = null;
    target.minusButton = null;
    target.plusButton = null;
    target.options = null;
    target.indicator = null;
    target.pagerContainer = null;
    target.itemCell = null;
    target.mQuantityContainer = null;
    target.mQuantity = null;
  }
}
