/*
 * Drives the cashier till screen end to end against the test backend. openTill seeds a school, a
 * cashier, two stocked products and a student wallet, signs in and waits for the product grid.
 * Each test then taps product cards, pays through one of three routes and checks totals, stock,
 * wallet balance and the receipt lines in the printer log. The three routes are an NFC tag
 * delivered with onNewIntent, the cash dialog and the card dialog. The app sees edits made to the
 * seeded JSON rows, and its own writes show up in them, so assertions read stock and balances
 * straight from those objects.
 */
package com.solvilix.posschooladminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solvilix.posschooladminapp.Utils.PrefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

public class CashierDashboardTest extends AppTestCase {

    /**
     * Rows created by openTill; tests read them after a payment and may edit them beforehand, as
     * shortWalletIsRefused does with the wallet balance.
     */
    private JsonObject school, cashier, puff, juice, sara;

    /**
     * Puff sells at 2.5 at this school with 2 in stock, and Juice at 4 with 10 in stock. The
     * receipt line "2 x Puff @ 2.5" shows the till charges the school price, not the master price
     * of 3. Sara starts with 20 in her wallet.
     */
    private CashierDashboard openTill() {
        school = school("North");
        cashier = user(school, "CASHIER", "Cara");
        puff = product(school, master("Puff", "3"), "2.5", "2");
        juice = product(school, master("Juice", "2"), "4", "10");
        sara = student(school, "Sara", "TAG-1", "20");
        signIn(cashier);
        CashierDashboard till = open(CashierDashboard.class, new Intent());
        // Grid position 0 is Puff and 1 is Juice; both must be loaded before any test taps a card.
        waitUntil(() -> list(till, R.id.recyclerProducts).getAdapter().getItemCount() == 2);
        return till;
    }

    private View card(CashierDashboard till, int position) {
        return rowView(till, R.id.recyclerProducts, position);
    }

    /**
     * Each click adds one unit of the product at that grid position; the card is looked up again
     * on every pass.
     */
    private void tap(CashierDashboard till, int position, int times) {
        for (int i = 0; i < times; i++) card(till, position).findViewById(R.id.cardProduct).performClick();
    }

    /**
     * With choice 0 the payment-choice dialog is left open, the state in which the till waits for
     * an NFC tag. Any other value is the id of an option in that dialog; the option is clicked and
     * the cash or card dialog it opens is returned.
     */
    private Dialog pay(CashierDashboard till, int choice) {
        till.findViewById(R.id.btnPayNow).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (choice == 0) return dialog;
        dialog.findViewById(choice).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Printing is observed through log messages under the printer tag, one per receipt line, so an
     * empty list means nothing was printed.
     */
    private List<String> receipt() {
        return ShadowLog.getLogsForTag("SunmiPrinter").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void profileGridSearchAndStockCap() {
        CashierDashboard till = openTill();
        // School name and address come from the signed-in cashier's school, and the cashier's name
        // is kept in preferences.
        assertEquals("North", text(till.getWindow().getDecorView(), R.id.txtSchoolName));
        assertEquals("North street", text(till.getWindow().getDecorView(), R.id.txtSchoolAddress));
        assertEquals("Cara", PrefManager.getInstance(till).getString("user_name"));
        // Three taps on Puff give only 2 because stock is 2. One Juice then makes 3 items, and 2 ×
        // 2.5 + 4 = 9.0.
        tap(till, 0, 3);
        assertEquals("2", text(card(till, 0), R.id.txtSelectedQuantity));
        tap(till, 1, 1);
        assertEquals("3 items | ", text(till.getWindow().getDecorView(), R.id.txtItemCount));
        assertEquals("QA 9.0", text(till.getWindow().getDecorView(), R.id.txtTotalAmount));
        // Clicking the selected-quantity badge removes one unit: 9.0 − 2.5 = 6.5.
        card(till, 0).findViewById(R.id.txtSelectedQuantity).performClick();
        assertEquals("QA 6.5", text(till.getWindow().getDecorView(), R.id.txtTotalAmount));
        // Typing "jui" filters the grid down to Juice and shows the clear button.
        type(till, R.id.textSearchProduct, "jui");
        assertEquals(1, list(till, R.id.recyclerProducts).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, till.findViewById(R.id.imgBtnClearSearch).getVisibility());
    }

    @Test
    public void payByTagChargesWalletPrintsAndResetsCart() {
        CashierDashboard till = openTill();
        tap(till, 0, 2);
        tap(till, 1, 1);
        pay(till, 0);
        // The tag arrives while the payment-choice dialog is open. The order charges 9.0, so
        // Sara's 20 drops to 11, both Puffs leave stock and Juice goes from 10 to 9.
        till.onNewIntent(tag("TAG-1"));
        waitUntil(() -> "Order placed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11.0, sara.get("wallet_balance").getAsDouble(), 0.001);
        assertEquals(0, puff.get("stock_quantity").getAsInt());
        assertEquals(9, juice.get("stock_quantity").getAsInt());
        List<String> lines = receipt();
        assertTrue(lines.toString(), lines.contains("2 x Puff @ 2.5 = QR 5.0"));
        assertTrue(lines.contains("1 x Juice @ 4.0 = QR 4.0"));
        assertTrue(lines.contains("Total : QR 9.0"));
        assertTrue(lines.contains("Paid by : NFC tag TAG-1"));
        // After the order the payment panel hides and the cart empties. Puff then shows out of
        // stock, and a fresh Juice tap totals 4.0 on its own.
        waitUntil(() -> till.findViewById(R.id.relPaymentCard).getVisibility() == View.GONE);
        assertEquals("Out of stock", text(card(till, 0), R.id.txtProductStock));
        tap(till, 1, 1);
        assertEquals("QA 4.0", text(till.getWindow().getDecorView(), R.id.txtTotalAmount));
    }

    @Test
    public void shortWalletIsRefused() {
        CashierDashboard till = openTill();
        // A balance of 1.0 cannot cover a 4.0 Juice, so stock stays at 10 and nothing prints.
        sara.addProperty("wallet_balance", 1.0);
        tap(till, 1, 1);
        pay(till, 0);
        till.onNewIntent(tag("TAG-1"));
        waitUntil(() -> "Insufficient wallet balance: QR 1.0".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, juice.get("stock_quantity").getAsInt());
        assertTrue(receipt().isEmpty());

        pay(till, 0);
        // A tag intent that carries no tag is refused with a prompt instead of placing an order.
        till.onNewIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED));
        waitForReplies();
        assertEquals("Tap valid tag", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payByCashShowsChangeAndDisablesShortAmount() {
        CashierDashboard till = openTill();
        tap(till, 1, 2);
        Dialog cash = pay(till, R.id.txtCollectCash);
        // Two Juices make 8.0 payable. A lone "." counts as zero received, so all 8.0 is still
        // owed.
        assertEquals("Total payable : 8.0", text(cash.getWindow().getDecorView(), R.id.txtAmountPayable));
        ((EditText) cash.findViewById(R.id.txtAmountReceived)).setText(".");
        assertEquals("Collect QR 8.0 more", text(cash.getWindow().getDecorView(), R.id.txtChangeAmount));
        ((EditText) cash.findViewById(R.id.txtAmountReceived)).setText("5");
        // With 5 received, 3.0 remains and the collect button is disabled; 10 received returns 2.0
        // in change.
        assertEquals("Collect QR 3.0 more", text(cash.getWindow().getDecorView(), R.id.txtChangeAmount));
        assertFalse(cash.findViewById(R.id.txtCashCollected).isEnabled());
        ((EditText) cash.findViewById(R.id.txtAmountReceived)).setText("10");
        assertEquals("Return QR 2.0 change", text(cash.getWindow().getDecorView(), R.id.txtChangeAmount));
        cash.findViewById(R.id.txtCashCollected).performClick();
        waitUntil(() -> "Order placed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, juice.get("stock_quantity").getAsInt());
        assertTrue(receipt().contains("Paid by : CASH"));
        assertTrue(receipt().contains("Paid QR 10.0"));
    }

    @Test
    public void payByCardNeedsTheDetail() throws InterruptedException {
        CashierDashboard till = openTill();
        tap(till, 0, 1);
        Dialog card = pay(till, R.id.txtCollectCard);
        // The card button stays disabled until a payment detail is entered, and that detail is
        // printed on the receipt. One Puff sold leaves 1 of 2 in stock.
        assertFalse(card.findViewById(R.id.txtCardPaid).isEnabled());
        ((EditText) card.findViewById(R.id.txtCardDetail)).setText("VISA 4242");
        assertTrue(card.findViewById(R.id.txtCardPaid).isEnabled());
        card.findViewById(R.id.txtCardPaid).performClick();
        waitUntil(() -> "Order placed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, puff.get("stock_quantity").getAsInt());
        assertTrue(receipt().contains("Payment detail VISA 4242"));

        // Raises a printer error from a background thread and joins it; the error text must still
        // reach a toast after that thread has ended.
        Thread printer = new Thread(() -> {
            try {
                till.mCallback.onRaiseException(1, "Out of paper");
            } catch (android.os.RemoteException e) {
                throw new RuntimeException(e);
            }
        });
        printer.start();
        printer.join();
        waitUntil(() -> "Out of paper".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cashierOrdersListTheSchoolsSales() {
        CashierDashboard till = openTill();
        tap(till, 1, 1);
        pay(till, 0);
        till.onNewIntent(tag("TAG-1"));
        waitUntil(() -> "Order placed".equals(ShadowToast.getTextOfLatestToast()));
        // The orders screen lists this school's single sale with its items, amount, payment mode
        // and tag id.
        till.findViewById(R.id.txtOrders).performClick();
        CashierOrders orders = next(till, CashierOrders.class);
        waitUntil(() -> list(orders, R.id.recyclerOrders).getAdapter().getItemCount() == 1);
        View row = rowView(orders, R.id.recyclerOrders, 0);
        assertEquals("1 x Juice", text(row, R.id.txtItemNames));
        assertEquals("QA 4.0", text(row, R.id.txtOrderAmount));
        assertEquals("NFC", text(row, R.id.txtMode));
        assertEquals("Tag ID - TAG-1", text(row, R.id.txtTagId));
    }

    @Test
    public void logoutAndBlockedCashierReturnToLogin() {
        CashierDashboard till = openTill();
        till.findViewById(R.id.txtLogout).performClick();
        next(till, Login.class);

        // After the cashier is marked blocked, signing in again and opening a fresh till makes it
        // finish and hand over to the login screen.
        cashier.addProperty("is_blocked", 1);
        signIn(cashier);
        CashierDashboard blocked = open(CashierDashboard.class, new Intent());
        waitUntil(blocked::isFinishing);
        next(blocked, Login.class);
    }
}
