/*
 * Stateless string helpers for parsing, cleaning and displaying values, including turning Base64
 * image text into a Bitmap.
 */
package net.dortato.zainmalonga.digibox_pos_phone.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

public class StringFormatUtil {

    /**
     * Whether value reads as a number of 0 or more. Text that is no number (".", "-", "abc") gives
     * false, and so does "NaN".
     */
    public static boolean isNonNegativeNumber(String value) {
        try {
            return Double.valueOf(value) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String removeWhitespacesFromString(String value){
        // Removes every run of whitespace, so "12 34\t5" becomes "12345".
        return value.replaceAll("\\s+","");
    }

   public static String formatCodeForDisplay(String value, int formatSize){
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = 0, length = value.length(); i < length; i++){
            // Only indices that start a block append text. For example, "ABCDEFGH" with size 3
            // gives " ABC DEF GH", with a leading space, and the last block keeps whatever is
            // left. A formatSize of 0 throws ArithmeticException here.
            if(i % formatSize == 0){
                if(i + formatSize <= length) stringBuilder.append(" ").append(value.substring(i, i + formatSize));
                else stringBuilder.append(" ").append(value.substring(i, length));
            }
        }
        return stringBuilder.toString();
    }

    public static Bitmap getBitmapFromBase64EncodedImage(String base64EncodedImage){
        Bitmap bitmap = null;
        try {
            byte[] encodeByte = Base64.decode(base64EncodedImage, Base64.DEFAULT);
            // The result is null if the text is not valid Base64 (that exception is caught below)
            // or if the bytes are not a decodable image.
            bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        }catch (Exception e) {
            Log.e("Base64EncodedImage", e.getMessage());
        }
        return bitmap;
    }
}
