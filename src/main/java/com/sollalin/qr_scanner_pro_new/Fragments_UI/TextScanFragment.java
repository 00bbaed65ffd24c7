/*
 * Shows a plain-text barcode. onCreateView reads the static carried barcode and copies its
 * displayValue into value and the TextView. It then sets a format label and opens a dialog through
 * UtilsAlertDialogs when the value format is DRIVER_LICENSE. The web-search, share and screenshot
 * buttons read value when tapped and use it with no prefix. Only the no-ads menu item is handled;
 * this class does not override onCreateOptionsMenu.
 */
package com.sollalin.qr_scanner_pro_new.Fragments_UI;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.vision.barcode.Barcode;
import com.sollalin.qr_scanner_pro_new.R;
import com.sollalin.qr_scanner_pro_new.Utils.BarCodeUtils;
import com.sollalin.qr_scanner_pro_new.Utils.Const;
import com.sollalin.qr_scanner_pro_new.Utils.ShareIntents;
import com.sollalin.qr_scanner_pro_new.Utils.Utils;
import com.sollalin.qr_scanner_pro_new.Utils.UtilsAlertDialogs;
import com.sollalin.qr_scanner_pro_new.Utils.UtilsBitmap;
import com.sollalin.qr_scanner_pro_new.Utils.UtilsNoAds;

/**
 * A simple {@link Fragment} subclass.
 */
public class TextScanFragment extends Fragment {

    /**
     * Written only by qrParseText and read by the click listeners.
     */
    String value;

    TextView textViewData;

    public TextScanFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_text_scan, container, false);

        Utils.avoidFragmentCrashWhenDataNull(getActivity());

        TextView textViewQrType = view.findViewById(R.id.txtVu_UrlqrType);
        textViewData = view.findViewById(R.id.textVuTextData);

        // The static barcode may be null; nothing is shown or checked then, but the buttons are
        // still wired.
        if (Const.carryBarcodeThatWillShowInResultFragment != null) {
            qrParseText(Const.carryBarcodeThatWillShowInResultFragment);

            textViewQrType.setText(BarCodeUtils.barCodeFormatChkABM(Const.carryBarcodeThatWillShowInResultFragment.format));

            // The dialog opens after the text and label are set, so the value is already on screen
            // behind it; any other value format shows no dialog.
            if (Const.carryBarcodeThatWillShowInResultFragment.valueFormat == Barcode.DRIVER_LICENSE){

                UtilsAlertDialogs.driverLicenseDetectDialog(getActivity());
            }
        }

        shareIntentActionsListenersText(view);

        return view;
    }

    void qrParseText(Barcode barcode) {

        value = barcode.displayValue;

        textViewData.setText(value);

    }

    void shareIntentActionsListenersText (final View view){

        view.findViewById(R.id.scan_action_text_web_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is searched as-is, e.g. value "hello world" searches for "hello world",
                // unlike the prefixed ISBN and product searches.
                ShareIntents.intentWebSearch(getActivity(), value);

            }
        });

        view.findViewById(R.id.scan_action_text_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares the bare value with no label, so the receiving app gets exactly the
                // scanned text.
                ShareIntents.intentText(getActivity(), value);

            }
        });

        view.findViewById(R.id.scan_action_text_shareImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The scroll view is found through the activity's view tree, which holds this
                // fragment's layout while it is shown.
                UtilsBitmap.takeScreenShot(getActivity(), getActivity().findViewById(R.id.textScrollView));

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_NoAds) {

            UtilsNoAds.noAds(getActivity());

        }

        // menu_NoAds is not consumed; every item falls through to Fragment's default, which
        // reports it as not handled.
        return super.onOptionsItemSelected(item);
    }
}
