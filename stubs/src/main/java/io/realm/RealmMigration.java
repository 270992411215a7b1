// Stand-in for Realm Java 0.8x (io.realm.RealmMigration): upgrades a stored schema from one version to
// the next and returns the version reached.
package io.realm;

public interface RealmMigration {
    long execute(Realm realm, long version);
}
