package com.galnedor.delivery;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.i;

import io.a.a.a.c_2;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import com.galnedor.delivery.cache.StoreSchemaMigration;

public class KlinkApplication extends Application {

    public static int state = -1;
    public static boolean enabled = true;

    private static KlinkApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // The Crashlytics kit is registered before the other init steps, so failures in them
        // happen after it is in place.
        c_2.a(this, new Crashlytics());

        initFacebook();
        initAdConversionOne();
        initAdConversionTwo();
        initAdConversionThree();
        initAdConversionFour();
        initThirdPartyClient();
        initCustomFonts();
        initRealm();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Must run first: until the base context is attached, this Application cannot act as a
        // Context for the call below.
        super.attachBaseContext(base);

        android.support.multidex.MultiDex.install(this);
    }

    private void initFacebook() {
        i.a(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }

    private void initAdConversionOne() {
        com.google.ads.conversiontracking.a_2.a(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL_1", "0.00", false);
    }

    private void initAdConversionTwo() {
        com.google.ads.conversiontracking.a_2.a(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL_2", "0.00", true);
    }

    private void initAdConversionThree() {
        com.google.ads.conversiontracking.a_2.a(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL_3", "0.00", true);
    }

    private void initAdConversionFour() {
        com.google.ads.conversiontracking.a_2.a(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL_4", "1.00", true);
    }

    private void initThirdPartyClient() {
        com.d.a.a_2.a(new com.d.a.a_2.a_3(this, "YOUR_APP_KEY")
                .a()
                .b());
    }

    private void initCustomFonts() {
        uk.co.chrisjenx.calligraphy.CalligraphyConfig.initDefault(new uk.co.chrisjenx.calligraphy.CalligraphyConfig.Builder()
            .setDefaultFontPath("fonts/Gotham-Book.otf")
            .setFontAttrId(R.attr.fontPath)
            .build());
    }

    private void initRealm() {
        // Schema version is 1; raising it after a model change makes Realm run
        // StoreSchemaMigration on databases stored at a lower version.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(this).schemaVersion(1L)
                    .migration(new StoreSchemaMigration())
                    .build());
    }

}
