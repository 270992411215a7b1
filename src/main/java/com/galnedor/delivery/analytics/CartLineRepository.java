/*
 * Stores cart lines as CartLine rows in the default Realm. Each row carries store, variant, local
 * and server quantities, unit price and a caller-supplied subtotal. addLine inserts one row per
 * call, clearLines deletes them all, and findFirstLine returns the first row or null.
 */
package com.galnedor.delivery.analytics;

import com.galnedor.delivery.cache.entity.CartLine;

import io.realm.Realm;

public class CartLineRepository {
    /**
     * The subtotal is stored as given and is not derived here from unit price and quantity.
     */
    public static void addLine(int store_id,
                               int variantId,
                               int localQuantity,
                               int serverQuantity,
                               int unitPrice,
                               int subtotal)
    {
        Realm db = Realm.getDefaultInstance();
        db.beginTransaction();

        CartLine cartLine = db.createObject(CartLine.class);

        cartLine.setStoreId(store_id);
        cartLine.setVariantId(variantId);
        cartLine.setLocalQuantity(localQuantity);
        cartLine.setServerQuantity(serverQuantity);
        cartLine.setUnitPrice(unitPrice);
        cartLine.setSubtotal(subtotal);

        db.commitTransaction();
    }

    public static void clearLines() {
        Realm db = Realm.getDefaultInstance();
        // Here the query and the delete both run inside the transaction, whereas the other clear
        // methods query first.
        db.beginTransaction();
        db.where(CartLine.class)
                .findAll()
                .clear();
        db.commitTransaction();
    }

    public static CartLine findFirstLine() {
        Realm db = Realm.getDefaultInstance();
        return db.where(CartLine.class).findFirst();
    }
}
