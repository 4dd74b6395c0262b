package net.dortato.zainmalonga.digibox_lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

public class StringFormatUtil {


    public static String removeWhitespacesFromString(String s)
    {
        // Removes every whitespace run, including tabs and newlines, not just spaces.
        return s.replaceAll("\\s+","");
    }

    //can be used to break long string into a type of identification number
    //split into space-prefixed blocks of groupBy characters to ease reading
    //and transfer of block of characters
    public static String formatCodeForDisplay(String code,int groupBy){
        // Example: "ABCDEFGHIJ" with groupBy 4 gives " ABCD EFGH IJ", with a leading space. An
        // empty code gives "". groupBy must be positive, because zero throws ArithmeticException
        // at the modulo.
        StringBuilder result = new StringBuilder();
        int len = code.length();

        for (int i = 0; i < len; i++)
        {
            if (i % groupBy == 0)
                if(i+groupBy <= len)
                    result.append(" "+code.substring(i,i+groupBy));
                else
                    result.append(" "+code.substring(i,len));
        }
        return result.toString();
    }

    /**
     * a utility method to decode a base 64 encoded string
     * into an image bitmap, or null if decoding fails
     */
    public static Bitmap getBitmapFromBase64EncodedImage(String base64EncodedImage)
    {
        // Stays null when decoding throws. decodeByteArray also returns null, without throwing,
        // for bytes that are not an image.
        Bitmap bitmap = null;

        try {
            byte[] encodedImageByteArray = Base64.decode(base64EncodedImage, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(encodedImageByteArray,0,encodedImageByteArray.length);

        }
        catch (Exception e)
        {
            Log.e("Base64EncodedImage",e.getMessage());
        }
        return bitmap;
    }
}
