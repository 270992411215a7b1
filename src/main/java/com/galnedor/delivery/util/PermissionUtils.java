/*
 * Returns true only when the array is non-empty and every entry equals PERMISSION_GRANTED; one
 * refusal, such as granted then denied, gives false.
 */
package com.galnedor.delivery.util;

import android.content.pm.PackageManager;

/**
 * Reads the results of a runtime permission request. A cancelled request has no results and
 * counts as refused.
 */
public class PermissionUtils {

    public static boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
