/*
 * Stores and reads saved payment cards, delivery addresses, browse categories and a location in
 * the default Realm. Each method gets its own instance from Realm.getDefaultInstance(), so the
 * methods share only the database itself. A card's default flag is kept in ProductInfo.available
 * and an address's default flag in UserProfile.loggedIn. setDefaultCard and setDefaultAddress
 * clear that flag on every row before setting it on one. Lookups by id return null when no row
 * matches, and the delete and set-default methods return without writing in that case.
 */
package com.galnedor.delivery.analytics;

import com.galnedor.delivery.cache.entity.KeyValuePair;
import com.galnedor.delivery.cache.entity.ProductInfo;
import com.galnedor.delivery.cache.entity.StoreInfo;
import com.galnedor.delivery.cache.entity.UserProfile;
import com.galnedor.delivery.mvp.model.Address;
import com.galnedor.delivery.mvp.model.BrowseItem;
import com.galnedor.delivery.mvp.model.CreditCard;
import com.galnedor.delivery.network.model.AddressRequest;
import com.galnedor.delivery.network.model.CreditCardPostResponse;
import com.galnedor.delivery.network.model.LocationAddressResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * Maps cards, addresses, browse items and locations onto the entity classes ProductInfo,
 * UserProfile, KeyValuePair and StoreInfo. Every write in this class sits between realm.beginTransaction() and
 * realm.commitTransaction(), and new writes should follow that pattern.
 */
public class AddressCardDao {
    /**
     * Removes every ProductInfo row, the default card included, so getDefaultCard returns null
     * until new cards are saved.
     */
    public static void deleteAllCards() {
        Realm realm = Realm.getDefaultInstance();
        // The query runs before realm.beginTransaction(). Only clear() sits inside the pair.
        RealmResults<ProductInfo> all = realm.where(ProductInfo.class).findAll();
        realm.beginTransaction();
        all.clear();
        realm.commitTransaction();
    }

    /**
     * Same pattern as deleteAllCards, for UserProfile rows, so getAddress returns null for every
     * id afterwards.
     */
    public static void deleteAllAddresses() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<UserProfile> all = realm.where(UserProfile.class).findAll();
        realm.beginTransaction();
        all.clear();
        realm.commitTransaction();
    }

    /**
     * An empty table gives an empty RealmResults, not null.
     */
    public static RealmResults<ProductInfo> queryAllCards() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ProductInfo> allCards = realm.where(ProductInfo.class).findAll();
        return allCards;
    }

    /**
     * The default card is a ProductInfo whose available field is true, and findFirst returns null
     * when no row has it, for example right after deleteAllCards. saveCard and saveCards store
     * each card's flag as it arrives, so more than one row can be true, and then only one of them
     * is returned.
     */
    public static ProductInfo getDefaultCard() {
        Realm realm = Realm.getDefaultInstance();
        ProductInfo productInfo = realm.where(ProductInfo.class)
                .equalTo("available", Boolean.TRUE)
                .findFirst();
        return productInfo;
    }

    // Clears the default flag on every card, then sets it on the card with the given id.
    public static void setDefaultCard(Integer id) {
        Realm realm = Realm.getDefaultInstance();
        List<ProductInfo> productInfo = realm.where(ProductInfo.class).findAll();
        // An unknown id returns before any write, so the current default is kept. Example: with
        // cards 3 and 7 stored, setDefaultCard(9) changes nothing.
        if (realm.where(ProductInfo.class).equalTo("productId", id).findFirst() == null) return;
        realm.beginTransaction();
        // Example: with card 3 as the default and card 7 also stored, setDefaultCard(7) sets both
        // to false here and commits. Until the next pair commits, no card has available true.
        for (int i = 0; i < productInfo.size(); ++i) productInfo.get(i).setAvailable(Boolean.FALSE);
        realm.commitTransaction();

        // The lookup runs after the clearing loop has its own realm.commitTransaction(). It is not inside the same
        // pair as the loop.
        ProductInfo product = realm.where(ProductInfo.class).equalTo("productId", id)
                .findFirst();
        realm.beginTransaction();
        product.setAvailable(Boolean.TRUE);
        realm.commitTransaction();

    }

    /**
     * Returns every UserProfile row, which this class uses for saved addresses. An empty table
     * gives an empty result.
     */
    public static RealmResults<UserProfile> queryAllAddresses() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<UserProfile> addresses = realm.where(UserProfile.class).findAll();
        return addresses;
    }

    public static void saveAddress(Address address) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        UserProfile userProfile = realm.createObject(UserProfile.class);
        userProfile.setUserId(address.getId());
        userProfile.setFirstName(address.getLocality());
        userProfile.setLastName(address.getPostalCode());
        userProfile.setToken(address.getCountryCode());
        userProfile.setEmail(address.getAdministrativeArea());
        userProfile.setPhone(address.getAddressLine1());
        userProfile.setAvatarUrl(address.getAddressLine2());
        // A newly saved address starts as non-default. Only setDefaultAddress sets loggedIn to
        // true.
        userProfile.setLoggedIn(false);
        realm.commitTransaction();
    }

    // Clears the default flag on every address, then sets it on the address with the given id.
    public static void setDefaultAddress(Integer id) {
        Realm realm = Realm.getDefaultInstance();
        List<UserProfile> addresses = realm.where(UserProfile.class).findAll();
        UserProfile userProfile = realm.where(UserProfile.class).equalTo("userId",id).findFirst();
        // An unknown id returns before any write and leaves the current default as it is.
        if (userProfile == null) return;
        // Unlike setDefaultCard, the clearing loop and the final set commit in one pair, so the
        // old and new default change together.
        realm.beginTransaction();
        for (int i = 0; i < addresses.size(); ++i) addresses.get(i).setLoggedIn(false);
        userProfile.setLoggedIn(true);
        realm.commitTransaction();
    }

    /**
     * Returns null when no row has this userId. Repeated saves of the same id create duplicate
     * rows, and findFirst returns one of them.
     */
    public static UserProfile getAddress(Integer id) {
        Realm realm = Realm.getDefaultInstance();
        UserProfile userProfile = realm.where(UserProfile.class).equalTo("userId",id).findFirst();
        return userProfile;
    }

    /**
     * Removes only the first row matching the userId. A missing id returns without opening a
     * transaction.
     */
    public static void deleteAddress(Integer id) {
        Realm realm = Realm.getDefaultInstance();
        UserProfile userProfile = realm.where(UserProfile.class).equalTo("userId",id).findFirst();
        if (userProfile == null) return;
        realm.beginTransaction();
        userProfile.removeFromRealm();
        realm.commitTransaction();

    }

    /**
     * The phone argument is parsed as the integer id. A non-numeric value throws
     * NumberFormatException before realm.beginTransaction() is reached. token and loggedIn keep their stored
     * values.
     */
    public static void updateAddress(String phone, AddressRequest addressRequest) {
        Realm realm = Realm.getDefaultInstance();
        UserProfile userProfile = realm.where(UserProfile.class).equalTo("userId",Integer.valueOf(phone)).findFirst();
        if (userProfile == null) return;
        realm.beginTransaction();
        userProfile.setPhone(addressRequest.getAddressLine1());
        userProfile.setAvatarUrl(addressRequest.getAddressLine2());
        userProfile.setFirstName(addressRequest.getLocality());
        userProfile.setEmail(addressRequest.getAdministrativeArea());
        userProfile.setLastName(addressRequest.getPostalCode());
        realm.commitTransaction();
    }

    /**
     * A null list throws NullPointerException and an empty list does nothing. Each address gets
     * its own realm.beginTransaction()/realm.commitTransaction() pair. Nothing here first looks up an existing row with the same
     * id.
     */
    public static void saveAddresses(List<Address> addresses) {
        Realm realm = Realm.getDefaultInstance();
        for (Address address: addresses) {
            realm.beginTransaction();
            UserProfile userProfile = realm.createObject(UserProfile.class);
            // The mapping matches saveAddress, so rows from either path read the same through
            // getAddress.
            userProfile.setUserId(address.getId());
            userProfile.setPhone(address.getAddressLine1());
            userProfile.setAvatarUrl(address.getAddressLine2());
            userProfile.setEmail(address.getAdministrativeArea());
            userProfile.setToken(address.getCountryCode());
            userProfile.setFirstName(address.getLocality());
            userProfile.setLastName(address.getPostalCode());
            userProfile.setLoggedIn(false);
            // Each address commits on its own, so if a later address throws, the addresses before
            // it are already stored.
            realm.commitTransaction();
        }
    }

    /**
     * Creates a new ProductInfo row. Fields map by position: id to productId, brand to unit,
     * cardholder name to name, last four digits to description, expiry month to imageUrl, expiry
     * year to brand and token to category.
     */
    public static void saveCard(CreditCardPostResponse creditCard) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        ProductInfo productInfo = realm.createObject(ProductInfo.class);
        productInfo.setProductId(creditCard.getId() );
        productInfo.setUnit(creditCard.getBrand());
        productInfo.setName(creditCard.getCardholderName() );
        productInfo.setDescription(creditCard.getLast4digits());
        productInfo.setImageUrl(creditCard.getExpiryMonth());
        productInfo.setBrand(creditCard.getExpiryYear());
        productInfo.setCategory(creditCard.getToken());
        // Other cards are not cleared here. Saving a card whose default flag is true while another
        // card is already default leaves two rows with available true until setDefaultCard runs.
        productInfo.setAvailable(creditCard.get_default());
        realm.commitTransaction();
    }

    /**
     * Uses the same mapping as saveCard, with one realm.beginTransaction()/realm.commitTransaction() pair per card. A null list
     * throws NullPointerException and an empty list does nothing.
     */
    public static void saveCards(List<CreditCard> cards) {
        Realm realm = Realm.getDefaultInstance();
        for (CreditCard creditCard: cards) {
            realm.beginTransaction();
            ProductInfo productInfo = realm.createObject(ProductInfo.class);
            productInfo.setProductId(creditCard.getId() );
            productInfo.setUnit(creditCard.getBrand() );

            productInfo.setName(creditCard.getCardholderName() );

            productInfo.setDescription(creditCard.getLast4digits());
            productInfo.setImageUrl(creditCard.getExpiryMonth());
            productInfo.setBrand(creditCard.getExpiryYear());
            productInfo.setCategory(creditCard.getToken());
            // Each get_default() value is stored as it is, so several cards from one list can each
            // end up with available true.
            productInfo.setAvailable(creditCard.get_default());
            realm.commitTransaction();
        }
    }

    /**
     * Returns null when no card has this productId.
     */
    public static ProductInfo getCard(Integer id) {
        Realm realm = Realm.getDefaultInstance();
        ProductInfo product = realm.where(ProductInfo.class).equalTo("productId",id).findFirst();
        return product;
    }

    /**
     * If the removed card was the default, no row has available true afterwards and getDefaultCard
     * returns null.
     */
    public static void deleteCard(Integer id) {
        Realm realm = Realm.getDefaultInstance();
        ProductInfo product = realm.where(ProductInfo.class).equalTo("productId",id).findFirst();
        if (product == null) return;
        realm.beginTransaction();
        product.removeFromRealm();
        realm.commitTransaction();
    }

    /**
     * Unlike saveAddresses and saveCards, a null list is skipped and all items share one
     * realm.beginTransaction()/realm.commitTransaction() pair. Each item's id goes to key and its name goes to value.
     */
    public static void saveBrowseItems(List<BrowseItem> browseItems) {
        Realm realm = Realm.getDefaultInstance();
        if (browseItems != null) {
            realm.beginTransaction();
            // Existing KeyValuePair rows are kept. Calling this twice stores every item twice
            // unless deleteAllBrowseItems runs in between.
            for (int x = 0; x < browseItems.size(); ++x) {
                KeyValuePair kv = realm.createObject(KeyValuePair.class);
                kv.setKey(browseItems.get(x).getId());
                kv.setValue(browseItems.get(x).getName());
            }
            realm.commitTransaction();
        }
    }

    /**
     * Returns every stored browse item as a List view over the query result. An empty table gives
     * an empty list.
     */
    public static List<KeyValuePair> getBrowseItems() {
        Realm realm = Realm.getDefaultInstance();
        List<KeyValuePair> keyValuePairs =  realm.where(KeyValuePair.class).findAll();
        return keyValuePairs;
    }

    public static void deleteAllBrowseItems() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<KeyValuePair> all = realm.where(KeyValuePair.class).findAll();
        realm.beginTransaction();
        all.clear();
        realm.commitTransaction();
    }

    /**
     * Matches the stored name exactly and returns its key. Example: after saving an item with id 5
     * and name Fruit, getBrowseItemId("Fruit") is 5, while a name with no match returns 0. The
     * result cannot tell a missing name apart from an item whose id is 0.
     */
    public static int getBrowseItemId(String name) {
        Realm realm = Realm.getDefaultInstance();
        KeyValuePair keyValuePair = realm.where(KeyValuePair.class).equalTo("value",name).findFirst();
        return keyValuePair == null ? 0: keyValuePair.getKey();
    }

    /**
     * Fields map by position: street to code, postal code to phone, administrative area to
     * website, locality to address and country code to email.
     */
    public static void saveLocation(LocationAddressResponse location) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        StoreInfo store = realm.createObject(StoreInfo.class);
        store.setCode(location.getStreet());
        store.setPhone(location.getPostalCode());
        store.setWebsite(location.getAdministrativeArea());
        store.setAddress(location.getLocality());
        store.setEmail(location.getCountryCode());
        // Earlier StoreInfo rows stay. getLocation returns a single row through findFirst, so
        // running deleteAllLocations before saving makes getLocation return this location.
        realm.commitTransaction();
    }


    /**
     * Returns null when no location has been saved.
     */
    public static StoreInfo getLocation() {
        Realm realm = Realm.getDefaultInstance();
        StoreInfo product = realm.where(StoreInfo.class).findFirst();
        return product;
    }

    public static void deleteAllLocations() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<StoreInfo> locations = realm.where(StoreInfo.class).findAll();
        realm.beginTransaction();
        locations.clear();
        realm.commitTransaction();
    }
}
