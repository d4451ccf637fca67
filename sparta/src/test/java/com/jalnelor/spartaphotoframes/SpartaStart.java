/*
 * Captures the editor's first screen for a person to look at rather than checking anything. It
 * launches CropActivity, answers its gallery pick through CropActivityTest.answerPick and draws
 * the window's decor view into a bitmap that it writes as PNG. It then prints the title, sizes,
 * sticker count and the visible buttons.
 */
package com.jalnelor.spartaphotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the sparta app under Robolectric, answers the gallery it opens with a photo, saves the
 * editor's screen to target/sparta-start.png and prints what it shows. Not a test: run it with
 * mvn -B -q -pl sparta test -Dtest=SpartaStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class SpartaStart {

    @Test
    public void start() throws Exception {
        CropActivity activity = Robolectric.buildActivity(CropActivity.class).setup().get();
        // The editor opens the gallery at once: answered with a photo, as the gallery would.
        CropActivityTest.answerPick(activity, Color.rgb(200, 120, 60));
        // The 100 ms idle lets work posted after the pick run before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, whose target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/sparta-start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getTitle() + ": " + screen.getWidth() + "x" + screen.getHeight()
                + " screen saved to target/sparta-start.png");
        System.out.println("sticker area " + activity.stickerContainer.getWidth() + "x"
                + activity.stickerContainer.getHeight() + " with " + activity.stickerContainer.getChildCount() + " stickers");
        StringBuilder buttons = new StringBuilder("buttons:");
        listButtons(screen, buttons);
        System.out.println(buttons);
    }

    /**
     * Walks the view tree depth first, appending each shown Button's text in child order; isShown
     * is false when any ancestor is hidden, so buttons in hidden panels are left out.
     */
    private static void listButtons(View view, StringBuilder out) {
        if (view instanceof Button && view.isShown()) {
            out.append(" [").append(((Button) view).getText()).append(']');
        }
        // The instanceof test in the loop condition ends the loop at once for a plain View, so
        // leaves need no separate check.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            listButtons(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
