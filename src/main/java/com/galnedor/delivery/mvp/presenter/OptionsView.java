/*
 * View contract that adds one option group to a given LinearLayout, passing size, selection, id,
 * title, description flag, min and max, the Option list and a type.
 */
package com.galnedor.delivery.mvp.presenter;

import android.widget.LinearLayout;

import com.galnedor.delivery.mvp.model.Option;

import java.util.List;

public interface OptionsView extends BaseView {

    public void addOptionGroup(LinearLayout layout, int size, int selected, String id, String title, boolean desc, int min, int max, List<Option> options, String type);

}
