/*
 * Walks the master product catalogue through add, edit and delete as an admin, including an image
 * picked through the system chooser and uploaded by the app. pickImage feeds the screen a content
 * URI backed by fixed bytes. download fetches the stored image URL so the upload can be compared
 * byte for byte. The puff row is read after each save to see what the backend kept.
 */
package com.solvilix.posschooladminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;

public class MasterProductTest extends AppTestCase {

    /**
     * Fixed bytes served as the content of the picked image.
     */
    private final byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    /**
     * Expects a chooser wrapping ACTION_GET_CONTENT and answers it with a new content URI.
     * nanoTime keeps each URI distinct, so a second pick is a different image.
     */
    private void pickImage(AddMasterProduct screen) throws Exception {
        screen.findViewById(R.id.relAddImage).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri uri = Uri.parse("content://media/external/images/" + System.nanoTime());
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * Reads the whole response body from the given URL and closes the stream.
     */
    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void addWithImageEditWithAndWithoutImageAndDelete() throws Exception {
        signIn(admin);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.linMasterProduct).performClick();
        MasterProduct list = next(main, MasterProduct.class);
        list.findViewById(R.id.txtAddMasterProduct).performClick();
        AddMasterProduct add = next(list, AddMasterProduct.class);
        type(add, R.id.textProductName, "Puff");
        type(add, R.id.textProductPrice, "3.5");
        pickImage(add);
        add.findViewById(R.id.btnAddProduct).performClick();
        waitUntil(add::isFinishing);

        list.onResume();
        waitUntil(() -> list(list, R.id.recyclerProducts).getAdapter().getItemCount() == 1);
        View row = rowView(list, R.id.recyclerProducts, 0);
        assertEquals("QR 3.5", text(row, R.id.txtDefaultPrice));
        JsonObject puff = backend.find("master_products", 1 + id(admin));
        String image = puff.get("product_image").getAsString();
        // ISO-8859-1 maps each byte to exactly one character, so equal strings mean identical
        // bytes.
        assertEquals(new String(picture, "ISO-8859-1"), new String(download(image), "ISO-8859-1"));
        waitUntil(() -> ((ImageView) row.findViewById(R.id.imgProduct)).getDrawable() != null);

        row.performClick();
        AddMasterProduct edit = next(list, AddMasterProduct.class);
        type(edit, R.id.textProductName, "Cheese puff");
        // Renaming with the status box toggled keeps the old image URL when no new image is
        // picked, and the toggled status shows as a grey row background.
        edit.findViewById(R.id.checkStatus).performClick();
        edit.findViewById(R.id.btnAddProduct).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("Cheese puff", puff.get("product_name").getAsString());
        assertEquals(image, puff.get("product_image").getAsString());
        list.onResume();
        waitUntil(() -> text(rowView(list, R.id.recyclerProducts, 0), R.id.txtProductName).equals("Cheese puff"));
        assertEquals(list.getResources().getColor(R.color.grey_stroke),
                ((ColorDrawable) rowView(list, R.id.recyclerProducts, 0).findViewById(R.id.relProduct).getBackground()).getColor());

        rowView(list, R.id.recyclerProducts, 0).performClick();
        AddMasterProduct again = next(list, AddMasterProduct.class);
        // Picking a new image during an edit replaces the stored URL.
        pickImage(again);
        again.findViewById(R.id.btnAddProduct).performClick();
        waitUntil(again::isFinishing);
        assertNotEquals(image, puff.get("product_image").getAsString());

        // Opens the edit screen directly, with the product JSON passed as an EDIT extra.
        again = open(AddMasterProduct.class, new Intent().putExtra("type", "EDIT").putExtra("product", puff.toString()));
        again.findViewById(R.id.btnDelete).performClick();
        // again is reassigned above, so it is not effectively final; this copy lets the lambda
        // refer to it.
        AddMasterProduct deleted = again;
        waitUntil(deleted::isFinishing);
        assertNull(backend.find("master_products", id(puff)));
    }
}
