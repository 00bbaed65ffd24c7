/*
 * Guards a result screen against an empty barcode slot by finishing the host activity.
 */
package com.sollalin.qr_scanner_pro_new.Utils;

import android.app.Activity;

public class Utils {

    /**
     * With no barcode carried (or the slot lost when the process died) the result screen closes,
     * so no action runs on missing data.
     */
    public static void avoidFragmentCrashWhenDataNull(Activity activity) {

        // finish() only schedules the close, so the caller's code after this call still runs and
        // has to cope with the null itself.
        if (Const.carryBarcodeThatWillShowInResultFragment == null) {
            activity.finish();
        }
    }
}
