/*
 * Shows an SMS barcode. onCreateView reads the static carried barcode, and qrParseSms copies its
 * message and number into sms and two TextViews before a format label is set. The buttons send the
 * SMS through intentSms, share a text built from the non-empty parts, or share a screenshot; each
 * reads sms when tapped. onRequestPermissionsResult also calls intentSms once
 * Const.REQUEST_SMS_CODE is granted, and shows an error dialog otherwise. The options menu is
 * replaced with the result-fragment menu.
 */
package com.sollalin.qr_scanner_pro_new.Fragments_UI;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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
public class SmsScanFragment extends Fragment {

    /**
     * Assigned only in qrParseSms, so it holds data only when a barcode was carried in; intentSms
     * and the share listener both read it.
     */
    Barcode.Sms sms;

    TextView textViewNumber;

    TextView textViewBody;

    public SmsScanFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sms_scan, container, false);

        Utils.avoidFragmentCrashWhenDataNull(getActivity());

        TextView textViewQrType = view.findViewById(R.id.txtVu_UrlqrType);
        textViewNumber = view.findViewById(R.id.textVuSmsNumber);
        textViewBody = view.findViewById(R.id.textVuSmsBody);

        // The static barcode may be null; the text fields then keep their layout text, but the
        // listeners are still attached.
        if (Const.carryBarcodeThatWillShowInResultFragment != null) {
            qrParseSms(Const.carryBarcodeThatWillShowInResultFragment);

            textViewQrType.setText(BarCodeUtils.barCodeFormatChkABM(Const.carryBarcodeThatWillShowInResultFragment.format));
        }

        shareIntentActionsListeners(view);

        return view;
    }




    void qrParseSms(Barcode barcode) {

        // Barcode.Sms takes the message first and the number second; a separate object is built
        // from the scanned one's two strings.
        sms = new Barcode.Sms(barcode.sms.message, barcode.sms.phoneNumber);

        textViewNumber.setText(sms.phoneNumber);
        textViewBody.setText(sms.message);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for other request codes are left to super alone.
        if (requestCode == Const.REQUEST_SMS_CODE) {
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before index 0; only the first result decides.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                intentSms();

            } else {

                new AlertDialog.Builder(getActivity())
                        .setTitle("Permission Error")
                        .setMessage("Permission for send sms failed")
                        .setNeutralButton("Ok", null)
                        .show();

            }
        }
    }

    /**
     * No data URI is set: the MIME type "vnd.android-dir/mms-sms" selects a messaging app, and the
     * "address" and "sms_body" extras prefill the recipient and text.
     */
    public void intentSms(){

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setType("vnd.android-dir/mms-sms");
        intent.putExtra("address", sms.phoneNumber);
        intent.putExtra("sms_body", sms.message);

        // resolveActivity returns null when no installed activity matches. Starting the intent
        // then would throw ActivityNotFoundException, so a toast is shown instead.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
        else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_supported_app_found), Toast.LENGTH_SHORT).show();
        }
    }

    void shareIntentActionsListeners(View view) {

        view.findViewById(R.id.scan_action_sms_send_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                intentSms();
            }
        });

        view.findViewById(R.id.scan_action_sms_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Built from the non-empty parts. For example, number "555" and message "hi" give
                // "<recipient>: 555\n<message>: hi", with the labels from string resources. An
                // empty number leaves only the message part, and if both are empty, an empty
                // string is shared.
                String shareData = "";

                if (!sms.phoneNumber.equals("")) {

                    shareData = shareData
                            + getActivity().getResources().getString(R.string.recipient)
                            + ": " + sms.phoneNumber + "\n";
                }

                if (!sms.message.equals("")) {

                    shareData = shareData
                            + getActivity().getResources().getString(R.string.message)
                            + ": " + sms.message;
                }

                ShareIntents.intentText(getActivity(), shareData);

            }
        });

        view.findViewById(R.id.scan_action_sms_shareImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The scroll view is looked up in the activity's view tree, where this fragment's
                // layout is attached while it is shown.
                UtilsBitmap.takeScreenShot(getActivity(), getActivity().findViewById(R.id.smsScrollView));


            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing before inflating leaves only the result-fragment items.
        menu.clear();
        inflater.inflate(R.menu.menu_result_fragment, menu);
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
