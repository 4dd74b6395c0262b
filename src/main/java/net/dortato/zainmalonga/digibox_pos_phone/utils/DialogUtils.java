/*
 * Builds and shows modal, untitled dialogs on an activity, using two layouts that each hold a
 * content text view and an accept button. Each method creates the dialog, drops the title,
 * inflates the layout, clears the window background and turns off cancelling by the back key and
 * by outside touch. It then fills the text, wires the button, shows the dialog and hides the soft
 * keyboard. The accept button is the only way to close the dialog, and two of the methods can also
 * finish the host activity at that point.
 */
package net.dortato.zainmalonga.digibox_pos_phone.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import net.dortato.zainmalonga.digibox_pos_phone.R;

public class DialogUtils {

    public static void showSuccessDialog(Activity activity, String message, boolean finishOnDismiss){
        final Dialog dialog = new Dialog(activity);
        // This must run before setContentView, because Android throws if a window feature is
        // requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_success);
        // The transparent window background means only the layout's own drawing shows, not the
        // default dialog background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tv_content.setText(message);
        Button bt_accept = dialog.findViewById(R.id.bt_accept);
        bt_accept.setOnClickListener((View v) -> {
            dialog.dismiss();
            // The dialog is dismissed before finishing, so the activity does not close while its
            // dialog window is still attached.
            if(finishOnDismiss) activity.finish();
        });
        dialog.show();
        // This is applied after show() so it acts on the displayed window and keeps the keyboard
        // from opening over the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void showFailureDialog(Activity activity, String message, boolean finishOnDismiss){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_failure);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tv_content.setText(message);
        Button bt_accept = dialog.findViewById(R.id.bt_accept);
        bt_accept.setOnClickListener((View v) -> {
            dialog.dismiss();
            if(finishOnDismiss) activity.finish();
        });
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void showNoInternetConnexionDialog(Activity activity){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This method reuses the failure layout, and unlike the other two methods, accepting never
        // finishes the activity.
        dialog.setContentView(R.layout.dialog_failure);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tv_content.setText("VOUS N'AVEZ PAS DE CONNEXION INTERNET !!!");
        Button bt_accept = dialog.findViewById(R.id.bt_accept);
        bt_accept.setOnClickListener((View v) -> dialog.dismiss());
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
