/*
 * Drives CropActivity under Robolectric the way a user would and checks its parallel lists,
 * selection indexes and sticker container. Every test runs after start has answered the gallery
 * the editor opens, so sticker 0 is always a red photo. Helpers tap buttons, answer the gallery
 * with a one-colour PNG registered in the shadow content resolver, fill the add-text dialog, or
 * send raw touch events through the window. answerPick is static so SpartaStart can reuse it.
 */
package com.jalnelor.spartaphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnelor.terminatorphotoframes.StickerImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The sparta editor's jobs as a user runs them: start and add photos, shapes, text and its colour.
 */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    private CropActivity activity;

    /** Starts the editor, which opens the gallery at once, and answers it with a red photo. */
    @Before
    public void start() {
        activity = Robolectric.buildActivity(CropActivity.class).setup().get();
        answerPick(activity, Color.RED);
    }

    /** Taps the pick-photo button and answers the gallery. */
    private void addPhoto(int colour) {
        activity.findViewById(R.id.rl_pick_gallery).performClick();
        answerPick(activity, colour);
    }

    /** Answers the open gallery with a 160x100 photo of one colour. */
    static void answerPick(CropActivity activity, int colour) {
        // The size 160x100 puts the centre (80, 50) and the corners (159, 0) and (0, 99) that the
        // tests probe inside the photo.
        Bitmap photo = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Ending the URI in the colour's hex gives each colour its own stream, e.g. ffff0000 for
        // red and ff0000ff for blue.
        Uri uri = Uri.parse("content://media/external/images/media/" + Integer.toHexString(colour));
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Takes the pending pick intent, so each call answers exactly one gallery launch; if no
        // pick was started, this is null and the next line throws.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Taps the add-text button, types the text and taps Add. */
    private void addText(String text) {
        activity.findViewById(R.id.rl_Add_text).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        // Idling the main looper after Add lets work posted by the dialog finish before the test
        // reads the stickers.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the TextView showing the given text inside a sticker; with no match, get(0) throws
     * IndexOutOfBoundsException.
     */
    private static TextView textView(View sticker, String text) {
        ArrayList<View> found = new ArrayList<>();
        sticker.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }

    /** Drags a finger from a view's own pixel (x, y) by (dx, dy) through the window; no move is a tap. */
    private void drag(View view, float x, float y, float dx, float dy) {
        // Lets pending main-looper work run before the view's position in the window is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Events go to the decor view rather than the sticker, so they are routed as a real touch
        // and reach the topmost view under the point.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, at[0] + x + dx, at[1] + y + dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, at[0] + x + dx, at[1] + y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void theFirstPickOpensAndMorePhotosAreAddedAndSelected() {
        StickerImageView first = activity.stickerViews.get(0);
        assertEquals(Color.RED, activity.sourceBitmaps.get(0).getPixel(80, 50));
        // Moved aside, so that the next photo, added at the top left, covers only part of it.
        drag(first, 80, 50, 60, 40);
        addPhoto(Color.BLUE);
        // All five counts must grow together, because the container's children and the four lists
        // are indexed alike.
        assertEquals(Arrays.asList(2, 2, 2, 2, 2), Arrays.asList(activity.stickerContainer.getChildCount(),
                activity.stickerViews.size(), activity.sourceBitmaps.size(), activity.originalBitmaps.size(),
                activity.shapedBitmaps.size()));
        assertEquals(Color.BLUE, activity.sourceBitmaps.get(1).getPixel(80, 50));
        // The photo just added becomes the selection.
        assertEquals(1, activity.selectedIndex);
        // A zero-length drag near the first sticker's far corner, which the second photo does not
        // cover after the earlier move, selects sticker 0.
        drag(first, first.getWidth() - 20, first.getHeight() - 20, 0, 0);
        assertEquals(0, activity.selectedIndex);
    }

    /** A cancelled first pick closes the editor; a later unreadable pick adds nothing. */
    @Test
    public void aFirstPickWithoutPhotoClosesTheEditor() {
        // A separate activity, since the shared one has already been given its first photo.
        CropActivity fresh = Robolectric.buildActivity(CropActivity.class).setup().get();
        shadowOf(fresh).receiveResult(shadowOf(fresh).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(fresh.isFinishing());

        Uri text = Uri.parse("content://media/external/file/1");
        // Bytes that decode to no bitmap, registered under their own URI.
        shadowOf(activity.getContentResolver()).registerInputStream(text, new ByteArrayInputStream("not a picture".getBytes()));
        activity.findViewById(R.id.rl_pick_gallery).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(text));
        // Still only the red photo from start.
        assertEquals(1, activity.stickerContainer.getChildCount());
        assertEquals(1, activity.stickerViews.size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachShapeMasksTheSelectedPhoto() {
        // Two photos, so shaping sticker 1, the new selection, can be checked against sticker 0.
        addPhoto(Color.BLUE);
        Bitmap red = activity.shapedBitmaps.get(0);
        int[] shapes = {R.id.rl_clubs, R.id.rl_drop, R.id.rl_triangle, R.id.rl_paint, R.id.rl_shield2,
                R.id.rl_star2, R.id.rl_flower, R.id.rl_cloud, R.id.rl_flag, R.id.rl_flower2, R.id.rl_frame,
                R.id.rl_paper2, R.id.rl_rabit};
        for (int shape : shapes) {
            activity.findViewById(shape).performClick();
            Bitmap shaped = activity.shapedBitmaps.get(1);
            // Each mask must leave the corners fully transparent and the centre its original blue.
            assertEquals(0, Color.alpha(shaped.getPixel(159, 0)));
            assertEquals(0, Color.alpha(shaped.getPixel(0, 99)));
            assertEquals(Color.BLUE, shaped.getPixel(80, 50));
        }
        // assertSame: sticker 0 must keep the very same bitmap object, not just an equal one.
        assertSame(red, activity.shapedBitmaps.get(0));
        // Each listener's remove and re-add leaves the child count at two after all thirteen
        // clicks.
        assertEquals(2, activity.stickerContainer.getChildCount());
    }

    @Test
    public void textIsAddedAndTheChosenColourGoesToTheTappedOne() {
        addText("Sparta");
        addText("300");
        assertEquals(3, activity.stickerContainer.getChildCount());
        // The newest text is selected: index 1 after two adds.
        assertEquals(1, activity.selectedTextIndex);
        activity.textStickerViews.get(0).performClick();
        assertEquals(0, activity.selectedTextIndex);
        // The unselected text's colour is recorded before the pick, to show later that it is
        // unchanged.
        int before = textView(activity.textStickerViews.get(1), "300").getCurrentTextColor();

        activity.findViewById(R.id.rl_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ArrayList<View> swatch = new ArrayList<>();
        // The swatch is found by its content description, the colour's hex string.
        picker.getWindow().getDecorView().findViewsWithText(swatch, "#304FFE", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        swatch.get(0).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 0xFF304FFE is the swatch's hex with full alpha added.
        assertEquals(0xFF304FFE, textView(activity.textStickerViews.get(0), "Sparta").getCurrentTextColor());
        assertEquals(before, textView(activity.textStickerViews.get(1), "300").getCurrentTextColor());
    }
}
