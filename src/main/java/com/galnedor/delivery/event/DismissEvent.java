package com.galnedor.delivery.event;

/**
 * Posted on the EventBus when an item dialog closes or the cart screen changes a quantity, so the
 * product lists redraw their quantities.
 */
public class DismissEvent {
}
