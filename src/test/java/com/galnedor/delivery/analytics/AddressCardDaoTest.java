package com.galnedor.delivery.analytics;

import com.galnedor.delivery.mvp.model.Address;
import com.galnedor.delivery.mvp.model.BrowseItem;
import com.galnedor.delivery.mvp.model.CreditCard;
import com.galnedor.delivery.network.model.AddressRequest;
import com.galnedor.delivery.network.model.LocationAddressResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressCardDaoTest {

    private static <T> T fromJson(String json, TypeToken<T> type) {
        return new Gson().fromJson(json, type.getType());
    }

    @Before
    public void emptyCache() {
        AddressCardDao.deleteAllCards();
        AddressCardDao.deleteAllAddresses();
        AddressCardDao.deleteAllBrowseItems();
        AddressCardDao.deleteAllLocations();
    }

    @Test
    public void exactlyOneCardIsDefaultAfterChoosingIt() {
        AddressCardDao.saveCards(fromJson("[{\"id\":1,\"default\":true},{\"id\":2,\"default\":false}]",
                new TypeToken<List<CreditCard>>() { }));

        AddressCardDao.setDefaultCard(2);

        assertEquals(Integer.valueOf(2), AddressCardDao.getDefaultCard().getProductId());
        assertFalse(AddressCardDao.getCard(1).getAvailable());
    }

    @Test
    public void deletingACardKeepsTheOthers() {
        AddressCardDao.saveCards(fromJson("[{\"id\":1},{\"id\":2}]", new TypeToken<List<CreditCard>>() { }));

        AddressCardDao.deleteCard(1);

        assertNull(AddressCardDao.getCard(1));
        assertEquals(1, AddressCardDao.queryAllCards().size());
    }

    @Test
    public void settingADefaultAddressMarksOnlyThatRow() {
        AddressCardDao.saveAddresses(fromJson("[{\"id\":1},{\"id\":2}]", new TypeToken<List<Address>>() { }));

        AddressCardDao.setDefaultAddress(2);

        assertTrue(AddressCardDao.getAddress(2).isLoggedIn());
        assertFalse(AddressCardDao.getAddress(1).isLoggedIn());
    }

    @Test
    public void updatingAnAddressFindsItByTheIdGivenAsText() {
        AddressCardDao.saveAddress(fromJson("{\"id\":5,\"addressLine1\":\"1 Old St\",\"countryCode\":\"US\"}",
                new TypeToken<Address>() { }));

        AddressCardDao.updateAddress("5", new AddressRequest("2 New St", null, "Albany", "NY", "12207"));

        assertEquals("2 New St", AddressCardDao.getAddress(5).getPhone());
        assertEquals("Albany", AddressCardDao.getAddress(5).getFirstName());
        assertEquals("US", AddressCardDao.getAddress(5).getToken());
    }

    @Test
    public void deletingAnAddressRemovesOnlyThatRow() {
        AddressCardDao.saveAddresses(fromJson("[{\"id\":1},{\"id\":2}]", new TypeToken<List<Address>>() { }));

        AddressCardDao.deleteAddress(1);

        assertNull(AddressCardDao.getAddress(1));
        assertEquals(1, AddressCardDao.queryAllAddresses().size());
    }

    @Test
    public void browseItemIdIsFoundByNameOrZero() {
        AddressCardDao.saveBrowseItems(fromJson("[{\"id\":4,\"name\":\"Beer\"}]", new TypeToken<List<BrowseItem>>() { }));

        assertEquals(4, AddressCardDao.getBrowseItemId("Beer"));
        assertEquals(0, AddressCardDao.getBrowseItemId("Wine"));
    }

    @Test
    public void theLocationIsKeptUntilDeleted() {
        LocationAddressResponse location = new LocationAddressResponse();
        location.setLocality("Albany");
        location.setAdministrativeArea("NY");
        AddressCardDao.saveLocation(location);

        assertEquals("Albany", AddressCardDao.getLocation().getAddress());
        assertEquals("NY", AddressCardDao.getLocation().getWebsite());
        AddressCardDao.deleteAllLocations();
        assertNull(AddressCardDao.getLocation());
    }
}
