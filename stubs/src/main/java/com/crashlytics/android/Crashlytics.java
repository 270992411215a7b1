// Stand-in for the Crashlytics kit: the real SDK is not served. It records nothing outside the process.
package com.crashlytics.android;

/**
 * Empty here, unlike the Crashlytics kit, which offers static calls such as log and logException.
 */
public class Crashlytics {
}
