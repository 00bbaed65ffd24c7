/*
 * Shows an ISBN barcode result. onCreateView inflates the layout and reads the barcode left in the
 * shared static Const.carryBarcodeThatWillShowInResultFragment. When that barcode is present,
 * qrParseIsbn copies its display value into value and the ISBN TextView, and a format label is
 * written to the type TextView. The action buttons are wired afterwards and read value only when
 * tapped, so they use whatever qrParseIsbn stored. The options menu is replaced with the
 * result-fragment menu, and its no-ads item is passed to UtilsNoAds.
 */
package com.sollalin.qr_scanner_pro_new.Fragments_UI;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
public class IsbnScanFragment extends Fragment {

    TextView textViewIsbnNumber;

    /**
     * Shared by the three click listeners; it is written only by qrParseIsbn.
     */
    String value;

    public IsbnScanFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_isbn_scan, container, false);

        Utils.avoidFragmentCrashWhenDataNull(getActivity());

        TextView textViewQrType = view.findViewById(R.id.txtVu_UrlqrType);
        textViewIsbnNumber = view.findViewById(R.id.textVuIsbnNumber);

        // The barcode comes from a static field filled outside this fragment, so it can be null;
        // in that case both TextViews keep their layout text, but the buttons are still wired
        // below.
        if (Const.carryBarcodeThatWillShowInResultFragment != null) {
            qrParseIsbn(Const.carryBarcodeThatWillShowInResultFragment);

            textViewQrType.setText(BarCodeUtils.barCodeFormatChkABM(Const.carryBarcodeThatWillShowInResultFragment.format));
        }

        shareIntentActionsListenersIsbn(view);

        return view;
    }

    /**
     * Uses displayValue, the library's human-readable form of the payload, rather than rawValue.
     */
    void qrParseIsbn(Barcode barcode) {

        value = barcode.displayValue;

        textViewIsbnNumber.setText(value);
    }

    void shareIntentActionsListenersIsbn (final View view){

        view.findViewById(R.id.scan_action_isbn_web_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The "isbn " prefix narrows the search, e.g. value 9780306406157 searches for
                // "isbn 9780306406157".
                ShareIntents.intentWebSearch(getActivity(), "isbn " + value);

            }
        });

        view.findViewById(R.id.scan_action_isbn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareIntents.intentText(getActivity(), "ISBN: " + value);

            }
        });

        view.findViewById(R.id.scan_action_isbn_shareImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looks the scroll view up in the activity's whole view tree rather than in the
                // fragment's view; it is found there because the fragment is attached while its
                // buttons can be tapped.
                UtilsBitmap.takeScreenShot(getActivity(), getActivity().findViewById(R.id.isbnScrollView));

            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing first drops any items already added to the menu, so only menu_result_fragment's
        // items show.
        menu.clear();
        inflater.inflate(R.menu.menu_result_fragment, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_NoAds) {

            UtilsNoAds.noAds(getActivity());
        }

        // menu_NoAds is not consumed here: every item falls through to Fragment's default, which
        // reports it as not handled.
        return super.onOptionsItemSelected(item);
    }
}
