/*
 * Stores two categories with children, Beer with 11 and 12 and Wine with 21, then checks that
 * unchecking works per category and for everything.
 */
package com.galnedor.delivery.analytics;

import com.galnedor.delivery.mvp.model.BrowseItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CategoryRepositoryTest {

    @Before
    public void storeTwoCategories() {
        // Earlier children are removed first, so the counts below see only these rows.
        CategoryRepository.clearChildren();
        List<BrowseItem> categories = new Gson().fromJson("["
                + "{\"id\":1,\"name\":\"Beer\",\"children\":[{\"id\":11,\"name\":\"Lager\"},{\"id\":12,\"name\":\"Stout\"}]},"
                + "{\"id\":2,\"name\":\"Wine\",\"children\":[{\"id\":21,\"name\":\"Red\"}]}]",
                new TypeToken<List<BrowseItem>>() { }.getType());
        CategoryRepository.saveBrowseItems(categories);
    }

    @Test
    public void uncheckingACategoryLeavesTheOthersChecked() {
        CategoryRepository.markChildChecked(11);
        CategoryRepository.markChildChecked(21);

        // Only category 1's checked child, 11, is cleared; Wine's checked child 21 stays checked
        // until uncheckAll.
        CategoryRepository.uncheckCategory(1);
        assertEquals(0, CategoryRepository.findCheckedByCategory(1).size());
        assertEquals(1, CategoryRepository.findCheckedByCategory(2).size());

        CategoryRepository.uncheckAll();
        assertEquals(0, CategoryRepository.findCheckedByCategory(2).size());
    }
}
