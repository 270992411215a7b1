/*
 * Declares string setters for title, subtitle, label, icon, color, body and footer plus open,
 * close and back events.
 */
package com.galnedor.delivery.mvp.view;

/**
 * Details view
 */
public interface DetailsView {

    void setTitle(String title1);

    void setSubtitle(String title2);

    void setLabel(String title3);

    void setIcon(String symbol);

    void setColor(String color);

    void setBody(String body);

    void setFooter(String note);

    void onOpenDetails();

    void onCloseDetails();

    void onBack();
}
