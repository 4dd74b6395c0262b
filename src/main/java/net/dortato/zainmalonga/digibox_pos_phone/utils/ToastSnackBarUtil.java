/*
 * Shows a plain toast with the message on the given activity, for either the long or the short
 * system duration; nothing is kept between calls.
 */
package net.dortato.zainmalonga.digibox_pos_phone.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastSnackBarUtil {

    public static void showSimpleLongToast(Activity activity, String message){
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public static void showSimpleShortToast(Activity activity, String message){
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
