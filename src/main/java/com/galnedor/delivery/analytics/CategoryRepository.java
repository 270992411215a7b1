/*
 * Caches category children as flat CategoryChild rows in the default Realm and tracks which ones
 * are checked. saveBrowseItems flattens each BrowseItem's children into rows tagged with the
 * parent's ID. The other methods query by category or name, or set and reset the checked flag.
 * Rows start unchecked, since checked is a primitive boolean and saveBrowseItems never sets it.
 */
package com.galnedor.delivery.analytics;

import com.galnedor.delivery.mvp.model.BrowseItem;
import com.galnedor.delivery.mvp.model.Child;
import com.galnedor.delivery.cache.entity.CategoryChild;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class CategoryRepository {
        /**
         * A null list writes nothing. A non-null list is added to the rows already stored, so
         * clearChildren must run first to avoid duplicates. Example: two browse items with 3 and 2
         * children create 5 rows in one transaction.
         */
        public static void saveBrowseItems(List<BrowseItem> browseItems) {
            if (browseItems != null) {
                Realm db = Realm.getDefaultInstance();
                db.beginTransaction();
                for (int i = 0; i < browseItems.size(); i++) {
                    for (int j = 0; j < browseItems.get(i).getChildren().size(); j++) {
                        CategoryChild cat = db.createObject(CategoryChild.class);
                        // getId returns a boxed number that intValue unwraps.
                        cat.setIdCategory(browseItems.get(i).getId().intValue());
                        // Each child element is cast to Child, so any other element type throws
                        // ClassCastException.
                        cat.setIdChild(((Child) browseItems.get(i).getChildren().get(j)).getId());
                        cat.setName(((Child) browseItems.get(i).getChildren().get(j)).getName());
                    }
                }
                db.commitTransaction();
            }
        }

        public static void clearChildren() {
            Realm db = Realm.getDefaultInstance();
            RealmResults<CategoryChild> children = db.where(CategoryChild.class)
                    .findAll();
            db.beginTransaction();
            children.clear();
            db.commitTransaction();
        }

        public static RealmResults<CategoryChild> findByCategory(int category) {
            Realm db = Realm.getDefaultInstance();
            return db.where(CategoryChild.class)
                    .equalTo("idCategory", Integer.valueOf(category))
                    .findAll();
        }

        /**
         * Matches rows of this category whose flag markChildChecked has set and no uncheck method
         * has since cleared.
         */
        public static RealmResults<CategoryChild> findCheckedByCategory(int category) {
            Realm db = Realm.getDefaultInstance();
            return db.where(CategoryChild.class)
                    .equalTo("idCategory", Integer.valueOf(category))
                    .equalTo("checked", Boolean.valueOf(true))
                    .findAll();
        }

        /**
         * Name matching is exact; returns the first match or null.
         */
        public static CategoryChild findByName(String name) {
            Realm db = Realm.getDefaultInstance();
            return db.where(CategoryChild.class)
                    .equalTo("name", name)
                    .findFirst();
        }

        /**
         * Only the first row with this child ID is marked, and the lookup runs before the
         * transaction.
         */
        public static void markChildChecked(int id) {
            Realm db = Realm.getDefaultInstance();
            CategoryChild child = db.where(CategoryChild.class)
                    .equalTo("idChild", Integer.valueOf(id))
                    .findFirst();
            db.beginTransaction();
            child.setChecked(true);
            db.commitTransaction();
        }

        /**
         * Resets the flag on every row regardless of category; uncheckCategory below does the same
         * for one category.
         */
        public static void uncheckAll() {
            Realm db = Realm.getDefaultInstance();
            RealmResults<CategoryChild> children = db.where(CategoryChild.class)
                    .findAll();
            db.beginTransaction();
            // The loop writes through live result objects, so each change is stored when the
            // transaction commits.
            for (int i = 0; i < children.size(); i++) {
                children.get(i).setChecked(false);
            }
            db.commitTransaction();
        }

        public static void uncheckCategory(int category) {
            Realm db = Realm.getDefaultInstance();
            RealmResults<CategoryChild> children = db.where(CategoryChild.class)
                    .equalTo("idCategory", Integer.valueOf(category))
                    .findAll();
            db.beginTransaction();
            for (int i = 0; i < children.size(); i++) {
                children.get(i).setChecked(false);
            }
            db.commitTransaction();
        }
}
