/*
 * Checks AddressCardDao's default switching for cards and addresses and its name lookup for browse
 * items, each on rows parsed from JSON.
 */
package com.galnedor.delivery.analytics;

import com.galnedor.delivery.mvp.model.Address;
import com.galnedor.delivery.mvp.model.BrowseItem;
import com.galnedor.delivery.mvp.model.CreditCard;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressCardDaoTest {

    /**
     * The anonymous TypeToken subclass keeps the list's element type, which a plain class literal
     * would lose to erasure.
     */
    private static <T> T fromJson(String json, TypeToken<T> type) {
        return new Gson().fromJson(json, type.getType());
    }

    @Before
    public void emptyCache() {
        // Each test starts with the three tables empty, so only the rows it saves are counted.
        AddressCardDao.deleteAllCards();
        AddressCardDao.deleteAllAddresses();
        AddressCardDao.deleteAllBrowseItems();
    }

    @Test
    public void exactlyOneCardIsDefaultAfterChoosingIt() {
        AddressCardDao.saveCards(fromJson("[{\"id\":1,\"default\":true},{\"id\":2,\"default\":false}]",
                new TypeToken<List<CreditCard>>() { }));

        // Card 1 arrives with default true. After choosing 2, getProductId of the default card
        // reads 2 and card 1's getAvailable reads false.
        AddressCardDao.setDefaultCard(2);

        assertEquals(Integer.valueOf(2), AddressCardDao.getDefaultCard().getProductId());
        assertFalse(AddressCardDao.getCard(1).getAvailable());
    }

    @Test
    public void settingADefaultAddressMarksOnlyThatRow() {
        AddressCardDao.saveAddresses(fromJson("[{\"id\":1},{\"id\":2}]", new TypeToken<List<Address>>() { }));

        AddressCardDao.setDefaultAddress(2);

        assertTrue(AddressCardDao.getAddress(2).isLoggedIn());
        assertFalse(AddressCardDao.getAddress(1).isLoggedIn());
    }

    @Test
    public void browseItemIdIsFoundByNameOrZero() {
        AddressCardDao.saveBrowseItems(fromJson("[{\"id\":4,\"name\":\"Beer\"}]", new TypeToken<List<BrowseItem>>() { }));

        // An unknown name gives 0 rather than null or an exception.
        assertEquals(4, AddressCardDao.getBrowseItemId("Beer"));
        assertEquals(0, AddressCardDao.getBrowseItemId("Wine"));
    }
}
