/*
 * Holds one shared helper whose printer connection is set by initPrinter. printTrans then sends
 * the receipt to that connection line by line, so initPrinter must run before any printTrans, or
 * printer is still null. The receipt starts with the stored school_name, lists each item, then
 * prints the item count, the total, the payer and any extras, with commitPrint last.
 */
package com.solvilix.posschooladminapp.Utils;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.solvilix.posschooladminapp.Database.Models.Order.OrderItemData;
import com.solvilix.posschooladminapp.Database.Models.Order.OrderModel;
import com.sunmi.peripheral.printer.InnerResultCallback;
import com.sunmi.peripheral.printer.SunmiPrinter;

/**
 * Formats an order's receipt and prints it on the cashier terminal's built-in printer. The
 * callback hears the result.
 */
public class SunmiPrintHelper {

    private static final String LINE = "--------------------------------";
    private static final SunmiPrintHelper helper = new SunmiPrintHelper();
    private SunmiPrinter printer;

    public static SunmiPrintHelper getInstance() {
        return helper;
    }

    public void initPrinter() {
        printer = SunmiPrinter.connect();
    }

    public void printTrans(Context context, InnerResultCallback callback, OrderModel order) {
        PrefManager prefManager = PrefManager.getInstance(context);
        try {
            printer.printText(prefManager.getString("school_name"), callback);
            printer.printText(LINE, callback);
            for (OrderItemData item : order.getItems()) {
                // With quantity 2, name Juice, amount 1.5 and subtotal 3.0 the line reads "2 x
                // Juice @ 1.5 = QR 3.0"; Java's Double formatting keeps the trailing zero of 3.0.
                printer.printText(item.getProduct_quantity() + " x " + item.getProduct_name()
                        + " @ " + item.getProduct_amount() + " = QR " + item.getProduct_subtotal(), callback);
            }
            printer.printText(LINE, callback);
            printer.printText("Items : " + order.getTotal_items(), callback);
            printer.printText("Total : QR " + order.getTotal_amount(), callback);
            // A sale by tag carries no payment mode: the tag paid for it.
            printer.printText("Paid by : " + (TextUtils.isEmpty(order.getTag_id())
                    ? order.getPayment_mode() : "NFC tag " + order.getTag_id()), callback);
            if (!TextUtils.isEmpty(order.getExtras())) {
                printer.printText(order.getExtras(), callback);
            }
            printer.commitPrint(callback);
        } catch (RemoteException e) {
            // A RemoteException stops the receipt at the failing line, and this method only prints
            // the stack trace.
            e.printStackTrace();
        }
    }
}
