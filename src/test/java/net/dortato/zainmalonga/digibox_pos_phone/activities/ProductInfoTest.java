/*
 * Walks one product through its info screen: logs in, opens the catalogue from Home's menu,
 * searches for the crate and checks its reference, total stock, detail article and stock on each
 * of two sites. It then answers the photo picker with a red PNG built in memory and checks that
 * the photo shows on the info screen and, after a refresh, on the catalogue row. Last, it resets
 * the product's stock from the row's menu and opens the info screen again to read zero. The nested
 * provider supplies only the picked image's type, while the shadow content resolver supplies its
 * bytes.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import net.dortato.zainmalonga.digibox_pos_phone.AppTestCase;
import net.dortato.zainmalonga.digibox_pos_phone.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * J18, a product's info screen from the catalogue (Home's menu): its stock on each site, its
 * detail articles, a photo picked from the phone and uploaded, kept by the stand-in; then its
 * movements reset from the catalogue, its stock gone.
 */
public class ProductInfoTest extends AppTestCase {

    @Test
    public void showAProductUploadItsPhotoAndResetItsStock() throws Exception {
        HomeActivity home = loginToHome();
        menu(home, R.id.actionProductList);
        CategoryProductListActivity list = next(home, CategoryProductListActivity.class);
        search(list, "Casier");
        RecyclerView products = list.findViewById(R.id.recyclerView);
        // The row is read only once the search has narrowed the list to a single child, so child 0
        // is the crate.
        waitFor(() -> products.getChildCount() == 1);
        View row = products.getChildAt(0);
        assertEquals("Casier bière 65cl (12)", text(row, R.id.name));

        ProductInfoActivity info = open(list, row);
        assertEquals("ART-002", text(info.getWindow().getDecorView(), R.id.external_ref));
        assertEquals("En Stock : 50", text(info.getWindow().getDecorView(), R.id.stock));
        assertEquals(View.VISIBLE, info.findViewById(R.id.yesImgFraction).getVisibility());
        click(info.getWindow().getDecorView(), R.id.bt_expand_children);
        click(info.getWindow().getDecorView(), R.id.bt_expand_stock);
        // Both sections fill after their buttons are clicked; waiting for two stock rows, one per
        // site, keeps the reads below from finding empty lists.
        waitFor(() -> info.recyclerViewStock.getChildCount() == 2);
        assertEquals("Bière 65cl", text(info.recyclerViewChildren.getChildAt(0), R.id.name));
        assertEquals("Quantité : 12", text(info.recyclerViewChildren.getChildAt(0), R.id.description));
        assertEquals("Magasin principal", text(info.recyclerViewStock.getChildAt(0), R.id.name));
        assertEquals("En Stock : 10", text(info.recyclerViewStock.getChildAt(0), R.id.description));
        assertEquals("Dépôt Bonabéri", text(info.recyclerViewStock.getChildAt(1), R.id.name));
        assertEquals("En Stock : 40", text(info.recyclerViewStock.getChildAt(1), R.id.description));

        // a photo picked from the phone's images (a red square here) is uploaded and shown
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the 40 by 40 square decodes back to pure red and assertRed can
        // recognise it.
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The URI sits under the platform's internal images store with id 7; registering its
        // authority lets the resolver reach Images for the MIME type.
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "7");
        Robolectric.setupContentProvider(Images.class, picked.getAuthority());
        // The supplier builds a new stream from the same bytes on each call, so every read starts
        // at the first byte.
        shadowOf(application.getContentResolver()).registerInputStreamSupplier(picked,
                () -> new ByteArrayInputStream(png.toByteArray()));
        click(info.getWindow().getDecorView(), R.id.bt_save_photos);
        // Pops the picker intent the photo button started; receiveResult then hands back RESULT_OK
        // with the picked URI as its data.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        assertRed(info.findViewById(R.id.imgViewPhoto01));
        info.finish();

        // the stand-in keeps it: after a sync the catalogue row shows it
        menu(list, R.id.actionRefresh);
        settle();
        // The row is looked up again after the refresh instead of reusing the view read before it.
        row = products.getChildAt(0);
        assertRed(row.findViewById(R.id.avatar));

        // its movements reset on every site: no stock left
        click(row, R.id.lyt_parent);
        choose("Réinitialiser le stock");
        click(dialog(), R.id.ok);
        settle();
        assertEquals("En Stock : 0", text(open(list, row).getWindow().getDecorView(), R.id.stock));
    }

    /**
     * Clicks the row, chooses Détails from its menu, takes the info activity that was started and
     * settles so its data is bound before the caller reads it.
     */
    private ProductInfoActivity open(CategoryProductListActivity list, View row) throws Exception {
        click(row, R.id.lyt_parent);
        choose("Détails");
        ProductInfoActivity info = next(list, ProductInfoActivity.class);
        settle();
        return info;
    }

    /** The image shows the uploaded photo: red, not the placeholder. */
    private static void assertRed(ImageView image) {
        assertNotNull(image.getDrawable());
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Samples the centre pixel. Each channel allows a tolerance of 8, so red must lie within
        // 247 to 255 and green within 0 to 8. Blue is not checked.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        assertEquals(255, Color.red(pixel), 8);
        assertEquals(0, Color.green(pixel), 8);
    }

    /** The phone's image store, as far as the picker's answer needs it: the picked image's type. */
    public static class Images extends ContentProvider {
        /**
         * Returning true marks the provider as loaded so that Robolectric can register it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI gets the same type, which is all the picker's answer reads from this
            // provider.
            return "image/png";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
