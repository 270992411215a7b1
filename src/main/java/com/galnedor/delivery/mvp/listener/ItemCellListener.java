/*
 * Callback contract for item cells: two click callbacks keyed by section id, cell id and String
 * id, the detail variant adding active state, position and type, plus selection of a whole
 * ItemCell at a position.
 */
package com.galnedor.delivery.mvp.listener;

import android.view.View;

import com.galnedor.delivery.mvp.model.ItemCell;

public interface ItemCellListener {

    public void onCellClick(View view, Integer sectionId, Integer cellId, String id);
    public void onCellDetailClick(View view, Integer sectionId, Integer cellId, String id, boolean active, int position, String type);
    public void onItemCellSelected(ItemCell item, int position);

}
