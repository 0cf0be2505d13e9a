package com.solvilix.posschooladminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        Login login = Robolectric.setupActivity(Login.class);
        login.findViewById(R.id.loginButton).performClick();
        assertEquals("Enter user id", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.textLoginId)).setText("admin@school.qa");
        login.findViewById(R.id.loginButton).performClick();
        assertEquals("Enter password", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
