/*
 * Adds string setters for a store's title, contact details, address parts, coordinates, label and
 * hours, plus list clearing, to notice, alert and loading callbacks.
 */
package com.galnedor.delivery.mvp.view;

/**
 * Store info view
 */
public interface StoreInfoView extends NoticeView, AlertView, LoadingView {

    void setStoreTitle(String storeTitle);

    void setStorePhone(String storePhone);

    void setWebsite(String website);

    void setStoreEmail(String storeEmail);

    void setStoreAddress(String storeAddress);

    void setStoreCity(String storeCity);

    /**
     * Takes the state as a String; the int codes in StoreStates do not fit this parameter.
     */
    void setStoreState(String storeState);

    void setStoreZip(String storeZip);

    void setCountry(String country);

    /**
     * Latitude and longitude arrive as Strings, so any parsing or formatting is left to the
     * implementer.
     */
    void setLatitude(String latitude);

    void setLongitude(String longitude);

    void setStoreLabel(String storeLabel);

    void setHours(String hours);

    void clearList();
}
