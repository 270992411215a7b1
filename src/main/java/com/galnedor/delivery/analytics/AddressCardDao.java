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
 * UserProfile, KeyValuePair and StoreInfo. Every write in this class sits between realm.a() and
 * realm.b(), and new writes should follow that pattern.
 */
public class AddressCardDao {
    public static void deleteAllCards() {
        Realm realm = Realm.i();
        // The query runs before realm.a(). Only clear() sits inside the pair.
        RealmResults<ProductInfo> all = realm.b(ProductInfo.class).a();
        realm.a();
        all.clear();
        realm.b();
    }

    public static void deleteAllAddresses() {
        Realm realm = Realm.i();
        // Removes every UserProfile row, which is where addresses are kept. Cards in ProductInfo
        // are untouched.
        RealmResults<UserProfile> all = realm.b(UserProfile.class).a();
        realm.a();
        all.clear();
        realm.b();
    }

    public static RealmResults<ProductInfo> queryAllCards() {
        Realm realm = Realm.i();
        RealmResults<ProductInfo> allCards = realm.b(ProductInfo.class).a();
        return allCards;
    }

    public static ProductInfo getDefaultCard() {
        Realm realm = Realm.i();
        ProductInfo productInfo = realm.b(ProductInfo.class)
                .a("defaultCard", Boolean.TRUE)
                .b();
        return productInfo;
    }

    // Clears the default flag on every card, then sets it on the card with the given id.
    public static void setDefaultCard(Integer id) {
        Realm realm = Realm.i();
        List<ProductInfo> productInfo = realm.b(ProductInfo.class).a();
        realm.a();
        // Every card's available flag is set to FALSE before the chosen one is set. After this
        // method completes, exactly one card has TRUE.
        for (int i = 0; i < productInfo.size(); ++i) productInfo.get(i).setAvailable(Boolean.FALSE);
        realm.b();

        // The lookup runs after the clearing loop has its own realm.b(). It is not inside the same
        // pair as the loop.
        ProductInfo product = realm.b(ProductInfo.class).a("id", id)
                .b();
        realm.a();
        product.setAvailable(Boolean.TRUE);
        realm.b();

    }

    public static RealmResults<UserProfile> queryAllAddresses() {
        Realm realm = Realm.i();
        RealmResults<UserProfile> addresses = realm.b(UserProfile.class).a();
        return addresses;
    }

    /**
     * Address fields are stored in UserProfile columns by position, not by meaning: locality to
     * firstName, postalCode to lastName, countryCode to token, administrativeArea to email,
     * addressLine1 to phone, addressLine2 to avatarUrl. saveAddresses and updateAddress must keep
     * the same mapping.
     */
    public static void saveAddress(Address address) {
        Realm realm = Realm.i();
        realm.a();
        UserProfile userProfile = realm.a(UserProfile.class);
        userProfile.setUserId(address.getId());
        userProfile.setFirstName(address.getLocality());
        userProfile.setLastName(address.getPostalCode());
        userProfile.setToken(address.getCountryCode());
        userProfile.setEmail(address.getAdministrativeArea());
        userProfile.setPhone(address.getAddressLine1());
        userProfile.setAvatarUrl(address.getAddressLine2());
        // loggedIn is the flag that setDefaultAddress sets, so a newly saved address always starts
        // unmarked.
        userProfile.setLoggedIn(false);
        realm.b();
    }

    // Marks the stored address with the given id as the default one.
    public static void setDefaultAddress(Integer id) {
        Realm realm = Realm.i();
        // Only this row is changed. Other addresses keep their loggedIn flag, so more than one can
        // be marked at once.
        UserProfile userProfile = realm.b(UserProfile.class).a("id",id).b();
        realm.a();
        userProfile.setLoggedIn(true);
        realm.b();
    }

    public static UserProfile getAddress(Integer id) {
        Realm realm = Realm.i();
        UserProfile userProfile = realm.b(UserProfile.class).a("id",id).b();
        return userProfile;
    }

    public static void deleteAddress(Integer id) {
        Realm realm = Realm.i();
        UserProfile userProfile = realm.b(UserProfile.class).a("id",id).b();
        realm.a();
        userProfile.removeFromRealm();
        realm.b();

    }

    /**
     * The phone argument is parsed as the integer id. A non-numeric value throws
     * NumberFormatException before realm.a() is reached. token and loggedIn keep their stored
     * values.
     */
    public static void updateAddress(String phone, AddressRequest addressRequest) {
        Realm realm = Realm.i();
        UserProfile userProfile = realm.b(UserProfile.class).a("id",Integer.valueOf(phone)).b();
        realm.a();
        userProfile.setPhone(addressRequest.getAddressLine1());
        userProfile.setAvatarUrl(addressRequest.getAddressLine2());
        userProfile.setFirstName(addressRequest.getLocality());
        userProfile.setEmail(addressRequest.getAdministrativeArea());
        userProfile.setLastName(addressRequest.getPostalCode());
        realm.b();
    }

    /**
     * A null list throws NullPointerException and an empty list does nothing. Each address gets
     * its own realm.a()/realm.b() pair. Nothing here first looks up an existing row with the same
     * id.
     */
    public static void saveAddresses(List<Address> addresses) {
        Realm realm = Realm.i();
        for (Address address: addresses) {
            realm.a();
            UserProfile userProfile = realm.a(UserProfile.class);
            userProfile.setUserId(address.getId());
            userProfile.setPhone(address.getAddressLine1());
            userProfile.setAvatarUrl(address.getAddressLine2());
            userProfile.setEmail(address.getAdministrativeArea());
            userProfile.setToken(address.getCountryCode());
            userProfile.setFirstName(address.getLocality());
            userProfile.setLastName(address.getPostalCode());
            userProfile.setLoggedIn(false);
            realm.b();
        }
    }

    /**
     * Card fields map to ProductInfo columns: id to productId, brand to unit, cardholderName to
     * name, last4digits to description, expiryMonth to imageUrl, expiryYear to brand, token to
     * category, and the default flag to available. saveCards must keep this mapping.
     */
    public static void saveCard(CreditCardPostResponse creditCard) {
        Realm realm = Realm.i();
        realm.a();
        ProductInfo productInfo = realm.a(ProductInfo.class);
        productInfo.setProductId(creditCard.getId() );
        productInfo.setUnit(creditCard.getBrand());
        productInfo.setName(creditCard.getCardholderName() );
        productInfo.setDescription(creditCard.getLast4digits());
        productInfo.setImageUrl(creditCard.getExpiryMonth());
        productInfo.setBrand(creditCard.getExpiryYear());
        productInfo.setCategory(creditCard.getToken());
        productInfo.setAvailable(creditCard.get_default());
        realm.b();
    }

    /**
     * Uses the same mapping as saveCard, with one realm.a()/realm.b() pair per card. A null list
     * throws NullPointerException and an empty list does nothing.
     */
    public static void saveCards(List<CreditCard> cards) {
        Realm realm = Realm.i();
        for (CreditCard creditCard: cards) {
            realm.a();
            ProductInfo productInfo = realm.a(ProductInfo.class);
            productInfo.setProductId(creditCard.getId() );
            productInfo.setUnit(creditCard.getBrand() );

            productInfo.setName(creditCard.getCardholderName() );

            productInfo.setDescription(creditCard.getLast4digits());
            productInfo.setImageUrl(creditCard.getExpiryMonth());
            productInfo.setBrand(creditCard.getExpiryYear());
            productInfo.setCategory(creditCard.getToken());
            productInfo.setAvailable(creditCard.get_default());
            realm.b();
        }
    }

    public static ProductInfo getCard(Integer id) {
        Realm realm = Realm.i();
        ProductInfo product = realm.b(ProductInfo.class).a("id",id).b();
        return product;
    }

    public static void deleteCard(Integer id) {
        Realm realm = Realm.i();
        ProductInfo product = realm.b(ProductInfo.class).a("id",id).b();
        realm.a();
        product.removeFromRealm();
        realm.b();
    }

    /**
     * Unlike saveAddresses and saveCards, a null list is skipped and all items share one
     * realm.a()/realm.b() pair. Each item's id goes to key and its name goes to value.
     */
    public static void saveBrowseItems(List<BrowseItem> browseItems) {
        Realm realm = Realm.i();
        if (browseItems != null) {
            realm.a();
            for (int x = 0; x < browseItems.size(); ++x) {
                KeyValuePair kv = realm.a(KeyValuePair.class);
                kv.setKey(browseItems.get(x).getId());
                kv.setValue(browseItems.get(x).getName());
            }
            realm.b();
        }
    }

    public static List<KeyValuePair> getBrowseItems() {
        Realm realm = Realm.i();
        List<KeyValuePair> keyValuePairs =  realm.b(KeyValuePair.class).a();
        return keyValuePairs;
    }

    public static void deleteAllBrowseItems() {
        Realm realm = Realm.i();
        RealmResults<KeyValuePair> all = realm.b(KeyValuePair.class).a();
        realm.a();
        all.clear();
        realm.b();
    }

    /**
     * Returns 0 when no entry matches. A caller cannot tell a miss from an item whose id is 0.
     */
    public static int getBrowseItemId(String name) {
        Realm realm = Realm.i();
        KeyValuePair keyValuePair = realm.b(KeyValuePair.class).a("name",name).b();
        return keyValuePair == null ? 0: keyValuePair.getKey();
    }

    /**
     * Location fields map to StoreInfo columns: street to code, postalCode to phone,
     * administrativeArea to website, locality to address, countryCode to email.
     */
    public static void saveLocation(LocationAddressResponse location) {
        Realm realm = Realm.i();
        realm.a();
        StoreInfo store = realm.a(StoreInfo.class);
        store.setCode(location.getStreet());
        store.setPhone(location.getPostalCode());
        store.setWebsite(location.getAdministrativeArea());
        store.setAddress(location.getLocality());
        store.setEmail(location.getCountryCode());
        realm.b();
    }


    /**
     * Reads without a filter. deleteAllLocations is the only place in this class that removes
     * StoreInfo rows.
     */
    public static StoreInfo getLocation() {
        Realm realm = Realm.i();
        StoreInfo product = realm.b(StoreInfo.class).b();
        return product;
    }

    public static void deleteAllLocations() {
        Realm realm = Realm.i();
        RealmResults<StoreInfo> locations = realm.b(StoreInfo.class).a();
        realm.a();
        locations.clear();
        realm.b();
    }
}
