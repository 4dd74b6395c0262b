/*
 * Wraps the support-library permission calls for an activity: it checks whether permissions are
 * granted and starts system requests. A fixed set of five permissions has its own check and
 * request pair that share one request code. The other methods take any permission names and, for
 * requests, a code chosen by the caller. Requests are asynchronous: the user's answer comes back
 * through the activity's onRequestPermissionsResult with the same request code, so the caller
 * checks again there.
 */
package net.dortato.zainmalonga.digibox_pos_phone.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermissionsUtils{

    /**
     * The activity's result handler compares against this value to tell the request for all app
     * permissions apart from other requests.
     */
    public static final int APP_PERMISSIONS_REQUEST_RESULT_CODE = 11;

    @SuppressLint("InlinedApi")
    private static String[] APP_PERMISSIONS = {
                                            Manifest.permission.READ_PHONE_STATE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_CONTACTS,
                                            Manifest.permission.CALL_PHONE
                                        };

    public static boolean appHasAllPermissions(Activity ctx){
        boolean hasPermissions = true;
        for(String APP_PERMISSION: APP_PERMISSIONS){
            // The loop stops at the first permission that is not granted, so the result is true
            // only if every listed permission is granted.
            if(ActivityCompat.checkSelfPermission(ctx, APP_PERMISSION) == PackageManager.PERMISSION_GRANTED){
                hasPermissions = true;
            } else {
                hasPermissions = false;
                break;
            }
        }
        return hasPermissions;
    }

    public static void requestAllPermissions(Activity activity){
        ActivityCompat.requestPermissions(activity, APP_PERMISSIONS, APP_PERMISSIONS_REQUEST_RESULT_CODE);
    }

    public static boolean givenPermissionIsGranted(Activity ctx, String permission_name) {
        return ActivityCompat.checkSelfPermission(ctx, permission_name) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestGivenPermission(Activity activity, String permissionName, int requestCode) {
        ActivityCompat.requestPermissions(activity,
                new String[]{permissionName}, requestCode);
    }

    /**
     * This follows the same rule as the fixed-set check, and an empty array gives true because the
     * loop never runs.
     */
    public static boolean givenPermissionAreGranted(Activity ctx, String[] permissions_names) {
        boolean hasPermissions = true;
        for(String permission_name: permissions_names){
            if(ActivityCompat.checkSelfPermission(ctx, permission_name) == PackageManager.PERMISSION_GRANTED){
                hasPermissions = true;
            } else {
                hasPermissions = false;
                break;
            }
        }
        return hasPermissions;
    }

    public static void requestGivenPermissions(Activity activity, String[] permissionsNames, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissionsNames, requestCode);
    }
}
