/*
 * Robolectric tests that drive CropActivity through its buttons, dialogs, touches and activity
 * results, then check stickerContainer, the activity's sticker lists and the pixels the stickers
 * show. Each test starts from an editor already holding one red photo, put there by answering the
 * gallery pick and running the crop screen. Helpers act as the user: click and tap go through
 * performClick or the window's touch dispatch, and layout forces a measure and layout so views
 * have sizes. The main looper is idled after each step so posted work finishes before asserting.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnelor.terminatorphotoframes.StickerTextView;
import com.jalnelor.terminatorphotoframes.StickerView;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The guardians editor's jobs, run as a user runs them through CropActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    /**
     * A fresh activity for each test, built by start.
     */
    private CropActivity activity;

    /** Starts the editor, which opens the gallery at once, and answers it with a red photo. */
    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(CropActivity.class).setup().get();
        // Idling lets posted work run before the pending pick is read.
        ShadowLooper.idleMainLooper();
        // The later tests' pixel coordinates assume the 350x350 bitmap the editor shows for this
        // photo.
        answerPick(activity, Color.RED, 700, 500);
    }

    /** The photo first picked in the gallery and cropped opens in the editor; more are added. */
    @Test
    public void startAndAddPhoto() throws Exception {
        assertEquals(1, activity.stickerContainer.getChildCount());
        assertEquals(View.VISIBLE, CropActivity.ll_editing_tools_container.getVisibility());
        // shown reads the bitmap from the sticker's first child, its ImageView.
        Bitmap shown = shown((StickerView) activity.stickerImages.get(0));
        assertEquals(350, shown.getWidth());
        assertEquals(350, shown.getHeight());
        // 175,175 is the centre of the 350-pixel picture.
        assertRed(shown.getPixel(175, 175));
        addPhoto(Color.BLUE, 700, 500);
        assertEquals(2, activity.stickerContainer.getChildCount());
    }

    /** A cancelled first pick closes the editor; a later cancelled pick or failed crop adds nothing. */
    @Test
    public void cancelledPickOrFailedCropAddsNothing() throws Exception {
        // A separate activity, so that closing it on cancel does not affect the one start
        // prepared.
        CropActivity fresh = Robolectric.buildActivity(CropActivity.class).setup().get();
        ShadowActivity first = shadowOf(fresh);
        // Cancelling the very first pick is the case that finishes the editor.
        first.receiveResult(first.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(fresh.isFinishing());

        click(R.id.rl_pick_gallery);
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled later pick starts no crop screen.
        assertNull(shadow.getNextStartedActivityForResult());
        click(R.id.rl_pick_gallery);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The path points to no file, so the crop has nothing to load; the assertions below expect
        // no sticker to be added and the editor to stay open.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/nonexistent.png"))));
        crop(shadow);
        assertEquals(1, activity.stickerImages.size());
        assertFalse(activity.isFinishing());
    }

    /** The filter, text and text-style buttons open their panels; Back returns to the start rows. */
    @Test
    public void panels() {
        // Pairs of a button id and the panel that button should show.
        int[][] panels = {{R.id.rl_go_to_filter, R.id.ll_filter_container}, {R.id.rl_go_to_text, R.id.ll_text_container}, {R.id.rl_select_style, R.id.ll_text_style_container}};
        for (int[] panel : panels) {
            click(panel[0]);
            assertEquals(View.VISIBLE, activity.findViewById(panel[1]).getVisibility());
            assertEquals(View.VISIBLE, CropActivity.ll_editing_tools_scroll_container.getVisibility());
            assertEquals(View.INVISIBLE, CropActivity.ll_editing_tools_container.getVisibility());
            assertEquals(View.GONE, CropActivity.ll_shape_container.getVisibility());
            // Back must restore the start rows whichever panel was open, so it is checked inside
            // the loop.
            click(R.id.rl_back_to_main);
            for (View row : new View[]{CropActivity.ll_editing_tools_container, CropActivity.ll_shape_container, CropActivity.ll_sticker_category_container, CropActivity.ll_opacity_container}) {
                assertEquals(View.VISIBLE, row.getVisibility());
            }
            assertEquals(View.GONE, CropActivity.ll_editing_tools_scroll_container.getVisibility());
            assertEquals(View.GONE, CropActivity.rl_back_to_main.getVisibility());
        }
    }

    /** A shape button cuts the selected photo to its shape; the next shape replaces it. */
    @Test
    public void shapes() throws Exception {
        StickerView sticker = (StickerView) activity.stickerImages.get(0);
        // The triangle's corner at 70,70 becomes transparent, while the point low in the middle
        // stays red.
        click(R.id.rl_triangle);
        assertEquals(0, Color.alpha(shown(sticker).getPixel(70, 70)));
        assertRed(shown(sticker).getPixel(175, 250));
        // The frame shape is cut from the unshaped source, so the triangle's transparent corner is
        // red again. Only the edge pixel at 2,2 is clear, both in the shown picture and in
        // stickerBitmaps.
        click(R.id.rl_frame);
        assertRed(shown(sticker).getPixel(70, 70));
        assertEquals(0, Color.alpha(shown(sticker).getPixel(2, 2)));
        assertEquals(0, Color.alpha(((Bitmap) activity.stickerBitmaps.get(0)).getPixel(2, 2)));
    }

    /** A category button opens its stickers in the grid; a tap adds one and closes the grid. */
    @Test
    public void categoriesAndGrid() {
        click(R.id.rl_hat);
        GridView grid = (GridView) activity.findViewById(R.id.mygridView);
        // Resource ids are looked up by name, so the test does not depend on generated id values.
        assertEquals(activity.getResources().getIdentifier("sticker_hat1", "drawable", activity.getPackageName()), grid.getAdapter().getItem(0));
        // The last category clicked decides the grid contents that tapGrid uses.
        click(R.id.rl_monster);
        assertEquals(View.VISIBLE, activity.optionsContainer.getVisibility());
        tapGrid(1);
        assertEquals(View.GONE, activity.optionsContainer.getVisibility());
        assertEquals(2, activity.stickerContainer.getChildCount());
        // Samples the added grid sticker's picture to check which drawable was used.
        assertEquals(Color.rgb(0x8e, 0x24, 0xaa), shown((StickerView) activity.gridStickers.get(0)).getPixel(48, 48));
    }

    /** The opacity bar changes the sticker of the kind selected last, and keeps its drag. */
    @Test
    public void opacityBySelectedKind() throws Exception {
        StickerView photo = (StickerView) activity.stickerImages.get(0);
        // The photo is selected after start. The listener divides progress by 255, so the 0.05
        // tolerance absorbs how the touch position rounds to progress.
        touchOpacityBar(0.5f);
        assertEquals(0.5f, photo.getAlpha(), 0.05f);
        // The stored opacity must equal what the view shows.
        assertEquals(photo.getAlpha(), (Float) activity.stickerOpacities.get(0), 0.001f);
        click(R.id.rl_monster);
        tapGrid(0);
        touchOpacityBar(0.25f);
        assertEquals(0.25f, ((View) activity.gridStickers.get(0)).getAlpha(), 0.05f);
        addText("Hi");
        ((View) activity.stickerTextViews.get(0)).performClick();
        touchOpacityBar(0.75f);
        assertEquals(0.75f, ((View) activity.stickerTextViews.get(0)).getAlpha(), 0.05f);
        // Earlier stickers keep their own alphas, so each change reached only the selected kind.
        assertEquals(0.5f, photo.getAlpha(), 0.05f);
        assertEquals(0.25f, ((View) activity.gridStickers.get(0)).getAlpha(), 0.05f);
    }

    /** A tap on a sticker of any kind selects it: it comes to the front with its handles. */
    @Test
    public void selectingStickers() throws Exception {
        StickerView first = (StickerView) activity.stickerImages.get(0);
        // The 350x350 photo is scaled down to the frame; its sticker is no taller and no wider
        // than the square picture it shows plus the icon margins, so it keeps no empty bands.
        View picture = first.getChildAt(0);
        int side = Math.min(picture.getWidth(), picture.getHeight());
        // margins is how much wider the sticker is than its picture; it is used as the allowance
        // in both directions.
        int margins = first.getWidth() - picture.getWidth();
        assertTrue(first.getHeight() <= side + margins && first.getWidth() <= side + margins);
        // A smaller photo, added over the first one's top left corner.
        addPhoto(Color.BLUE, 100, 100);
        StickerView second = (StickerView) activity.stickerImages.get(1);
        // Adding a photo selects it, so the index is the new one.
        assertEquals(1, activity.selectedPosition);
        // The point near the first sticker's bottom right is away from the second photo over its
        // top left, so the tap reaches the first.
        tap(first, first.getWidth() - 30, first.getHeight() - 30);
        assertEquals(0, activity.selectedPosition);
        assertSelected(first);
        // The second photo's delete handle is hidden again once the first is selected.
        assertEquals(View.INVISIBLE, handle(second));
        click(R.id.rl_monster);
        tapGrid(0);
        // Adding a grid sticker selects it as kind 1.
        assertEquals(1, activity.selectedKind);
        assertSelected((StickerView) activity.gridStickers.get(0));
        assertEquals(View.INVISIBLE, handle(first));
        addText("Hi");
        StickerView text = (StickerView) activity.stickerTextViews.get(0);
        tap(text, text.getWidth() / 2f, text.getHeight() / 2f);
        // A tap on a text sticker sets kind 3.
        assertEquals(3, activity.selectedKind);
        assertSelected(text);
        assertEquals(View.INVISIBLE, handle((StickerView) activity.gridStickers.get(0)));
    }

    /** The filter strip shows the sample picture under each filter; a tap filters the photo. */
    @Test
    public void filters() throws Exception {
        click(R.id.rl_go_to_filter);
        // The strip is laid out so its view holders exist for findViewHolderForAdapterPosition.
        layout();
        RecyclerView strip = activity.thumbListView;
        assertEquals(13, strip.getAdapter().getItemCount());
        assertEquals(Color.rgb(0x1e, 0x88, 0xe5), preview(strip, 0).getPixel(2, 2));
        // Preview 6 has equal red, green and blue, a grey result of its filter.
        int adele = preview(strip, 6).getPixel(2, 2);
        assertTrue(Color.red(adele) == Color.green(adele) && Color.green(adele) == Color.blue(adele));
        StickerView sticker = (StickerView) activity.stickerImages.get(0);
        strip.findViewHolderForAdapterPosition(6).itemView.performClick();
        // The photo under filter 6 is grey too, and darker than 200 in red, so it is not left
        // white.
        int grey = shown(sticker).getPixel(175, 175);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.red(grey) < 200);
        // Position 0 carries no filter, so the photo returns to red.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertRed(shown(sticker).getPixel(175, 175));
        // After the unfiltered preview, the source list holds the same object as the original
        // list.
        assertSame(activity.originalBitmaps.get(0), activity.sourceBitmaps.get(0));
    }

    /** The colour button's picker recolours the text sticker. */
    @Test
    public void textColour() {
        addText("Hi");
        click(R.id.rl_select_style);
        click(R.id.rl_color);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ArrayList<View> swatches = new ArrayList<>();
        // Swatches are found by their content description, the colour's hex text.
        picker.getWindow().getDecorView().findViewsWithText(swatches, "#00C853", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        swatches.get(0).performClick();
        // The picker's positive button delivers the chosen colour to TextColorChoiceListener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The sticker's first child is the TextView whose colour is checked.
        TextView text = (TextView) ((ViewGroup) activity.stickerTextViews.get(0)).getChildAt(0);
        assertEquals(Color.parseColor("#00C853"), text.getCurrentTextColor());
    }

    /** Add text asks for the words and adds them as a text sticker. */
    @Test
    public void addsText() {
        click(R.id.rl_go_to_text);
        addText("Groot");
        assertEquals(2, activity.stickerContainer.getChildCount());
        StickerTextView sticker = (StickerTextView) activity.stickerTextViews.get(0);
        // The text sticker is the container's second child, after the start photo.
        assertSame(sticker, activity.stickerContainer.getChildAt(1));
        assertEquals("Groot", ((TextView) sticker.getChildAt(0)).getText().toString());
        // Each text sticker gets an opacity entry, so the list grows with it.
        assertEquals(1, activity.textStickerOpacities.size());
    }

    /**
     * Every helper ends by idling the main looper, so effects posted by the action are done before
     * asserting.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void layout() {
        View root = activity.getWindow().getDecorView();
        // Measures the decor view exactly at its current size, so child views get real sizes
        // without a frame being drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    /** Taps the photo button and answers the gallery. */
    private void addPhoto(int color, int width, int height) throws Exception {
        click(R.id.rl_pick_gallery);
        answerPick(activity, color, width, height);
    }

    /** Answers the open gallery with a photo of one colour and lets the crop screen crop it. */
    static void answerPick(Activity activity, int color, int width, int height) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        // Written to the cache as a PNG, so the pick can return a file URI that the editor and the
        // crop screen can open.
        File file = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Checks that the pending request is a gallery pick before answering it.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        crop(shadow);
    }

    private static void crop(ShadowActivity shadow) {
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // Creating the crop screen from the editor's intent gives the result code and data that
        // are handed back to the editor, as if the user had cropped.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private void addText(String words) {
        click(R.id.rl_Add_text);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // find walks the dialog's view tree for its EditText.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(words);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void tapGrid(int position) {
        layout();
        GridView grid = (GridView) activity.findViewById(R.id.mygridView);
        // performItemClick calls the grid's item listener directly with the child at that
        // position.
        grid.performItemClick(grid.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Taps a view's own pixel (x, y) through the window, as a finger does. */
    private void tap(View view, float x, float y) {
        layout();
        int[] at = new int[2];
        // Window coordinates turn the view's own x,y into the point dispatched at the decor view.
        view.getLocationInWindow(at);
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        // A down and an up 50 ms apart at the same point make a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Touches the opacity bar at a fraction of its track, through the window as a finger does. */
    private void touchOpacityBar(float fraction) {
        layout();
        View bar = CropActivity.my_opacity_seekbar;
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // x is the fraction of the track between the paddings: for a 500-pixel bar with 20 pixels
        // of padding each side, 0.5 gives 20 + 0.5 × 460 = 250 from its left.
        float x = at[0] + bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = at[1] + bar.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // OpacityTouchListener asks the bar's parent not to take the gesture over.
        int groupFlags = ReflectionHelpers.getField(CropActivity.ll_opacity_container, "mGroupFlags");
        // Checked while the finger is still down, before the up releases the request.
        assertTrue((groupFlags & 0x80000) != 0);
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static Bitmap shown(StickerView sticker) {
        return ((BitmapDrawable) ((ImageView) sticker.getChildAt(0)).getDrawable()).getBitmap();
    }

    private static Bitmap preview(RecyclerView strip, int position) {
        return ((BitmapDrawable) ((ImageView) strip.findViewHolderForAdapterPosition(position).itemView).getDrawable()).getBitmap();
    }

    /** The delete icon, one of the sticker's handles. */
    private static int handle(StickerView sticker) {
        return sticker.getChildAt(2).getVisibility();
    }

    private void assertSelected(StickerView sticker) {
        assertEquals(View.VISIBLE, handle(sticker));
        // The selected sticker must be the container's last child, drawn over the others.
        assertSame(sticker, activity.stickerContainer.getChildAt(activity.stickerContainer.getChildCount() - 1));
    }

    private static void assertRed(int pixel) {
        // Allows small deviations from pure red from scaling or compression; the hex value is the
        // failure message.
        assertTrue(Integer.toHexString(pixel), Color.alpha(pixel) == 255 && Color.red(pixel) > 230 && Color.green(pixel) < 30 && Color.blue(pixel) < 30);
    }

    /**
     * Depth-first search returning the first view of the type, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
