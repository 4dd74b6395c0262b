/*
 * Sets a toolbar elevation of 7 pixels, but only on API levels above Lollipop, so Lollipop and
 * older versions keep their default.
 */
package net.dortato.zainmalonga.digibox_pos_phone.utils;

import android.os.Build;
import android.support.v7.widget.Toolbar;

public class ToolbarUtil {

    static public void setElevation(Toolbar mToolbar){
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            mToolbar.setElevation(7);
        }
    }
}
