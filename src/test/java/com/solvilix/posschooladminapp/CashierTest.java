/*
 * Tests the cashier management screens. An admin picks a school, then searches, adds, blocks and
 * deletes a cashier through AddCashier, while a manager is tied to their own school. After each
 * AddCashier screen finishes, onResume is called on the Cashier screen by hand to reload the list,
 * and the test waits for the new row count.
 */
package com.solvilix.posschooladminapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CashierTest extends AppTestCase {

    /**
     * Rows currently shown after the school and search filters are applied.
     */
    private int count(Cashier cashier) {
        return list(cashier, R.id.recyclerCashiers).getAdapter().getItemCount();
    }

    @Test
    public void pickSchoolSearchAddBlockAndDelete() {
        school("North");
        JsonObject south = school("South");
        user(south, "CASHIER", "Cara");
        user(south, "MANAGER", "Mona");
        signIn(admin);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.linCashier).performClick();
        Cashier cashier = next(main, Cashier.class);
        ((Spinner) cashier.findViewById(R.id.spinnerSelectSchool)).setSelection(1);
        // Position 1 is expected to show South's two users, and the count includes the manager
        // Mona. The search "mona@" then narrows the list to one row, so the filter matches the
        // login id text.
        waitUntil(() -> count(cashier) == 2);
        type(cashier, R.id.textSearchCashier, "mona@");
        assertEquals(1, count(cashier));

        cashier.findViewById(R.id.txtAddCashier).performClick();
        AddCashier add = next(cashier, AddCashier.class);
        type(add, R.id.textCashierName, "Carl");
        type(add, R.id.textCashierId, "carl@school.qa");
        type(add, R.id.textCashierPassword, "pw");
        add.findViewById(R.id.btnAddCashier).performClick();
        waitUntil(add::isFinishing);
        // onResume is called by hand to reload the list, bringing South to 3 users; "carl" then
        // narrows it to the new cashier.
        cashier.onResume();
        waitUntil(() -> count(cashier) == 3);
        type(cashier, R.id.textSearchCashier, "carl");
        assertEquals(1, count(cashier));

        rowView(cashier, R.id.recyclerCashiers, 0).performClick();
        AddCashier edit = next(cashier, AddCashier.class);
        assertEquals("pw", text(edit.getWindow().getDecorView(), R.id.textCashierPassword));
        // Toggling the status box on an existing cashier blocks the account, and the login screen
        // then refuses it.
        edit.findViewById(R.id.checkStatus).performClick();
        edit.findViewById(R.id.btnAddCashier).performClick();
        waitUntil(edit::isFinishing);
        Login login = Robolectric.setupActivity(Login.class);
        type(login, R.id.textLoginId, "carl@school.qa");
        type(login, R.id.textPassword, "pw");
        login.findViewById(R.id.loginButton).performClick();
        waitUntil(() -> "User account blocked".equals(ShadowToast.getTextOfLatestToast()));

        cashier.onResume();
        waitForReplies();
        type(cashier, R.id.textSearchCashier, "carl@");
        rowView(cashier, R.id.recyclerCashiers, 0).performClick();
        AddCashier delete = next(cashier, AddCashier.class);
        // The block shows as a checked status box when the cashier is reopened, and deleting
        // brings South back to 2 users.
        assertEquals(true, ((android.widget.CheckBox) delete.findViewById(R.id.checkStatus)).isChecked());
        delete.findViewById(R.id.btnDelete).performClick();
        waitUntil(delete::isFinishing);
        cashier.onResume();
        waitUntil(() -> count(cashier) == 2);
    }

    @Test
    public void managerSeesOnlyOwnSchoolWithoutPicker() {
        JsonObject north = school("North");
        JsonObject south = school("South");
        user(north, "CASHIER", "Nina");
        JsonObject manager = user(south, "MANAGER", "Mona");
        user(south, "CASHIER", "Cara");
        signIn(manager);
        Cashier cashier = open(Cashier.class, new Intent());
        // A manager gets no school picker and sees only South's two users, not North's Nina. New
        // cashiers are opened with South's id as school_id.
        assertEquals(View.GONE, cashier.findViewById(R.id.relSelectSchool).getVisibility());
        waitUntil(() -> count(cashier) == 2);
        cashier.findViewById(R.id.txtAddCashier).performClick();
        AddCashier add = next(cashier, AddCashier.class);
        assertEquals(id(south), add.getIntent().getIntExtra("school_id", -1));
    }
}
