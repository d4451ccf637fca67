/*
 * Drives the app's start-up flow under Robolectric and reports what the editor shows.
 * MainActivity's pick button starts an activity for a result, and the test feeds a gallery photo
 * back as that result. It then builds CropActivity from whatever intent MainActivity started next
 * and draws the editor's decor view into a PNG. Finally it walks the view tree for visible texts
 * and counts stickers through CropActivityTest helpers.
 */
package com.jalnelor.terminatorphotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as a user would: MainActivity, a photo picked from the
 * gallery, then the editor that opens. Saves the editor's screen (1080x1920) to
 * target/terminator-start.png and prints the buttons it shows and its sticker count. Run with
 * mvn -B -q test -pl stubs,terminator -Dtest=TerminatorStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class TerminatorStart {

    @Test
    public void start() throws Exception {
        // At xxhdpi one dp is 3 pixels, so 360x640 dp gives the 1080x1920 screen that is saved.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        CropActivityTest.click(main, R.id.pick_photo);
        ShadowActivity shadow = shadowOf(main);
        // The pick intent is kept so that receiveResult is matched to the request MainActivity
        // made.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(CropActivityTest.galleryPhoto(1600, 1200)));
        // The activity MainActivity started after handling the result is built from that intent,
        // with its extras intact.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, shadow.getNextStartedActivity()).setup().visible().get();
        CropActivityTest.idle();

        View screen = crop.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so it matches whatever the qualifiers
        // produced.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        FileOutputStream out = new FileOutputStream("target/terminator-start.png");
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        StringBuilder buttons = new StringBuilder();
        listShownTexts(screen, buttons);
        System.out.println("Screen " + shot.getWidth() + "x" + shot.getHeight() + " saved to target/terminator-start.png");
        System.out.println("Buttons shown:" + buttons);
        System.out.println("Stickers: " + CropActivityTest.stickers(crop, StickerView.class).size());
    }

    /**
     * Walks depth-first in child order, so texts are appended in layout-tree order.
     */
    private static void listShownTexts(View view, StringBuilder out) {
        // A TextView counts only if it is shown, some part of it lies on screen and its text is
        // not empty, so clipped or blank views are skipped.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listShownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
