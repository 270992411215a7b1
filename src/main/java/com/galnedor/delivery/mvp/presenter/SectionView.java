/*
 * View contract that adds a named section to a given LinearLayout.
 */
package com.galnedor.delivery.mvp.presenter;

import android.widget.LinearLayout;

public interface SectionView extends BaseView {

    public void addSection(String section, LinearLayout layout);

}
