/*
 * Declares an empty class with no fields or methods.
 */
package com.galnedor.delivery.network.model;

public class AddressResponse {
}
