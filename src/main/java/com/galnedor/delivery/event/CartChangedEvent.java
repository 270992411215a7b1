package com.galnedor.delivery.event;

/**
 * Posted on the EventBus after the local cart changed, so screens showing the cart total or item
 * counts redraw them.
 */
public class CartChangedEvent {
}
