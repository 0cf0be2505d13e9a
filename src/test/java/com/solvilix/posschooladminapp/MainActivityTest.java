/*
 * Tests how the main dashboard reacts to the signed-in user. A manager sees a greeting with their
 * name and fewer tiles, logout clears the stored user id, and a user blocked after signing in is
 * sent back to login.
 */
package com.solvilix.posschooladminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.solvilix.posschooladminapp.Utils.PrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTestCase {

    @Test
    public void managerLosesSchoolsAndCashiers() {
        signIn(user(school("North"), "MANAGER", "Mona"));
        MainActivity main = open(MainActivity.class, new Intent());
        waitUntil(() -> text(main.getWindow().getDecorView(), R.id.txtTitle).equals("Hello Mona"));
        // A manager keeps the products tile but loses the school and cashier tiles.
        assertEquals(View.GONE, main.findViewById(R.id.linSchool).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linCashier).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.linProducts).getVisibility());
        assertEquals("Mona", PrefManager.getInstance(main).getString("user_name"));
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() {
        signIn(admin);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.txtLogout).performClick();
        next(main, Login.class);
        // After logout the stored user id reads -1.
        assertEquals(-1, (int) PrefManager.getInstance(RuntimeEnvironment.getApplication()).getInteger("user_id"));
    }

    @Test
    public void blockedUserIsLoggedOut() {
        signIn(admin);
        // The block is set after sign-in, so it is only detected when the dashboard opens, which
        // then finishes and returns to login.
        admin.addProperty("is_blocked", 1);
        MainActivity main = open(MainActivity.class, new Intent());
        waitUntil(main::isFinishing);
        next(main, Login.class);
    }
}
