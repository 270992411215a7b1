/*
 * Declares query, result, hint, suggestion, category and filter display plus open, close, submit,
 * clear, filter, sort, expand and collapse events; result is a cached StoreInfo entity.
 */
package com.galnedor.delivery.mvp.view;

import com.galnedor.delivery.cache.entity.StoreInfo;

/**
 * Search result view
 */
public interface SearchResultView {

    void setQuery(String query);

    void showResult(StoreInfo result);

    void showHint(String hint);

    void showSuggestion(String suggestion);

    void showCategory(String category);

    void showFilter(String filter);

    void onOpen();

    void onClose();

    void onSubmit();

    void onClearQuery();

    void onFilter();

    void onSort();

    void onExpand();

    void onCollapse();
}
