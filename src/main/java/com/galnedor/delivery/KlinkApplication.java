/*
 * Sets up process-wide services once, when the app process starts: Crashlytics crash reporting,
 * Facebook app events, four ad conversion reports, a Segment analytics singleton, the default font
 * settings and the default Realm database with a schema migration. onCreate first stores the
 * instance in a static field and then runs the init steps in a fixed order. attachBaseContext
 * installs multidex before onCreate runs, so classes in secondary dex files can load during those
 * steps.
 */
package com.galnedor.delivery;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import com.galnedor.delivery.cache.StoreSchemaMigration;

public class KlinkApplication extends Application {

    public static int state = -1;
    public static boolean enabled = true;

    /**
     * Set in onCreate and null until the application object has been created.
     */
    private static KlinkApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Crash reporting starts before the other init steps, so a failure in any of them can be
        // reported.
        Fabric.with(this, new Crashlytics());

        initFacebook();
        initAdConversionOne();
        initAdConversionTwo();
        initAdConversionThree();
        initAdConversionFour();
        initThirdPartyClient();
        initCustomFonts();
        // Realm is configured last, and code that opens the default Realm relies on this having
        // already run.
        initRealm();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // This runs before onCreate, so the extra dex files are loaded before any init step
        // touches library classes.
        android.support.multidex.MultiDex.install(this);
    }

    private void initFacebook() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }

    private void initAdConversionOne() {
        com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL_1", "0.00", false);
    }

    private void initAdConversionTwo() {
        com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL_2", "0.00", true);
    }

    private void initAdConversionThree() {
        com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL_3", "0.00", true);
    }

    private void initAdConversionFour() {
        com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL_4", "1.00", true);
    }

    private void initThirdPartyClient() {
        com.segment.analytics.Analytics.setSingletonInstance(new com.segment.analytics.Analytics.Builder(this, "YOUR_APP_KEY")
                .trackApplicationLifecycleEvents()
                .build());
    }

    private void initCustomFonts() {
        uk.co.chrisjenx.calligraphy.CalligraphyConfig.initDefault(new uk.co.chrisjenx.calligraphy.CalligraphyConfig.Builder()
            .setDefaultFontPath("fonts/Gotham-Book.otf")
            .setFontAttrId(R.attr.fontPath)
            .build());
    }

    private void initRealm() {
        // With schema version 1 and StoreSchemaMigration, a database file on disk with an older
        // schema version goes through the migration when it is opened.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(this).schemaVersion(1L)
                    .migration(new StoreSchemaMigration())
                    .build());
    }

}
