/*
 * Wraps the outgoing actions of the result screens. Web search, plain-text sharing, dialing and
 * contact creation each build an implicit Intent and hand it to startOrToast, which launches it
 * only when some installed app resolves it. The screenshot and store helpers use the same check.
 * Sharing launches a chooser, but the check still runs on the bare intent.
 */
package com.sollalin.qr_scanner_pro_new.Utils;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.sollalin.qr_scanner_pro_new.R;

public class ShareIntents {

    public static void intentWebSearch(Activity activity, String query) {

        // ACTION_WEB_SEARCH reads its query from SearchManager.QUERY, and the query is passed as
        // given. Any prefix, such as "isbn ", comes from the caller.
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, query);
        startOrToast(activity, intent, intent);
    }

    public static void intentText(Activity activity, String text) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startOrToast(activity, intent, Intent.createChooser(intent, activity.getString(R.string.share_via)));
    }

    public static void intentCall(Activity activity, String phoneNumber) {

        // ACTION_DIAL only fills in the dialer and needs no call permission. The number is joined
        // into the URI unchanged, so +15550100 becomes tel:+15550100.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startOrToast(activity, intent, intent);
    }

    public static void intentInsertContactForPhoneOnly(Activity activity, String phoneNumber) {

        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        // With the raw-contacts content type, the insert action targets a new contact, and only
        // the phone field is prefilled.
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
        startOrToast(activity, intent, intent);
    }

    /**
     * Starts launch (the intent itself, or a chooser around it) when some app takes intent;
     * otherwise shows a toast instead of crashing.
     */
    static void startOrToast(Activity activity, Intent intent, Intent launch) {

        // Resolution is checked on intent rather than launch, so a chooser wrapper cannot hide the
        // fact that no real target exists. The tests rely on this to get the toast when nothing is
        // registered.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(launch);
        }
        else {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_supported_app_found), Toast.LENGTH_SHORT).show();
        }
    }
}
