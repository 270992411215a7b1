/*
 * Maps snake_case JSON delivery keys to public string fields through Gson. The fields cover the
 * recipient's name and phone, the address line, locality and postal code, and the card type and
 * digits. Because every field is a string, postal codes and card digits keep their leading zeros.
 */
package com.galnedor.delivery.network.model;

import com.google.gson.annotations.SerializedName;

public class DeliveryDetails {

    @SerializedName("address_line1")
    public String addressLine1;
    @SerializedName("card_type")
    public String cardType;
    @SerializedName("phone_number")
    public String phoneNumber;
    @SerializedName("full_name")
    public String fullName;
    @SerializedName("postal_code")
    public String postalCode;
    @SerializedName("card_digits")
    public String cardDigits;
    @SerializedName("locality")
    public String locality;
}
