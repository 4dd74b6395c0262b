/*
 * Defines what a point-of-sale device backend must provide: identity queries that return a value
 * directly, and print and card-read calls that report back through an Android Handler. Notices
 * reach the caller as Messages whose what field holds one of the two type constants and whose
 * Bundle holds text under ARG_CONTENT, all built by the shared static helper. The model constants
 * let callers tell backends apart through getTerminalModel.
 */
package net.dortato.zainmalonga.digibox_pos_phone.pos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import net.dortato.zainmalonga.digibox_lib.model.pojos.CustomerPayment;
import net.dortato.zainmalonga.digibox_lib.model.pojos.OOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.POrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerEOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.ServerStockOrder;
import net.dortato.zainmalonga.digibox_lib.model.pojos.TerminalCashReport;
import net.dortato.zainmalonga.digibox_lib.model.pojos.TerminalSalesReport;
import net.dortato.zainmalonga.digibox_lib.model.pojos.WarehouseStockReport;
import net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses.ServerInventoryItemResponse;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.local.Order;

public interface PosTerminalInterface {

    // ---------------------------------------------------- HANDLER MESSAGES ------------------------------------------/
    int HANDLER_MESSAGE_TYPE_MESSAGE = 0;
    /**
     * Kept distinct from HANDLER_MESSAGE_TYPE_MESSAGE so a handler switching on msg.what can
     * separate the two kinds; both kinds carry their text under ARG_CONTENT.
     */
    int HANDLER_MESSAGE_TYPE_CARD_NUMBER = 1;
    /**
     * Bundle key under which SendHandlerMessage stores the text; receivers read it back with
     * getData().getString(ARG_CONTENT).
     */
    String ARG_CONTENT = "ARG_CONTENT";

    // Posts a message of the given type to the handler, with the text under ARG_CONTENT
    static void SendHandlerMessage(Handler handler, int what, String strInfo) {
        Message msg = new Message();
        msg.what = what;
        Bundle b = new Bundle();
        b.putString(ARG_CONTENT, strInfo);
        msg.setData(b);
        // sendMessage queues the Message on the handler's own looper, so this helper may run on a
        // worker thread while handleMessage runs on the handler's thread; a null handler throws
        // NullPointerException here.
        handler.sendMessage(msg);
    }

    // ---------------------------------------------------------------------------------------- SystemModule ----------/
    String getTerminalUniqueID();

    /**
     * Values returned by getTerminalModel, so callers can pick a device path by comparing strings
     * with equals.
     */
    String TERMINAL_MODEL_Z100C = "Z100C";
    String TERMINAL_MODEL_SMARTPHONE = "SMARTPHONE";

    String getTerminalModel();

    String getTerminalSerialNumber();

    String getTerminalPhoneNumber();

    /**
     * Returns nothing; in the smartphone backend the outcome arrives later as a handler message,
     * not as a return value.
     */
    void read4428LogicCardNumber(Activity activity, Handler handler);


    // --------------------------------------------------------------------------------------------- PrinterModule ----/
    void printTest(Activity activity, Handler handler);

    /**
     * Each print call takes the data to print plus an Activity and a Handler, and is void, so any
     * result must come back through the handler.
     */
    void printLocalCheckoutReceipt(Activity activity, Handler handler, Order order);

    void printPCheckoutReceipt(Activity activity, Handler handler, POrder order);

    void printOCheckoutReceipt(Activity context, Handler handler, OOrder order);

    void printECheckoutReceipt(Activity activity, Handler handler, ServerEOrder order);

    void printServerCheckoutReceipt(Activity activity, Handler handler, ServerOrder order, boolean isCashout, double change);

    void printCustomerPaymentReceipt(Activity activity, Handler handler, CustomerPayment customerPayment);

    void printTerminalCashReport(Activity activity, Handler handler, TerminalCashReport data);

    void printTerminalSalesReport(Activity activity, Handler handler, TerminalSalesReport data, boolean printTotalAndQty);

    void printServerStockOrderReceipt(Activity activity, Handler handler, ServerStockOrder stockOrder);

    void printWarehouseStockReport(Activity activity, Handler handler, WarehouseStockReport data);
    void printWarehouseInventoryReport(Activity activity, Handler handler,  ServerInventoryItemResponse data);

    // --------------------------------------------------------------------------------------------------- CardModule ----/
    void readNfcCardNumber(Handler handler);

    void readIccCardNumber(Handler handler);

    void scanCardBarcodeOrQrCode(Activity activity);

    String getCardCodeFromScanResult(int requestCode, int resultCode, Intent intent);
}
