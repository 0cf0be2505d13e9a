/*
 * Checks the outcomes of the login screen. Input checks stop an attempt before any request, and
 * user type routes a successful login to the admin dashboard or to the till. Blocked accounts and
 * wrong passwords are refused. Every attempt goes through the login helper, which waits for
 * backend replies so the toast and any started activity can be read straight away.
 */
package com.solvilix.posschooladminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonObject;
import com.solvilix.posschooladminapp.Utils.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

    /**
     * Builds a fresh Login screen for each attempt, so typed text never carries over between
     * attempts within one test.
     */
    private Login login(String loginId, String password) {
        Login login = Robolectric.setupActivity(Login.class);
        type(login, R.id.textLoginId, loginId);
        type(login, R.id.textPassword, password);
        login.findViewById(R.id.loginButton).performClick();
        waitForReplies();
        return login;
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        Login login = login("", "");
        assertEquals("Enter user id", ShadowToast.getTextOfLatestToast());
        login = login("admin@school.qa", "");
        assertEquals("Enter password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void adminOpensTheDashboardWithItsFigures() {
        JsonObject school = school("North");
        // One seeded CASH order of 12.5 with 3 items becomes the admin's total sale and sold stock
        // figures.
        backend.insert("orders", row("school_id", "" + id(school), "total_amount", "12.5", "total_items", "3", "payment_mode", "CASH"));
        MainActivity main = next(login("admin@school.qa", "secret"), MainActivity.class);
        waitUntil(() -> text(main.getWindow().getDecorView(), R.id.txtTitle).equals("Hello Admin"));
        assertEquals("QR 12.5", text(main.getWindow().getDecorView(), R.id.txtTotalSale));
        assertEquals("3", text(main.getWindow().getDecorView(), R.id.txtSoldStock));
        assertEquals(View.VISIBLE, main.findViewById(R.id.linSchool).getVisibility());
    }

    @Test
    public void cashierOpensTheTill() {
        // A cashier who signs in is routed to the till, and their name and user type are saved in
        // preferences.
        user(school("North"), "CASHIER", "Cara");
        Login login = login("cara@school.qa", "pass");
        next(login, CashierDashboard.class);
        assertEquals("Cara", PrefManager.getInstance(login).getString("user_name"));
        assertEquals("CASHIER", PrefManager.getInstance(login).getString("user_type"));
    }

    @Test
    public void blockedAccountAndWrongPasswordStayOnLogin() {
        JsonObject cashier = user(school("North"), "CASHIER", "Cara");
        // A blocked account with the right password and the admin with a wrong password both stay
        // on the login screen, each with its own message.
        cashier.addProperty("is_blocked", 1);
        Login login = login("cara@school.qa", "pass");
        assertEquals("User account blocked", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        login = login("admin@school.qa", "wrong");
        assertEquals("Invalid login id or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
