package com.galnedor.delivery.analytics;

import com.galnedor.delivery.mvp.model.Store;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class StoreDaoTest {

    @Before
    public void noStore() {
        StoreDao.deleteStore();
    }

    @Test
    public void theStoreIsCachedWithItsOpeningHours() {
        StoreDao.saveStore(new Gson().fromJson("{\"id\":3,\"storeHourList\":[{\"number\":0,\"hours\":[{\"from\":\"09:00\",\"to\":\"22:00\"}]}]}",
                Store.class));

        Store store = StoreDao.getStore();
        assertEquals(3, store.getId());
        assertEquals("22:00", store.getStoreHourList().get(0).getHours().get(0).getTo());
        StoreDao.deleteStore();
        assertNull(StoreDao.getStore());
    }
}
