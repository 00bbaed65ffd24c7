/*
 * Sends the user to the app's store listing for the No Ads item, through the shared
 * resolve-or-toast helper.
 */
package com.sollalin.qr_scanner_pro_new.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UtilsNoAds {

    /**
     * Opens the app's own store listing.
     */
    public static void noAds(Activity activity) {

        // Only a store app handles the market scheme. When none is installed, startOrToast shows
        // the no-app toast, which the test checks first.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        ShareIntents.startOrToast(activity, intent, intent);
    }
}
