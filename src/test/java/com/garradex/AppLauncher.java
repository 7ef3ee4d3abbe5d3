/*
 * Walks through the app from its welcome screen with no input. After showing the first screen, it
 * advances the main looper's clock in half-second steps. Whenever the app has asked for another
 * activity, it builds that one and shows it. Showing a screen means printing its visible texts and
 * saving a 480×800 PNG under target/screens, numbered in the order the screens were seen.
 */
package com.garradex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.garradex.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): opens the manifest's launcher activity against the stand-in server, lets the
 * app's clock run so the app moves on by itself, and prints and saves each screen it opens.
 * Left out of the normal test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestBase {
    /**
     * Number of screens saved so far; show increments it before use, so the first file is numbered
     * 01.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        Activity current = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(current);
        for (int step = 0; step < 40; step++) {
            // Forty steps of 500 ms give the app 20 s of looper time. The real 50 ms sleep gives
            // replies on other threads time to be posted before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
            Intent next = nextStarted();
            // An intent with no component is skipped, because launch needs a class name to build
            // the activity.
            if (next != null && next.getComponent() != null) {
                current = launch(next);
                show(current);
            }
        }
    }

    private void show(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + ": " + texts(root));
        // Measures and lays out the window at a fixed 480×800 before drawing, so the bitmap of the
        // same size is filled.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The first screen, for example, is saved as 01-WelcomeActivity.png.
        String name = String.format("%02d-%s.png", ++shown, activity.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
