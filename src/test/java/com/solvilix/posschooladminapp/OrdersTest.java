/*
 * Tests the admin's order search. openOrders seeds two schools, two cashiers, a student and three
 * North orders on different December days, opens the Orders screen from the dashboard and selects
 * North. Each test sets filters (cashier or student, date range, payment modes) and calls search,
 * which presses the button and returns the count and total labels joined, so one string checks
 * both. Two tests add 25 more orders to exercise paging.
 */
package com.solvilix.posschooladminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

public class OrdersTest extends AppTestCase {

    private JsonObject school, cashier, sara;

    /**
     * Inserts one North order row. A null student gives student id 0 and an empty name and tag, as
     * a cash or card sale has. Each order has one item and is stamped at 10:00 on the given date.
     */
    private void order(JsonObject by, JsonObject student, String mode, String amount, String date) {
        backend.insert("orders", row("school_id", "" + id(school), "school_name", "North", "cashier_id", "" + id(by),
                "cashier_name", by.get("name").getAsString(), "student_id", student == null ? "0" : "" + id(student),
                "student_name", student == null ? "" : student.get("student_name").getAsString(), "total_amount", amount,
                "total_items", "1", "payment_mode", mode, "extras", "", "payment_tag_id", student == null ? "" : "TAG-1",
                "item_names", "1 x Puff", "created_at", date + " 10:00:00"));
    }

    private Orders openOrders() {
        // South is created first, and position 1 is expected to select North. Seeded totals: 10
        // (Cara, NFC, Dec 1) + 7.5 (Cara, CASH, Dec 5) + 4 (Carl, CARD, Dec 9) = 21.5.
        school("South");
        school = school("North");
        cashier = user(school, "CASHIER", "Cara");
        JsonObject carl = user(school, "CASHIER", "Carl");
        sara = student(school, "Sara", "TAG-1", "0");
        order(cashier, sara, "NFC", "10", "2026-12-01");
        order(cashier, null, "CASH", "7.5", "2026-12-05");
        order(carl, null, "CARD", "4", "2026-12-09");
        signIn(admin);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.linOrders).performClick();
        Orders orders = next(main, Orders.class);
        ((Spinner) orders.findViewById(R.id.spinnerSelectSchool)).setSelection(1);
        waitForReplies();
        return orders;
    }

    private String search(Orders orders) {
        orders.findViewById(R.id.btnSearch).performClick();
        waitForReplies();
        return text(orders.getWindow().getDecorView(), R.id.txtOrderCount) + " | " + text(orders.getWindow().getDecorView(), R.id.txtTotalAmount);
    }

    /**
     * DatePicker months are zero-based, so 11 is December; confirming the dialog applies the date.
     */
    private void setDate(Orders orders, int field, int day) {
        orders.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2026, 11, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForReplies();
    }

    @Test
    public void searchShowsOrdersWithTotals() {
        Orders orders = openOrders();
        assertEquals("Orders : 3 | QR 21.5", search(orders));
        // Rows come newest first: Carl's Dec 9 card order is on top and Sara's Dec 1 order sits at
        // position 2.
        View newest = rowView(orders, R.id.recyclerOrders, 0);
        assertEquals("Cashier - Carl", text(newest, R.id.txtCashierName));
        assertEquals("CARD", text(newest, R.id.txtMode));
        assertEquals("Student ID : " + id(sara), text(rowView(orders, R.id.recyclerOrders, 2), R.id.txtStudentID));
    }

    @Test
    public void csvIsWrittenAndSharedThroughTheProvider() throws Exception {
        Orders orders = openOrders();
        search(orders);
        // The CSV is written under the cache's csv folder and shared as text/csv through the app's
        // file provider authority. It holds a header plus one line per order, and the last line is
        // Sara's oldest order with its amount written as 10.0.
        orders.findViewById(R.id.imgBtnCsv).performClick();
        Intent chooser = shadowOf(orders).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/csv", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.solvilix.posschooladminapp.provider", uri.getAuthority());
        java.io.File[] files = new java.io.File(orders.getCacheDir(), "csv").listFiles();
        assertEquals(1, files.length);
        List<String> lines = java.nio.file.Files.readAllLines(files[0].toPath(), StandardCharsets.UTF_8);
        assertEquals(4, lines.size());
        assertEquals("\"Order ID\",\"School Name\",\"Student Name\",\"Cashier Name\",\"Order Amount\",\"Payment Mode\",\"Extras\",\"Tag ID\",\"Date\"", lines.get(0));
        assertTrue(lines.get(3), lines.get(3).contains("\"North\",\"Sara\",\"Cara\",\"10.0\",\"NFC\",\"\",\"TAG-1\",\"2026-12-01 10:00:00\""));
    }

    @Test
    public void cashierAndStudentAreExclusive() {
        Orders orders = openOrders();
        AutoCompleteTextView cashiers = orders.findViewById(R.id.autoCompleteSelectCashier);
        AutoCompleteTextView students = orders.findViewById(R.id.autoCompleteSelectStudent);
        // "car" fits both Cara and Carl, yet 17.5 = 10 + 7.5 shows Cara was picked. Picking a
        // student then clears the cashier and hides its clear button, leaving Sara's single 10.0
        // order. Clearing the student returns all three.
        pick(cashiers, "car");
        assertEquals("Orders : 2 | QR 17.5", search(orders));
        pick(students, "sa");
        assertEquals("", cashiers.getText().toString());
        assertEquals(View.GONE, orders.findViewById(R.id.imgBtnClearCashier).getVisibility());
        assertEquals("Orders : 1 | QR 10.0", search(orders));
        orders.findViewById(R.id.imgBtnClearStudent).performClick();
        assertEquals("Orders : 3 | QR 21.5", search(orders));
    }

    @Test
    public void dateRangeBoundsAndClears() {
        Orders orders = openOrders();
        Locale locale = Locale.getDefault();
        // The start date is picked under an Arabic locale, and the default is restored in finally
        // so later code is unaffected. The filter must still read the date as Dec 2: 7.5 + 4 =
        // 11.5 over two orders.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            setDate(orders, R.id.txtStartDate, 2);
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("Orders : 2 | QR 11.5", search(orders));
        // An end date of Dec 5 keeps only the 7.5 cash order. Clearing the start date resets its
        // label and leaves Dec 1 and Dec 5: 10 + 7.5 = 17.5.
        setDate(orders, R.id.txtEndDate, 5);
        assertEquals("Dec 05, 2026", text(orders.getWindow().getDecorView(), R.id.txtEndDate));
        assertEquals("Orders : 1 | QR 7.5", search(orders));
        orders.findViewById(R.id.imgBtnClearStartDate).performClick();
        assertEquals("Start date", text(orders.getWindow().getDecorView(), R.id.txtStartDate));
        assertEquals("Orders : 2 | QR 17.5", search(orders));
    }

    @Test
    public void scrollingToTheBottomAddsTheNextPage() {
        Orders orders = openOrders();
        // 25 orders of 1 bring the count to 28 and the total to 21.5 + 25 = 46.5. The first page
        // shows 20 rows, and flinging to the bottom loads the other 8, ending with Sara's oldest
        // order at position 27.
        for (int i = 0; i < 25; i++) order(cashier, null, "CASH", "1", "2026-12-10");
        assertEquals("Orders : 28 | QR 46.5", search(orders));
        RecyclerView list = orders.findViewById(R.id.recyclerOrders);
        assertEquals(20, list.getAdapter().getItemCount());
        list.fling(0, 20000);
        waitUntil(() -> list.getAdapter().getItemCount() == 28);
        assertEquals("Student ID : " + id(sara), text(rowView(orders, R.id.recyclerOrders, 27), R.id.txtStudentID));
    }

    @Test
    public void paymentModesFilterAndNoneIsRefused() {
        Orders orders = openOrders();
        for (int i = 0; i < 25; i++) order(cashier, null, "CASH", "1", "2026-12-10");
        assertEquals("Orders : 28 | QR 46.5", search(orders));
        ((CheckBox) orders.findViewById(R.id.checkNfc)).setChecked(false);
        ((CheckBox) orders.findViewById(R.id.checkCard)).setChecked(false);
        ((CheckBox) orders.findViewById(R.id.checkCash)).setChecked(false);
        // With every mode unchecked, search is refused with a toast and the previous 28-order
        // result stays shown.
        assertEquals("Orders : 28 | QR 46.5", search(orders));
        assertEquals("Select at least one payment mode to get orders", ShadowToast.getTextOfLatestToast());

        RecyclerView list = orders.findViewById(R.id.recyclerOrders);
        list.fling(0, 20000);
        waitForReplies();
        ((CheckBox) orders.findViewById(R.id.checkCard)).setChecked(true);
        // Card was just re-checked without pressing search. After scrolling up and flinging down
        // again, the count must drop to Carl's single CARD order, so the scroll-driven reload
        // reads the checkboxes as they now stand.
        list.scrollToPosition(0);
        waitForReplies();
        list.fling(0, 20000);
        waitUntil(() -> text(orders.getWindow().getDecorView(), R.id.txtOrderCount).equals("Orders : 1"));
    }
}
