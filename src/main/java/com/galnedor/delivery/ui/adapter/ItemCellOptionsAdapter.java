/*
 * Supplies one inflated page per ItemCellOption to a ViewPager, showing each option's capacity
 * label and formatted price. Each page binds its views onto the adapter's own capacity and price
 * fields. Those fields therefore always point at the most recently created page and are only
 * meaningful inside instantiateItem.
 */
package com.galnedor.delivery.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.model.ItemCell;
import com.galnedor.delivery.mvp.model.ItemCellOption;
import com.galnedor.delivery.util.PriceFormatter;

import java.util.List;

public class ItemCellOptionsAdapter extends PagerAdapter {

    private List<ItemCellOption> options;
    private Context context;
    private ItemCell itemCell;

    @Bind(R.id.item_capacity)
    TextView capacity;

    @Bind(R.id.item_price)
    TextView price;

    public ItemCellOptionsAdapter(List<ItemCellOption> options, Context context, ItemCell itemCell) {
        this.options = options;
        this.context = context;
        this.itemCell = itemCell;
    }

    @Override
    public int getCount() {
        // A null option list gives zero pages instead of an exception.
        return options == null ? 0 : options.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_cell_option, container, false);

        ButterKnife.bind(this, view);

        ItemCellOption option = options.get(position);

        String cellName = itemCell.getName();

        // Strip the leading cell name and the following separator from the capacity label
        int length = cellName.length();
        String cellCapacity = option.getCapacity();
        // Drops the cell name plus one separator character from the front of the capacity. For
        // example, name "Wine" (length 4) and capacity "Wine 750ml" give "750ml". A capacity no
        // longer than the name is shown unchanged, and the leading characters are cut whether or
        // not they match the name.
        if (cellCapacity.length() > length)
            cellCapacity = cellCapacity.substring(length + 1);

        capacity.setText(cellCapacity);
        price.setText(PriceFormatter.format(option.getPrice()));

        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the object works because instantiateItem returns the page view itself as its
        // key, and isViewFromObject compares by identity.
        container.removeView((View) object);
    }

}
