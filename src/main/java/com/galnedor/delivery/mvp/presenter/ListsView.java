/*
 * View contract receiving two string lists, vehicles and workers, at once.
 */
package com.galnedor.delivery.mvp.presenter;

import java.util.List;

public interface ListsView extends BaseView {

    public void showLists(List<String> vehicles, List<String> workers);
}
