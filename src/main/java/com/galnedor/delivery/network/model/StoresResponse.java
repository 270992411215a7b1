/*
 * Holds two store lists with plain getters and setters. Neither list has a default, so each is
 * null until it is set or filled from a payload.
 */
package com.galnedor.delivery.network.model;

import com.galnedor.delivery.mvp.model.Store;

import java.util.List;

/**
 *response with available and unavailable stores lists from backend
 */
public class StoresResponse {
    private List<Store> available;
    private List<Store> unavailable;

    public List<Store> getAvailable() {
        return available;
    }

    public void setAvailable(List<Store> available) {
        this.available = available;
    }

    public List<Store> getUnavailable() {
        return unavailable;
    }

    public void setUnavailable(List<Store> unavailable) {
        this.unavailable = unavailable;
    }
}
