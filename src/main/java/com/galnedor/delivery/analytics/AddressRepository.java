/*
 * Saves and reads one delivery address as an AddressDetails row in the default Realm. saveAddress
 * inserts a new row on every call and does not remove earlier rows, so keeping a single address
 * depends on calling clearAddresses first. findAddress then returns the first stored row, or null
 * when none exist.
 */
package com.galnedor.delivery.analytics;

import com.galnedor.delivery.cache.entity.AddressDetails;

import io.realm.Realm;
import io.realm.RealmResults;

public class AddressRepository {
    public static void saveAddress(String name,
                                   String companyId, // zip code
                                   String surname,   // last name
                                   String phone,
                                   String email,
                                   String address,   // street
                                   String city,
                                   String state,     // region
                                   String country)
    {
        // Realm's createObject throws outside a write transaction, so beginTransaction must run
        // before the row is created.
        Realm db = Realm.getDefaultInstance();
        db.beginTransaction();

        // The row is created managed and empty, and each setter below writes straight into it
        // while the transaction is open.
        AddressDetails card = db.createObject(AddressDetails.class);

        card.setFirstName(name);
        card.setZipCode(companyId);
        card.setEmail(email);
        card.setStreet(address);
        card.setCity(city);
        card.setLastName(surname);
        card.setRegion(state);
        card.setCountry(country);
        card.setPhone(phone);

        db.commitTransaction();
    }

    public static void clearAddresses() {
        Realm db = Realm.getDefaultInstance();
        // The query runs before the transaction starts; clearing the results inside the
        // transaction deletes every AddressDetails row.
        RealmResults<AddressDetails> card = db.where(AddressDetails.class)
                .findAll();

        db.beginTransaction();
        card.clear();
        db.commitTransaction();
    }

    public static AddressDetails findAddress() {
        // Returns null if no address has been saved.
        return Realm.getDefaultInstance().where(AddressDetails.class).findFirst();
    }
}
