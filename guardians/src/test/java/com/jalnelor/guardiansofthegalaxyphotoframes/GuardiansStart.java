/*
 * Launches the app through its own launcher entry and records its first settled screen. start
 * resolves the launcher class from the package manager and drives it with Robolectric. It idles
 * the main looper after the launch and again after CropActivityTest.answerPick, so posted work
 * lands before the next step. It then draws the decor view into a bitmap and passes the same view
 * tree to collectWords.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric: its launcher activity is started, the gallery it opens is
 * answered with a photo, and the editor is laid out; its screen is saved to
 * target/guardians-start.png and the words it shows are printed. Not a test of its own; run it
 * with mvn -B -q test -pl guardians -Dtest=GuardiansStart -Dsurefire.failIfNoSpecifiedTests=false.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardiansStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity, in which case the next line throws a
        // NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException when the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // and laid out before it is drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();
        // The editor opens the gallery at once: answered with a photo, as the gallery would, and
        // cropped by the crop screen.
        CropActivityTest.answerPick(activity, Color.rgb(200, 120, 60), 700, 500);
        ShadowLooper.idleMainLooper();

        View screen = activity.getWindow().getDecorView();
        // The decor view must already have a nonzero size, since createBitmap rejects a width or
        // height of 0.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path is resolved against the working directory, and a missing target folder
        // makes this constructor throw FileNotFoundException.
        FileOutputStream out = new FileOutputStream("target/guardians-start.png");
        // PNG is lossless, so the quality value 100 is ignored.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        List<String> words = new ArrayList<>();
        collectWords(screen, words);
        System.out.println(launcher.getName() + " started, " + screen.getWidth() + "x" + screen.getHeight()
                + " pixels, saved to target/guardians-start.png");
        System.out.println("It shows: " + String.join(" | ", words));
    }

    /**
     * Walks the tree depth-first, each parent before its children in child-index order. isShown
     * also checks ancestors, so a hidden group cuts off its whole subtree. Buttons and edit fields
     * are TextViews and are collected too, while empty text is skipped.
     */
    private static void collectWords(View view, List<String> words) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            words.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWords(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }
}
