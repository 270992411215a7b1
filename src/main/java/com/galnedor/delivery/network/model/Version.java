/*
 * Holds two version strings, one for iOS and one for Android, with a getter and setter for each.
 */
package com.galnedor.delivery.network.model;

public class Version {

    private String ios;   //iOS version number

    private String android; //Android version number

    /**
     * Leaves both strings null until the setters or a field-based mapper fill them.
     */
    public Version() {
    }

    public Version(String ios, String android) {
        this.ios = ios;
        this.android = android;
    }

    /**
     * The accessor names differ from the field names, so anything that maps by field uses the
     * names ios and android.
     */
    public String getiOSVersionNumber() {
        return ios;
    }

    public String getAndroidVersionNumber() {
        return android;
    }

    public void setiOSVersionNumber(String iosVersionNumber) {
        this.ios = iosVersionNumber;
    }

    public void setAndroidVersionNumber(String androidVersionNumber) {
        this.android = androidVersionNumber;
    }
}
