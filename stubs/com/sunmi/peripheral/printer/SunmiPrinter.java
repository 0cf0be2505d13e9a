package com.sunmi.peripheral.printer;

import android.os.RemoteException;
import android.util.Log;

/**
 * Stand-in for the cashier terminal's built-in printer, a device that isn't here: each printed
 * line goes to the log under the tag "SunmiPrinter", and a commit answers that the receipt was
 * printed.
 */
public class SunmiPrinter {

    public static final String TAG = "SunmiPrinter";

    public static SunmiPrinter connect() {
        return new SunmiPrinter();
    }

    public void printText(String text, InnerResultCallback callback) throws RemoteException {
        Log.i(TAG, text);
        callback.onRunResult(true);
    }

    public void commitPrint(InnerResultCallback callback) throws RemoteException {
        callback.onPrintResult(0, "Printed");
    }
}
