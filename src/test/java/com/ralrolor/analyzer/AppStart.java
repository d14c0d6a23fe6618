/*
 * Launches one activity under Robolectric with native graphics and saves a PNG of its window. When
 * the start.activity property is empty, it uses the package's launch intent. Otherwise it builds
 * an explicit intent and parses start.extras into it. After the activity is set up and
 * StandIns.settle has run queued work, the decor view is drawn to a bitmap. The default launch
 * also asserts the text of the latest toast.
 */
package com.ralrolor.analyzer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * The start: launches the manifest's launcher activity, or the activity named by the system
 * property start.activity with the extras of start.extras ("key=value,..."; whole numbers go as
 * int), on the stand-ins, and saves a screenshot of its window as target/start/<activity>.png.
 * Without start.activity it is also the test that the splash's signature check refuses.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandIns.start();
        // An empty default, not null, is what selects the launch-intent branch below.
        String name = System.getProperty("start.activity", "");
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent;
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        } else {
            intent = new Intent().setClassName(app, name);
            // Entries are split at commas and each at its first '=', so "mode=3,title=a=b" gives
            // int extra mode 3 and string extra title "a=b". Entries without '=', including the
            // single "" from an empty property, are skipped.
            for (String extra : System.getProperty("start.extras", "").split(",")) {
                String[] pair = extra.split("=", 2);
                if (pair.length < 2) continue;
                // An optional minus and then digits only, so "-12" goes as int while "1.5" or
                // "12a" go as strings. A digit run outside int range makes parseInt throw and
                // fails the test.
                if (pair[1].matches("-?\\d+")) intent.putExtra(pair[0], Integer.parseInt(pair[1]));
                else intent.putExtra(pair[0], pair[1]);
            }
        }
        // setup drives the activity through its lifecycle until it is visible, so its window has
        // been laid out by the time it is drawn.
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        // Work the activity queued, such as tasks or the toast, finishes before the screenshot and
        // the assert.
        StandIns.settle();
        System.out.println("Screenshot: " + screenshot(activity));
        // The toast is checked only for the launcher start, where the splash screen runs its
        // signature check.
        if (name.isEmpty()) {
            assertEquals("This app is sign with other key!!", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The bitmap takes the decor view's current size. createBitmap throws if the width or height
     * is zero, so the view must already be laid out.
     */
    static String screenshot(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The name comes from the activity's simple class name, relative to the working directory,
        // so a second run for the same activity overwrites the file.
        File file = new File("target/start/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
