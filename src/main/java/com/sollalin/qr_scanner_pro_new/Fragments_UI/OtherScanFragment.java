/*
 * Shows a barcode result that has no more specific type. onCreateView takes the carried barcode's
 * rawValue from the static Const field and puts it in data and the TextView. It then wires
 * share-text and share-screenshot buttons that read data when tapped. Unlike the typed result
 * screens, this one shows no format label. The menu is replaced with the result-fragment menu, and
 * its no-ads item goes to UtilsNoAds.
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

import com.sollalin.qr_scanner_pro_new.R;
import com.sollalin.qr_scanner_pro_new.Utils.Const;
import com.sollalin.qr_scanner_pro_new.Utils.ShareIntents;
import com.sollalin.qr_scanner_pro_new.Utils.Utils;
import com.sollalin.qr_scanner_pro_new.Utils.UtilsBitmap;
import com.sollalin.qr_scanner_pro_new.Utils.UtilsNoAds;

/**
 * A simple {@link Fragment} subclass.
 */
public class OtherScanFragment extends Fragment {

    /**
     * Starts empty, so sharing when no barcode was carried sends just "Result: ".
     */
    String data = "";

    TextView textViewData;

    public OtherScanFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_other_scan, container, false);

        Utils.avoidFragmentCrashWhenDataNull(getActivity());

        textViewData = view.findViewById(R.id.textVuOtherData);

        if (Const.carryBarcodeThatWillShowInResultFragment != null) {
            // rawValue is the payload as encoded in the barcode, without the library's display
            // formatting.
            data = Const.carryBarcodeThatWillShowInResultFragment.rawValue;
            textViewData.setText(data);
        }

        shareIntentActionsListenersOther(view);

        return view;
    }

    void shareIntentActionsListenersOther(View view) {

        view.findViewById(R.id.scan_action_other_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, data "ABC-123" is shared as "Result: ABC-123".
                ShareIntents.intentText(getActivity(), "Result: " + data);

            }
        });

        view.findViewById(R.id.scan_action_other_shareImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The scroll view is found through the activity's view tree, which holds this
                // fragment's view while it is shown.
                UtilsBitmap.takeScreenShot(getActivity(), getActivity().findViewById(R.id.otherScrollView));

            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing before inflating leaves only the result-fragment menu items.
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
