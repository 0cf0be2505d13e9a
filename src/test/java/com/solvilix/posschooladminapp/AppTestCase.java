/*
 * Base class for Robolectric screen tests. Each test starts from a backend reset with one admin,
 * seeds rows through helpers that build JsonObjects, and stores a session in PrefManager as a
 * signed-in user. It then drives screens and waits on the OkHttp dispatcher and the main looper,
 * so every reply has landed before the assertions run. Further helpers open activities, follow
 * started intents, pick drop-down suggestions, fill fields and lay out lists so that their row
 * views exist.
 */
package com.solvilix.posschooladminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvilix.posschooladminapp.Database.Database;
import com.solvilix.posschooladminapp.Utils.PrefManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import backend.BackendServer;

/**
 * Runs the app's screens against the backend replacement, started once on the app's base URL and
 * emptied before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Static so the server outlives a single test and starts once per JVM; nothing here stops it.
     */
    protected static BackendServer backend;
    protected JsonObject admin;

    @Before
    public void startBackend() throws Exception {
        // The field is set only after start returns, so a start that throws leaves it null and the
        // next test tries again.
        if (backend == null) {
            BackendServer server = new BackendServer();
            server.start(BackendServer.PORT);
            backend = server;
        }
        admin = backend.reset("Admin", "admin@school.qa", "secret");
    }

    /** Idles the main looper until the condition holds, as replies arrive from the backend. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Gives up after 10 seconds. Each pass idles the main looper before checking, so callbacks
        // posted since the last pass run first, then sleeps 20 ms to let network threads progress.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /**
     * Waits until no request is on its way and every reply has reached its screen: the client's
     * dispatcher counts a call as running until Retrofit has posted its callback to the main
     * looper, so no reply can land after this returns.
     */
    protected static void waitForReplies() {
        Dispatcher dispatcher = ((OkHttpClient) Database.getClient(RuntimeEnvironment.getApplication()).callFactory()).dispatcher();
        waitUntil(() -> dispatcher.runningCallsCount() == 0 && shadowMainLooper().isIdle());
    }

    /**
     * Takes key and value pairs in turn, so the argument count must be even; an odd count makes
     * pairs[i + 1] throw.
     */
    protected static JsonObject row(String... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String value = pairs[i + 1];
            // Values that look like decimal numbers become JSON numbers: "0" turns into 0.0,
            // "2.50" into 2.5 and "-3" into -3.0, while "12a" and "1e3" stay strings. A tag such
            // as "1234" is therefore stored as a number, not text.
            if (value.matches("-?\\d+(\\.\\d+)?")) row.addProperty(pairs[i], Double.parseDouble(value));
            else row.addProperty(pairs[i], value);
        }
        return row;
    }

    protected static int id(JsonObject row) {
        // Expects an id property, which the rows from backend.insert used here carry; getAsInt
        // turns a stored 5.0 into 5.
        return row.get("id").getAsInt();
    }

    protected JsonObject school(String name) {
        return backend.insert("schools", row("school_name", name, "school_address", name + " street"));
    }

    protected JsonObject user(JsonObject school, String type, String name) {
        // The "" + id(school) step turns the id into text only for row(), which parses the digits
        // back into a number. The email is built from the lowercased name, so two names that
        // differ only in case get the same email.
        return backend.insert("users", row("school_id", "" + id(school), "name", name, "email", name.toLowerCase() + "@school.qa",
                "password", "pass", "type", type, "is_blocked", "0"));
    }

    protected JsonObject master(String name, String price) {
        return backend.insert("master_products", row("product_name", name, "default_price", price, "is_active", "1", "product_image", ""));
    }

    protected JsonObject product(JsonObject school, JsonObject master, String price, String stock) {
        return backend.insert("products", row("school_id", "" + id(school), "master_product_id", "" + id(master),
                "product_price", price, "stock_quantity", stock));
    }

    /** Stores the session as Login does after a successful login. */
    protected static void signIn(JsonObject user) {
        PrefManager prefManager = PrefManager.getInstance(RuntimeEnvironment.getApplication());
        // Uses the keys the app reads for its session; the user row must carry a numeric
        // school_id, as rows from user() do.
        prefManager.saveInteger("user_id", id(user));
        prefManager.saveInteger("school_id", user.get("school_id").getAsInt());
        prefManager.saveString("user_name", user.get("name").getAsString());
        prefManager.saveString("user_type", user.get("type").getAsString());
    }

    protected JsonObject student(JsonObject school, String name, String tag, String balance) {
        // Every student gets the detail Grade 5; tag and balance pass through row(), so a numeric
        // tag is stored as a number.
        return backend.insert("students", row("school_id", "" + id(school), "student_name", name, "student_detail", "Grade 5",
                "tag_id", tag, "wallet_balance", balance));
    }

    /** Hands a scanned tag to the screen as Android does for a foreground-dispatch activity. */
    protected static Intent tag(String tagId) {
        // The tag id becomes a text/plain MIME record, with its bytes in the platform's default
        // charset, inside an NDEF_DISCOVERED intent under EXTRA_NDEF_MESSAGES.
        NdefMessage message = new NdefMessage(new NdefRecord[]{NdefRecord.createMime("text/plain", tagId.getBytes())});
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{message});
    }

    /** Answers Yes in the dialog that asks to move a tag from another student. */
    protected static void forceTag() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message text must match exactly, so a change of wording in the app fails every test
        // that moves a tag.
        assertEquals("This tag is already attached to some other student, do you want to force write?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; the wait
        // afterwards lets requests sent while opening finish.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitForReplies();
        return activity;
    }

    /** Opens the screen that the activity started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the intent it returns, so each started intent is
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        if (!intent.getComponent().getClassName().equals(screen.getName()))
            fail("started " + intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Picks the first suggestion that the text brings up, as a tap in the drop-down does. */
    protected static void pick(AutoCompleteTextView field, String text) {
        field.setText(text);
        ListAdapter adapter = field.getAdapter();
        // Suggestions are lowercased before the contains check but text is not, so text must be
        // lower case, or no suggestion matches and the wait times out.
        Filter filter = ((Filterable) adapter).getFilter();
        // The filter runs on its own thread: wait until the drop-down holds only the matches.
        waitUntil(() -> adapter.getCount() > 0 && IntStream.range(0, adapter.getCount())
                .allMatch(i -> filter.convertResultToString(adapter.getItem(i)).toString().toLowerCase().contains(text)));
        field.showDropDown();
        waitForReplies();
        // Selecting position 0 and then completing fills the field and fires the item-click
        // listener, as a tap would.
        field.setListSelection(0);
        field.performCompletion();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static RecyclerView list(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        RecyclerView recyclerView = activity.findViewById(id);
        // A fixed 1080 by 4000 pixel layout makes the RecyclerView bind its rows; only rows that
        // fit within the 4000 pixels get views.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView;
    }

    protected static View rowView(Activity activity, int listId, int position) {
        RecyclerView recyclerView = list(activity, listId);
        // findViewByPosition returns null for a row outside the laid-out area, and the assert
        // reports that row's position.
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, view);
        return view;
    }
}
