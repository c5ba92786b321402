/*
 * Launches the app once the way its launcher icon would, so a person can inspect the first screen
 * without a device. The backend server is started first, then the activity named by the manifest's
 * launch intent is built and set up under Robolectric. The finished window is walked recursively
 * to print every visible view with its id, text and size, and the same window is drawn into a
 * bitmap saved as a PNG.
 */
package com.taltavio.lovenearby;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a person would (README): the backend stand-in, then the manifest's launcher
 * activity under Robolectric; prints the screen's views and texts and writes target/screenshots/launcher.png.
 * Not part of the test run: `mvn -B -ntp test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from the backend.port system property, 18080 when unset; the returned
        // port is the one actually in use.
        int port = backend.BackendServer.start(Integer.getInteger("backend.port", 18080));
        System.out.println("backend stand-in on 127.0.0.1:" + port);
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The launcher activity is read from the package manager rather than named here, so the
        // run follows whatever the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // setup() has already measured and laid out the window, so the decor view has a real width
        // and height for the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/launcher.png");
        // The target/screenshots folder may not exist on a fresh checkout; mkdirs creates it
        // before the stream opens.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Skipping a hidden view also skips its whole subtree, so the print shows only what is on
        // screen.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            // Ids of zero or below have no resource entry, and ids made in code throw on lookup;
            // both print an empty id.
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException unnamed) {
            // an id made in code
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text
                + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            // Each level of nesting adds two spaces of indent, so the output reads as a tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
