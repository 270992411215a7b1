/*
 * View contract for order totals: every amount arrives as a preformatted string (subtotal, GST,
 * PST, tip, total), with variants adding a message or paid flag, plus a count and a pending
 * toggle.
 */
package com.galnedor.delivery.mvp.presenter;

public interface CheckoutView extends BaseView {

    public void showCount(Integer data);
    public void showOrderSummary(String subTotal, String gst, String pst, String tip, String total);
    public void showOrderDetails(String subTotal, String gst, String pst, String tip, String total, String msg);
    public void showOrderStatus(String subTotal, String gst, String pst, String tip, String total, boolean paid);
    public void showOrderToggle(boolean pending, Integer count);

}
