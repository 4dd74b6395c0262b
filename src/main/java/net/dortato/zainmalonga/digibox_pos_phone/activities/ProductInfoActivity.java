/*
 * Shows one product's details on a POS phone screen. The product id comes from the launching
 * intent; loadData asks the shared AppVM for product info, and the productInfoResp observer hands
 * each result to refreshList. refreshList fills the text fields, the yes/no icon pairs, three
 * expandable lists and the photo. The photo button runs pickPhotos, which may first request a
 * runtime permission before opening the gallery; onActivityResult then compresses the chosen
 * image, wraps it as a multipart part and sends it through AppVM.setProductPhoto, and the
 * productPhotoSet observer redraws the photo from the result. Each request opens a blocking
 * progress dialog, and both observers call stopLoading first, so the dialog closes on success and
 * on failure alike.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import net.dortato.zainmalonga.digibox_lib.model.pojos.WarehouseProductReport;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ProductInfoResponse;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Product;
import net.dortato.zainmalonga.digibox_pos_phone.AppDelegate;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterProductComponentAndChild;
import net.dortato.zainmalonga.digibox_pos_phone.adapters.AdapterProductInfoStockLineItem;
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;
import net.dortato.zainmalonga.digibox_pos_phone.utils.DialogUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.FilePathUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.PermissionsUtils;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToastSnackBarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ViewAnimation;
import net.dortato.zainmalonga.digibox_pos_phone.widget.SpacingItemDecoration;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProductInfoActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Intent extra key for the product id; a missing extra reads as 0, which makes loadData do
     * nothing.
     */
    public static final String ARG_PRODUCT_ID = "product_id";

    /**
     * Request code for the storage permission request. It shares the value 2 with
     * ACTION_PICK_PHOTO without a clash, because this one is only checked in
     * onRequestPermissionsResult and the other only in onActivityResult.
     */
    public static final int PERMISSION_REQUEST_CODE_PICK_PHOTO = 2;

    View search_bar;
    RecyclerView recyclerViewComponents;
    RecyclerView recyclerViewChildren;
    RecyclerView recyclerViewStock;
    TextView stock;
    TextView name;
    TextView external_ref;
    TextView price;
    ImageView yesImg;
    ImageView noImg;
    ImageView yesImgPublic;
    ImageView noImgPublic;
    ImageView yesImgOd;
    ImageView noImgOd;
    ImageView yesImgFraction;
    ImageView noImgFraction;
    ImageView yesImgComponent;
    ImageView noImgComponent;
    ImageView yesImgNego;
    ImageView noImgNego;
    ImageButton bt_expand_components;
    ImageButton bt_expand_children;
    ImageButton bt_expand_stock;
    /**
     * Expanded state of the three sections. All start false, so each list starts collapsed and is
     * flipped by its matching expand button.
     */
    boolean componentsExpanded;
    boolean childrenExpanded;
    boolean stockExpanded;

    ImageView imgViewPhoto01;

    /**
     * Backing lists handed to the adapters in onCreate. refreshList clears and refills these same
     * objects instead of reassigning the fields, so the adapters keep pointing at the current
     * data.
     */
    List<WarehouseProductReport> componentsItems;
    List<WarehouseProductReport> childrenItems;
    List<WarehouseProductReport> stockItems;

    AdapterProductComponentAndChild mAdapterComponents;
    AdapterProductComponentAndChild mAdapterChildren;
    AdapterProductInfoStockLineItem mAdapterStock;

    AppCompatButton bt_save_photos;
    /**
     * Last photo part built in onActivityResult and passed to setProductPhoto.
     */
    MultipartBody.Part photoPart;

    AppVM appVM;
    /**
     * Main-looper handler that shows a short toast for any message whose data bundle carries a
     * non-empty ARG_CONTENT string.
     */
    Handler mHandler;
    PosTerminalInterface posTerminal;

    /**
     * Most recent dialog from showLoading; stopLoading dismisses only this one.
     */
    AlertDialog progressDialog;

    long productId;
    public static final String TAG = ProductInfoActivity.class.getName();
    public static final int ACTION_PICK_PHOTO = 2;

    /**
     * The lists are created here, before onCreate builds the adapters around them, so the adapters
     * never receive null.
     */
    public ProductInfoActivity() {
        this.componentsItems = new ArrayList<>();
        this.childrenItems = new ArrayList<>();
        this.stockItems = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);

        appVM = ViewModelProviders.of(this).get(AppVM.class);

        // LiveData delivers only once the activity is started, so refreshList runs after every
        // view and adapter below has been assigned. On success the data goes to refreshList;
        // otherwise the exception message is shown in a failure dialog.
        appVM.productInfoResp.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                refreshList(apiDataWrapper.getApiData());
            }else{
                DialogUtils.showFailureDialog(this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        // Result of the photo upload. Only the photo is redrawn from the returned product, using
        // the same order of choice as refreshList: base64 first, then the avatar value, then the
        // no_photo drawable.
        appVM.productPhotoSet.observe(this, apiDataWrapper -> {
            stopLoading();
            assert apiDataWrapper != null;
            if (!apiDataWrapper.hasException()) {
                Product item = apiDataWrapper.getApiData();

                if (item.getAvatar_base64() != null && !item.getAvatar_base64().isEmpty()) {
                    Tools.displayImageBase64(this, imgViewPhoto01, item.getAvatar_base64());
                } else {
                    if (item.getAvatar() != null && !item.getAvatar().isEmpty()) {
                        Tools.displayImageOriginal(this, imgViewPhoto01, item.getAvatar());
                    } else {
                        Tools.displayImageOriginal(this, imgViewPhoto01, R.drawable.no_photo);
                    }
                }
            }else{
                DialogUtils.showFailureDialog(this, apiDataWrapper.getApiException().getMessage(), false);
            }
        });

        posTerminal = AppDelegate.getInstance().getPosTerminal();
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String content = msg.getData().getString("ARG_CONTENT");
                // Null or empty content is dropped without a message. The switch has only a
                // default branch, so every message code yields the same toast.
                if (content != null && !content.isEmpty()){
                    switch (msg.what){

                        default:
                            ToastSnackBarUtil.showSimpleShortToast(ProductInfoActivity.this, content);
                    }
                }
            }
        };
        // Defaults to 0 when the extra is absent, and loadData treats 0 as no product.
        productId = getIntent().getLongExtra(ARG_PRODUCT_ID, 0);

        // The refresh menu item set up here calls loadData, which needs appVM and posTerminal,
        // both assigned above.
        initToolbar();

        search_bar = findViewById(R.id.search_bar);
        stock = findViewById(R.id.stock);
        name = findViewById(R.id.name);
        external_ref = findViewById(R.id.external_ref);
        price = findViewById(R.id.price);
        yesImg = findViewById(R.id.yesImg);
        noImg = findViewById(R.id.noImg);
        yesImgPublic = findViewById(R.id.yesImgPublic);
        noImgPublic = findViewById(R.id.noImgPublic);
        yesImgOd = findViewById(R.id.yesImgOd);
        noImgOd = findViewById(R.id.noImgOd);
        yesImgFraction = findViewById(R.id.yesImgFraction);
        noImgFraction = findViewById(R.id.noImgFraction);
        yesImgComponent = findViewById(R.id.yesImgComponent);
        noImgComponent = findViewById(R.id.noImgComponent);
        yesImgNego = findViewById(R.id.yesImgNego);
        noImgNego = findViewById(R.id.noImgNego);
        bt_expand_components = findViewById(R.id.bt_expand_components);
        recyclerViewComponents = findViewById(R.id.recyclerViewComponents);

        // A one-column vertical staggered grid, which acts as a simple list, with 3 dp spacing
        // between items. The same setup repeats for the children and stock lists.
        recyclerViewComponents.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewComponents.addItemDecoration(new SpacingItemDecoration(1, Tools.dpToPx(this, 3), true));
        recyclerViewComponents.setHasFixedSize(true);

        bt_expand_children = findViewById(R.id.bt_expand_children);
        recyclerViewChildren = findViewById(R.id.recyclerViewChildren);

        recyclerViewChildren.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewChildren.addItemDecoration(new SpacingItemDecoration(1, Tools.dpToPx(this, 3), true));
        recyclerViewChildren.setHasFixedSize(true);

        bt_expand_stock = findViewById(R.id.bt_expand_stock);
        recyclerViewStock = findViewById(R.id.recyclerViewStock);

        recyclerViewStock.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewStock.addItemDecoration(new SpacingItemDecoration(1, Tools.dpToPx(this, 3), true));
        recyclerViewStock.setHasFixedSize(true);

        // expand / collapse sections
        bt_expand_components.setOnClickListener(v -> componentsExpanded = toggleLayoutExpand(!componentsExpanded, v, recyclerViewComponents));
        bt_expand_children.setOnClickListener(v -> childrenExpanded = toggleLayoutExpand(!childrenExpanded, v, recyclerViewChildren));
        bt_expand_stock.setOnClickListener(v -> stockExpanded = toggleLayoutExpand(!stockExpanded, v, recyclerViewStock));

        // Draws each arrow to match its starting flag, which is false for all three.
        Tools.toggleArrow(componentsExpanded, bt_expand_components, false);
        Tools.toggleArrow(childrenExpanded, bt_expand_children, false);
        Tools.toggleArrow(stockExpanded, bt_expand_stock, false);

        mAdapterComponents = new AdapterProductComponentAndChild(this, componentsItems);
        // Item clicks are accepted but do nothing.
        mAdapterComponents.setOnItemClickListener(obj -> {});
        recyclerViewComponents.setAdapter(mAdapterComponents);

        mAdapterChildren = new AdapterProductComponentAndChild(this, childrenItems);
        mAdapterChildren.setOnItemClickListener(obj -> {});
        recyclerViewChildren.setAdapter(mAdapterChildren);

        mAdapterStock = new AdapterProductInfoStockLineItem(this, stockItems);
        mAdapterStock.setOnItemClickListener(obj -> {});
        recyclerViewStock.setAdapter(mAdapterStock);

        imgViewPhoto01 = findViewById(R.id.imgViewPhoto01);

        bt_save_photos = findViewById(R.id.bt_save_photos);
        // The activity itself is the click listener, and onClick routes this button to pickPhotos.
        bt_save_photos.setOnClickListener(this);

        // The first load runs after every view and adapter exists, since refreshList writes into
        // them.
        loadData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the photo permission request is handled; any other code falls through the switch.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_PICK_PHOTO :
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //write permission ok
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Only the first result is checked. It belongs to READ_EXTERNAL_STORAGE,
                    // listed first in pickPhotos. The gallery opens with ACTION_PICK_PHOTO so that
                    // onActivityResult picks up the choice.
                    startActivityForResult(intent, ACTION_PICK_PHOTO);
                }
                else {
                    // Shown when the request was cancelled, which leaves the results empty, or
                    // when the first permission was denied.
                    ToastSnackBarUtil.showSimpleShortToast(this, "Besoin de permission pour acceder a vos photos.");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored without a message.
        if(resultCode == RESULT_OK) {
            switch (requestCode){
                case ACTION_PICK_PHOTO:
                    // The try covers a null data intent and any failure in compression or body
                    // creation, and reports the exception message in a toast.
                    try {
                        Uri photoUri = data.getData();
                        if (photoUri != null) {
                            // The image is compressed to a file before upload; a null path means
                            // no file was produced.
                            String compressedPath = FilePathUtils.compressImage(this, photoUri);

                            if (compressedPath != null) {
                                File photoFile = new File(compressedPath);

                                // The MIME type comes from the original content URI, while the
                                // bytes come from the compressed file. The part is sent under the
                                // form field name file, using the compressed file's name.
                                RequestBody photoBody = RequestBody.create(MediaType.parse(getContentResolver().getType(photoUri)), photoFile);
                                photoPart = MultipartBody.Part.createFormData("file", photoFile.getName(), photoBody);

                                // The dialog opened here is closed by the productPhotoSet
                                // observer.
                                showLoading();
                                appVM.setProductPhoto(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), productId, photoPart);

                            }else{
                                ToastSnackBarUtil.showSimpleShortToast(this, "Fichier Introuvable");
                            }
                        }else{
                            ToastSnackBarUtil.showSimpleShortToast(this, "Fichier introuvable! Possible erreur de permission.");
                        }
                    } catch (Exception e) {
                        ToastSnackBarUtil.showSimpleShortToast(this, "Erreur Selection Image : " + e.getMessage());
                    }
                    break;
            }
        }
    }

    private void pickPhotos(){
        // From API 23, storage permissions must be granted at runtime. Older versions grant them
        // at install, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            String[] permissionNames = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            // If the permissions are not yet granted, the picker opens later from
            // onRequestPermissionsResult.
            if (!PermissionsUtils.givenPermissionAreGranted(this, permissionNames)) {
                PermissionsUtils.requestGivenPermissions(this, permissionNames, PERMISSION_REQUEST_CODE_PICK_PHOTO);
            }else{
                //write permission ok
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, ACTION_PICK_PHOTO);
            }
        }else{
            //write permission ok
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, ACTION_PICK_PHOTO);
        }
    }

    @Override
    public void onClick(View v) {
        // Only bt_save_photos is registered with this listener.
        switch (v.getId()){
            case R.id.bt_save_photos:
                pickPhotos();
                break;
        }
    }

    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {

            ToolbarUtil.setElevation(mToolbar);

            // Title and subtitle are set only when both company and employee are available. For
            // example, phone P, first name F and last name L give the subtitle "P - F, L".
            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();
            if (company != null && employee != null) {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
            }

            mToolbar.inflateMenu(R.menu.menu_product_info);

            // Refresh reloads the product. The listener returns false for every item, which
            // reports the click as not handled.
            mToolbar.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()){
                    case R.id.actionRefresh:
                        loadData();
                        break;
                }
                return false;
            });
        }
    }

    public void loadData(){
        // Id 0 means no product was passed, so no dialog opens and no request is sent.
        if (productId != 0){
            showLoading();
            appVM.productInfo(posTerminal.getTerminalUniqueID(), posTerminal.getTerminalModel(), posTerminal.getTerminalSerialNumber(), productId);
        }
    }

    public void showLoading(){
        // A new non-cancelable dialog is created on every call and replaces the field, so the user
        // cannot dismiss it until stopLoading runs.
        progressDialog = new SpotsDialog(ProductInfoActivity.this, R.style.AppSpotsDialogTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    public void stopLoading(){
        // The field is null before the first showLoading; this check avoids a NullPointerException
        // if a result arrives without a dialog having been opened.
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * Turns the arrow, animates the section open or closed, and returns show so that callers can
     * store it as the new state.
     */
    private boolean toggleLayoutExpand(boolean show, View view, View lyt_expand) {
        Tools.toggleArrow(show, view);
        if (show) {
            ViewAnimation.expand(lyt_expand);
        } else {
            ViewAnimation.collapse(lyt_expand);
        }
        return show;
    }

    private void refreshList(ProductInfoResponse productInfo){
        // A null response leaves the screen unchanged.
        if (productInfo != null){
            Product item = productInfo.getProduct();
            name.setText(item.getName());
            // The price uses the default locale's number grouping plus the company's invoice
            // currency from the library's local storage. Example: a unit price of 1500 in an
            // English locale gives "1,500", then a space and the currency.
            price.setText(String.format("%s %s", NumberFormat.getInstance().format(item.getUnit_price()), net.dortato.zainmalonga.digibox_lib.AppDelegate.getInstance().getLocalStorageService().getCompany().getInvoice_currency()));
            // Total stock is formatted the same way; for example, 42 shows as "En Stock : 42".
            stock.setText(String.format("En Stock : %s", NumberFormat.getInstance().format(productInfo.getTotal_stock())));
            // The external reference row is hidden when the ERP code is null or empty.
            if (item.getErp_code() != null && !item.getErp_code().isEmpty()){
                external_ref.setText(item.getErp_code());
                external_ref.setVisibility(View.VISIBLE);
            }else{
                external_ref.setVisibility(View.GONE);
            }

            // Each flag drives a yes/no icon pair in which exactly one icon is visible. The Nego
            // pair follows isIs_important, and the Od pair follows isHas_stock.
            if (item.isIs_salable()){
                yesImg.setVisibility(View.VISIBLE);
                noImg.setVisibility(View.GONE);
            }else{
                yesImg.setVisibility(View.GONE);
                noImg.setVisibility(View.VISIBLE);
            }

            if (item.isIs_salable_publicly()){
                yesImgPublic.setVisibility(View.VISIBLE);
                noImgPublic.setVisibility(View.GONE);
            }else{
                yesImgPublic.setVisibility(View.GONE);
                noImgPublic.setVisibility(View.VISIBLE);
            }

            if (item.isIs_important()){
                yesImgNego.setVisibility(View.VISIBLE);
                noImgNego.setVisibility(View.GONE);
            }else{
                yesImgNego.setVisibility(View.GONE);
                noImgNego.setVisibility(View.VISIBLE);
            }

            if (item.isHas_stock()){
                yesImgOd.setVisibility(View.VISIBLE);
                noImgOd.setVisibility(View.GONE);
            }else{
                yesImgOd.setVisibility(View.GONE);
                noImgOd.setVisibility(View.VISIBLE);
            }

            // The Fraction and Component pairs use counts instead of flags: any count above zero
            // shows yes, and zero or a negative count shows no.
            if (item.getChildren_count() > 0){
                yesImgFraction.setVisibility(View.VISIBLE);
                noImgFraction.setVisibility(View.GONE);
            }else{
                yesImgFraction.setVisibility(View.GONE);
                noImgFraction.setVisibility(View.VISIBLE);
            }

            if (item.getComponents_count() > 0){
                yesImgComponent.setVisibility(View.VISIBLE);
                noImgComponent.setVisibility(View.GONE);
            }else{
                yesImgComponent.setVisibility(View.GONE);
                noImgComponent.setVisibility(View.VISIBLE);
            }

            // Each list is cleared and refilled in place, then its adapter is notified so the
            // section redraws with the new rows.
            componentsItems.clear();
            componentsItems.addAll(productInfo.getComponent_items());
            mAdapterComponents.notifyDataSetChanged();

            childrenItems.clear();
            childrenItems.addAll(productInfo.getChildren_items());
            mAdapterChildren.notifyDataSetChanged();

            stockItems.clear();
            stockItems.addAll(productInfo.getStock_items());
            mAdapterStock.notifyDataSetChanged();

            // For the photo, base64 data wins over the avatar value, and the no_photo drawable is
            // the fallback when both are null or empty.
            if (item.getAvatar_base64() != null && !item.getAvatar_base64().isEmpty()) {
                Tools.displayImageBase64(ProductInfoActivity.this, imgViewPhoto01, item.getAvatar_base64());
            } else {
                if (item.getAvatar() != null && !item.getAvatar().isEmpty()) {
                    Tools.displayImageOriginal(ProductInfoActivity.this, imgViewPhoto01, item.getAvatar());
                } else {
                    Tools.displayImageOriginal(ProductInfoActivity.this, imgViewPhoto01, R.drawable.no_photo);
                }
            }
        }
    }
}
