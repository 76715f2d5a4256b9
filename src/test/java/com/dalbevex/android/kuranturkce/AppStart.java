/*
 * Robolectric smoke test of the app's start screen.
 */
package com.dalbevex.android.kuranturkce;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: does the host's part. It resolves the launcher activity from the manifest, starts it
 * to the resumed state, lets the main looper and the background work settle, prints the texts the
 * window shows and saves a picture of the window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Takes the first match. If the manifest declares no launcher activity, get(0) throws and
        // the test fails.
        Class<? extends Activity> main = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Settle.background();
        // setup() runs the activity through create, start, postCreate, resume and visible, so the
        // window is laid out before it is read.
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        Settle.all();

        View window = activity.getWindow().getDecorView();
        System.out.println("== " + main.getName());
        printTexts(window);
        // Sized from the laid-out decor view. createBitmap rejects a zero width or height, so this
        // depends on setup having measured the window, which the native graphics mode allows to be
        // drawn for real.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File file = new File("target/start.png");
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== window saved as " + file.getAbsolutePath());
    }

    /**
     * Walks the tree depth first and prints non-empty texts in child order. A view that is not
     * VISIBLE is skipped together with all its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
