/*
 * Shows a product-code barcode result. onCreateView reads the barcode from the shared static Const
 * field. If one is present, qrParseProduct copies its display value into value and the product
 * TextView, and a format label is written to the type TextView. The web-search, share and
 * screenshot buttons are wired after that and read value when tapped. The options menu is replaced
 * with the result-fragment menu, and its no-ads item is passed to UtilsNoAds.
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
public class ProductScanFragment extends Fragment {

    TextView textViewProductId;

    /**
     * Written only by qrParseProduct and read by the click listeners.
     */
    String value;

    public ProductScanFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_product_scan, container, false);

        Utils.avoidFragmentCrashWhenDataNull(getActivity());

        TextView textViewQrType = view.findViewById(R.id.txtVu_UrlqrType);
        textViewProductId = view.findViewById(R.id.textVuProductId);

        // The static barcode may be null; the TextViews then keep their layout text, but the
        // buttons are still wired.
        if (Const.carryBarcodeThatWillShowInResultFragment != null) {
            qrParseProduct(Const.carryBarcodeThatWillShowInResultFragment);

            textViewQrType.setText(BarCodeUtils.barCodeFormatChkABM(Const.carryBarcodeThatWillShowInResultFragment.format));
        }

        shareIntentActionsListenersProduct(view);

        return view;
    }

    /**
     * Uses displayValue, the library's readable form, not rawValue.
     */
    void qrParseProduct(Barcode barcode) {

        value = barcode.displayValue;

        textViewProductId.setText(value);

    }



    void shareIntentActionsListenersProduct (final View view){

        view.findViewById(R.id.scan_action_product_web_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The "product " prefix steers the search, e.g. value 4006381333931 searches for
                // "product 4006381333931".
                ShareIntents.intentWebSearch(getActivity(), "product " + value);

            }
        });

        view.findViewById(R.id.scan_action_product_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, the same value is shared as "Product: 4006381333931".
                ShareIntents.intentText(getActivity(), "Product: " + value);

            }
        });

        view.findViewById(R.id.scan_action_product_shareImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The scroll view is found through the activity's view tree, which includes this
                // fragment's layout while it is shown.
                UtilsBitmap.takeScreenShot(getActivity(), getActivity().findViewById(R.id.productScrollView));

            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing first drops items already in the menu, so only menu_result_fragment's items
        // appear.
        menu.clear();
        inflater.inflate(R.menu.menu_result_fragment, menu);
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
