/*
 * Drives CropActivity end to end under Robolectric. Each test starts the editor from an intent
 * carrying a bitmap and acts through clicks, dialogs and touch events sent to the window. It then
 * asserts on what views show, their pixels, started intents and saved files. The static helpers
 * hold the shared steps: idle runs posted main-thread work, stickers reads the container's direct
 * children, and drag and tap turn view-relative points into window touches.
 * CropActivity.shapeadcounter is static and outlives a test, so tests depending on it set it
 * first.
 */
package com.jalnelor.terminatorphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The terminator editor's jobs, run as a user runs them: taps on the views, answers to the
 * gallery and the crop screen, and the outcome read back from the screen, its pixels and the
 * saved file.
 */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /**
     * A photo of the given size, as the gallery holds it: a JPEG file behind a file:// Uri.
     */
    static Uri galleryPhoto(int width, int height) throws Exception {
        // Filled with one colour, so pixel checks do not depend on where a crop or scale falls.
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 60));
        // The size is in the name, so photos of different sizes get different files.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/photo" + width + "x" + height + ".jpg");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return Uri.fromFile(file);
    }

    static void idle() {
        // Runs main-looper work due within the next 100 ms, such as tasks a click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Starts the editor as MainActivity does, with a 600x400 photo, laid out on screen.
     */
    static CropActivity start() {
        Bitmap photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 60));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("Picked_Image", photo);
        // visible() attaches the window, so views get real sizes and window positions, which the
        // touch helpers and pixel reads need.
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().visible().get();
        idle();
        return activity;
    }

    static <T extends View> List<T> stickers(Activity activity, Class<T> kind) {
        // Only direct children of the sticker container are read, in child order, so the last
        // match is the one added most recently.
        ViewGroup container = activity.findViewById(R.id.view4camera_add_pic_layout);
        List<T> found = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (kind.isInstance(container.getChildAt(i))) {
                found.add(kind.cast(container.getChildAt(i)));
            }
        }
        return found;
    }

    /** The picture a sticker shows (its content view comes first). */
    static Bitmap shown(StickerImageView sticker) {
        // Relies on StickerView adding its content first and on setImageBitmap leaving a
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) sticker.getChildAt(0)).getDrawable()).getBitmap();
    }

    /** Whether the sticker's delete icon (its last child) shows. */
    static boolean controls(ViewGroup sticker) {
        // The delete icon hides as INVISIBLE, so anything but VISIBLE counts as no controls.
        return sticker.getChildAt(sticker.getChildCount() - 1).getVisibility() == View.VISIBLE;
    }

    static void assertCornersClearCentreOpaque(Bitmap b) {
        // These are last pixel indices. A 600x400 bitmap checks (0,0), (599,0), (0,399) and
        // (599,399) for alpha 0, and (299,199) for alpha 255.
        int w = b.getWidth() - 1, h = b.getHeight() - 1;
        for (int[] p : new int[][]{{0, 0}, {w, 0}, {0, h}, {w, h}}) {
            assertEquals("corner " + p[0] + "," + p[1], 0, Color.alpha(b.getPixel(p[0], p[1])));
        }
        assertEquals(255, Color.alpha(b.getPixel(w / 2, h / 2)));
    }

    static TextView addText(CropActivity activity, String text) {
        // The text panel must be open before its Add text button is clicked.
        click(activity, R.id.rl_go_to_text);
        click(activity, R.id.rl_Add_text);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        List<StickerTextView> texts = stickers(activity, StickerTextView.class);
        // Returns the newest text sticker's content view, so later asserts read its text, colour
        // and typeface.
        return (TextView) texts.get(texts.size() - 1).getChildAt(0);
    }

    /** Taps the swatch of that colour in the latest dialog, then its positive button. */
    static void chooseColour(String colour) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ArrayList<View> swatches = new ArrayList<>();
        // Swatches are found by content description, and the first view matching the colour string
        // is tapped.
        dialog.getWindow().getDecorView().findViewsWithText(swatches, colour, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        swatches.get(0).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void pickedPhotoOpensMaskedWithBackgroundPanel() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.pick_photo);
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // A 1600x1200 photo must reach the editor at 400x300, a quarter of each side, keeping the
        // 4:3 ratio.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPhoto(1600, 1200)));
        Intent open = shadow.getNextStartedActivity();
        Bitmap picked = open.getParcelableExtra("Picked_Image");
        assertEquals(400, picked.getWidth());
        assertEquals(300, picked.getHeight());

        CropActivity crop = Robolectric.buildActivity(CropActivity.class, open).setup().visible().get();
        idle();
        List<StickerImageView> photos = stickers(crop, StickerImageView.class);
        assertEquals(1, photos.size());
        assertEquals(400, shown(photos.get(0)).getWidth());
        // The first sticker shows the masked photo, with clear corners and an opaque centre.
        assertCornersClearCentreOpaque(shown(photos.get(0)));
        assertEquals(View.VISIBLE, crop.findViewById(R.id.ll_back_container).getVisibility());
        assertEquals(View.GONE, crop.findViewById(R.id.ll_editing_tools_container).getVisibility());
    }

    @Test
    public void galleryPhotoIsCroppedAddedAndSelected() throws Exception {
        CropActivity crop = start();
        click(crop, R.id.rl_pick_gallery);
        ShadowActivity shadow = shadowOf(crop);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 500x300 gallery photo goes to the crop screen, and the asserts below expect a 300x300
        // square back.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPhoto(500, 300)));
        Intent cropScreen = shadow.getNextStartedActivityForResult().intent;
        // create() alone gives the crop screen's result code and intent, which are handed back
        // unchanged.
        UCropActivity ucrop = Robolectric.buildActivity(UCropActivity.class, cropScreen).create().get();
        shadow.receiveResult(cropScreen, shadowOf(ucrop).getResultCode(), shadowOf(ucrop).getResultIntent());
        idle();

        List<StickerImageView> photos = stickers(crop, StickerImageView.class);
        assertEquals(2, photos.size());
        assertEquals(300, shown(photos.get(1)).getWidth());
        assertEquals(300, shown(photos.get(1)).getHeight());
        assertCornersClearCentreOpaque(shown(photos.get(1)));
        // The added photo is selected and the first one is not.
        assertTrue(controls(photos.get(1)));
        assertFalse(controls(photos.get(0)));
    }

    @Test
    public void addTextShowsItAsATextSticker() {
        CropActivity crop = start();
        TextView text = addText(crop, "Hello");
        assertEquals("Hello", text.getText().toString());
        assertEquals(1, stickers(crop, StickerTextView.class).size());
    }

    @Test
    public void colourGoesToTheTappedTextSticker() {
        CropActivity crop = start();
        TextView first = addText(crop, "Hi");
        TextView second = addText(crop, "There");
        int before = second.getCurrentTextColor();
        // Both start at the top left, the second over the first: it is dragged off it first.
        drag(crop, second, 5, 5, 0, second.getHeight() * 2);
        // Tapping the first sticker selects it, so the colour must go to it and leave the second's
        // colour as it was.
        tap(crop, first, first.getWidth() / 2f, first.getHeight() / 2f);
        click(crop, R.id.rl_color);
        chooseColour("#304FFE");
        // 0xFF304FFE is the swatch "#304FFE" made opaque.
        assertEquals(0xFF304FFE, first.getCurrentTextColor());
        assertEquals(before, second.getCurrentTextColor());
    }

    @Test
    public void colourAndFontWithNoTextStickerChangeNothing() {
        CropActivity crop = start();
        click(crop, R.id.rl_go_to_text);
        click(crop, R.id.rl_color);
        chooseColour("#304FFE");
        click(crop, R.id.rl_select_style);
        click(crop, R.id.rl_fs3);
        // With no text sticker, both choices are ignored without error and the text style panel
        // stays open.
        assertEquals(0, stickers(crop, StickerTextView.class).size());
        assertEquals(View.VISIBLE, crop.findViewById(R.id.ll_text_style_container).getVisibility());
    }

    @Test
    public void styleButtonSetsItsFontOnTheText() {
        CropActivity crop = start();
        TextView text = addText(crop, "Hi");
        // assertSame demands the very Typeface object of the sample label, not an equal-looking
        // one.
        assertSame(((TextView) crop.findViewById(R.id.txt_fs_1)).getTypeface(), text.getTypeface());
        click(crop, R.id.rl_select_style);
        click(crop, R.id.rl_fs12);
        assertSame(((TextView) crop.findViewById(R.id.txt_fs_12)).getTypeface(), text.getTypeface());
    }

    @Test
    public void shapeMasksTheSelectedPhotoAndCountsAds() {
        CropActivity crop = start();
        // Set to 0 because the static counter keeps values from other tests.
        CropActivity.shapeadcounter = 0;
        StickerImageView photo = stickers(crop, StickerImageView.class).get(0);
        Bitmap before = shown(photo);
        click(crop, R.id.rl_go_to_shape);
        click(crop, R.id.rl_clubs);
        Bitmap after = shown(photo);
        assertEquals(before.getWidth(), after.getWidth());
        assertFalse(before.sameAs(after));
        assertCornersClearCentreOpaque(after);
        assertEquals(1, CropActivity.shapeadcounter);
        click(crop, R.id.rl_circle);
        // The second shape click wraps the counter back to 0.
        assertEquals(0, CropActivity.shapeadcounter);
    }

    @Test
    public void filterStripFiltersTheSelectedPhoto() {
        CropActivity crop = start();
        StickerImageView photo = stickers(crop, StickerImageView.class).get(0);
        int centre = shown(photo).getPixel(300, 200);
        click(crop, R.id.rl_go_to_filter);
        RecyclerView strip = crop.findViewById(R.id.thumbnails);
        assertTrue(strip.getAdapter().getItemCount() > 1);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1's filter must change the centre pixel of the 600x400 photo.
        assertTrue(centre != shown(photo).getPixel(300, 200));
        TextView original = (TextView) strip.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Original", original.getText().toString());
        original.performClick();
        // This needs an exact match, so choosing Original must bring back the unfiltered pixels.
        assertEquals(centre, shown(photo).getPixel(300, 200));
    }

    @Test
    public void stickerCategoryAndGridTapAddsTheSticker() {
        CropActivity crop = start();
        click(crop, R.id.rl_go_to_stickers);
        click(crop, R.id.rl_cat_2);
        GridView grid = crop.findViewById(R.id.mygridView);
        // Category 2's array holds two stickers. Tapping cell 1 adds the second as a new, selected
        // picture sticker.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        idle();
        List<StickerImageView> pictures = stickers(crop, StickerImageView.class);
        assertEquals(2, pictures.size());
        Bitmap expected = BitmapFactory.decodeResource(crop.getResources(), R.drawable.sticker_avenger2);
        assertTrue(expected.sameAs(shown(pictures.get(1))));
        assertTrue(controls(pictures.get(1)));
    }

    @Test
    public void backgroundTapLoadsItIntoTheFrame() throws Exception {
        CropActivity crop = start();
        RecyclerView list = crop.findViewById(R.id.view4file_gallery_recylerview);
        assertEquals(4, list.getAdapter().getItemCount());
        ImageView frame = crop.findViewById(R.id.img_set_arrived);
        Drawable first = frame.getDrawable();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The background arrives asynchronously, so this polls up to 100 times at 50 ms, about 5
        // s. Each round idles the looper, until the frame shows a new drawable.
        for (int i = 0; i < 100 && (frame.getDrawable() == first || frame.getDrawable() == null); i++) {
            Thread.sleep(50);
            idle();
        }
        Bitmap screen = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the view captures what it shows after scaling, and that centre must match
        // back2's centre.
        frame.draw(new Canvas(screen));
        Bitmap back2 = BitmapFactory.decodeResource(crop.getResources(), R.drawable.back2);
        assertEquals(back2.getPixel(back2.getWidth() / 2, back2.getHeight() / 2), screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2));
    }

    @Test
    public void opacitySeekBarSetsTheSelectedPhotosAlpha() {
        CropActivity crop = start();
        click(crop, R.id.rl_go_to_shape);
        ((SeekBar) crop.findViewById(R.id.my_opacity_seekbar)).setProgress(100);
        StickerImageView photo = stickers(crop, StickerImageView.class).get(0);
        assertEquals(100, ((ImageView) photo.getChildAt(0)).getImageAlpha());
    }

    /** Touches the window at (x, y), as a finger does. */
    static void touch(Activity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no modifier keys.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Sent to the decor view, so the window's own hit-testing picks the view under the point,
        // as for a real finger.
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /** Drags a finger from a view's own pixel (x, y) by (dx, dy) through the window; no move is a tap. */
    static void drag(Activity activity, View view, float x, float y, float dx, float dy) {
        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        // The window point is the view's window origin plus (x, y). A view at (40,100) dragged
        // from (5,5) by (0,60) gets down at (45,105), then move and up at (45,165).
        touch(activity, MotionEvent.ACTION_DOWN, origin[0] + x, origin[1] + y);
        // The whole offset comes in one MOVE. With (0,0) nothing moves, so StickerView treats the
        // gesture as a tap.
        touch(activity, MotionEvent.ACTION_MOVE, origin[0] + x + dx, origin[1] + y + dy);
        touch(activity, MotionEvent.ACTION_UP, origin[0] + x + dx, origin[1] + y + dy);
    }

    static void tap(Activity activity, View view, float x, float y) {
        drag(activity, view, x, y, 0, 0);
    }

    @Test
    public void selectHideDragAndDeleteASticker() {
        CropActivity crop = start();
        StickerImageView photo = stickers(crop, StickerImageView.class).get(0);
        addText(crop, "Hi");
        StickerTextView text = stickers(crop, StickerTextView.class).get(0);
        View container = crop.findViewById(R.id.view4camera_add_pic_layout);
        // The text sticker, added last, lies over the photo's top left corner only.
        drag(crop, photo, 150, 150, 0, 60);
        assertEquals(0f, photo.getTranslationX(), 0.01f);
        assertEquals(60f, photo.getTranslationY(), 0.01f);
        // A 60-pixel drag passes the touch slop, so the photo moves but is not selected.
        assertFalse(controls(photo));
        tap(crop, photo, 150, 150);
        // A still tap selects the photo and deselects the text sticker.
        assertTrue(controls(photo));
        assertFalse(controls(text));
        // A tap on empty container space near its top right corner clears the selection.
        tap(crop, container, container.getWidth() - 20, 20);
        assertFalse(controls(photo));
        tap(crop, photo, 150, 150);
        View delete = photo.getChildAt(photo.getChildCount() - 1);
        // Tapping the now visible delete icon removes only the photo.
        tap(crop, delete, delete.getWidth() / 2f, delete.getHeight() / 2f);
        assertEquals(0, stickers(crop, StickerImageView.class).size());
        assertEquals(1, stickers(crop, StickerTextView.class).size());
    }

    @Test
    public void saveWritesTheFrameAndRHomeEditShowsIt() {
        CropActivity crop = start();
        // Granted before the save, so the save goes ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE);
        // The photo is selected, so its frame and delete icon show until the save.
        StickerImageView photo = stickers(crop, StickerImageView.class).get(0);
        tap(crop, photo, photo.getWidth() / 2f, photo.getHeight() / 2f);
        View delete = photo.getChildAt(photo.getChildCount() - 1);
        int[] icon = new int[2], origin = new int[2];
        // The icon's centre is taken relative to the container, whose pixels the saved file holds.
        delete.getLocationInWindow(icon);
        View container = crop.findViewById(R.id.view4camera_add_pic_layout);
        container.getLocationInWindow(origin);
        View save = crop.findViewById(R.id.view4save);
        tap(crop, save, save.getWidth() / 2f, save.getHeight() / 2f);
        Bitmap saved = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), ".temp/temp.jpeg").getPath());
        assertEquals(container.getWidth(), saved.getWidth());
        assertEquals(container.getHeight(), saved.getHeight());
        Bitmap iconArt = BitmapFactory.decodeResource(crop.getResources(), R.drawable.bluedelete);
        int iconColour = iconArt.getPixel(iconArt.getWidth() / 2, iconArt.getHeight() / 2);
        int underIcon = saved.getPixel(icon[0] - origin[0] + delete.getWidth() / 2, icon[1] - origin[1] + delete.getHeight() / 2);
        // Red plus blue must differ by more than 60 from the icon art's centre colour, so the icon
        // was not drawn into the saved image.
        assertTrue(Math.abs(Color.blue(underIcon) - Color.blue(iconColour)) + Math.abs(Color.red(underIcon) - Color.red(iconColour)) > 60);
        Intent open = shadowOf(crop).getNextStartedActivity();
        // The editor opens RHomeEdit with the saved file's name, and RHomeEdit must show that same
        // image.
        assertEquals("temp.jpeg", open.getStringExtra("image"));
        RHomeEdit home = Robolectric.buildActivity(RHomeEdit.class, open).setup().get();
        ViewGroup content = home.findViewById(android.R.id.content);
        Bitmap shown = ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(saved.getWidth(), shown.getWidth());
        assertEquals(saved.getPixel(saved.getWidth() / 2, 10), shown.getPixel(shown.getWidth() / 2, 10));
    }

    @Test
    public void saveWithoutStoragePermissionOnlyAsksForIt() {
        CropActivity crop = start();
        File saved = new File(Environment.getExternalStorageDirectory(), ".temp/temp.jpeg");
        // Deleted first, so a file left by another test cannot pass the exists check.
        saved.delete();
        click(crop, R.id.view4share);
        ShadowActivity.PermissionsRequest request = shadowOf(crop).getLastRequestedPermission();
        // The share tap must only raise a permission request with code 3 that includes write
        // access. No file and no RHomeEdit may follow.
        assertEquals(3, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertFalse(saved.exists());
        // Drains every started intent, checking none targets RHomeEdit.
        for (Intent next; (next = shadowOf(crop).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(next.getComponent()).contains("RHomeEdit"));
        }
    }

    @Test
    public void rateUsOpensTheStore() {
        CropActivity crop = start();
        click(crop, R.id.rl_back_to_main);
        click(crop, R.id.rl_go_to_backg);
        click(crop, R.id.rl_go_to_shape);
        // The shape panel's own Back leads to the main row, as the scroll row's Back is hidden.
        View back = crop.findViewById(R.id.rl_back_to_main1);
        tap(crop, back, back.getWidth() / 2f, back.getHeight() / 2f);
        // The main tool row is back and the shape panel is gone.
        assertEquals(View.VISIBLE, crop.findViewById(R.id.ll_editing_tools_container).getVisibility());
        assertEquals(View.GONE, crop.findViewById(R.id.ll_shape_container).getVisibility());
        View rateUs = crop.findViewById(R.id.rl_rateus);
        tap(crop, rateUs, rateUs.getWidth() / 2f, rateUs.getHeight() / 2f);
        Intent store = shadowOf(crop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate us must open a view intent on the app store's web host.
        assertEquals("play.google.com", store.getData().getHost());
    }

    @Test
    public void bannerIsPlacedAndInterstitialsShowNothing() {
        CropActivity crop = start();
        ViewGroup banner = crop.findViewById(R.id.adView);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The banner holder contains an AdView that has loaded nothing in the test.
        assertEquals(0, ((ViewGroup) banner.getChildAt(0)).getChildCount());
        CropActivity.shapeadcounter = 1;
        click(crop, R.id.rl_go_to_shape);
        click(crop, R.id.rl_heart);
        // With the counter at 1, a shape click takes the ad branch and resets it. The ad call must
        // show no dialog and start no activity.
        assertEquals(0, CropActivity.shapeadcounter);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(crop).getNextStartedActivity());
    }
}
