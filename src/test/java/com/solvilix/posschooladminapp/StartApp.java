package com.solvilix.posschooladminapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the program in its host, Robolectric: the backend replacement and the launcher screen,
 * saved as target/screenshot.png. Not a test: run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Login login = Robolectric.setupActivity(Login.class);
        View screen = login.getWindow().getDecorView();
        // The window size comes from the w411dp-h731dp qualifiers, and the NATIVE graphics mode
        // lets draw() paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder has to exist, or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher screen saved as target/screenshot.png; backend replacement on " + com.solvilix.posschooladminapp.Database.Database.BASE_URL);
    }
}
