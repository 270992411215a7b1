/*
 * Holds a package id, a channel number and a list of item posts. It offers getters, setters, an
 * empty constructor and one that sets all three fields.
 */
package com.galnedor.delivery.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageRequest {

    /**
     * Gson writes this under the key "package". The other fields keep their own names as keys.
     */
    @SerializedName("package")
    private int packageID;

    private int channel;
    private List<PackageItemPost> items;

    /**
     * Leaves both ints at 0 and items null until the setters are called.
     */
    public PackageRequest() {

    }

    public PackageRequest(int packageID, int channel, List<PackageItemPost> items) {
        this.packageID = packageID;
        this.channel = channel;
        // Stores the caller's list reference, so later changes made through that reference show
        // here too.
        this.items = items;
    }

    public int getPackageID() {
        return packageID;
    }

    public void setPackageID(int packageID) {
        this.packageID = packageID;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public List<PackageItemPost> getItems() {
        return items;
    }

    public void setItems(List<PackageItemPost> items) {
        this.items = items;
    }
}
