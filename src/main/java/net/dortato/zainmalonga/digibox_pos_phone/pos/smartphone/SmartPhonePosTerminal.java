/*
 * Backs the terminal contract on a plain smartphone, where printing and card reading are not
 * offered. Identity queries are answered synchronously from Android secure settings and telephony.
 * Print calls and the NFC, ICC and 4428 read calls are forwarded to private static helper groups,
 * and each helper starts a new thread that posts a fixed French notice to the caller's Handler as
 * a HANDLER_MESSAGE_TYPE_MESSAGE. The only state held is the Context given to the constructor; the
 * Activity arguments of the interface methods are dropped before they reach the helpers.
 */
package net.dortato.zainmalonga.digibox_pos_phone.pos.smartphone;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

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
import net.dortato.zainmalonga.digibox_pos_phone.pos.PosTerminalInterface;

/**
 * Keeps no state besides one Context, so separate instances given the same Context answer identity
 * queries identically.
 */
public class SmartPhonePosTerminal implements PosTerminalInterface {
    public static final String TAG = SmartPhonePosTerminal.class.getName();
    /**
     * Used only by the SystemModule lookups; whatever Context is passed stays referenced for as
     * long as this object lives.
     */
    private Context context;


    public SmartPhonePosTerminal(Context context) {
        this.context = context;
    }

    // ---------------------------------------------------------------------------------------- SystemModule ----------/
    @Override
    public String getTerminalUniqueID() {
        // Delegates to SystemModule, which reads the ANDROID_ID secure setting.
        return SystemModule.getTerminalUniqueID(context);
    }

    @Override
    public String getTerminalModel() {
        return SystemModule.getTerminalModel(context);
    }

    @Override
    public String getTerminalSerialNumber() {
        return SystemModule.getTerminalSerialNumber(context);
    }

    @Override
    public void read4428LogicCardNumber(Activity activity, Handler handler) {
        // The activity argument is dropped; only the handler is needed to post the notice.
        SystemModule.read4428LogicCardNumber(handler);
    }

    @Override
    public void printTest(Activity activity, Handler handler) {
        PrinterModule.printTest(handler);
    }

    @Override
    public String getTerminalPhoneNumber() {
        // May return null; see SystemModule.getTerminalPhoneNumber for when.
        return SystemModule.getTerminalPhoneNumber(context);
    }

    @Override
    public void printLocalCheckoutReceipt(Activity activity, Handler handler, Order order) {
        PrinterModule.printLocalCheckoutReceipt(handler, order);
    }

    @Override
    public void printPCheckoutReceipt(Activity activity, Handler handler, POrder order) {
        PrinterModule.printPCheckoutReceipt(handler, order);
    }

    @Override
    public void printOCheckoutReceipt(Activity activity, Handler handler, OOrder order) {
        PrinterModule.printOCheckoutReceipt(handler, order);
    }

    @Override
    public void printECheckoutReceipt(Activity activity, Handler handler, ServerEOrder order) {
        PrinterModule.printECheckoutReceipt(handler, order);
    }

    @Override
    public void printServerCheckoutReceipt(Activity activity, Handler handler, ServerOrder order, boolean isCashout, double cashoutAmount) {
        // The interface names the last parameter change while this backend names it cashoutAmount;
        // it is passed on by position, so the value is the same.
        PrinterModule.printServerCheckoutReceipt(handler, order, isCashout, cashoutAmount);
    }

    @Override
    public void printCustomerPaymentReceipt(Activity activity, Handler handler, CustomerPayment customerPayment) {
        PrinterModule.printCustomerPaymentReceipt(handler, customerPayment);
    }

    @Override
    public void printTerminalCashReport(Activity activity, Handler handler, TerminalCashReport data) {
        PrinterModule.printTerminalCashReport(handler, data);
    }

    @Override
    public void printTerminalSalesReport(Activity activity, Handler handler, TerminalSalesReport data, boolean printTotalAndQty) {
        PrinterModule.printTerminalSalesReport(handler, data, printTotalAndQty);
    }
    @Override
    public void printServerStockOrderReceipt(Activity activity, Handler handler, ServerStockOrder data) {
        PrinterModule.printServerStockOrderReceipt(handler, data);
    }

    @Override
    public void printWarehouseStockReport(Activity activity, Handler handler, WarehouseStockReport data) {
        PrinterModule.printWarehouseStockReport(handler, data);
    }

    @Override
    public void printWarehouseInventoryReport(Activity activity, Handler handler, ServerInventoryItemResponse data) {
        PrinterModule.printWarehouseInventoryReport(handler, data);
    }


    // --------------------------------------------------------------------------------------------------- CardModule ----/
    @Override
    public void readNfcCardNumber(Handler handler) {
        CardModule.readNfcCardNumber(handler);
    }

    @Override
    public void readIccCardNumber(Handler handler) {
        CardModule.readIccCardNumber(handler);
    }

    @Override
    public void scanCardBarcodeOrQrCode(Activity activity) {

    }

    @Override
    public String getCardCodeFromScanResult(int requestCode, int resultCode, Intent intent) {
        return null;
    }

    // --------------------------------------------------------------------------------------------- PrinterModule ----/
    private static class PrinterModule {
        /**
         * Each printer method posts "Impression non disponible!" on a new thread, so the caller
         * returns at once and learns the outcome only when the handler receives the message.
         */
        static void printTest(Handler handler) {
            new Thread(() -> {
                PosTerminalInterface.SendHandlerMessage(handler, PosTerminalInterface.HANDLER_MESSAGE_TYPE_MESSAGE, "Impression non disponible!");

            }).start();
        }

        static void printLocalCheckoutReceipt(Handler handler, Order order) {
            new Thread(() -> {
                PosTerminalInterface.SendHandlerMessage(handler, PosTerminalInterface.HANDLER_MESSAGE_TYPE_MESSAGE, "Impression non disponible!");
            }).start();
        }

        static void printPCheckoutReceipt(Handler handler, POrder order) {
            new Thread(() -> {
                PosTerminalInterface.SendHandlerMessage(handler, PosTerminalInterface.HANDLER_MESSAGE_TYPE_MESSAGE, "Impression non disponible!");
            }).start();
        }

        static void printOCheckoutReceipt(Handler handler, OOrder order) {
            new Thread(() -> {
                PosTerminalInterface.SendHandlerMessage(handler, PosTerminalInterface.HANDLER_MESSAGE_TYPE_MESSAGE, "Impression non disponible!");
            }).start();
        }

        static void printECheckoutReceipt(Handler handler, ServerEOrder eOrder) {
            new Thread(() -> {
                PosTerminalInterface.SendHandlerMessage(handler, PosTerminalInterface.HANDLER_MESSAGE_TYPE_MESSAGE, "Impression non disponible!");
            }).start();
        }

        /**
         * Takes the same cashout flag and amount as the interface method, but the handler still
         * gets only the same notice as every other print call.
         */
        static void printServerCheckoutReceipt(Handler handler, ServerOrder order, boolean isCashout, double cashoutAmount) {
            new Thread(() -> {
                PosTerminalInterface.SendHandlerMessage(handler, PosTerminalInterface.HANDLER_MESSAGE_TYPE_MESSAGE, "Impression non disponible!");
            }).start();
        }

        static void printCustomerPaymentReceipt(Handler handler, CustomerPayment customerPayment) {
            new Thread(() -> {
                PosTerminalInterface.SendHandlerMessage(handler, PosTerminalInterface.HANDLER_MESSAGE_TYPE_MESSAGE, "Impression non disponible!");
            }).start();
        }

        static void printTerminalCashReport(Handler handler, TerminalCashReport data) {
            new Thread(() -> {
                PosTerminalInterface.SendHandlerMessage(handler, PosTerminalInterface.HANDLER_MESSAGE_TYPE_MESSAGE, "Impression non disponible!");
            }).start();
        }

        /**
         * One thread per call, so three quick calls queue three identical notices on the handler,
         * in whatever order those threads finish.
         */
        static void printTerminalSalesReport(Handler handler, TerminalSalesReport data, boolean printTotalAndQty) {
            new Thread(() -> {
                PosTerminalInterface.SendHandlerMessage(handler, PosTerminalInterface.HANDLER_MESSAGE_TYPE_MESSAGE, "Impression non disponible!");
            }).start();
        }

        static void printServerStockOrderReceipt(Handler handler, ServerStockOrder data) {
            new Thread(() -> {
                PosTerminalInterface.SendHandlerMessage(handler, PosTerminalInterface.HANDLER_MESSAGE_TYPE_MESSAGE, "Impression non disponible!");
            }).start();
        }
        static void printWarehouseStockReport(Handler handler, WarehouseStockReport data) {
            new Thread(() -> {
                PosTerminalInterface.SendHandlerMessage(handler, PosTerminalInterface.HANDLER_MESSAGE_TYPE_MESSAGE, "Impression non disponible!");
            }).start();
        }

        /**
         * Same pattern as the other print calls: a fresh thread posts the plain message type,
         * never HANDLER_MESSAGE_TYPE_CARD_NUMBER.
         */
        static void printWarehouseInventoryReport(Handler handler, ServerInventoryItemResponse data) {
            new Thread(() -> {
                PosTerminalInterface.SendHandlerMessage(handler, PosTerminalInterface.HANDLER_MESSAGE_TYPE_MESSAGE, "Impression non disponible!");
            }).start();
        }

    }

    // ---------------------------------------------------------------------------------------- SystemModule ----------/
    private static class SystemModule {
        static void bip() {
            new Thread(() -> {
            }).start();
        }

        static String getTerminalUniqueID(Context context) {
            // Read from the system secure settings through the context's ContentResolver; reading
            // this key needs no runtime permission.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        static String getTerminalModel(Context context) {
            // Returns the same constant whatever context is given, so callers comparing it with
            // TERMINAL_MODEL_Z100C always take the smartphone path here.
            return PosTerminalInterface.TERMINAL_MODEL_SMARTPHONE;
        }

        static String getTerminalSerialNumber(Context context) {
            return "";
        }

        static String getTerminalPhoneNumber(Context context) {
            // The TelephonyManager is fetched before the permission test, so this lookup happens
            // even when the method then returns null.
            TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Returns null only when both READ_SMS and READ_PHONE_STATE are denied; for example,
            // with READ_SMS granted the first test is false, the && short-circuits, and the code
            // goes on to getLine1Number.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            // getLine1Number itself may return null or an empty string when the SIM does not
            // expose its number, so callers must handle both.
            return tMgr.getLine1Number();
        }

        static void read4428LogicCardNumber(Handler handler) {
            new Thread(() -> {
                // The text differs from the card module's notice, so a handler can tell this
                // reader call apart by its content.
                PosTerminalInterface.SendHandlerMessage(handler, PosTerminalInterface.HANDLER_MESSAGE_TYPE_MESSAGE, "Lecteur non disponible!");
            }).start();
        }
    }

    private static class CardModule {
        static void readNfcCardNumber(Handler handler) {
            // bip starts its own thread, so no order is set between it and the message posted on
            // the next line.
            new Thread(() -> {
                SystemModule.bip();
                PosTerminalInterface.SendHandlerMessage(handler, PosTerminalInterface.HANDLER_MESSAGE_TYPE_MESSAGE, "Veuillez saisir manuellement!");
            }).start();
        }

        static void readIccCardNumber(Handler handler) {
            new Thread(() -> {
                SystemModule.bip();
                // Same text as the NFC read, so the handler cannot tell from the message alone
                // which read produced it.
                PosTerminalInterface.SendHandlerMessage(handler, PosTerminalInterface.HANDLER_MESSAGE_TYPE_MESSAGE, "Veuillez saisir manuellement!");
            }).start();
        }

    }
}
