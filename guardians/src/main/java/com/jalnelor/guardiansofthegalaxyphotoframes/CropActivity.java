package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.jalnelor.terminatorphotoframes.Method;
import com.jalnelor.terminatorphotoframes.StickerImageView;
import com.jalnelor.terminatorphotoframes.StickerTextView;
import com.jalnelor.terminatorphotoframes.StikAdpter;
import com.yalantis.ucrop.UCrop;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Editing screen and launcher of this app: photos from the gallery, stickers of the monster and
 * hat categories and text become movable stickers inside stickerContainer. Its panels, shape
 * masks, categories, opacity bar and sticker selection are the listener classes of this package;
 * it implements ThumbnailCallback so the filter strip can report which filter was tapped.
 */
public class CropActivity extends AppCompatActivity implements ThumbnailCallback {
    public static RelativeLayout rl_back_to_main, rl_opacity_label;
    public static LinearLayout ll_shape_container, ll_editing_tools_container, ll_opacity_container, ll_text_container;
    public static HorizontalScrollView ll_editing_tools_scroll_container;
    public static LinearLayout ll_text_style_container, ll_back_container, ll_filter_container, ll_sticker_category_container;
    public static SeekBar my_opacity_seekbar;

    /**
     * Ad counters for the filter strip, shapes and sticker categories. They are static, so a
     * count carries over between visits to this screen.
     */
    public static int thumbnailadcounter = 0;
    public static int shapeadcounter = 0;
    public static int stickadcategorycounter = 0;

    /**
     * Request code for the gallery pick. The picked photo is handed on to UCrop, which answers
     * under UCrop.REQUEST_CROP.
     */
    private static final int MY_PICK_IMAGE = 5;

    Context appContext;
    Activity activity;
    RecyclerView thumbListView;
    RelativeLayout stickerContainer;
    LinearLayout optionsContainer;

    /**
     * Photo stickers. The five lists are appended together, so one index addresses the same
     * sticker in each: sourceBitmaps holds the photo the shapes cut (filtered once a filter is
     * applied), originalBitmaps the photo as picked, stickerBitmaps the unfiltered photo in its
     * shape, stickerOpacities its opacity.
     */
    ArrayList stickerImages = new ArrayList();
    ArrayList sourceBitmaps = new ArrayList();
    ArrayList originalBitmaps = new ArrayList();
    ArrayList stickerBitmaps = new ArrayList();
    ArrayList stickerOpacities = new ArrayList();
    /**
     * Stickers added from the category grid, and their opacities.
     */
    ArrayList gridStickers = new ArrayList();
    ArrayList gridStickerOpacities = new ArrayList();
    /**
     * Text stickers, and their opacities.
     */
    ArrayList stickerTextViews = new ArrayList();
    ArrayList textStickerOpacities = new ArrayList();
    /**
     * The selected photo (selectedPosition), grid (selectedGridIndex) and text (selectedTextIndex)
     * sticker; gridStickerCount counts the grid stickers; selectedKind is the kind selected last
     * (0 photo, 1 grid, 3 text), which the opacity bar changes.
     */
    int selectedPosition = 0, selectedKind = 0, selectedTextIndex = 0, selectedGridIndex = 0, gridStickerCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        appContext = this;
        activity = this;
        stickerContainer = (RelativeLayout) findViewById(R.id.view4camera_add_pic_layout);
        optionsContainer = (LinearLayout) findViewById(R.id.optionsContainer);
        thumbListView = (RecyclerView) findViewById(R.id.thumbnails);
        // The static views are reassigned to this instance's views.
        rl_back_to_main = (RelativeLayout) findViewById(R.id.rl_back_to_main);
        rl_opacity_label = (RelativeLayout) findViewById(R.id.view4opacity_label);
        ll_shape_container = (LinearLayout) findViewById(R.id.ll_shape_container);
        ll_editing_tools_container = (LinearLayout) findViewById(R.id.ll_editing_tools_container);
        ll_opacity_container = (LinearLayout) findViewById(R.id.ll_opacity_container);
        ll_text_container = (LinearLayout) findViewById(R.id.ll_text_container);
        ll_editing_tools_scroll_container = (HorizontalScrollView) findViewById(R.id.ll_editing_tools_scroll_container);
        ll_text_style_container = (LinearLayout) findViewById(R.id.ll_text_style_container);
        ll_back_container = (LinearLayout) findViewById(R.id.ll_back_container);
        ll_filter_container = (LinearLayout) findViewById(R.id.ll_filter_container);
        ll_sticker_category_container = (LinearLayout) findViewById(R.id.ll_sticker_category_container);
        my_opacity_seekbar = (SeekBar) findViewById(R.id.my_opacity_seekbar);
        // Set before the seek bar listener is attached, so this changes no sticker.
        my_opacity_seekbar.setProgress(255);

        findViewById(R.id.rl_go_to_filter).setOnClickListener(new FilterPanelListener(this));
        findViewById(R.id.rl_select_style).setOnClickListener(new TextStylePanelListener(this));
        findViewById(R.id.rl_go_to_text).setOnClickListener(new TextPanelListener(this));
        // Back returns to the screen as it starts: the rows that the panels (FilterPanelListener,
        // TextStylePanelListener, TextPanelListener) hide show again, and the panels and Back
        // itself are hidden.
        rl_back_to_main.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                CropActivity.ll_editing_tools_container.setVisibility(View.VISIBLE);
                CropActivity.ll_editing_tools_scroll_container.setVisibility(View.GONE);
                CropActivity.ll_back_container.setVisibility(View.GONE);
                CropActivity.ll_shape_container.setVisibility(View.VISIBLE);
                CropActivity.ll_sticker_category_container.setVisibility(View.VISIBLE);
                CropActivity.ll_opacity_container.setVisibility(View.VISIBLE);
                CropActivity.rl_opacity_label.setVisibility(View.VISIBLE);
                CropActivity.rl_back_to_main.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.rl_color).setOnClickListener(new ColorButtonListener(this));
        findViewById(R.id.rl_clubs).setOnClickListener(new ClubShapeListener(this));
        findViewById(R.id.rl_drop).setOnClickListener(new DropShapeListener(this));
        findViewById(R.id.rl_triangle).setOnClickListener(new TriangleShapeListener(this));
        findViewById(R.id.rl_paint).setOnClickListener(new PaintShapeListener(this));
        findViewById(R.id.rl_shield2).setOnClickListener(new Shield2ShapeListener(this));
        findViewById(R.id.rl_star2).setOnClickListener(new Star2ShapeListener(this));
        findViewById(R.id.rl_flower).setOnClickListener(new FlowerShapeListener(this));
        findViewById(R.id.rl_cloud).setOnClickListener(new CloudShapeListener(this));
        findViewById(R.id.rl_flag).setOnClickListener(new FlagShapeListener(this));
        findViewById(R.id.rl_flower2).setOnClickListener(new Flower2ShapeListener(this));
        findViewById(R.id.rl_frame).setOnClickListener(new FrameShapeListener(this));
        findViewById(R.id.rl_paper2).setOnClickListener(new Paper2ShapeListener(this));
        findViewById(R.id.rl_rabit).setOnClickListener(new RabbitShapeListener(this));
        findViewById(R.id.rl_monster).setOnClickListener(new MonsterCategoryListener(this));
        findViewById(R.id.rl_hat).setOnClickListener(new HatCategoryListener(this));
        my_opacity_seekbar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
        my_opacity_seekbar.setOnTouchListener(new OpacityTouchListener(this));

        findViewById(R.id.rl_pick_gallery).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                CropActivity.this.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), MY_PICK_IMAGE);
            }
        });
        findViewById(R.id.rl_Add_text).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                final EditText input = new EditText(CropActivity.this);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CropActivity.this);
                alertDialogBuilder.setTitle("Enter Any Name");
                alertDialogBuilder.setView(input);
                alertDialogBuilder.setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        StickerTextView sticker = new StickerTextView(CropActivity.this);
                        sticker.setText(input.getText().toString());
                        // stickerTextViews.size() before the add is the index this sticker gets.
                        sticker.setOnClickListener(new TextStickerSelectListener(CropActivity.this, stickerTextViews.size(), sticker));
                        stickerTextViews.add(sticker);
                        textStickerOpacities.add(255f);
                        add_tv_Stickerview(sticker);
                    }
                });
                alertDialogBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.show();
            }
        });

        thumbListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Builds the filter strip on the main thread once onCreate has returned.
        new Handler().post(new FilterThumbnailsTask(this, this));
        // The editor never shows without a photo: a fresh start opens the gallery at once.
        if (savedInstanceState == null) {
            findViewById(R.id.rl_pick_gallery).performClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and UCrop's errors (UCrop.RESULT_ERROR), add nothing; when the first
        // pick gives no photo, the editor closes.
        if (resultCode != RESULT_OK) {
            closeWithoutPhoto();
            return;
        }
        if (requestCode == MY_PICK_IMAGE) {
            // As in the terminator app: cropped to a square of at most 350x350.
            UCrop.of(data.getData(), Uri.fromFile(new File(getCacheDir(), "cropedimage.jpg"))).withAspectRatio(1.0f, 1.0f).withMaxResultSize(350, 350).start(this);
        } else if (requestCode == UCrop.REQUEST_CROP) {
            Bitmap photo = null;
            try {
                InputStream in = getContentResolver().openInputStream(UCrop.getOutput(data));
                photo = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photo == null) {
                closeWithoutPhoto();
                return;
            }
            StickerImageView sticker = new StickerImageView(this);
            sticker.setImageBitmap(photo);
            stickerImages.add(sticker);
            sourceBitmaps.add(photo);
            originalBitmaps.add(photo);
            stickerBitmaps.add(photo);
            stickerOpacities.add(255f);
            sticker.setOnClickListener(new PhotoStickerSelectListener(this, stickerImages.size() - 1, sticker));
            addStickerview(sticker);
            // Selects the new sticker, so the shapes, filters and opacity bar work on it.
            sticker.performClick();
        }
    }

    /**
     * Closes the editor while it has no photo, as it never shows without one.
     */
    private void closeWithoutPhoto() {
        if (stickerImages.isEmpty()) {
            finish();
        }
    }

    /**
     * Scales the bitmap to newWidth x newHeight, per axis, ignoring its aspect ratio; the shape
     * listeners size their masks to the photo with it.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    public void addStickerview(StickerImageView stickerImageView) {
        stickerContainer.addView(stickerImageView);
    }

    public void add_tv_Stickerview(StickerTextView stickerTextView) {
        stickerContainer.addView(stickerTextView);
    }

    /**
     * Fills the sticker grid with the drawables of a category array; a tap on one adds it as a
     * sticker (GridStickerAddListener).
     */
    public void setstickershere(final TypedArray stickerArray) {
        GridView mygridView = (GridView) findViewById(R.id.mygridView);
        mygridView.setAdapter(new StikAdpter(this, stickerArray));
        mygridView.setOnItemClickListener(new GridStickerAddListener(this, stickerArray));
    }

    /**
     * Filters the selected photo sticker. The filter runs on copies of its unfiltered bitmaps, so
     * choosing another filter replaces the last one instead of stacking; the preview without a
     * filter (null) gives the unfiltered sticker back. The view shows the filtered shaped photo,
     * and the filtered photo replaces the entry in sourceBitmaps that the shapes cut.
     */
    @Override
    public void onThumbnailClick(Filter filter) {
        // An interstitial shows on every second filter tap.
        if (thumbnailadcounter == 1) {
            thumbnailadcounter = 0;
            Method.ShowInterstitialAds(appContext);
        } else {
            thumbnailadcounter++;
        }
        if (filter == null) {
            ((StickerImageView) stickerImages.get(selectedPosition)).setImageBitmap((Bitmap) stickerBitmaps.get(selectedPosition));
            sourceBitmaps.set(selectedPosition, originalBitmaps.get(selectedPosition));
            return;
        }
        Bitmap filterSource = (Bitmap) stickerBitmaps.get(selectedPosition);
        Bitmap bmFiltered = filter.processFilter(filterSource.copy(Bitmap.Config.ARGB_8888, true));
        Bitmap filterSource2 = (Bitmap) originalBitmaps.get(selectedPosition);
        Bitmap bmFiltered2 = filter.processFilter(filterSource2.copy(Bitmap.Config.ARGB_8888, true));
        ((StickerImageView) stickerImages.get(selectedPosition)).setImageBitmap(bmFiltered);
        sourceBitmaps.set(selectedPosition, bmFiltered2);
    }

    /**
     * The filter recipes of the filter strip (FilterThumbnailsTask): the terminator app's.
     */
    public static Filter getAdeleFilter() {
        return com.jalnelor.terminatorphotoframes.CropActivity.getAdeleFilter();
    }

    public static Filter getAmazonFilter(Context context) {
        return com.jalnelor.terminatorphotoframes.CropActivity.getAmazonFilter(context);
    }

    public static Filter getAudreyFilter() {
        return com.jalnelor.terminatorphotoframes.CropActivity.getAudreyFilter();
    }

    public static Filter getClarendon() {
        return com.jalnelor.terminatorphotoframes.CropActivity.getClarendon();
    }

    public static Filter getCruzFilter() {
        return com.jalnelor.terminatorphotoframes.CropActivity.getCruzFilter();
    }

    public static Filter getMarsFilter() {
        return com.jalnelor.terminatorphotoframes.CropActivity.getMarsFilter();
    }

    public static Filter getMetropolis() {
        return com.jalnelor.terminatorphotoframes.CropActivity.getMetropolis();
    }
}
