/*
 * Defines three int store-state codes, OPENED 0, CLOSED 1, NOT_AVAILABLE 2, plus a source-only
 * marker annotation.
 */
package com.galnedor.delivery.mvp.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StoreStates {

    public static final int OPENED = 0;         // 0x0
    public static final int CLOSED = 1;         // 0x1
    public static final int NOT_AVAILABLE = 2;  // 0x2

    /**
     * Lists no allowed values, so it restricts nothing by itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StoreState {}
}
