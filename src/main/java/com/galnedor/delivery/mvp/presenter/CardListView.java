/*
 * Contract for a card list: refresh, clear, remove by String id, and add or update AddressDetails.
 */
package com.galnedor.delivery.mvp.presenter;

import com.galnedor.delivery.cache.entity.AddressDetails;

public interface CardListView {

    void refreshCards();
    void clearCards();
    void removeCard(String id);
    void updateCard(AddressDetails address);
    void addCard(AddressDetails address);
}
