/*
 * Tests the stock-history and waste-removal screen through the UI. It seeds one product with 25
 * stock movements and opens the screen from the product list's bottom sheet. It then checks that
 * history arrives a page at a time, newest first, and that scrolling loads the rest. Finally it
 * removes stock through the dialog and checks both the new quantity and the new history row.
 */
package com.solvilix.posschooladminapp;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductWasteTest extends AppTestCase {

    /**
     * Counts the history rows the adapter holds so far, which grows as each further page loads.
     */
    private int count(ProductWaste screen) {
        return list(screen, R.id.recyclerProductWaste).getAdapter().getItemCount();
    }

    @Test
    public void historyPagesAndRemovalLowersStock() {
        JsonObject school = school("North");
        JsonObject product = product(school, master("Puff", "3"), "3", "0");
        // Row i gets quantity i, so the last row inserted shows "25 stocks" and appears first when
        // the list is newest first.
        for (int i = 1; i <= 25; i++) {
            backend.insert("stocks", row("product_id", "" + id(product), "product_name", "Puff", "stock_quantity", "" + i,
                    "type", "Added", "created_at", "2026-12-01 10:00:00"));
        }
        // 325 is 1 + 2 + ... + 25 (25 × 26 / 2), so the product's quantity agrees with the sum of
        // the seeded history.
        product.addProperty("stock_quantity", 325);
        signIn(admin);
        Products products = open(Products.class, new Intent());
        waitUntil(() -> list(products, R.id.recyclerProducts).getAdapter().getItemCount() == 1);
        rowView(products, R.id.recyclerProducts, 0).performClick();
        waitForReplies();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtAddWasteStock).performClick();
        ProductWaste screen = next(products, ProductWaste.class);
        assertEquals("Puff", text(screen.getWindow().getDecorView(), R.id.txtProductName));
        assertEquals("Quantity : 325", text(screen.getWindow().getDecorView(), R.id.txtStockQuantity));
        // Only the first page is loaded at first: 20 of the 25 rows.
        assertEquals(20, count(screen));
        assertEquals("25 stocks", text(rowView(screen, R.id.recyclerProductWaste, 0), R.id.txtStockQuantity));

        RecyclerView history = screen.findViewById(R.id.recyclerProductWaste);
        // Scrolling to the last loaded row and flinging past it makes the list ask for the next
        // page, bringing the count to 20 + 5 = 25.
        history.scrollToPosition(19);
        history.fling(0, 20000);
        waitUntil(() -> count(screen) == 25);

        screen.findViewById(R.id.txtRemoveWaste).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Current Stock : 325", text(dialog.getWindow().getDecorView(), R.id.txtCurrentStock));
        ((EditText) dialog.findViewById(R.id.textQuantity)).setText("99999999999");
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter quantity", ShadowToast.getTextOfLatestToast());
        assertEquals(true, dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.textQuantity)).setText("3");
        dialog.findViewById(R.id.radioUnknown).performClick();
        dialog.findViewById(R.id.btnSave).performClick();
        // 325 − 3 = 322.
        waitUntil(() -> text(screen.getWindow().getDecorView(), R.id.txtStockQuantity).equals("Quantity : 322"));
        // The removal is newest, so it should be at position 0, which is off screen after the
        // fling.
        history.scrollToPosition(0);
        View newest = rowView(screen, R.id.recyclerProductWaste, 0);
        assertEquals("-3 stocks", text(newest, R.id.txtStockQuantity));
        assertEquals("Unknown", text(newest, R.id.txtType));
    }
}
