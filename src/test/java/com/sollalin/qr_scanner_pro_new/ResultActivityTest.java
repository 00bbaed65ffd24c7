/*
 * Robolectric tests that drive ResultActivity end to end. Each case puts a hand-built Barcode in
 * the static slot and builds the activity. It then reads views, clicks action buttons, and checks
 * the next started intent or the latest toast or dialog. Fake handlers are registered in the
 * shadow package manager so that startOrToast finds a resolvable app; before that, the same click
 * gives the toast. clearSlot empties the static slot after every test so that no barcode carries
 * over.
 */
package com.sollalin.qr_scanner_pro_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.vision.barcode.Barcode;
import com.sollalin.qr_scanner_pro_new.Fragments_UI.IsbnScanFragment;
import com.sollalin.qr_scanner_pro_new.Fragments_UI.OtherScanFragment;
import com.sollalin.qr_scanner_pro_new.Fragments_UI.PhoneScanFragment;
import com.sollalin.qr_scanner_pro_new.Fragments_UI.ProductScanFragment;
import com.sollalin.qr_scanner_pro_new.Fragments_UI.SmsScanFragment;
import com.sollalin.qr_scanner_pro_new.Fragments_UI.TextScanFragment;
import com.sollalin.qr_scanner_pro_new.Utils.Const;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /**
     * The phone and SMS builders and the expected strings all share this value, so one edit
     * updates both sides of each assertion.
     */
    static final String NUMBER = "+15550100";

    Activity activity;

    @After
    public void clearSlot() {
        // The slot is a static field that outlives every activity, so without this reset the next
        // test would start with this test's barcode.
        Const.carryBarcodeThatWillShowInResultFragment = null;
    }

    static Barcode barcode(int valueFormat, int format, String value) {
        // displayValue and rawValue get the same string, so the assertions hold whichever field a
        // screen reads.
        Barcode barcode = new Barcode();
        barcode.valueFormat = valueFormat;
        barcode.format = format;
        barcode.displayValue = value;
        barcode.rawValue = value;
        return barcode;
    }

    static Barcode isbn() { return barcode(Barcode.ISBN, Barcode.EAN_13, "9780306406157"); }
    static Barcode product() { return barcode(Barcode.PRODUCT, Barcode.UPC_A, "036000291452"); }
    static Barcode text() { return barcode(Barcode.TEXT, Barcode.QR_CODE, "hello world"); }
    static Barcode other() { return barcode(Barcode.URL, Barcode.QR_CODE, "https://example.org/"); }

    static Barcode phone() {
        Barcode barcode = barcode(Barcode.PHONE, Barcode.QR_CODE, "tel:" + NUMBER);
        // displayValue holds the tel: form, while the screen assertion expects the bare number,
        // which only this typed field holds.
        barcode.phone = new Barcode.Phone(Barcode.Phone.MOBILE, NUMBER);
        return barcode;
    }

    static Barcode sms(String number, String message) {
        Barcode barcode = barcode(Barcode.SMS, Barcode.QR_CODE, "smsto:" + number + ":" + message);
        // Barcode.Sms takes the message first and the number second.
        barcode.sms = new Barcode.Sms(message, number);
        return barcode;
    }

    void start(Barcode barcode) {
        Const.carryBarcodeThatWillShowInResultFragment = barcode;
        // setup() runs create, start, post-create, resume and visible, and the tests treat the
        // fragment and its views as in place once it returns.
        activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
    }

    Fragment screen() {
        // The fragment was added with android.R.id.content as its container, so that id finds it.
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    Intent click(int id) {
        activity.findViewById(id).performClick();
        // Removes and returns the next intent queued by startActivity. It gives null when the
        // click started nothing, which the SMS test uses to detect the toast path.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Registers an app that takes intents like this one. */
    static void install(Intent intent) {
        // resolveActivity builds its component from the package and class names set here, so both
        // are needed for a match.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.handler";
        info.activityInfo.name = "org.example.handler.Main";
        // Matching is done on the whole intent, so the registered action, type or data must equal
        // what the code resolves later. For example, text shares need text/plain and screenshots
        // need image/png.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** Builds the options menu as the window does, then picks the No Ads item in it. */
    void clickNoAds() {
        Menu menu = new RoboMenu(activity);
        // This calls the same panel hook the window uses, so both the activity's and the
        // fragment's onCreateOptionsMenu add their items before the selection.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        // The activity's onOptionsItemSelected sees the item first, and then any fragment with an
        // options menu sees it.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_NoAds));
    }

    static Intent chosen(Intent chooser) {
        // Share buttons launch a chooser, so after checking the action the real share intent is
        // taken out of EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static Intent smsApp() {
        // The SMS screen's send intent must resolve against this type. Registering it switches the
        // send click from the toast to a launch.
        return new Intent(Intent.ACTION_VIEW).setType("vnd.android-dir/mms-sms");
    }

    @Test
    public void opensTheScreenForTheCarriedFormat() {
        // Each pair is a barcode and the fragment class that resultFragment must pick. The driver
        // license and plain text cases both expect the text screen.
        Object[][] cases = {
                {isbn(), IsbnScanFragment.class}, {product(), ProductScanFragment.class},
                {text(), TextScanFragment.class}, {barcode(Barcode.DRIVER_LICENSE, Barcode.PDF417, "DL"), TextScanFragment.class},
                {phone(), PhoneScanFragment.class}, {sms(NUMBER, "hi"), SmsScanFragment.class},
                {other(), OtherScanFragment.class}};
        for (Object[] c : cases) {
            start((Barcode) c[0]);
            assertEquals(c[1], screen().getClass());
            // No screen closes itself while a barcode is present.
            assertFalse(activity.isFinishing());
        }

        // An empty slot still gets a screen, the fallback one, but the activity ends up finishing.
        start(null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheValuesAndTheFormatName() {
        start(isbn());
        assertEquals("9780306406157", text(R.id.textVuIsbnNumber));
        // The name comes from the symbology: EAN_13 gives EAN-13 even though the value format is
        // ISBN.
        assertEquals("EAN-13", text(R.id.txtVu_UrlqrType));
        start(product());
        assertEquals("036000291452", text(R.id.textVuProductId));
        assertEquals("UPC-A", text(R.id.txtVu_UrlqrType));
        start(text());
        assertEquals("hello world", text(R.id.textVuTextData));
        assertEquals("QR Code", text(R.id.txtVu_UrlqrType));
        start(phone());
        assertEquals(NUMBER, text(R.id.textVuPhoneNumber));
        start(sms(NUMBER, "hi"));
        assertEquals(NUMBER, text(R.id.textVuSmsNumber));
        assertEquals("hi", text(R.id.textVuSmsBody));
        start(other());
        assertEquals("https://example.org/", text(R.id.textVuOtherData));
    }

    @Test
    public void searchesTheWeb() {
        // One registration covers all three screens because only the action is matched.
        install(new Intent(Intent.ACTION_WEB_SEARCH));
        start(isbn());
        // ISBN and product searches put a lowercase word before the value, while text is searched
        // exactly as scanned.
        assertEquals("isbn 9780306406157", click(R.id.scan_action_isbn_web_search).getStringExtra(SearchManager.QUERY));
        start(product());
        assertEquals("product 036000291452", click(R.id.scan_action_product_web_search).getStringExtra(SearchManager.QUERY));
        start(text());
        assertEquals("hello world", click(R.id.scan_action_text_web_search).getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void sharesAsText() {
        install(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        Object[][] cases = {
                {isbn(), R.id.scan_action_isbn_share, "ISBN: 9780306406157"},
                {product(), R.id.scan_action_product_share, "Product: 036000291452"},
                {text(), R.id.scan_action_text_share, "hello world"},
                {phone(), R.id.scan_action_phone_share, "Phone No.: " + NUMBER},
                {sms(NUMBER, "hi"), R.id.scan_action_sms_share, "Recipient: " + NUMBER + "\nMessage: hi"},
                {sms("", "hi"), R.id.scan_action_sms_share, "Message: hi"},
                {sms(NUMBER, ""), R.id.scan_action_sms_share, "Recipient: " + NUMBER + "\n"},
                {other(), R.id.scan_action_other_share, "Result: https://example.org/"}};
        for (Object[] c : cases) {
            start((Barcode) c[0]);
            assertEquals(c[2], chosen(click((Integer) c[1])).getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void sharesTheWholeScreenAsPng() {
        install(new Intent(Intent.ACTION_SEND).setType("image/png"));
        Object[][] cases = {
                {isbn(), R.id.scan_action_isbn_shareImage, R.id.isbnScrollView},
                {product(), R.id.scan_action_product_shareImage, R.id.productScrollView},
                {barcode(Barcode.TEXT, Barcode.QR_CODE, "long\n".repeat(200)), R.id.scan_action_text_shareImage, R.id.textScrollView},
                {phone(), R.id.scan_action_phone_shareImage, R.id.phoneScrollView},
                {sms(NUMBER, "hi"), R.id.scan_action_sms_shareImage, R.id.smsScrollView},
                {other(), R.id.scan_action_other_shareImage, R.id.otherScrollView}};
        for (Object[] c : cases) {
            start((Barcode) c[0]);
            Intent shared = chosen(click((Integer) c[1]));
            assertEquals("image/png", shared.getType());
            Uri uri = shared.getParcelableExtra(Intent.EXTRA_STREAM);
            // The stream is a file URI, so its path reads the PNG straight back from the cache
            // folder.
            Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
            ScrollView scrollView = activity.findViewById((Integer) c[2]);
            // Equal heights show that the whole scroll child was drawn, not just the visible
            // viewport.
            assertEquals(scrollView.getChildAt(0).getHeight(), bitmap.getHeight());
        }
    }

    @Test
    public void dialsAndAddsToContacts() {
        install(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + NUMBER)));
        // Each intent is registered separately: dialing matches on the tel: data and the insert
        // matches on the raw-contacts type.
        install(new Intent(ContactsContract.Intents.Insert.ACTION).setType(ContactsContract.RawContacts.CONTENT_TYPE));
        start(phone());

        Intent dial = click(R.id.scan_action_phone_call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + NUMBER, dial.getDataString());

        Intent contact = click(R.id.scan_action_phone_add_contact);
        assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
        assertEquals(NUMBER, contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void sendsTheSmsOrSaysNoAppTakesIt() {
        start(sms(NUMBER, "hi"));
        // With no SMS app registered, the send click starts nothing and shows the toast.
        assertNull(click(R.id.scan_action_sms_send_sms));
        assertEquals("No supported app found", ShadowToast.getTextOfLatestToast());

        install(smsApp());
        Intent sent = click(R.id.scan_action_sms_send_sms);
        // The send intent carries the number and body as the address and sms_body extras.
        assertEquals(NUMBER, sent.getStringExtra("address"));
        assertEquals("hi", sent.getStringExtra("sms_body"));
    }

    @Test
    public void answersTheSmsPermissionRequest() {
        start(sms(NUMBER, "hi"));
        String[] permissions = {android.Manifest.permission.SEND_SMS};

        // A denial shows a Permission Error dialog instead of sending anything.
        screen().onRequestPermissionsResult(Const.REQUEST_SMS_CODE, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Permission Error", shadowOf(dialog).getTitle().toString());

        // A grant takes the same intent path as the send button, so with no SMS app it ends in the
        // toast.
        screen().onRequestPermissionsResult(Const.REQUEST_SMS_CODE, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("No supported app found", ShadowToast.getTextOfLatestToast());

        install(smsApp());
        screen().onRequestPermissionsResult(Const.REQUEST_SMS_CODE, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once an SMS app is registered, the grant itself launches the send intent, with no click
        // needed.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NUMBER, sent.getStringExtra("address"));
        assertEquals("hi", sent.getStringExtra("sms_body"));
    }

    @Test
    public void tellsOfADriverLicenseOnly() {
        start(text());
        // Null here shows that the plain text screen raised no dialog while starting.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        start(barcode(Barcode.DRIVER_LICENSE, Barcode.PDF417, "DL"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("This barcode is a driver license.", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void noAdsOpensTheStoreListingOnEveryScreen() {
        Barcode[] barcodes = {isbn(), product(), text(), phone(), sms(NUMBER, "hi"), other()};
        // The expected data uses the application id, which is what getPackageName returns for the
        // activity under test.
        Intent listing = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sollalin.qr_scanner_pro_new"));

        start(isbn());
        clickNoAds();
        // Before any store handler is registered, the menu item falls back to the toast.
        assertEquals("No supported app found", ShadowToast.getTextOfLatestToast());

        install(listing);
        // Every screen must send the No Ads item to the store, whether or not it inflates a menu
        // of its own. Each one is checked against the same listing URI.
        for (Barcode barcode : barcodes) {
            start(barcode);
            clickNoAds();
            // Only the data is compared, because the launched intent is the same ACTION_VIEW
            // intent built from that URI.
            assertEquals(listing.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        }
    }
}
