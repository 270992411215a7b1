/*
 * Holds the single true/false result of a server reply.
 */
package com.galnedor.delivery.network.model;

public class DeliveryComResponse {

    private Boolean result;

    /**
     * Null when the reply has no result key, since the field is a Boolean and not a boolean.
     */
    public Boolean getResult() {
        return result;
    }
}
