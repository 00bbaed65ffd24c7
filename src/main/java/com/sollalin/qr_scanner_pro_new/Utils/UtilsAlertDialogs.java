/*
 * Shows the notice for a driver license barcode: a titled dialog with a single OK button that only
 * dismisses it, since its listener is null.
 */
package com.sollalin.qr_scanner_pro_new.Utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.sollalin.qr_scanner_pro_new.R;

public class UtilsAlertDialogs {

    public static void driverLicenseDetectDialog(Activity activity) {

        // This needs a live activity window. The test expects it on the driver license screen and
        // not on the plain text screen.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.driver_license)
                .setMessage(R.string.driver_license_detected)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
