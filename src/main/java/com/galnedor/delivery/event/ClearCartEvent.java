package com.galnedor.delivery.event;

/**
 * Posted on the EventBus after the category filter changed, so each category list clears its
 * items and loads page 1 again.
 */
public class ClearCartEvent {
}
