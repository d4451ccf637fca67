package com.jalnelor.spartaphotoframes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.jalnelor.terminatorphotoframes.StickerImageView;
import com.jalnelor.terminatorphotoframes.StickerTextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Editing screen of the sparta app: gallery photos and text are added as movable stickers inside
 * stickerContainer; the shape buttons (ClubShapeListener and the others) mask the selected photo
 * and the colour button (ColorButtonListener) recolours the current text sticker.
 */
public class CropActivity extends AppCompatActivity {
    Context activityContext;
    RelativeLayout stickerContainer;
    /**
     * For every photo sticker, stickerViews, sourceBitmaps, originalBitmaps and shapedBitmaps are
     * appended together, so one index addresses the same sticker in each; selectedIndex is that
     * index for the sticker the shape buttons work on.
     */
    ArrayList<StickerImageView> stickerViews = new ArrayList<>();
    ArrayList<Bitmap> sourceBitmaps = new ArrayList<>();
    ArrayList<Bitmap> originalBitmaps = new ArrayList<>();
    ArrayList<Bitmap> shapedBitmaps = new ArrayList<>();
    int selectedIndex = 0;
    /**
     * Text stickers; selectedTextIndex is the index of the one the colour picker recolours.
     */
    ArrayList<StickerTextView> textStickerViews = new ArrayList<>();
    int selectedTextIndex = 0;
    /**
     * Shared by every shape button and kept between visits: an interstitial on every second tap.
     */
    public static int shapeadcounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        activityContext = this;
        stickerContainer = (RelativeLayout) findViewById(R.id.view4camera_add_pic_layout);
        findViewById(R.id.rl_pick_gallery).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Request code 5: the picked photo arrives in onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
            }
        });
        findViewById(R.id.rl_Add_text).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final EditText input = new EditText(CropActivity.this);
                new AlertDialog.Builder(CropActivity.this).setTitle("Enter Any Name").setView(input)
                        .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                final int index = textStickerViews.size();
                                StickerTextView sticker = new StickerTextView(CropActivity.this);
                                sticker.setText(input.getText().toString());
                                // A tap on the sticker makes it the one the colour goes to.
                                sticker.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        selectedTextIndex = index;
                                    }
                                });
                                textStickerViews.add(sticker);
                                selectedTextIndex = index;
                                stickerContainer.addView(sticker);
                            }
                        }).show();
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
        // The editor never shows without a photo: a fresh start opens the gallery at once.
        if (savedInstanceState == null) {
            findViewById(R.id.rl_pick_gallery).performClick();
        }
    }

    /**
     * The picked photo becomes a new photo sticker, appended to the four lists, and the selected
     * one. A cancelled pick or an unreadable photo adds nothing; when that was the first pick, the
     * editor closes, as it never shows without a photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = null;
        if (requestCode == 5 && resultCode == RESULT_OK) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                photo = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (photo == null) {
            if (stickerViews.isEmpty()) {
                finish();
            }
            return;
        }
        final int index = stickerViews.size();
        StickerImageView sticker = new StickerImageView(this);
        sticker.setImageBitmap(photo);
        sticker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedIndex = index;
            }
        });
        stickerViews.add(sticker);
        sourceBitmaps.add(photo);
        originalBitmaps.add(photo);
        shapedBitmaps.add(photo);
        addStickerview(sticker);
        selectedIndex = index;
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
}
