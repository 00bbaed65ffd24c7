/*
 * Shows a phone-number barcode. onCreateView reads the static carried barcode, and qrParsePhone
 * copies its phone.number into both the TextView and phoneNumber; a format label is then set. Four
 * buttons read phoneNumber when tapped: call, add contact, share as text and share a screenshot.
 * This class handles the no-ads menu item but does not override onCreateOptionsMenu, so it adds no
 * menu items of its own.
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
import com.sollalin.qr_scanner_pro_new.Utils.UtilsBitmap;
import com.sollalin.qr_scanner_pro_new.Utils.UtilsNoAds;

/**
 * A simple {@link Fragment} subclass.
 */
public class PhoneScanFragment extends Fragment {


    TextView textViewPhoneNumber;

    /**
     * Starts as "", so every button passes an empty number when no barcode was carried.
     */
    String phoneNumber = "";

    public PhoneScanFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_phone_scan, container, false);

        Utils.avoidFragmentCrashWhenDataNull(getActivity());

        TextView textViewQrType = view.findViewById(R.id.txtVu_UrlqrType);
        textViewPhoneNumber = view.findViewById(R.id.textVuPhoneNumber);

        if (Const.carryBarcodeThatWillShowInResultFragment != null) {
            // qrParsePhone reads barcode.phone, so this path expects the carried barcode to have
            // its phone field filled.
            qrParsePhone(Const.carryBarcodeThatWillShowInResultFragment);

            textViewQrType.setText(BarCodeUtils.barCodeFormatChkABM(Const.carryBarcodeThatWillShowInResultFragment.format));
        }

        shareIntentActionsListenersPhone(view);

        return view;
    }

    void qrParsePhone(Barcode barcode) {

        // The switch has only a default branch, so every value of phone.type takes the same path.
        switch (barcode.phone.type) {

            default:

                textViewPhoneNumber.setText(barcode.phone.number);
                phoneNumber = barcode.phone.number;

        }
    }

    void shareIntentActionsListenersPhone(View view) {

        view.findViewById(R.id.scan_action_phone_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // phoneNumber is read at tap time, so it reflects what qrParsePhone stored.
                ShareIntents.intentCall(getActivity(), phoneNumber);

            }
        });

        view.findViewById(R.id.scan_action_phone_add_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes only the number; no name or other contact field is taken from the
                // barcode.
                ShareIntents.intentInsertContactForPhoneOnly(getActivity(), phoneNumber);

            }
        });

        view.findViewById(R.id.scan_action_phone_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, phoneNumber "+15550100" is shared as "Phone No.: +15550100".
                ShareIntents.intentText(getActivity(), "Phone No.: " + phoneNumber);

            }
        });

        view.findViewById(R.id.scan_action_phone_shareImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The scroll view is looked up in the activity's view tree, where this fragment's
                // layout sits while it is shown.
                UtilsBitmap.takeScreenShot(getActivity(), getActivity().findViewById(R.id.phoneScrollView));

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_NoAds) {

            UtilsNoAds.noAds(getActivity());

        }
        // The no-ads item is not consumed; every item returns Fragment's default result.
        return super.onOptionsItemSelected(item);
    }
}
