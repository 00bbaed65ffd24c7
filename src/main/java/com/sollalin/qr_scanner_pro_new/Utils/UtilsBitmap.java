/*
 * Shares a result screen as a picture. takeScreenShot renders the scroll view's single child into
 * an ARGB bitmap and writes it as a PNG to a fixed file in the external cache folder. It then
 * sends a file URI through the same resolve-or-toast path as the text shares. If writing fails, it
 * shows the exception message and shares nothing.
 */
package com.sollalin.qr_scanner_pro_new.Utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import com.sollalin.qr_scanner_pro_new.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UtilsBitmap {

    /**
     * Draws the whole content of scrollView, not only its visible part, into a PNG in the app's
     * cache folder and shares it.
     */
    public static void takeScreenShot(Activity activity, ScrollView scrollView) {

        // A ScrollView's one child is laid out at its full height, so drawing the child instead of
        // the ScrollView also captures rows that are off screen. Call this only after layout,
        // because createBitmap rejects a zero width or height.
        View content = scrollView.getChildAt(0);
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without this fill, areas with no background would end up as transparent pixels in the
        // PNG.
        canvas.drawColor(Color.WHITE);
        content.draw(canvas);

        // The fixed name means each share overwrites the previous image.
        File file = new File(activity.getExternalCacheDir(), "scan_result.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        ShareIntents.startOrToast(activity, intent, Intent.createChooser(intent, activity.getString(R.string.share_via)));
    }
}
