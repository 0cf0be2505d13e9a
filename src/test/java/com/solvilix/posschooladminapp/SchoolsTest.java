/*
 * Tests the school list and the AddSchool screen. The tests search the list, edit a school from
 * its row, add a school, delete one through an EDIT intent, and refuse an add that has no address.
 * Changes are checked in the backend's records and, after a reload, in the list count.
 */
package com.solvilix.posschooladminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SchoolsTest extends AppTestCase {

    /**
     * Signs in as admin and reaches Schools from the main menu.
     */
    private Schools openSchools() {
        signIn(admin);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.linSchool).performClick();
        return next(main, Schools.class);
    }

    private int count(Schools schools) {
        return list(schools, R.id.recyclerSchools).getAdapter().getItemCount();
    }

    @Test
    public void listSearchAddEditAndDelete() {
        school("North");
        JsonObject south = school("South");
        Schools schools = openSchools();
        waitUntil(() -> count(schools) == 2);
        // "SOU" matches "South" regardless of case, and the count is asserted without waiting, so
        // the list filters as soon as the text changes.
        type(schools, R.id.textSearchSchool, "SOU");
        assertEquals(1, count(schools));
        assertEquals("South street", text(rowView(schools, R.id.recyclerSchools, 0), R.id.txtSchoolAddress));

        // Tapping a row opens AddSchool already filled with that school, as the name check below
        // shows.
        rowView(schools, R.id.recyclerSchools, 0).performClick();
        AddSchool edit = next(schools, AddSchool.class);
        assertEquals("South", text(edit.getWindow().getDecorView(), R.id.textSchoolName));
        type(edit, R.id.textSchoolAddress, "1 Harbour road");
        edit.findViewById(R.id.btnAddSchool).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("1 Harbour road", backend.find("schools", id(south)).get("school_address").getAsString());

        schools.findViewById(R.id.txtAddSchool).performClick();
        AddSchool add = next(schools, AddSchool.class);
        type(add, R.id.textSchoolName, "East");
        type(add, R.id.textSchoolAddress, "East street");
        add.findViewById(R.id.btnAddSchool).performClick();
        waitUntil(add::isFinishing);
        assertEquals("School added", ShadowToast.getTextOfLatestToast());

        // Deletes through an EDIT intent that carries the school's id.
        Intent intent = new Intent().putExtra("type", "EDIT").putExtra("id", id(south))
                .putExtra("name", "South").putExtra("address", "x");
        AddSchool delete = open(AddSchool.class, intent);
        delete.findViewById(R.id.btnDelete).performClick();
        waitUntil(delete::isFinishing);
        assertNull(backend.find("schools", id(south)));
        // The search is cleared first so that the reload counts every school: North and East
        // remain once South is gone.
        type(schools, R.id.textSearchSchool, "");
        schools.onResume();
        waitUntil(() -> count(schools) == 2);
    }

    @Test
    public void emptyAddressIsRefused() {
        // ADD mode with a name but no address.
        AddSchool add = open(AddSchool.class, new Intent().putExtra("type", "ADD"));
        type(add, R.id.textSchoolName, "East");
        add.findViewById(R.id.btnAddSchool).performClick();
        assertEquals("Enter school address", ShadowToast.getTextOfLatestToast());
        // Waits for any reply, so the not-finishing check shows that nothing was saved in the
        // meantime.
        waitForReplies();
        assertEquals(false, add.isFinishing());
    }
}
