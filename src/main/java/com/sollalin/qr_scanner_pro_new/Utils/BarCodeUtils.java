/*
 * Maps a barcode symbology constant to the readable name that the result screens show, through one
 * switch with a fallback.
 */
package com.sollalin.qr_scanner_pro_new.Utils;

import com.google.android.gms.vision.barcode.Barcode;

public class BarCodeUtils {

    /**
     * The readable name of a barcode format constant.
     */
    public static String barCodeFormatChkABM(int format) {

        // This switches on the symbology (Barcode.format), not on the content type in valueFormat,
        // so an ISBN read from an EAN_13 symbol gives EAN-13. Any int without a case gives Unknown
        // rather than null.
        switch (format) {
            case Barcode.CODE_128: return "Code 128";
            case Barcode.CODE_39: return "Code 39";
            case Barcode.CODE_93: return "Code 93";
            case Barcode.CODABAR: return "Codabar";
            case Barcode.DATA_MATRIX: return "Data Matrix";
            case Barcode.EAN_13: return "EAN-13";
            case Barcode.EAN_8: return "EAN-8";
            case Barcode.ITF: return "ITF";
            case Barcode.QR_CODE: return "QR Code";
            case Barcode.UPC_A: return "UPC-A";
            case Barcode.UPC_E: return "UPC-E";
            case Barcode.PDF417: return "PDF417";
            case Barcode.AZTEC: return "Aztec";
            default: return "Unknown";
        }
    }
}
