/*
 * Runs a photo-editing screen. The bitmap passed in the "Picked_Image" extra is cut to a shape by
 * drawing a mask drawable over it with DST_IN, and the result becomes the first movable
 * StickerImageView in stickerContainer; later photos from the gallery (through UCrop) or from the
 * system crop intent are masked the same way, grid stickers come from resource arrays, and text
 * stickers come from an input dialog. Image stickers are tracked in parallel lists
 * (stickerImageViews, originalBitmaps, maskedBitmaps, sourceBitmaps, opacities) that grow
 * together, and selectedIndex, set when a sticker is tapped, tells the filter strip and the
 * opacity seek bar which entry to work on. Tool panels are switched by visibility toggles, and
 * Save or Share flattens the container into a JPEG and opens RHomeEdit with its file name.
 */
package com.jalnelor.terminatorphotoframes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.yalantis.ucrop.UCrop;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Also acts as the ThumbnailCallback for the filter strip: bindDataToAdapter hands this activity
 * to RecyclerViewDataAdapter, and a thumbnail tap comes back through onThumbnailClick.
 */
public class CropActivity extends AppCompatActivity implements ThumbnailCallback {
    /**
     * Holds every sticker view; print renders this whole layout, so whatever is inside it ends up
     * in the saved image.
     */
    RelativeLayout stickerContainer;
    private StickerImageView iv_sticker;
    String m_Text = "";
    /**
     * Request code for the system crop intent started by performCrop; onActivityResult reads that
     * result's bitmap from the "data" extra.
     */
    private final int PIC_CROP = 4;
    /**
     * Set from the launching intent in onCreate; its width and height size the first mask, so
     * onCreate needs it to be present.
     */
    private Bitmap bitArrived;
    private Bitmap scaleBitmap;
    private ImageView img_set_arrived;

    private RelativeLayout rl_pick_gallery, rl_circle, rl_heart, rl_star, rl_rabit, rl_frame, rl_leaf, rl_fether, rl_square2;
    /**
     * These views are public static and are reassigned by bind_all each time onCreate runs, so
     * they always point at the latest instance's layout.
     */
    public static RelativeLayout rl_back_to_main, rl_Add_text, rl_go_to_shape;
    public static RelativeLayout rl_opacity_label;
    private RelativeLayout rl_batman, rl_star2, rl_hexa, rl_square, rl_shield, rl_clubs, rl_drop;
    public static RelativeLayout rl_select_style;
    private RelativeLayout rl_shield2, rl_triangle, rl_flower, rl_cloud, rl_flag;
    private RelativeLayout rl_flower2, rl_paint, rl_paper2, rl_spadesnew;
    private RelativeLayout rl_spades;
    private RelativeLayout rl_fs1, rl_fs2, rl_fs3, rl_fs4, rl_fs5, rl_fs6, rl_fs7, rl_fs8, rl_fs9, rl_fs10, rl_fs12, rl_fs13, rl_fs14;
    private TextView txt_fs_1, txt_fs_2, txt_fs_3, txt_fs_4, txt_fs_5, txt_fs_6, txt_fs_7, txt_fs_8, txt_fs_9, txt_fs_10, txt_fs_12, txt_fs_13, txt_fs_14;
    public static LinearLayout ll_shape_container, ll_editing_tools_container, ll_opacity_container, ll_text_container;
    public static HorizontalScrollView ll_editing_tools_scroll_container;
    public static LinearLayout ll_text_style_container, ll_back_container, ll_filter_container, ll_sticker_category_container;

    public static RelativeLayout rl_go_to_backg, rl_go_to_filter, rl_go_to_text;
    private RelativeLayout rl_go_to_stickers, rl_rateus;

    private GridView mygridView;
    private RelativeLayout rl_cat_1, rl_cat_2, rl_cat_3, rl_cat_4, rl_cat_5, rl_cat_6, rl_cat_7, rl_cat_8, rl_cat_9;
    private RecyclerView recyclerView_sticker;
    private ArrayList pngstickerlist;

    /**
     * Range 0 to 255, used directly as the image alpha of the selected sticker; onCreate starts it
     * at 255.
     */
    public static SeekBar my_opacity_seekbar;

    /**
     * Opened in onCreate and closed in onDestroy.
     */
    private SQLiteDatabase db;
    Activity activity;
    private ProgressBar progress_bar;

    public static Context context;

    public static RelativeLayout rl_back_to_main1, rl_back_to_main2, rl_back_to_main4, rl_back_to_main5;
    private RelativeLayout rl_share;
    RecyclerView thumbListView;
    RelativeLayout overlayContainer;
    private RelativeLayout rl_Save;

    private static String url = "http://androidapp.example/public/api/allflowersimage";
    private RelativeLayout rl_color;
    AlertDialog.Builder alertDialogBuilder;
    /**
     * Filled in onCreate from the application context.
     */
    public static String PACKAGE_NAME;
    Context appContext;
    /**
     * first_set and background_counter are static, so onCreate resets them to 0 to keep a previous
     * instance's values from carrying over.
     */
    public static int count = 0, background_counter = 0, first_set = 0;


    /**
     * Request code for the gallery pick started by rl_pick_gallery; its result is sent on to
     * UCrop.
     */
    private final int MY_PICK_IMAGE = 5;
    private MoviesAdapter mAdapter;
    private RecyclerView recyclerView;

    /**
     * Checked together by checkPermissions before Save and Share.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE
    };
    private RewardedVideoAd mAd;

    /**
     * Collects only the permissions not yet granted and requests those under code 3; any missing
     * one makes it return false, so the caller stops for this tap. onRequestPermissionsResult does
     * nothing for code 3, so after granting, the user must tap Save or Share again. With all three
     * granted the list is empty and it returns true without a dialog.
     */
    final boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 3);
            return false;
        }
        return true;
    }



    /**
     * Position of the selected image sticker in the parallel lists; getOnClickImageSticker sets
     * it, and the filter strip, onThumbnailClick and the opacity seek bar read it.
     */
    int selectedIndex = 0;
    /**
     * Set by getOnClickTextSticker to the ordinal of the tapped text sticker.
     */
    int selectedTextIndex = 0;

    /**
     * The image-sticker views; position i here matches position i in originalBitmaps,
     * maskedBitmaps, sourceBitmaps and opacities, because every add path appends one entry to
     * each.
     */
    ArrayList stickerImageViews = new ArrayList();
    /**
     * Unmasked bitmaps (the arrived, cropped or sticker image); onThumbnailClick filters a copy of
     * the entry at selectedIndex.
     */
    ArrayList originalBitmaps = new ArrayList();
    /**
     * Bitmaps as displayed after masking; the filter strip's thumbnails and onThumbnailClick start
     * from these, which are never replaced, so filters do not stack.
     */
    ArrayList maskedBitmaps = new ArrayList();
    /**
     * Starts equal to the unmasked bitmap; onThumbnailClick replaces the entry at selectedIndex
     * with the filtered unmasked copy.
     */
    ArrayList sourceBitmaps = new ArrayList();
    /**
     * Receives the masked bitmap only for photos (onCreate and crop results), not for grid
     * stickers, so its positions need not match the other lists.
     */
    private ArrayList Sticker_bit_withshap_filter_no_sq = new ArrayList();
    /**
     * Walked by the loops that hide sticker handles.
     */
    ArrayList imageStickers = new ArrayList();
    /**
     * Text stickers in creation order; the font buttons restyle the last one and
     * getOnClickTextSticker uses positions in this list as ordinals.
     */
    ArrayList textStickers = new ArrayList();
    ArrayList opacities = new ArrayList();
    /**
     * Filled by store_font in a fixed order; index k is the font shown by the k-th font button.
     */
    ArrayList typefaces = new ArrayList();
    int stickerOrdinal = 0;
    /**
     * Position the next added image sticker takes in stickerImageViews. It starts at 1 because
     * onCreate places the arrived photo at 0 directly; e.g. the first gallery crop adds its view
     * at 1 and leaves this at 2.
     */
    private int currentStickerIndex = 1;

    static {
        // Loads the native library that the filter classes call into; it has to be loaded before
        // any Filter processes a bitmap, which a static initializer guarantees.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Tap counters that flip between 0 and 1; on the tap that finds 1 they reset and call
     * Method.ShowInterstitialAds, so the call happens on every second tap.
     */
    public static int thumbnailadcounter = 0;
    public static int textstyleadcounter = 0;
    public static int shapeadcounter = 0;
    public static int stickadcategorycounter = 0;

    /**
     * Downloads and decodes an image on the calling thread and returns null on any failure. On the
     * main thread Android raises NetworkOnMainThreadException, which the catch swallows, so
     * callers would just get null.
     */
    public Bitmap loadBitmap(String url) {
        Bitmap bm = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        try {
            URLConnection conn = new URL(url).openConnection();
            conn.connect();
            is = conn.getInputStream();
            // 8192-byte buffer around the raw connection stream for the decoder.
            bis = new BufferedInputStream(is, 8192);
            bm = BitmapFactory.decodeStream(bis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed separately so one failed close does not skip the other.
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }

    /**
     * Rebuilds the filter-strip thumbnails. The work runs later, as a posted message, and reads
     * its source from maskedBitmaps at selectedIndex at that moment rather than from the argument.
     */
    private void bindDataToAdapter(Bitmap mbm2) {
        final Application application = getApplication();
        // A Handler made on the main thread posts to the main looper, so the runnable runs after
        // the current click or onCreate step returns.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                // ThumbnailsManager is static, so the previous sticker's thumbnails are cleared
                // before new ones are queued.
                ThumbnailsManager.clearThumbs();
                List<Filter> filterList = FilterPack.getFilterPack(application);

                int size = filterList.size();
                ThumbnailItem tn;
                // One 120x120 scaled copy of the selected sticker is shared as the image of every
                // queued thumbnail.
                Bitmap thump = Bitmap.createScaledBitmap((Bitmap) maskedBitmaps.get(selectedIndex), 120, 120, false);

                for (int i = 0; i < size; i++) {
                    tn = new ThumbnailItem();
                    tn.image = thump;
                    tn.filter = filterList.get(i);

                    ThumbnailsManager.addThumb(tn);

                }
                // Processes the queued thumbnails with their filters before the adapter is built.
                ThumbnailsManager.processThumbs(application);
                // A plain Filter with no subfilters is put first after processing, giving an
                // unfiltered choice at the head of the list that no thumbnail was queued for.
                filterList.add(0, new Filter());
                // The adapter gets this activity as callback, so a thumbnail tap lands in
                // onThumbnailClick.
                thumbListView.setAdapter(new RecyclerViewDataAdapter(filterList, CropActivity.this));
            }
        };
        handler.post(r);
    }

    /**
     * Needs ACCESS_NETWORK_STATE, which is one of the requested permissions; returns false when
     * there is no active network or it is not connected.
     */
    final boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Turns a gallery pick into a UCrop request, and turns either crop result into a new masked
     * image sticker appended to all parallel lists, then selects it. Each sticker branch appends
     * to the lists before reading stickerImageViews at currentStickerIndex, so that index must
     * equal the new view's position.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored entirely.
        if (resultCode == RESULT_OK) {
            // A gallery pick goes straight into UCrop with a 1:1 ratio and at most 350x350 pixels.
            // UCrop reports back under UCrop.REQUEST_CROP.
            if (requestCode == this.MY_PICK_IMAGE) {
                // For a gallery pick, data is expected to be present; a null Intent would throw
                // here, outside any try.
                Uri pickedUri = data.getData();
                // Resolves a filesystem path for the picked Uri; the crop below reads from the Uri
                // itself.
                File savedocFile = new File(uriToFilename(pickedUri));
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                // UCrop writes the cropped image to the cropedimage path under the external
                // storage root and returns that Uri in its result.
                UCrop.of(pickedUri, Uri.fromFile(new File(path + "/cropedimage/"))).withAspectRatio(1.0f, 1.0f).withMaxResultSize(350, 350).start(this);
                return;
            }
            if (requestCode == this.PIC_CROP) {
                if (data != null) {
                    // With return-data set by performCrop, the system crop app returns a small
                    // bitmap in the "data" extra instead of a file.
                    Bitmap croppedPhoto = data.getExtras().getParcelable("data");
                    originalBitmaps.add(croppedPhoto);
                    // Mask drawable whose alpha decides which parts of the photo stay visible.
                    Bitmap bitounder = BitmapFactory.decodeResource(CropActivity.this.getResources(), R.drawable.earafone9);
                    // Stretched to the photo's exact size so the mask lines up pixel for pixel;
                    // e.g. a 350x350 crop gets a 350x350 mask.
                    Bitmap bitounder2 = CropActivity.this.getResizedBitmap(bitounder, croppedPhoto.getWidth(), croppedPhoto.getHeight());
                    // ARGB_8888 keeps an alpha channel, which the masked edges need.
                    Bitmap CurrentBitmap2 = Bitmap.createBitmap(croppedPhoto.getWidth(), croppedPhoto.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas newc = new Canvas(CurrentBitmap2);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // DST_IN keeps the destination (the photo already drawn) and multiplies its
                    // alpha by the mask's alpha: mask alpha 255 leaves a pixel as is, 0 clears it,
                    // 128 halves its opacity.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    // The photo must be drawn first with no xfermode, so the masked draw has a
                    // destination to cut.
                    newc.drawBitmap(croppedPhoto, 0.0f, 0.0f, null);
                    newc.drawBitmap(bitounder2, 0.0f, 0.0f, paint);
                    // Cleared after use; the Paint is local, so this only matters if the code is
                    // extended to reuse it.
                    paint.setXfermode(null);
                    StickerImageView iv_sticker4 = new StickerImageView(CropActivity.this);
                    maskedBitmaps.add(CurrentBitmap2);
                    Sticker_bit_withshap_filter_no_sq.add(CurrentBitmap2);
                    sourceBitmaps.add(croppedPhoto);
                    // New stickers start fully opaque (255 on the 0 to 255 alpha scale).
                    opacities.add(Float.valueOf(255.0f));
                    stickerOrdinal = 0;
                    iv_sticker4.setImageBitmap(CurrentBitmap2);
                    stickerImageViews.add(iv_sticker4);
                    // Hides handles on all text and image stickers so only the new one will show
                    // them once it is clicked below.
                    for (int s = 0; s < textStickers.size(); s++) {
                        ((StickerTextView) textStickers.get(s)).setControlsVisibility(false);
                    }
                    for (int t = 0; t < imageStickers.size(); t++) {
                        ((StickerImageView) imageStickers.get(t)).setControlsVisibility(false);
                    }
                    // currentStickerIndex equals the position just appended, so this attaches the
                    // new view to the container.
                    addStickerview((StickerImageView) stickerImageViews.get(currentStickerIndex));
                    // Rebinds listeners from position 1 so each view's ordinal matches its list
                    // position; position 0 keeps the listener set in onCreate.
                    for (int i = 1; i < stickerImageViews.size(); i++) {
                        ((StickerImageView) stickerImageViews.get(i)).setOnClickListener(getOnClickImageSticker((StickerImageView) stickerImageViews.get(i), i));
                    }
                    ((StickerImageView) stickerImageViews.get(currentStickerIndex)).performClick();
                    currentStickerIndex++;
                    return;
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // Any exception from here on, such as a null result Uri, is caught and ignored.
                try {
                    // Called on every successful UCrop result, before the crop is read.
                    Method.ShowInterstitialAds(appContext);
                    // The Uri of the file UCrop wrote, which MediaStore decodes into a full bitmap
                    // next.
                    Uri resultUri = UCrop.getOutput(data);
                    Bitmap croppedPhoto = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    originalBitmaps.add(croppedPhoto);
                    // This path uses a different mask drawable from the arrived photo and the
                    // system crop path.
                    Bitmap bitounder3 = BitmapFactory.decodeResource(CropActivity.this.getResources(), R.drawable.earaphone_without_style);
                    Bitmap bitounder22 = CropActivity.this.getResizedBitmap(bitounder3, croppedPhoto.getWidth(), croppedPhoto.getHeight());
                    Bitmap CurrentBitmap22 = Bitmap.createBitmap(croppedPhoto.getWidth(), croppedPhoto.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas newc2 = new Canvas(CurrentBitmap22);
                    Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    newc2.drawBitmap(croppedPhoto, 0.0f, 0.0f, null);
                    newc2.drawBitmap(bitounder22, 0.0f, 0.0f, paint2);
                    paint2.setXfermode(null);
                    StickerImageView iv_sticker5 = new StickerImageView(CropActivity.this);
                    maskedBitmaps.add(CurrentBitmap22);
                    Sticker_bit_withshap_filter_no_sq.add(CurrentBitmap22);
                    sourceBitmaps.add(croppedPhoto);
                    opacities.add(Float.valueOf(255.0f));
                    stickerOrdinal = 0;
                    iv_sticker5.setImageBitmap(CurrentBitmap22);
                    stickerImageViews.add(iv_sticker5);
                    for (int s = 0; s < textStickers.size(); s++) {
                        ((StickerTextView) textStickers.get(s)).setControlsVisibility(false);
                    }
                    for (int t = 0; t < imageStickers.size(); t++) {
                        ((StickerImageView) imageStickers.get(t)).setControlsVisibility(false);
                    }
                    addStickerview((StickerImageView) stickerImageViews.get(currentStickerIndex));
                    for (int i = 1; i < stickerImageViews.size(); i++) {
                        ((StickerImageView) stickerImageViews.get(i)).setOnClickListener(getOnClickImageSticker((StickerImageView) stickerImageViews.get(i), i));
                    }
                    ((StickerImageView) stickerImageViews.get(currentStickerIndex)).performClick();
                    currentStickerIndex++;
                } catch (Exception e) {
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // UCrop reports failures with its own result code; the message comes from the
            // Throwable stored in the result Intent.
            Toast.makeText(this, "Crop failed: " + UCrop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Picks the RealPathUtil helper by API level: below 11, 11 to 18, then 19 and up.
     */
    private String uriToFilename(Uri uri) {
        if (Build.VERSION.SDK_INT < 11) {
            return RealPathUtil.getRealPathFromURI_BelowAPI11(this, uri);
        }
        if (Build.VERSION.SDK_INT < 19) {
            return RealPathUtil.getRealPathFromURI_API11to18(this, uri);
        }
        return RealPathUtil.getRealPathFromURI_API19(this, uri);
    }

    /**
     * Starts the system crop intent with a 1:1 aspect and 350x350 output, returning the bitmap
     * inline; the result comes back under PIC_CROP.
     */
    private void performCrop(Uri picUri) {
        try {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(picUri, "image/*");
            cropIntent.putExtra("crop", true);
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 350);
            cropIntent.putExtra("outputY", 350);
            cropIntent.putExtra("return-data", true);
            startActivityForResult(cropIntent, this.PIC_CROP);
        } catch (ActivityNotFoundException e) {
            // Devices with no activity for this intent action get a toast instead of a crash.
            Toast.makeText(this, "Whoops - your device doesn't support the crop action!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parameter order: the second argument sets the output width and the third the height. Scaling
     * is per axis and ignores aspect ratio. For example, a 700x700 mask with 350 and 350 gives a
     * 350x350 bitmap at scale 0.5 on both axes.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = (float) newWidth / width;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, (float) newHeight / height);
        // "RECREATE" THE NEW BITMAP
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    /**
     * Sets up the screen in a fixed order: bind_all finds the views before anything touches them,
     * store_font fills typefaces before a text sticker can read index 0, the arrived photo becomes
     * sticker 0 before initUIWidgets reads maskedBitmaps at selectedIndex, and the background
     * panel is opened last. Everything runs on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // first_set is static, so it is reset for each new screen.
        first_set = 0;
        appContext = this;
        context = this;
        bind_all();
        // The banner is created in code and added to the placeholder layout; its unit id comes
        // from MainActivity.var_banner_id, and concatenating with an empty string turns that value
        // into a String.
        View adContainer = findViewById(R.id.adView);
        AdView adView = new AdView(appContext);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("" + MainActivity.var_banner_id);
        ((RelativeLayout) adContainer).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        // Set before the seek bar listener is attached further down, so this initial value changes
        // no sticker.
        my_opacity_seekbar.setProgress(255);
        PACKAGE_NAME = getApplicationContext().getPackageName();
        // Removes the database named image.db, then the one named image is opened or created and
        // its table ensured.
        deleteDatabase("image.db");
        background_counter = 0;
        db = openOrCreateDatabase("image", MODE_PRIVATE, null);
        // Three text columns: id, name and url.
        db.execSQL("CREATE TABLE IF NOT EXISTS image(id TEXT,name TEXT,url TEXT)");
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        store_font();
        recyclerView = (RecyclerView) findViewById(R.id.view4file_gallery_recylerview);
        // Needs recyclerView, found just above, and progress_bar from bind_all.
        reqback();
        Bundle arrived = getIntent().getExtras();
        // Without this extra, bitArrived stays unset, yet the masking step further down reads its
        // width and height.
        if (arrived != null && arrived.containsKey("Picked_Image")) {
            bitArrived = arrived.getParcelable("Picked_Image");
        }
        rl_pick_gallery.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Picks from external images; the result arrives in onActivityResult under
                // MY_PICK_IMAGE.
                CropActivity.this.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CropActivity.this.MY_PICK_IMAGE);
            }
        });
        // Each tap builds a new dialog with a fresh EditText; the Add button creates one text
        // sticker from whatever text was entered, empty text included.
        rl_Add_text.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                final EditText input = new EditText(CropActivity.this);
                alertDialogBuilder = new AlertDialog.Builder(CropActivity.this);
                alertDialogBuilder.setTitle("Enter Any Name");
                alertDialogBuilder.setView(input);
                alertDialogBuilder.setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        m_Text = input.getText().toString();
                        StickerTextView sticker_2 = new StickerTextView(CropActivity.this);
                        sticker_2.setText(m_Text);
                        // New text starts in the first stored font; store_font has already filled
                        // typefaces.
                        sticker_2.setTypeface((Typeface) typefaces.get(0));
                        // The ordinal is the list size before adding, which is the index the
                        // sticker is about to take; e.g. the first text sticker gets 0.
                        sticker_2.setOnClickListener(getOnClickTextSticker(sticker_2, textStickers.size()));
                        textStickers.add(sticker_2);
                        add_tv_Stickerview(sticker_2);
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
        // ColorButtonListener receives this activity; per getOnClickTextSticker's comment it
        // recolours the text sticker at selectedTextIndex.
        rl_color.setOnClickListener(new ColorButtonListener(this));
        // Returns from the background panel to the main toolbar.
        rl_back_to_main.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                CropActivity.ll_editing_tools_container.setVisibility(View.VISIBLE);
                CropActivity.ll_editing_tools_scroll_container.setVisibility(View.GONE);
                CropActivity.ll_back_container.setVisibility(View.GONE);
            }
        });
        // Opens the shape grid together with the opacity slider.
        rl_go_to_shape.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ll_shape_container.setVisibility(View.VISIBLE);
                ll_editing_tools_container.setVisibility(View.GONE);
                rl_back_to_main.setVisibility(View.GONE);
                ll_opacity_container.setVisibility(View.VISIBLE);
            }
        });
        rl_back_to_main1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                visible_main();
            }
        });
        // Opens the background panel; onCreate also clicks it once at the end, so this panel is
        // what the screen starts with.
        rl_go_to_backg.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                CropActivity.ll_editing_tools_container.setVisibility(View.GONE);
                CropActivity.ll_back_container.setVisibility(View.VISIBLE);
                CropActivity.ll_editing_tools_scroll_container.setVisibility(View.VISIBLE);
            }
        });
        // Each visit builds a new horizontal layout manager and rebuilds the thumbnails for the
        // sticker selected at that moment.
        rl_go_to_filter.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ll_back_container.setVisibility(View.GONE);
                ll_filter_container.setVisibility(View.VISIBLE);
                rl_opacity_label.setVisibility(View.GONE);
                ll_opacity_container.setVisibility(View.GONE);

                LinearLayoutManager layoutManager = new LinearLayoutManager(CropActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                layoutManager.scrollToPosition(0);
                thumbListView.setLayoutManager(layoutManager);

                thumbListView.setHasFixedSize(true);

                bindDataToAdapter((Bitmap) maskedBitmaps.get(selectedIndex));
            }

        });
        rl_select_style.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ll_text_container.setVisibility(View.GONE);
                ll_text_style_container.setVisibility(View.VISIBLE);
            }
        });
        rl_go_to_text.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ll_back_container.setVisibility(View.GONE);
                ll_editing_tools_container.setVisibility(View.GONE);
                ll_text_container.setVisibility(View.VISIBLE);
                rl_opacity_label.setVisibility(View.GONE);
                ll_opacity_container.setVisibility(View.GONE);
            }
        });
        // Opens the sticker categories and loads the brand-logo array as the default grid.
        rl_go_to_stickers.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ll_back_container.setVisibility(View.GONE);
                ll_editing_tools_container.setVisibility(View.GONE);
                ll_text_container.setVisibility(View.GONE);
                ll_sticker_category_container.setVisibility(View.VISIBLE);
                ll_text_style_container.setVisibility(View.GONE);
                rl_opacity_label.setVisibility(View.GONE);
                ll_opacity_container.setVisibility(View.GONE);
                setstickershere(getResources().obtainTypedArray(R.array.arry_brand_logo));
            }
        });
        // Same mask drawable as the system crop path; the arrived photo is cut the same way as
        // other photos.
        Bitmap bitounder1 = BitmapFactory.decodeResource(CropActivity.this.getResources(), R.drawable.earafone9);
        Bitmap bitounder4 = getResizedBitmap(bitounder1, bitArrived.getWidth(), bitArrived.getHeight());
        Bitmap CurrentBitmap = Bitmap.createBitmap(bitArrived.getWidth(), bitArrived.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas newc3 = new Canvas(CurrentBitmap);
        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        newc3.drawBitmap(bitArrived, 0.0f, 0.0f, null);
        newc3.drawBitmap(bitounder4, 0.0f, 0.0f, paint3);
        paint3.setXfermode(null);
        // The arrived photo's sticker goes to position 0 of every parallel list, matching
        // currentStickerIndex starting at 1.
        iv_sticker = new StickerImageView(CropActivity.this);
        iv_sticker.setImageBitmap(CurrentBitmap);
        originalBitmaps.add(bitArrived);
        maskedBitmaps.add(CurrentBitmap);
        Sticker_bit_withshap_filter_no_sq.add(CurrentBitmap);
        sourceBitmaps.add(bitArrived);
        opacities.add(Float.valueOf(255.0f));
        stickerImageViews.add(iv_sticker);
        addStickerview((StickerImageView) stickerImageViews.get(0));
        ((StickerImageView) stickerImageViews.get(0)).setOnClickListener(getOnClickImageSticker((StickerImageView) stickerImageViews.get(0), 0));
        // A tap on the empty container area hides every sticker's handles.
        stickerContainer.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                disble_controls();
            }
        });
        // All shape buttons share one counter. The first tap only counts; the second shows an
        // interstitial and resets, so an ad appears on every second tap across all shape buttons.
        // The 13 buttons with a listener class (ClubShapeListener and the others) also mask the
        // selected sticker with their shape; the others do nothing else.
        rl_batman.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (shapeadcounter == 1) {
                    shapeadcounter = 0;
                    Method.ShowInterstitialAds(appContext);
                } else {
                    shapeadcounter++;
                }
            }
        });
        rl_circle.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (shapeadcounter == 1) {
                    shapeadcounter = 0;
                    Method.ShowInterstitialAds(appContext);
                } else {
                    shapeadcounter++;
                }
            }
        });
        rl_heart.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (shapeadcounter == 1) {
                    shapeadcounter = 0;
                    Method.ShowInterstitialAds(appContext);
                } else {
                    shapeadcounter++;
                }
            }
        });
        rl_star.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (shapeadcounter == 1) {
                    shapeadcounter = 0;
                    Method.ShowInterstitialAds(appContext);
                } else {
                    shapeadcounter++;
                }
            }
        });
        // DropShapeListener receives this activity and works on the selected sticker.
        rl_drop.setOnClickListener(new DropShapeListener(this));
        rl_leaf.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (shapeadcounter == 1) {
                    shapeadcounter = 0;
                    Method.ShowInterstitialAds(appContext);
                } else {
                    shapeadcounter++;
                }
            }
        });
        rl_fether.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (shapeadcounter == 1) {
                    shapeadcounter = 0;
                    Method.ShowInterstitialAds(appContext);
                } else {
                    shapeadcounter++;
                }
            }
        });
        rl_square.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (shapeadcounter == 1) {
                    shapeadcounter = 0;
                    Method.ShowInterstitialAds(appContext);
                } else {
                    shapeadcounter++;
                }
            }
        });
        rl_square2.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (shapeadcounter == 1) {
                    shapeadcounter = 0;
                    Method.ShowInterstitialAds(appContext);
                } else {
                    shapeadcounter++;
                }
            }
        });
        rl_hexa.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (shapeadcounter == 1) {
                    shapeadcounter = 0;
                    Method.ShowInterstitialAds(appContext);
                } else {
                    shapeadcounter++;
                }
            }
        });
        rl_shield.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (shapeadcounter == 1) {
                    shapeadcounter = 0;
                    Method.ShowInterstitialAds(appContext);
                } else {
                    shapeadcounter++;
                }
            }
        });
        rl_clubs.setOnClickListener(new ClubShapeListener(this));
        rl_spades.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (shapeadcounter == 1) {
                    shapeadcounter = 0;
                    Method.ShowInterstitialAds(appContext);
                } else {
                    shapeadcounter++;
                }
            }
        });
        rl_triangle.setOnClickListener(new TriangleShapeListener(this));
        rl_paint.setOnClickListener(new PaintShapeListener(this));
        rl_shield2.setOnClickListener(new Shield2ShapeListener(this));
        rl_star2.setOnClickListener(new Star2ShapeListener(this));
        rl_flower.setOnClickListener(new FlowerShapeListener(this));
        rl_cloud.setOnClickListener(new CloudShapeListener(this));
        rl_flag.setOnClickListener(new FlagShapeListener(this));
        rl_flower2.setOnClickListener(new Flower2ShapeListener(this));
        rl_frame.setOnClickListener(new FrameShapeListener(this));
        rl_paper2.setOnClickListener(new Paper2ShapeListener(this));
        rl_rabit.setOnClickListener(new RabbitShapeListener(this));
        rl_spadesnew.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (shapeadcounter == 1) {
                    shapeadcounter = 0;
                    Method.ShowInterstitialAds(appContext);
                } else {
                    shapeadcounter++;
                }
            }
        });
        // Each font button restyles the most recently added text sticker, not the one at
        // selectedTextIndex, and does nothing when there is no text sticker yet.
        rl_fs1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!textStickers.isEmpty()) {
                    ((StickerTextView) textStickers.get(textStickers.size() - 1)).setTypeface((Typeface) typefaces.get(0));
                }
            }
        });
        rl_fs2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!textStickers.isEmpty()) {
                    ((StickerTextView) textStickers.get(textStickers.size() - 1)).setTypeface((Typeface) typefaces.get(1));
                }
            }
        });
        rl_fs3.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!textStickers.isEmpty()) {
                    ((StickerTextView) textStickers.get(textStickers.size() - 1)).setTypeface((Typeface) typefaces.get(2));
                }
            }
        });
        rl_fs4.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!textStickers.isEmpty()) {
                    ((StickerTextView) textStickers.get(textStickers.size() - 1)).setTypeface((Typeface) typefaces.get(3));
                }
            }
        });
        rl_fs5.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!textStickers.isEmpty()) {
                    ((StickerTextView) textStickers.get(textStickers.size() - 1)).setTypeface((Typeface) typefaces.get(4));
                }
            }
        });
        rl_fs6.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!textStickers.isEmpty()) {
                    ((StickerTextView) textStickers.get(textStickers.size() - 1)).setTypeface((Typeface) typefaces.get(5));
                }
            }
        });
        rl_fs7.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!textStickers.isEmpty()) {
                    ((StickerTextView) textStickers.get(textStickers.size() - 1)).setTypeface((Typeface) typefaces.get(6));
                }
            }
        });
        rl_fs8.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!textStickers.isEmpty()) {
                    ((StickerTextView) textStickers.get(textStickers.size() - 1)).setTypeface((Typeface) typefaces.get(7));
                }
            }
        });
        rl_fs9.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!textStickers.isEmpty()) {
                    ((StickerTextView) textStickers.get(textStickers.size() - 1)).setTypeface((Typeface) typefaces.get(8));
                }
            }
        });
        rl_fs10.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!textStickers.isEmpty()) {
                    ((StickerTextView) textStickers.get(textStickers.size() - 1)).setTypeface((Typeface) typefaces.get(9));
                }
            }
        });
        // There is no fs11 button, so fs12 maps to index 10, fs13 to 11 and fs14 to 12, the same
        // order store_font uses for the button labels.
        rl_fs12.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!textStickers.isEmpty()) {
                    ((StickerTextView) textStickers.get(textStickers.size() - 1)).setTypeface((Typeface) typefaces.get(10));
                }
            }
        });
        rl_fs13.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!textStickers.isEmpty()) {
                    ((StickerTextView) textStickers.get(textStickers.size() - 1)).setTypeface((Typeface) typefaces.get(11));
                }
            }
        });
        rl_fs14.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!textStickers.isEmpty()) {
                    ((StickerTextView) textStickers.get(textStickers.size() - 1)).setTypeface((Typeface) typefaces.get(12));
                }
            }
        });
        // Builds the filter strip once for sticker 0, so thumbnails exist before the filter panel
        // is opened.
        initUIWidgets((Bitmap) maskedBitmaps.get(selectedIndex));
        // If any permission is missing, checkPermissions asks for it and the tap ends here;
        // otherwise print writes the composite to temp.jpeg and RHomeEdit gets that bare file name
        // in the "image" extra.
        rl_Save.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (checkPermissions()) {
                    String savedImage = CropActivity.this.print();
                    Intent inn = new Intent(CropActivity.this, RHomeEdit.class);
                    inn.putExtra("image", savedImage);
                    CropActivity.this.startActivity(inn);
                }
            }
        });
        // Share runs the same steps as Save: the same file, extra and target screen.
        rl_share.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (checkPermissions()) {
                    String savedImage = CropActivity.this.print();
                    Intent inn = new Intent(CropActivity.this, RHomeEdit.class);
                    inn.putExtra("image", savedImage);
                    CropActivity.this.startActivity(inn);
                }
            }
        });
        // Opens the background panel as the starting view.
        rl_go_to_backg.performClick();
        rl_rateus.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                CropActivity.this.rateus();
            }
        });
        // Each category shows the grid and loads a resource array; several categories load the
        // same brand-logo array.
        rl_cat_1.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                mygridView.setVisibility(View.VISIBLE);
                setstickershere(getResources().obtainTypedArray(R.array.arry_brand_logo));
            }
        });
        rl_cat_2.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                mygridView.setVisibility(View.VISIBLE);
                setstickershere(getResources().obtainTypedArray(R.array.arry_stickers_avengers));
            }
        });
        rl_cat_3.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                mygridView.setVisibility(View.VISIBLE);
                setstickershere(getResources().obtainTypedArray(R.array.arry_brand_logo));
            }
        });
        rl_cat_4.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                mygridView.setVisibility(View.VISIBLE);
                setstickershere(getResources().obtainTypedArray(R.array.arry_brand_logo));
            }
        });
        rl_cat_5.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                mygridView.setVisibility(View.VISIBLE);
                setstickershere(getResources().obtainTypedArray(R.array.arry_party_stickers));
            }
        });
        rl_cat_6.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                mygridView.setVisibility(View.VISIBLE);
                setstickershere(getResources().obtainTypedArray(R.array.arry_stars_stickers));
            }
        });
        rl_cat_7.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                mygridView.setVisibility(View.VISIBLE);
                setstickershere(getResources().obtainTypedArray(R.array.arry_brand_logo));
            }
        });
        rl_cat_8.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                mygridView.setVisibility(View.VISIBLE);
                setstickershere(getResources().obtainTypedArray(R.array.arry_brand_logo));
            }
        });
        rl_cat_9.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                mygridView.setVisibility(View.VISIBLE);
                setstickershere(getResources().obtainTypedArray(R.array.arry_brand_logo));
            }
        });
        // Every change applies the progress (0 to 255) as the selected sticker's image alpha; an
        // exception, such as an index outside the list, is swallowed.
        my_opacity_seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                try {
                    ((StickerImageView) stickerImageViews.get(selectedIndex)).setImageAlpha(my_opacity_seekbar.getProgress());
                } catch (Exception e) {
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Also applies the current value when the bar is touched; returning false leaves the event
        // to the SeekBar so dragging still works.
        my_opacity_seekbar.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    ((StickerImageView) stickerImageViews.get(selectedIndex)).setImageAlpha(my_opacity_seekbar.getProgress());
                } catch (Exception e) {
                }
                return false;
            }
        });
    }

    /**
     * Resets to the main toolbar by hiding every tool panel, the filter overlay and the opacity
     * controls.
     */
    public void visible_main() {
        ll_shape_container.setVisibility(View.GONE);
        ll_editing_tools_container.setVisibility(View.VISIBLE);
        ll_back_container.setVisibility(View.GONE);
        ll_filter_container.setVisibility(View.GONE);
        ll_text_container.setVisibility(View.GONE);
        ll_text_style_container.setVisibility(View.GONE);
        ll_editing_tools_scroll_container.setVisibility(View.GONE);
        rl_back_to_main.setVisibility(View.GONE);
        ll_sticker_category_container.setVisibility(View.GONE);
        overlayContainer.setVisibility(View.GONE);
        ll_opacity_container.setVisibility(View.GONE);
        rl_opacity_label.setVisibility(View.GONE);
    }


    /**
     * The listener keeps the ordinal it was built with, which must be the view's position in the
     * parallel lists. Selecting sets the sticker's alpha to the seek bar's current value, not to
     * the value stored in opacities, and brings it to the top of the container's z-order.
     */
    private View.OnClickListener getOnClickImageSticker(final StickerImageView iv_sticker3, final int ordinal) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                selectedIndex = ordinal;
                for (int i = 0; i < CropActivity.this.stickerImageViews.size(); i++) {
                    if (i != ordinal) {
                        ((StickerImageView) CropActivity.this.stickerImageViews.get(i)).setControlsVisibility(false);
                    }
                }
                for (int j = 0; j < CropActivity.this.textStickers.size(); j++) {
                    ((StickerTextView) CropActivity.this.textStickers.get(j)).setControlsVisibility(false);
                }
                ((StickerImageView) CropActivity.this.stickerImageViews.get(ordinal)).setControlsVisibility(true);
                ((StickerImageView) CropActivity.this.stickerImageViews.get(ordinal)).bringToFront();
                ((StickerImageView) CropActivity.this.stickerImageViews.get(ordinal)).setDeleteIconResource(R.drawable.bluedelete);
                ((StickerImageView) CropActivity.this.stickerImageViews.get(ordinal)).setImageAlpha(my_opacity_seekbar.getProgress());
            }
        };
    }

    /**
     * Views are stacked in the order they are added, so a new sticker starts on top until another
     * one is brought to the front.
     */
    public void add_tv_Stickerview(StickerTextView stickerTextView) {
        stickerContainer.addView(stickerTextView);
    }

    public void addStickerview(StickerImageView stickerImageView) {
        stickerContainer.addView(stickerImageView);
    }

    /**
     * Hides all handles and fills the grid from the array; an empty array leaves the previous
     * adapter in place. A grid tap turns the chosen drawable into a new image sticker appended to
     * the parallel lists and selects it; any exception during that is swallowed.
     */
    public void setstickershere(final TypedArray stickerArray) {
        for (int i = 0; i < stickerImageViews.size(); i++) {
            ((StickerImageView) stickerImageViews.get(i)).setControlsVisibility(false);
        }
        for (int j = 0; j < textStickers.size(); j++) {
            ((StickerTextView) textStickers.get(j)).setControlsVisibility(false);
        }
        if (stickerArray.length() > 0) {
            mygridView.setAdapter(new StikAdpter(this, stickerArray));
        }
        mygridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long id) {
                try {
                    Bitmap temp = BitmapFactory.decodeResource(CropActivity.this.getResources(), stickerArray.getResourceId(position, -1));
                    StickerImageView iv_sticker2 = new StickerImageView(CropActivity.this);
                    iv_sticker2.setImageBitmap(temp);
                    // Grid stickers start out of edit mode; the performClick below then shows
                    // their handles.
                    iv_sticker2.setInEdit(false);
                    originalBitmaps.add(temp);
                    stickerOrdinal = 0;
                    // Grid stickers get no mask; a mutable ARGB_8888 copy is stored as their
                    // masked entry, so filters have the same kind of bitmap as for photos.
                    Bitmap CurrentBitmap2 = temp.copy(Bitmap.Config.ARGB_8888, true);
                    stickerImageViews.add(iv_sticker2);
                    maskedBitmaps.add(CurrentBitmap2);
                    sourceBitmaps.add(temp);
                    opacities.add(Float.valueOf(255.0f));
                    // Hides handles on all views, the new one included, before the selection click
                    // turns its handles back on.
                    for (int s = 0; s < stickerImageViews.size(); s++) {
                        ((StickerImageView) stickerImageViews.get(s)).setControlsVisibility(false);
                    }
                    for (int t = 0; t < textStickers.size(); t++) {
                        ((StickerTextView) textStickers.get(t)).setControlsVisibility(false);
                    }
                    addStickerview((StickerImageView) stickerImageViews.get(currentStickerIndex));
                    // Unlike the crop paths, listeners are rebound from position 0, giving every
                    // view its list position as ordinal.
                    for (int i = 0; i < stickerImageViews.size(); i++) {
                        ((StickerImageView) stickerImageViews.get(i)).setOnClickListener(getOnClickImageSticker((StickerImageView) stickerImageViews.get(i), i));
                    }
                    ((StickerImageView) stickerImageViews.get(currentStickerIndex)).performClick();
                    currentStickerIndex++;
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Returns only the bare file name; the file itself sits in the .temp folder under external
     * storage.
     */
    public String print() {
        // The handles are hidden first, so they are not saved with the picture.
        disble_controls();
        return saveImageUri(this, viewToBitmap(stickerContainer));
    }

    /**
     * Renders the view at its current laid-out size; a view not yet laid out has width or height
     * 0, and createBitmap throws for that.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        return bmp;
    }

    /**
     * Writes JPEG at quality 90 to .temp/temp.jpeg under external storage, replacing the previous
     * file each time. It returns the same name even when writing failed, since the exception is
     * only printed.
     */
    public String saveImageUri(Context context, Bitmap inImage) {
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/.temp/");
        // The mkdirs result is not checked; if the folder cannot be made, the stream open fails
        // and is caught below.
        dir.mkdirs();
        File localfile = new File(dir, "temp.jpeg");
        try {
            FileOutputStream out = new FileOutputStream(localfile);
            inImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return "temp.jpeg";
    }

    /**
     * Fits the bitmap into a square box 100 pixels narrower than the screen; e.g. on a
     * 1080-pixel-wide screen the box is 980x980.
     */
    public void set_arrived_image(Bitmap bitmap) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        scaleBitmap = scaleBitmap(bitmap, screenWidth - 100, screenWidth - 100);
        img_set_arrived.setImageBitmap(scaleBitmap);
    }

    // Scales the bitmap to fit the wanted box while keeping its aspect ratio
    private Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.v("Pictures", "Width and height are " + width + "--" + height);
        // Only the longer side sets the scale. E.g. 2000x1000 into 980x980: height = 1000 / (2000
        // / 980) = 490, giving 980x490; a square image takes the whole box.
        if (width > height) {
            wantedHeight = (int) (height / ((float) width / wantedWidth));
        } else if (height > width) {
            wantedWidth = (int) (width / ((float) height / wantedHeight));
        }
        Log.v("Pictures", "after scaling Width and height are " + wantedWidth + "--" + wantedHeight);
        return Bitmap.createScaledBitmap(bitmap, wantedWidth, wantedHeight, true);
    }

    /**
     * Glide loads the drawable resource id into the background image view; an exception is only
     * printed.
     */
    public void setback(Integer image) {
        try {
            Glide.with(this).load(image).into(img_set_arrived);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Fills the horizontal background picker from the back_image array.
     */
    public void reqback() {
        mAdapter = new MoviesAdapter(getResources().obtainTypedArray(R.array.back_image), appContext);
        LinearLayoutManager LayoutManager = new LinearLayoutManager(this);
        LayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setVisibility(View.VISIBLE);
        // The list comes from a local resource array, so the progress bar is hidden at once.
        progress_bar.setVisibility(View.GONE);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(LayoutManager);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views so horizontal scrolling does not rebind them.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Opens a store search page with ACTION_VIEW; the system chooses which app handles it.
     */
    public void rateus() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=example%20studio&hl=en")));
    }

    /**
     * Must run right after setContentView and before any view is used; it also reassigns the
     * static view fields for this instance.
     */
    public void bind_all() {
        img_set_arrived = (ImageView) findViewById(R.id.img_set_arrived);
        stickerContainer = (RelativeLayout) findViewById(R.id.view4camera_add_pic_layout);
        rl_pick_gallery = (RelativeLayout) findViewById(R.id.rl_pick_gallery);
        rl_back_to_main = (RelativeLayout) findViewById(R.id.rl_back_to_main);
        rl_go_to_shape = (RelativeLayout) findViewById(R.id.rl_go_to_shape);
        ll_shape_container = (LinearLayout) findViewById(R.id.ll_shape_container);
        rl_back_to_main1 = (RelativeLayout) findViewById(R.id.rl_back_to_main1);
        ll_editing_tools_container = (LinearLayout) findViewById(R.id.ll_editing_tools_container);
        ll_opacity_container = (LinearLayout) findViewById(R.id.ll_opacity_container);
        rl_circle = (RelativeLayout) findViewById(R.id.rl_circle);
        rl_heart = (RelativeLayout) findViewById(R.id.rl_heart);
        rl_star = (RelativeLayout) findViewById(R.id.rl_star);
        rl_drop = (RelativeLayout) findViewById(R.id.rl_drop);
        rl_leaf = (RelativeLayout) findViewById(R.id.rl_leaf);
        rl_fether = (RelativeLayout) findViewById(R.id.rl_fether);
        rl_square = (RelativeLayout) findViewById(R.id.rl_square);
        rl_square2 = (RelativeLayout) findViewById(R.id.rl_square2);
        rl_hexa = (RelativeLayout) findViewById(R.id.rl_hexa);
        rl_shield = (RelativeLayout) findViewById(R.id.rl_shield);
        rl_clubs = (RelativeLayout) findViewById(R.id.rl_clubs);
        rl_spades = (RelativeLayout) findViewById(R.id.rl_spades);
        rl_triangle = (RelativeLayout) findViewById(R.id.rl_triangle);
        rl_batman = (RelativeLayout) findViewById(R.id.rl_batman);
        rl_paint = (RelativeLayout) findViewById(R.id.rl_paint);
        rl_shield2 = (RelativeLayout) findViewById(R.id.rl_shield2);
        rl_star2 = (RelativeLayout) findViewById(R.id.rl_star2);
        rl_flower = (RelativeLayout) findViewById(R.id.rl_flower);
        rl_cloud = (RelativeLayout) findViewById(R.id.rl_cloud);
        rl_flag = (RelativeLayout) findViewById(R.id.rl_flag);
        rl_flower2 = (RelativeLayout) findViewById(R.id.rl_flower2);
        rl_frame = (RelativeLayout) findViewById(R.id.rl_frame);
        rl_paper2 = (RelativeLayout) findViewById(R.id.rl_paper2);
        rl_rabit = (RelativeLayout) findViewById(R.id.rl_rabit);
        rl_spadesnew = (RelativeLayout) findViewById(R.id.rl_spadesnew);
        rl_go_to_backg = (RelativeLayout) findViewById(R.id.rl_go_to_backg);
        rl_go_to_filter = (RelativeLayout) findViewById(R.id.rl_go_to_filter);
        rl_go_to_text = (RelativeLayout) findViewById(R.id.rl_go_to_text);
        ll_back_container = (LinearLayout) findViewById(R.id.ll_back_container);
        ll_filter_container = (LinearLayout) findViewById(R.id.ll_filter_container);
        ll_text_container = (LinearLayout) findViewById(R.id.ll_text_container);
        ll_text_style_container = (LinearLayout) findViewById(R.id.ll_text_style_container);
        ll_sticker_category_container = (LinearLayout) findViewById(R.id.ll_sticker_category_container);
        rl_opacity_label = (RelativeLayout) findViewById(R.id.view4opacity_label);
        rl_Add_text = (RelativeLayout) findViewById(R.id.rl_Add_text);
        // initUIWidgets looks this view up again; both lookups return the same view.
        thumbListView = (RecyclerView) findViewById(R.id.thumbnails);


        rl_color = (RelativeLayout) findViewById(R.id.rl_color);
        rl_select_style = (RelativeLayout) findViewById(R.id.rl_select_style);
        rl_fs1 = (RelativeLayout) findViewById(R.id.rl_fs1);
        rl_fs2 = (RelativeLayout) findViewById(R.id.rl_fs2);
        rl_fs3 = (RelativeLayout) findViewById(R.id.rl_fs3);
        rl_fs4 = (RelativeLayout) findViewById(R.id.rl_fs4);
        rl_fs5 = (RelativeLayout) findViewById(R.id.rl_fs5);
        rl_fs6 = (RelativeLayout) findViewById(R.id.rl_fs6);
        rl_fs7 = (RelativeLayout) findViewById(R.id.rl_fs7);
        rl_fs8 = (RelativeLayout) findViewById(R.id.rl_fs8);
        rl_fs9 = (RelativeLayout) findViewById(R.id.rl_fs9);
        rl_fs10 = (RelativeLayout) findViewById(R.id.rl_fs10);
        rl_fs12 = (RelativeLayout) findViewById(R.id.rl_fs12);
        rl_fs13 = (RelativeLayout) findViewById(R.id.rl_fs13);
        rl_fs14 = (RelativeLayout) findViewById(R.id.rl_fs14);

        txt_fs_1 = (TextView) findViewById(R.id.txt_fs_1);
        txt_fs_2 = (TextView) findViewById(R.id.txt_fs_2);
        txt_fs_3 = (TextView) findViewById(R.id.txt_fs_3);
        txt_fs_4 = (TextView) findViewById(R.id.txt_fs_4);
        txt_fs_5 = (TextView) findViewById(R.id.txt_fs_5);
        txt_fs_6 = (TextView) findViewById(R.id.txt_fs_6);
        txt_fs_7 = (TextView) findViewById(R.id.txt_fs_7);
        txt_fs_8 = (TextView) findViewById(R.id.txt_fs_8);
        txt_fs_9 = (TextView) findViewById(R.id.txt_fs_9);
        txt_fs_10 = (TextView) findViewById(R.id.txt_fs_10);
        txt_fs_12 = (TextView) findViewById(R.id.txt_fs_12);
        txt_fs_13 = (TextView) findViewById(R.id.txt_fs_13);
        txt_fs_14 = (TextView) findViewById(R.id.txt_fs_14);
        ll_editing_tools_scroll_container = (HorizontalScrollView) findViewById(R.id.ll_editing_tools_scroll_container);
        rl_Save = (RelativeLayout) findViewById(R.id.view4save);
        rl_share = (RelativeLayout) findViewById(R.id.view4share);

        rl_rateus = (RelativeLayout) findViewById(R.id.rl_rateus);


        mygridView = (GridView) findViewById(R.id.mygridView);
        rl_go_to_stickers = (RelativeLayout) findViewById(R.id.rl_go_to_stickers);
        rl_cat_1 = (RelativeLayout) findViewById(R.id.rl_cat_1);
        rl_cat_2 = (RelativeLayout) findViewById(R.id.rl_cat_2);
        rl_cat_3 = (RelativeLayout) findViewById(R.id.rl_cat_3);
        rl_cat_4 = (RelativeLayout) findViewById(R.id.rl_cat_4);
        rl_cat_5 = (RelativeLayout) findViewById(R.id.rl_cat_5);
        rl_cat_6 = (RelativeLayout) findViewById(R.id.rl_cat_6);
        rl_cat_7 = (RelativeLayout) findViewById(R.id.rl_cat_7);
        rl_cat_8 = (RelativeLayout) findViewById(R.id.rl_cat_8);
        rl_cat_9 = (RelativeLayout) findViewById(R.id.rl_cat_9);
        overlayContainer = (RelativeLayout) findViewById(R.id.overlayContainer);
        my_opacity_seekbar = (SeekBar) findViewById(R.id.my_opacity_seekbar);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    /**
     * The order here defines the typefaces indexes that the font buttons use, and each button
     * label shows its own font; txt_fs_12 to txt_fs_14 show the 11th to 13th fonts.
     */
    public void store_font() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/acratica.otf");
        typefaces.add(tf);
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/adinekirnberg.ttf");
        typefaces.add(tf2);
        Typeface tf3 = Typeface.createFromAsset(getAssets(), "fonts/alluraregular.ttf");
        typefaces.add(tf3);
        Typeface tf4 = Typeface.createFromAsset(getAssets(), "fonts/alpha.ttf");
        typefaces.add(tf4);
        Typeface tf5 = Typeface.createFromAsset(getAssets(), "fonts/bastardilla.ttf");
        typefaces.add(tf5);
        Typeface tf6 = Typeface.createFromAsset(getAssets(), "fonts/mf.ttf");
        typefaces.add(tf6);
        Typeface tf7 = Typeface.createFromAsset(getAssets(), "fonts/deftonestylus.ttf");
        typefaces.add(tf7);
        Typeface tf8 = Typeface.createFromAsset(getAssets(), "fonts/goodfoot.ttf");
        typefaces.add(tf8);
        Typeface tf9 = Typeface.createFromAsset(getAssets(), "fonts/hemera.ttf");
        typefaces.add(tf9);
        Typeface tf10 = Typeface.createFromAsset(getAssets(), "fonts/oilbats.ttf");
        typefaces.add(tf10);
        Typeface tf11 = Typeface.createFromAsset(getAssets(), "fonts/rb.ttf");
        typefaces.add(tf11);
        Typeface tf12 = Typeface.createFromAsset(getAssets(), "fonts/vs.ttf");
        typefaces.add(tf12);
        Typeface tf13 = Typeface.createFromAsset(getAssets(), "fonts/bao.ttf");
        typefaces.add(tf13);

        txt_fs_1.setTypeface(tf);
        txt_fs_2.setTypeface(tf2);
        txt_fs_3.setTypeface(tf3);
        txt_fs_4.setTypeface(tf4);
        txt_fs_5.setTypeface(tf5);
        txt_fs_6.setTypeface(tf6);
        txt_fs_7.setTypeface(tf7);
        txt_fs_8.setTypeface(tf8);
        txt_fs_9.setTypeface(tf9);
        txt_fs_10.setTypeface(tf10);
        txt_fs_12.setTypeface(tf11);
        txt_fs_13.setTypeface(tf12);
        txt_fs_14.setTypeface(tf13);
    }

    /**
     * Title-cases each run of letters. The pattern ignores case, so [a-z] also matches capitals.
     * Example: "hELLO wORLD 2x" becomes "Hello World 2X".
     */
    final String capitalize(String source) {
        StringBuffer res = new StringBuffer();
        Matcher m = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(source);
        while (m.find()) {
            // The replacement holds only letters, so the dollar-sign and backslash handling of
            // appendReplacement never applies.
            m.appendReplacement(res, m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }
        return m.appendTail(res).toString();
    }

    /**
     * Text counterpart of getOnClickImageSticker. Here ordinal decides which text sticker keeps its
     * handles and becomes selectedTextIndex, the one the colour picker (ColorButtonListener)
     * recolours.
     */
    final View.OnClickListener getOnClickTextSticker(final StickerTextView sticker_3, final int ordinal) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                for (int i = 0; i < CropActivity.this.stickerImageViews.size(); i++) {
                    ((StickerImageView) CropActivity.this.stickerImageViews.get(i)).setControlsVisibility(false);
                }
                for (int i2 = 0; i2 < CropActivity.this.textStickers.size(); i2++) {
                    if (i2 != ordinal) {
                        ((StickerTextView) CropActivity.this.textStickers.get(i2)).setControlsVisibility(false);
                    }
                }
                selectedTextIndex = ordinal;
                sticker_3.setControlsVisibility(true);
                // Puts the tapped text sticker into edit mode as well as showing its handles.
                sticker_3.setInEdit(true);
                sticker_3.bringToFront();
                sticker_3.setDeleteIconResource(R.drawable.bluedelete);
            }
        };
    }

    /**
     * Hides handles on every image, text and extra image sticker; print relies on this so no
     * handles are drawn into the saved image.
     */
    public void disble_controls() {
        for (int i = 0; i < stickerImageViews.size(); i++) {
            ((StickerImageView) stickerImageViews.get(i)).setControlsVisibility(false);
        }
        for (int i2 = 0; i2 < textStickers.size(); i2++) {
            ((StickerTextView) textStickers.get(i2)).setControlsVisibility(false);
        }
        for (int i3 = 0; i3 < imageStickers.size(); i3++) {
            ((StickerImageView) imageStickers.get(i3)).setControlsVisibility(false);
        }
    }

    /**
     * Same strip setup as the filter button: a horizontal layout manager scrolled to the start,
     * then bindDataToAdapter.
     */
    private void initHorizontalList(Bitmap ori) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        thumbListView.setLayoutManager(layoutManager);
        thumbListView.setHasFixedSize(true);
        bindDataToAdapter(ori);
    }

    private void initUIWidgets(Bitmap ori) {
        thumbListView = (RecyclerView) findViewById(R.id.thumbnails);
        img_set_arrived = (ImageView) findViewById(R.id.img_set_arrived);
        initHorizontalList(ori);
    }

    /**
     * Path under Android/data/<package>/Files on external storage; returns null only when the
     * folder is missing and cannot be created.
     */
    private File getOutputMediaFile() {
        File direct = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/Files");
        if (!direct.exists() && !direct.mkdirs()) {
            return null;
        }
        return new File(direct.getPath() + File.separator + "camerapic.jpg");
    }

    /**
     * Writes the bitmap as PNG into camerapic.jpg, replacing any earlier file; PNG is lossless, so
     * the quality value 90 has no effect.
     */
    private void storeImage(Bitmap image) {
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            Log.d("ttttt", "Error creating media file, check storage permissions: ");
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // A failed compress is not checked; only stream open and close errors are logged.
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("ttttt", "File not found: " + e.getMessage());
        } catch (IOException e2) {
            Log.d("ttttt", "Error accessing file: " + e2.getMessage());
        }
    }

    /**
     * These static factories build filter chains; subfilters run in the order they are added. In
     * ToneCurveSubfilter the four arguments are the RGB, red, green and blue curves, and null
     * leaves that curve unchanged.
     */
    public static Filter getAdeleFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new SaturationSubfilter(-100.0f));
        return filter;
    }

    public static Filter getAmazonFilter(Context context) {
        Filter filter = new Filter();
        filter.addSubFilter(new ContrastSubfilter(1.2f));
        // Curve points map input level to output level on 0 to 255; e.g. (11, 40) raises input 11
        // to 40 on the blue channel, the only curve given.
        filter.addSubFilter(new ToneCurveSubfilter(null, null, null, new Point[]{new Point(0.0f, 0.0f), new Point(11.0f, 40.0f), new Point(36.0f, 99.0f), new Point(86.0f, 151.0f), new Point(167.0f, 209.0f), new Point(255.0f, 255.0f)}));
        return filter;
    }

    public static Filter getAprilFilter(Context context) {
        Filter filter = new Filter();
        filter.addSubFilter(new ContrastSubfilter(1.5f));
        filter.addSubFilter(new BrightnessSubfilter(5));
        // The vignette subfilter takes the Context to load its vignette image; 150 is its strength
        // value.
        filter.addSubFilter(new VignetteSubfilter(context, 150));
        // Red and blue curves only; e.g. red input 45 becomes 64 and blue input 39 becomes 70.
        filter.addSubFilter(new ToneCurveSubfilter(null, new Point[]{new Point(0.0f, 0.0f), new Point(45.0f, 64.0f), new Point(170.0f, 190.0f), new Point(255.0f, 255.0f)}, null, new Point[]{new Point(0.0f, 0.0f), new Point(39.0f, 70.0f), new Point(150.0f, 200.0f), new Point(255.0f, 255.0f)}));
        return filter;
    }

    public static Filter getAudreyFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new SaturationSubfilter(-100.0f));
        filter.addSubFilter(new ContrastSubfilter(1.3f));
        filter.addSubFilter(new BrightnessSubfilter(20));
        // Only the red curve is bent, lifting input 124 to 138 after desaturation, contrast and
        // brightness.
        filter.addSubFilter(new ToneCurveSubfilter(null, new Point[]{new Point(0.0f, 0.0f), new Point(124.0f, 138.0f), new Point(255.0f, 255.0f)}, null, null));
        return filter;
    }

    public static Filter getClarendon() {
        Filter filter = new Filter();
        filter.addSubFilter(new ContrastSubfilter(1.5f));
        filter.addSubFilter(new BrightnessSubfilter(-10));
        // All three colour curves are given and the RGB curve is left out; e.g. blue input 126 is
        // lifted to 220.
        filter.addSubFilter(new ToneCurveSubfilter(null, new Point[]{new Point(0.0f, 0.0f), new Point(56.0f, 68.0f), new Point(196.0f, 206.0f), new Point(255.0f, 255.0f)}, new Point[]{new Point(0.0f, 0.0f), new Point(46.0f, 77.0f), new Point(160.0f, 200.0f), new Point(255.0f, 255.0f)}, new Point[]{new Point(0.0f, 0.0f), new Point(33.0f, 86.0f), new Point(126.0f, 220.0f), new Point(255.0f, 255.0f)}));
        return filter;
    }

    public static Filter getCruzFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new SaturationSubfilter(-100.0f));
        filter.addSubFilter(new ContrastSubfilter(1.3f));
        filter.addSubFilter(new BrightnessSubfilter(20));
        return filter;
    }

    public static Filter getHaanFilter(Context context) {
        Filter filter = new Filter();
        filter.addSubFilter(new ContrastSubfilter(1.3f));
        filter.addSubFilter(new BrightnessSubfilter(60));
        filter.addSubFilter(new VignetteSubfilter(context, 200));
        // Only the green curve is given, lifting input 113 to 142.
        filter.addSubFilter(new ToneCurveSubfilter(null, null, new Point[]{new Point(0.0f, 0.0f), new Point(113.0f, 142.0f), new Point(255.0f, 255.0f)}, null));
        return filter;
    }

    public static Filter getMarsFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new ContrastSubfilter(1.5f));
        filter.addSubFilter(new BrightnessSubfilter(10));
        return filter;
    }

    public static Filter getMetropolis() {
        Filter filter = new Filter();
        filter.addSubFilter(new SaturationSubfilter(-1.0f));
        filter.addSubFilter(new ContrastSubfilter(1.7f));
        filter.addSubFilter(new BrightnessSubfilter(70));
        return filter;
    }

    public static Filter getOldManFilter(Context context) {
        Filter filter = new Filter();
        filter.addSubFilter(new BrightnessSubfilter(30));
        filter.addSubFilter(new SaturationSubfilter(0.8f));
        filter.addSubFilter(new ContrastSubfilter(1.3f));
        filter.addSubFilter(new VignetteSubfilter(context, 100));
        // Colour overlay with depth 100 and red, green, blue factors of 0.2, 0.2 and 0.1.
        filter.addSubFilter(new ColorOverlaySubfilter(100, 0.2f, 0.2f, 0.1f));
        return filter;
    }


    public static Filter getRiseFilter(Context context) {
        Filter filter = new Filter();
        filter.addSubFilter(new ContrastSubfilter(1.9f));
        filter.addSubFilter(new BrightnessSubfilter(60));
        filter.addSubFilter(new VignetteSubfilter(context, 200));
        // Same red and blue curves as the April filter, with stronger contrast and brightness and
        // a stronger vignette.
        filter.addSubFilter(new ToneCurveSubfilter(null, new Point[]{new Point(0.0f, 0.0f), new Point(45.0f, 64.0f), new Point(170.0f, 190.0f), new Point(255.0f, 255.0f)}, null, new Point[]{new Point(0.0f, 0.0f), new Point(39.0f, 70.0f), new Point(150.0f, 200.0f), new Point(255.0f, 255.0f)}));
        return filter;
    }

    @Override
    protected void onDestroy() {
        // The database opened in onCreate is closed with the screen.
        db.close();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions2, int[] grantResults) {
        // Only request code 1 shows a toast. checkPermissions uses 3, so its answers fall to the
        // default branch.
        switch (requestCode) {
            case 1:
                // An empty grantResults array counts as denied; the platform returns one when the
                // request is interrupted.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(getApplicationContext(), "Permission granted", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Counts taps like the shape buttons, then filters mutable copies of both the masked and the
     * unmasked bitmap at selectedIndex. The view shows the filtered masked copy, and sourceBitmaps
     * gets the filtered unmasked one; maskedBitmaps and originalBitmaps stay as they were, so the
     * next filter starts again from the unfiltered images instead of stacking.
     */
    @Override
    public void onThumbnailClick(Filter filter) {
        if (thumbnailadcounter == 1) {
            thumbnailadcounter = 0;
            Method.ShowInterstitialAds(appContext);
        } else {
            thumbnailadcounter++;
        }
        Bitmap filterSource = (Bitmap) maskedBitmaps.get(selectedIndex);
        // A mutable copy is filtered, so the stored masked bitmap the thumbnails are built from is
        // left untouched.
        Bitmap bmFiltered = filter.processFilter(filterSource.copy(filterSource.getConfig(), true));
        Bitmap filterSource2 = (Bitmap) originalBitmaps.get(selectedIndex);
        Bitmap bmFiltered2 = filter.processFilter(filterSource2.copy(filterSource2.getConfig(), true));
        ((StickerImageView) stickerImageViews.get(selectedIndex)).setImageBitmap(bmFiltered);
        sourceBitmaps.set(selectedIndex, bmFiltered2);
    }

}
