/*
 * Opens the result screen for the barcode that the scanner left in the static slot in Const.
 * onCreate reads the slot once and passes it to resultFragment, which picks a fragment class from
 * the barcode's value format. The chosen fragment is then added over the window's content view
 * with its options menu turned on, and the activity inflates the shared result menu beside it.
 */
package com.sollalin.qr_scanner_pro_new;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;

import com.google.android.gms.vision.barcode.Barcode;
import com.sollalin.qr_scanner_pro_new.Fragments_UI.IsbnScanFragment;
import com.sollalin.qr_scanner_pro_new.Fragments_UI.OtherScanFragment;
import com.sollalin.qr_scanner_pro_new.Fragments_UI.PhoneScanFragment;
import com.sollalin.qr_scanner_pro_new.Fragments_UI.ProductScanFragment;
import com.sollalin.qr_scanner_pro_new.Fragments_UI.SmsScanFragment;
import com.sollalin.qr_scanner_pro_new.Fragments_UI.TextScanFragment;
import com.sollalin.qr_scanner_pro_new.Utils.Const;

/**
 * Shows the result screen for the barcode carried in Const.carryBarcodeThatWillShowInResultFragment.
 */
public class ResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a re-create the fragment manager restores the screen itself.
        if (savedInstanceState == null) {

            Fragment fragment = resultFragment(Const.carryBarcodeThatWillShowInResultFragment);
            // Without this the framework never calls the fragment's menu callbacks, so its own
            // items and its handling of the shared items would not run.
            fragment.setHasOptionsMenu(true);
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    static Fragment resultFragment(Barcode barcode) {

        // A null slot maps to -1, which matches no case, so a missing barcode still gets
        // OtherScanFragment instead of a NullPointerException. A driver license falls through to
        // the same text screen as plain text.
        switch (barcode == null ? -1 : barcode.valueFormat) {
            case Barcode.PHONE: return new PhoneScanFragment();
            case Barcode.SMS: return new SmsScanFragment();
            case Barcode.ISBN: return new IsbnScanFragment();
            case Barcode.PRODUCT: return new ProductScanFragment();
            case Barcode.TEXT:
            case Barcode.DRIVER_LICENSE: return new TextScanFragment();
            default: return new OtherScanFragment();
        }
    }

    /**
     * The screens that inflate no menu of their own still get the No Ads item; the fragments
     * handle it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_result_fragment, menu);
        return true;
    }
}
