/*
 * Tests CartItemRepository's two counts per variant, a local one and a server one, through
 * inserts, additions, clamping, deletion and syncing against server lines parsed with Gson.
 */
package com.galnedor.delivery.analytics;

import com.galnedor.delivery.cache.entity.CartItem;
import com.galnedor.delivery.mvp.model.Item;
import com.galnedor.delivery.network.model.ProductCartFake;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

// KlinkApplication sets up the default Realm when Robolectric starts it.
@RunWith(RobolectricTestRunner.class)
public class CartRepositoriesTest {

    @Before
    public void emptyCart() {
        CartItemRepository.clearItems();
    }

    private static List<Item> serverItems(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Item>>() { }.getType());
    }

    /**
     * Only the product field is set, and it holds the variant id as text.
     */
    private static ProductCartFake sent(int variantId) {
        ProductCartFake product = new ProductCartFake();
        product.setProduct(String.valueOf(variantId));
        return product;
    }

    @Test
    public void upsertSetsTheStoredQuantityOrAddsAnUnsyncedRow() {
        CartItemRepository.upsertItem(7, 2, 500);
        // The second call overwrites the local count, 2 becomes 5. It keeps the first unit price,
        // 500, and leaves the server count at 0 because nothing was synced.
        CartItemRepository.upsertItem(7, 5, 999);

        assertEquals(1, CartItemRepository.findNonPackageItems().size());
        CartItem item = CartItemRepository.findItemByVariant(7);
        assertEquals(5, item.getLocalQuantity());
        assertEquals(0, item.getServerQuantity());
        assertEquals(500, item.getUnitPrice());
    }

    @Test
    public void addQuantityAddsToBothCountsOfAStoredVariant() {
        CartItemRepository.addQuantity(3, 2, 11, 100);
        // The counts add on both sides, 2 + 3 = 5, while package id 11 and price 100 from the
        // first call stay.
        CartItemRepository.addQuantity(3, 3, 12, 200);

        assertEquals(1, CartItemRepository.findPackageItems().size());
        CartItem item = CartItemRepository.findItemByVariant(3);
        assertEquals(5, item.getLocalQuantity());
        assertEquals(5, item.getServerQuantity());
        assertEquals(11, item.getPackageID());
        assertEquals(100, item.getUnitPrice());
    }

    @Test
    public void setItemQuantityStoresNoNegativeCount() {
        // A negative request is stored as 0, and the call creates the row for variant 4, which did
        // not exist before.
        CartItemRepository.setItemQuantity(4, -3);
        assertEquals(0, CartItemRepository.findItemByVariant(4).getLocalQuantity());
    }

    @Test
    public void zeroQuantityItemsAreZeroOnBothSides() {
        CartItemRepository.setItemQuantity(1, 0);
        CartItemRepository.addQuantity(2, 1, 0, 100);
        // Variant 2 ends with local 0 but server 1 from addQuantity. So only variant 1, which is
        // zero on both sides, is returned.
        CartItemRepository.setItemQuantity(2, 0);

        assertEquals(1, CartItemRepository.findZeroQuantityItems().size());
        assertEquals(1, CartItemRepository.findZeroQuantityItems().get(0).getVariantID());
    }

    @Test
    public void removeVariantItemsDeletesEveryRowOfTheVariant() {
        CartItemRepository.addItem(5, 100, 1, 50);
        CartItemRepository.addItem(5, 100, 2, 51);
        CartItemRepository.addItem(6, 100, 1, 52);

        // Both rows of variant 5 go, leaving only variant 6's row among the non-package items.
        CartItemRepository.removeVariantItems(5);

        assertNull(CartItemRepository.findItemByVariant(5));
        assertEquals(1, CartItemRepository.findNonPackageItems().size());
    }

    @Test
    public void syncMarksOnlyTheProductsTheServerReturned() {
        CartItemRepository.upsertItem(1, 2, 100);
        CartItemRepository.upsertItem(2, 3, 100);

        // Both variants were sent, but the server line names only variant 1 with quantity 2. So
        // only variant 1's server count changes, and variant 2 keeps 0.
        CartItemRepository.removeProductsFromCart(Arrays.asList(sent(1), sent(2)),
                serverItems("[{\"id\":70,\"variantId\":1,\"quantity\":2,\"unitPrice\":100}]"));

        assertEquals(2, CartItemRepository.findItemByVariant(1).getServerQuantity());
        assertEquals(0, CartItemRepository.findItemByVariant(2).getServerQuantity());
    }

    @Test
    public void savedServerLinesKeepTheirLineIdAsSynced() {
        // A saved server line takes its id, 70, as the item id and sets both counts to its
        // quantity, 2.
        CartItemRepository.saveItems(serverItems("[{\"id\":70,\"variantId\":9,\"quantity\":2,\"unitPrice\":300}]"));

        CartItem item = CartItemRepository.findItemByVariant(9);
        assertEquals(70, item.getItemId());
        assertEquals(2, item.getLocalQuantity());
        assertEquals(2, item.getServerQuantity());
    }
}
