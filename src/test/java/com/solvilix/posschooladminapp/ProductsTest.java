/*
 * Tests the product list and the AddProduct screen. The list is filtered by the school picker and
 * searched by name. Products are added through the master-product picker, which also fills in the
 * price. The tests then edit and delete a product through AddProduct in EDIT mode, check that an
 * add without a master product is refused, and check that the bottom sheet only accepts a positive
 * stock amount that fits in an int.
 */
package com.solvilix.posschooladminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProductsTest extends AppTestCase {

    /**
     * Counts the rows currently in the product adapter, after any search filter.
     */
    private int count(Products products) {
        return list(products, R.id.recyclerProducts).getAdapter().getItemCount();
    }

    /**
     * Signs in as admin, reaches Products from the main menu and picks spinner position 1. In
     * these tests that is the second school created (South): the pick test then shows only
     * Sandwich, with its stock of 6.
     */
    private Products openProducts() {
        signIn(admin);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.linProducts).performClick();
        Products products = next(main, Products.class);
        ((Spinner) products.findViewById(R.id.spinnerSelectSchool)).setSelection(1);
        waitForReplies();
        return products;
    }

    @Test
    public void pickSchoolSearchAddEditAndDelete() {
        // Juice is given no product in any school, so it is the master product that the add step
        // picks.
        JsonObject north = school("North");
        JsonObject south = school("South");
        JsonObject puff = master("Puff", "3");
        master("Juice", "2");
        product(north, puff, "3", "4");
        JsonObject sandwich = product(south, master("Sandwich", "5"), "5", "6");
        Products products = openProducts();
        waitUntil(() -> count(products) == 1);
        assertEquals("6 stocks", text(rowView(products, R.id.recyclerProducts, 0), R.id.txtProductStock));

        products.findViewById(R.id.txtAddProduct).performClick();
        AddProduct add = next(products, AddProduct.class);
        AutoCompleteTextView picker = add.findViewById(R.id.textMasterProduct);
        // The lowercase fragment "jui" still picks Juice, and its default price of "2" appears as
        // "2.0" in the price field.
        pick(picker, "jui");
        assertEquals("2.0", text(add.getWindow().getDecorView(), R.id.textProductPrice));
        type(add, R.id.textProductPrice, "2.5");
        type(add, R.id.textProductQuantity, "10");
        add.findViewById(R.id.btnAddProduct).performClick();
        // The new product appears only after the list reloads on resume, giving Sandwich plus
        // Juice in South: 2 rows.
        waitUntil(add::isFinishing);
        products.onResume();
        waitUntil(() -> count(products) == 2);
        // Upper-case "JUI" still matches Juice, so the search ignores case, and the count is
        // checked at once without waiting.
        type(products, R.id.textSearchProduct, "JUI");
        assertEquals(1, count(products));
        // The row shows the price typed in (2.5), not the master product's default of 2.0.
        assertEquals("QR 2.5", text(rowView(products, R.id.recyclerProducts, 0), R.id.txtProductPrice));

        // Opens AddProduct directly in EDIT mode with the product's JSON, without going through
        // the list.
        Intent edit = new Intent().putExtra("type", "EDIT").putExtra("school_id", id(south))
                .putExtra("product", sandwich.toString());
        AddProduct update = open(AddProduct.class, edit);
        type(update, R.id.textProductQuantity, "9");
        update.findViewById(R.id.btnAddProduct).performClick();
        waitUntil(update::isFinishing);
        // The check reads the object the helper returned, so it relies on that object being the
        // record the backend updates.
        assertEquals(9, sandwich.get("stock_quantity").getAsInt());

        AddProduct delete = open(AddProduct.class, edit);
        delete.findViewById(R.id.btnDelete).performClick();
        waitUntil(delete::isFinishing);
        assertNull(backend.find("products", id(sandwich)));
    }

    @Test
    public void emptyMasterProductIsRefused() {
        // ADD mode with price and quantity filled in but no master product picked.
        AddProduct add = open(AddProduct.class, new Intent().putExtra("type", "ADD").putExtra("school_id", id(school("North"))));
        type(add, R.id.textProductPrice, "2");
        type(add, R.id.textProductQuantity, "1");
        add.findViewById(R.id.btnAddProduct).performClick();
        assertEquals("Select master product", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bottomSheetAddsPositiveStockOnly() {
        // North is created only so that South, which holds the product, sits at picker position 1.
        school("North");
        JsonObject puff = product(school("South"), master("Puff", "3"), "3", "4");
        Products products = openProducts();
        waitUntil(() -> count(products) == 1);
        rowView(products, R.id.recyclerProducts, 0).performClick();
        waitForReplies();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View content = sheet.getWindow().getDecorView();
        assertEquals("4", text(content, R.id.txtStockQuantity));
        ((EditText) content.findViewById(R.id.textStock)).setText("0");
        content.findViewById(R.id.btnSave).performClick();
        waitForReplies();
        assertEquals(true, sheet.isShowing());
        assertEquals(4, puff.get("stock_quantity").getAsInt());

        ((EditText) content.findViewById(R.id.textStock)).setText("99999999999");
        content.findViewById(R.id.btnSave).performClick();
        assertEquals(true, sheet.isShowing());

        ((EditText) content.findViewById(R.id.textStock)).setText("5");
        content.findViewById(R.id.btnSave).performClick();
        // 4 + 5 = 9 once the list refreshes, and a successful save closes the sheet.
        waitUntil(() -> text(rowView(products, R.id.recyclerProducts, 0), R.id.txtProductStock).equals("9 stocks"));
        assertEquals(false, sheet.isShowing());
    }
}
