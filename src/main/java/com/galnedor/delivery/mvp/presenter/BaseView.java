/*
 * Empty marker interface with no methods, extended by most view contracts in this package.
 */
package com.galnedor.delivery.mvp.presenter;

public interface BaseView {



}
