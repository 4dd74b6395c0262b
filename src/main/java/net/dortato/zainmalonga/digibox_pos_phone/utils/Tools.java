package net.dortato.zainmalonga.digibox_pos_phone.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;

/**
 * Small view helpers shared by the activities, fragments and adapters.
 */
public class Tools {

    /**
     * Paints the status bar with the given colour resource.
     */
    public static void setSystemBarColor(Activity act, @ColorRes int color) {
        Window window = act.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(act, color));
    }

    public static int dpToPx(Context c, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics()));
    }

    /**
     * Shows a Base64 encoded image. Data that does not decode clears the view.
     */
    public static void displayImageBase64(Context ctx, ImageView img, String base64EncodedImage) {
        img.setTag(null);
        img.setImageBitmap(StringFormatUtil.getBitmapFromBase64EncodedImage(base64EncodedImage));
    }

    public static void displayImageOriginal(Context ctx, ImageView img, @DrawableRes int drawable) {
        img.setTag(null);
        img.setImageResource(drawable);
    }

    /**
     * Loads the image at a URL (or a local file path) off the main thread, then shows it. The URL
     * is kept as the view's tag, so a recycled row that was rebound meanwhile keeps its new image.
     */
    public static void displayImageOriginal(Context ctx, final ImageView img, final String url) {
        img.setTag(url);
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = url.contains("://") ? new URL(url).openStream() : new FileInputStream(url)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("displayImageOriginal", url + " : " + e.getMessage());
            }
            final Bitmap result = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (url.equals(img.getTag())) {
                    img.setImageBitmap(result);
                }
            });
        }).start();
    }

    /**
     * Turns an expand arrow down (show) or back up, with a short rotation.
     */
    public static void toggleArrow(boolean show, View view) {
        toggleArrow(show, view, true);
    }

    /**
     * With animate false the arrow is set at once, as when a row is bound.
     */
    public static void toggleArrow(boolean show, View view, boolean animate) {
        float rotation = show ? 180f : 0f;
        if (animate) {
            view.animate().setDuration(200).rotation(rotation);
        } else {
            view.animate().cancel();
            view.setRotation(rotation);
        }
    }

    /**
     * Formats a time in milliseconds as a date in the device locale.
     */
    public static String getFormattedDate(long dateTime) {
        return DateFormat.getDateInstance().format(new Date(dateTime));
    }
}
