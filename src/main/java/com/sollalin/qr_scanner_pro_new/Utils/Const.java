/*
 * Holds the state that the scanner and the result screens share: the static barcode slot and the
 * SMS permission request code.
 */
package com.sollalin.qr_scanner_pro_new.Utils;

import com.google.android.gms.vision.barcode.Barcode;

public class Const {

    /**
     * The scanned barcode; the scanner sets it before a result screen opens.
     */
    public static Barcode carryBarcodeThatWillShowInResultFragment;

    /**
     * The SMS screen matches its permission callback against this code.
     */
    public static final int REQUEST_SMS_CODE = 1;
}
