/*
 * Supplies the ViewPager pages for one product, one page per variant, each showing a capacity line
 * built from the variant's options and a formatted price. instantiateItem inflates a page and
 * binds the adapter's own price and capacity fields to it. It then fills them and adds the page to
 * the container. The page view itself is the key object, which isViewFromObject and destroyItem
 * rely on.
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
import com.galnedor.delivery.util.PriceFormatter;
import com.galnedor.delivery.util.TextCleaner;
import com.galnedor.delivery.mvp.model.Option;
import com.galnedor.delivery.mvp.model.Variants;

import java.util.List;

public class PackItemOptionsAdapter extends PagerAdapter {

    private List<Variants> variants;
    private Context context;
    /**
     * Shared across pages: each instantiateItem rebinds these, so they point at the most recently
     * built page.
     */
    @Bind(R.id.item_price)
    TextView price;
    @Bind(R.id.item_capacity)
    TextView capacity;

    public PackItemOptionsAdapter(List<Variants> variants, Context context) {
        this.variants = variants;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null variant list counts as zero pages.
        return variants == null ? 0 : variants.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough.
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup optionsLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_cell_option, container, false);
        // Rebinds this adapter's fields to the newly inflated page before they are filled.
        ButterKnife.bind(this, optionsLayout);
        List<Option> options = variants.get(position).getOptions();
        // Template whose placeholders are filled from the variant's options; unfilled ones are removed below
        String optionsList = "packSize volume containerType";
        // Each known option name fills its placeholder. For example, Pack size "6", Volume "12 oz"
        // and Container type "Can" give "6-Pack 12 oz Cans"; unknown option names are ignored.
        for (int i = 0; i < options.size(); i++) {
            Option option = options.get(i);

            if (option.getName().equals("Pack size")) {
                optionsList = optionsList.replace("packSize", option.getValue() + "-Pack");
            }
            if (option.getName().equals("Volume")) {
                optionsList = optionsList.replace("volume", option.getValue());
            }
            if (option.getName().equals("Container type")) {
                optionsList = optionsList.replace("containerType", option.getValue() + "s");
            }

        }
        // Any placeholder with no matching option is removed. For example, only Volume "1 L" gives
        // " 1 L " here, which the trim below turns into "1 L".
        optionsList = optionsList.replace("packSize", "");
        optionsList = optionsList.replace("volume", "");
        optionsList = optionsList.replace("containerType", "");
        // One pass turns each double space into a single space, which covers the gap left by one
        // missing middle placeholder.
        optionsList = optionsList.replace("  ", " ");
        optionsList = optionsList.trim();
        optionsList = TextCleaner.clean(optionsList);
        capacity.setText(optionsList);
        price.setText(PriceFormatter.format(variants.get(position).getPrice()));
        // The page must be added to the container here; ViewPager does not add it itself.
        container.addView(optionsLayout);
        return optionsLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view returned as the key by instantiateItem.
        container.removeView((View) object);
    }

}
