/*
 * Callback contract passing a list of strings together with a selected position.
 */
package com.galnedor.delivery.mvp.listener;

import java.util.ArrayList;

public interface ListSelectListener {

    public void onListSelected(ArrayList<String> list, int position);

}
