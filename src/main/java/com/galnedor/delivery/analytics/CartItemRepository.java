/*
 * Keeps the local cart as CartItem rows in the default Realm, looked up by variant ID with the
 * first match used. Each row holds two counts: a local quantity changed on the device and a server
 * quantity that syncItem sets equal to it. Some writers create rows and others change quantities.
 * Queries split rows by package ID and by how the two quantities compare. getRemoved yields lines
 * zeroed locally but nonzero on the server, and findZeroQuantityItems yields lines at zero on both
 * sides.
 */
package com.galnedor.delivery.analytics;

import com.galnedor.delivery.mvp.model.Item;
import com.galnedor.delivery.network.model.ProductCartFake;
import com.galnedor.delivery.cache.entity.CartItem;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class CartItemRepository {
    /**
     * Creates a row even if one for this variant already exists. Local and server quantities start
     * equal, and packageID 0 places the row among the non-package items.
     */
    public static void addItem(int variantId, int unitPrice, int quantity, int ITEM_ID)
    {
        Realm db = Realm.getDefaultInstance();
        db.beginTransaction();

        CartItem cartItem = db.createObject(CartItem.class);

        cartItem.setVariantID(variantId);
        cartItem.setLocalQuantity(quantity);
        cartItem.setServerQuantity(quantity);
        cartItem.setUnitPrice(unitPrice);
        cartItem.setPackageID(0);
        cartItem.setItemId(ITEM_ID);

        db.commitTransaction();
    }

    /**
     * On a hit only the local quantity changes and the price argument is ignored. On a miss the
     * new row gets server quantity 0, so it differs from the server side until syncItem copies the
     * local value over.
     */
    public static void upsertItem(int variant, int quantity, int price) {
        Realm db = Realm.getDefaultInstance();

        // find the matching item
        CartItem item = db.where(CartItem.class)
                .equalTo("variantID", Integer.valueOf(variant))
                .findFirst();

        if (item != null) { // found, update
            db.beginTransaction();
            item.setLocalQuantity(quantity);
            db.commitTransaction();
        } else { // not found, create
            db.beginTransaction();

            CartItem cartItem = db.createObject(CartItem.class);

            cartItem.setVariantID(variant);
            cartItem.setLocalQuantity(quantity);
            cartItem.setServerQuantity(0);
            cartItem.setUnitPrice(price);
            cartItem.setPackageID(0);

            db.commitTransaction();
        }
    }

    /**
     * Both counts move together. Example: a row holding local 2 and server 2, given quantity 3,
     * ends at 5 and 5. On a miss both start at quantity, with the caller's packageId.
     */
    public static void addQuantity(final int variant,
                                   final int quantity,
                                   final int packageId,
                                   final int price)
    {
        Realm db = Realm.getDefaultInstance();
        // The lookup runs before the transaction; the returned row is live, so the writes to it
        // below still need the transaction.
        CartItem item = findItemByVariant(variant);

        if (item == null) {
            db.beginTransaction();

            CartItem cartItem = db.createObject(CartItem.class);
            cartItem.setVariantID(variant);
            cartItem.setLocalQuantity(quantity);
            cartItem.setServerQuantity(quantity);
            cartItem.setUnitPrice(price);
            cartItem.setPackageID(packageId);

            db.commitTransaction();
        } else {
            db.beginTransaction(); // start transaction

            // Reading inside the transaction means the sums are built from the currently stored
            // values.
            final int localQuantity = item.getLocalQuantity(),
                      serverQuantity = item.getServerQuantity();

            item.setLocalQuantity(localQuantity + quantity);
            item.setServerQuantity(serverQuantity + quantity);

            db.commitTransaction(); // end transaction
        }
    }

    /**
     * Every creating method here sets packageID to 0 or leaves it at its int default 0, except
     * addQuantity, which takes the package from the caller.
     */
    public static RealmResults<CartItem> findNonPackageItems() {
        return Realm.getDefaultInstance()
                    .where(CartItem.class)
                    .equalTo("packageID", Integer.valueOf(0))
                    .findAll();
    }

    /**
     * Complement of findNonPackageItems: rows with any package ID other than 0.
     */
    public static RealmResults<CartItem> findPackageItems() {
        return Realm.getDefaultInstance()
                    .where(CartItem.class)
                    .notEqualTo("packageID", Integer.valueOf(0))
                    .findAll();
    }

    public static RealmResults<CartItem> getAll() {
        return Realm.getDefaultInstance().where(CartItem.class).findAll();
    }

    /**
     * Rows zeroed locally that the server still holds, i.e. lines to delete there.
     */
    public static RealmResults<CartItem> getRemoved() {
        // A row created by upsertItem and set to 0 before any sync has server quantity 0, so it is
        // not returned here.
        return Realm.getDefaultInstance()
                    .where(CartItem.class)
                    .equalTo("localQuantity", 0)
                    .notEqualTo("serverQuantity", 0)
                    .findAll();
    }

    /**
     * Example: a line created by upsertItem or setItemQuantity and set to 0 before syncItem ran
     * lands here. findZeroQuantityItemsStrict runs the same query with a boxed argument.
     */
    public static RealmResults<CartItem> findZeroQuantityItems() {
        return Realm.getDefaultInstance()
                    .where(CartItem.class)
                    .equalTo("localQuantity", 0)
                    .equalTo("serverQuantity", 0)
                    .findAll();
    }

    public static RealmResults<CartItem> findZeroQuantityItemsStrict() {
        return Realm.getDefaultInstance()
                    .where(CartItem.class)
                    .equalTo("localQuantity", Integer.valueOf(0))
                    .equalTo("serverQuantity", 0)
                    .findAll();
    }

    /**
     * All rows are written in one transaction and committed together, each with local equal to
     * server and packageID 0. Existing rows are not checked, so a variant already stored gets a
     * second row.
     */
    public static void saveItems(List<Item> newItem) {
        Realm db = Realm.getDefaultInstance();
        db.beginTransaction();
        for (int i = 0; i < newItem.size(); i++) {
            CartItem li = db.createObject(CartItem.class);

            li.setItemId(newItem.get(i).getId());
            li.setLocalQuantity(newItem.get(i).getQuantity());
            li.setServerQuantity(newItem.get(i).getQuantity());
            li.setPackageID(0);
            li.setUnitPrice(newItem.get(i).getUnitPrice());
            li.setVariantID(newItem.get(i).getVariantId());
        }
        db.commitTransaction();
    }

    /**
     * Example: -4 is stored as 0, which on a row whose server quantity is nonzero makes it appear
     * in getRemoved.
     */
    public static void setItemQuantity(int variantId, int quantity) {
        Realm db = Realm.getDefaultInstance();

        quantity = quantity < 0 ? 0 : quantity; // no negative values allowed

        // find the matching item
        CartItem item = db.where(CartItem.class)
                .equalTo("variantID", Integer.valueOf(variantId))
                .findFirst();

        if (item != null) { // found, update
            db.beginTransaction();
            item.setLocalQuantity(quantity);
            db.commitTransaction();
        } else { // not found, create
            db.beginTransaction();

            // The new row sets only variant and local quantity. Unit price, server quantity,
            // package ID and item ID keep their int default 0.
            CartItem cartItem = db.createObject(CartItem.class);

            cartItem.setVariantID(variantId);
            cartItem.setLocalQuantity(quantity);

            db.commitTransaction();
        }
    }

    public static void removeVariantItems(int variantId) {
        Realm db = Realm.getDefaultInstance();

        // find the variant items and remove them
        final RealmResults<CartItem> card = db.where(CartItem.class)
                .equalTo("variantID", Integer.valueOf(variantId))
                .findAll();

        // Clearing inside the transaction deletes every row for this variant, including extra rows
        // created by addItem or saveItems.
        db.beginTransaction();
        card.clear();
        db.commitTransaction();
    }

    /**
     * Sets server quantity equal to local quantity, or returns null and changes nothing when no
     * row has the variant. Example: local 0 and server 3 become 0 and 0, so the row moves from
     * getRemoved to findZeroQuantityItems.
     */
    public static CartItem syncItem(int variantId) {
        Realm db = Realm.getDefaultInstance();
        CartItem item = db.where(CartItem.class)
                .equalTo("variantID", Integer.valueOf(variantId))
                .findFirst();

        if (item == null) {
            return null;
        }

        db.beginTransaction();
        item.setServerQuantity(item.getLocalQuantity());
        db.commitTransaction();

        return item;
    }

    /**
     * Sums local quantity times unit price over every row, package rows included. Each product is
     * computed in int and then added to the double total. Example: rows 2 x 150 and 1 x 99 give
     * 399.0.
     */
    public static double calculateTotal() {
        double total = 0d;
        RealmResults<CartItem> items = Realm.getDefaultInstance().where(CartItem.class)
                .findAll();

        for (int i = 0; i < items.size(); i++) {
            total += (items.get(i).getLocalQuantity() * items.get(i).getUnitPrice());
        }
        return total;
    }

    /**
     * Returns only the first match, or null when none; further rows for the same variant are not
     * returned.
     */
    public static CartItem findItemByVariant(int variantId) {
        return Realm.getDefaultInstance().where(CartItem.class)
                .equalTo("variantID", Integer.valueOf(variantId))
                .findFirst();
    }

    public static void clearItems() {
        Realm db = Realm.getDefaultInstance();
        RealmResults<CartItem> items = db.where(CartItem.class)
                .findAll();

        db.beginTransaction();
        // Deletes all CartItem rows.
        items.clear();
        db.commitTransaction();
    }

    /**
     * For each product whose getProduct string parses to an item's variant ID, that variant goes
     * through syncItem; no row is deleted here. parseInt throws NumberFormatException on a
     * non-numeric product string. A variant matched twice is synced twice with the same result.
     */
    public static void removeProductsFromCart(List<ProductCartFake> cardProducts, List<Item> items)
    {
        for (int i = 0; i < cardProducts.size(); i++) {
            for (int j = 0; j < items.size(); j++) {
                if (Integer.parseInt(cardProducts.get(i).getProduct()) == items.get(j).getVariantId()) {
                    syncItem(items.get(j).getVariantId());
                }
            }
        }
    }
}
