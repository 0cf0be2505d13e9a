/*
 * Tests the student list and the AddStudent screen. Covered are the school picker and search, a
 * manager's fixed school, adding with and without an NFC tag, editing, deleting, attaching,
 * forcing and removing tags from list rows, and wallet top-ups from the bottom sheet. Tag scans
 * are fed in as new intents, and a tag already held by another student is only moved after
 * forceTag. Some checks find records by id offsets, so they rely on ids being handed out one after
 * another in creation order.
 */
package com.solvilix.posschooladminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StudentsTest extends AppTestCase {

    /**
     * Set by openStudents and used by the tests that call it.
     */
    private JsonObject north, south;

    private int count(Students students) {
        return list(students, R.id.recyclerStudents).getAdapter().getItemCount();
    }

    /**
     * Nadia goes to North, so South, which is picker position 1, starts with no students.
     */
    private Students openStudents() {
        north = school("North");
        south = school("South");
        student(north, "Nadia", "", "0");
        signIn(admin);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.linStudents).performClick();
        Students students = next(main, Students.class);
        ((Spinner) students.findViewById(R.id.spinnerSelectSchool)).setSelection(1);
        waitForReplies();
        return students;
    }

    /**
     * Taps a row, waits for replies and returns the bottom sheet's content view.
     */
    private View sheet(Students students, int position) {
        rowView(students, R.id.recyclerStudents, position).performClick();
        waitForReplies();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void pickSchoolAndSearch() {
        Students students = openStudents();
        // These students are added after the screen is open, so the onResume call is what loads
        // them.
        student(south, "Sara", "", "0");
        student(south, "Omar", "", "0");
        students.onResume();
        waitUntil(() -> count(students) == 2);
        // "sa" matches Sara and not Omar, even though her name starts with a capital letter.
        type(students, R.id.textSearchStudent, "sa");
        assertEquals(1, count(students));
        assertEquals("Sara", text(rowView(students, R.id.recyclerStudents, 0), R.id.txtStudentName));
    }

    @Test
    public void managerSeesTheOwnSchoolOnce() {
        JsonObject school = school("North");
        student(school, "Sara", "", "0");
        student(school, "Omar", "", "0");
        signIn(user(school, "MANAGER", "Mona"));
        Students students = open(Students.class, new Intent());
        assertEquals(View.GONE, students.findViewById(R.id.relSelectSchool).getVisibility());
        assertEquals(2, count(students));
    }

    @Test
    public void addWithTagForcedOffAnotherStudent() {
        JsonObject school = school("North");
        JsonObject owner = student(school, "Nadia", "TAG-1", "0");
        AddStudent add = open(AddStudent.class, new Intent().putExtra("type", "ADD").putExtra("school_id", id(school)));
        type(add, R.id.textStudentName, "Sara");
        type(add, R.id.textStudentDetail, "Grade 4");
        add.findViewById(R.id.txtAttachTag).performClick();
        // Feeds the scan in as an NFC intent carrying TAG-1.
        add.onNewIntent(tag("TAG-1"));
        assertEquals("TAG-1", text(add.getWindow().getDecorView(), R.id.txtTagId));
        add.findViewById(R.id.btnSave).performClick();
        waitUntil(() -> "Tag already attached to another student".equals(ShadowToast.getTextOfLatestToast()));
        forceTag();
        waitUntil(add::isFinishing);
        assertEquals("", owner.get("tag_id").getAsString());
        // Sara is the next student created after Nadia, so her id is Nadia's plus one.
        assertEquals("TAG-1", backend.find("students", id(owner) + 1).get("tag_id").getAsString());
    }

    @Test
    public void addWithoutTagEditAndDelete() {
        Students students = openStudents();
        // South starts empty, as openStudents arranges.
        waitUntil(() -> count(students) == 0);
        students.findViewById(R.id.txtAddProduct).performClick();
        AddStudent add = next(students, AddStudent.class);
        type(add, R.id.textStudentName, "Sara");
        // A name alone is refused because the detail is empty.
        add.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter student detail", ShadowToast.getTextOfLatestToast());
        type(add, R.id.textStudentDetail, "Grade 4");
        add.findViewById(R.id.btnSave).performClick();
        waitUntil(add::isFinishing);
        students.onResume();
        waitUntil(() -> count(students) == 1);

        sheet(students, 0).findViewById(R.id.btnEditDetails).performClick();
        AddStudent edit = next(students, AddStudent.class);
        // In edit mode the attach-tag control is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.txtAttachTag).getVisibility());
        type(edit, R.id.textStudentName, "Sara Ali");
        edit.findViewById(R.id.btnSave).performClick();
        waitUntil(edit::isFinishing);
        // Counting from South (id n), Nadia gets n + 1 and Sara n + 2.
        JsonObject sara = backend.find("students", id(south) + 2);
        assertEquals("Sara Ali", sara.get("student_name").getAsString());

        AddStudent delete = open(AddStudent.class, new Intent().putExtra("type", "EDIT").putExtra("student", sara.toString()));
        delete.findViewById(R.id.btnDelete).performClick();
        waitUntil(delete::isFinishing);
        assertNull(backend.find("students", id(sara)));
    }

    @Test
    public void attachTagForcedAndRemoveIt() {
        Students students = openStudents();
        student(south, "Sara", "", "0");
        JsonObject omar = student(south, "Omar", "TAG-7", "0");
        students.onResume();
        waitUntil(() -> count(students) == 2);
        // Row 1 is Sara: she was created before Omar and the list is newest first.
        View sara = rowView(students, R.id.recyclerStudents, 1);
        sara.findViewById(R.id.txtAttachTag).performClick();
        // TAG-7 belongs to Omar, so the scan brings up a confirmation AlertDialog instead of
        // attaching the tag.
        students.onNewIntent(tag("TAG-7"));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        forceTag();
        waitUntil(() -> text(rowView(students, R.id.recyclerStudents, 1), R.id.txtTagId).equals("TAG-7"));
        assertEquals("", omar.get("tag_id").getAsString());
        View row = rowView(students, R.id.recyclerStudents, 1);
        // Once a student has a tag, their row hides the attach control.
        assertEquals(View.GONE, row.findViewById(R.id.txtAttachTag).getVisibility());

        row.findViewById(R.id.txtRemoveTag).performClick();
        waitUntil(() -> rowView(students, R.id.recyclerStudents, 1).findViewById(R.id.txtAttachTag).getVisibility() == View.VISIBLE);
        // Sara was created just before Omar, so her id is Omar's minus one.
        assertEquals("", backend.find("students", id(omar) - 1).get("tag_id").getAsString());

        rowView(students, R.id.recyclerStudents, 1).findViewById(R.id.txtAttachTag).performClick();
        // A discovery intent with no tag leaves Sara's tag empty.
        students.onNewIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED));
        waitForReplies();
        assertEquals("", backend.find("students", id(omar) - 1).get("tag_id").getAsString());
    }

    @Test
    public void topUpShowsNewBalanceAndIgnoresEmptyAmount() {
        Students students = openStudents();
        JsonObject sara = student(south, "Sara", "", "5");
        students.onResume();
        waitUntil(() -> count(students) == 1);
        assertEquals("5.0", text(sheet(students, 0), R.id.txtStockQuantity));
        // The sheet's top-up button opens a second dialog whose confirm button has the same id.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddTopup).performClick();
        waitForReplies();
        Dialog topup = ShadowDialog.getLatestDialog();
        topup.findViewById(R.id.btnAddTopup).performClick();
        waitForReplies();
        assertEquals(true, topup.isShowing());
        ((EditText) topup.findViewById(R.id.textAmount)).setText(".");
        topup.findViewById(R.id.btnAddTopup).performClick();
        assertEquals(true, topup.isShowing());
        ((EditText) topup.findViewById(R.id.textAmount)).setText("12.5");
        topup.findViewById(R.id.btnAddTopup).performClick();
        waitUntil(() -> "Wallet topped up".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(17.5, sara.get("wallet_balance").getAsDouble(), 0.001);
        assertEquals("17.5", text(sheet(students, 0), R.id.txtStockQuantity));
    }
}
