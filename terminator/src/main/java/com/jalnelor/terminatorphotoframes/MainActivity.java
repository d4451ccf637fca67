/*
 * Lets the user pick a gallery photo, decodes it at reduced size and starts CropActivity with the
 * bitmap inside the intent. The pick comes back through onActivityResult under PICK_PHOTO.
 * decodeScaled then reads the picture twice through decode: first for its bounds only, then for
 * pixels at the chosen sample size. A cancelled pick or a failed read ends the flow with no screen
 * change.
 */
package com.jalnelor.terminatorphotoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher: picks a photo from the gallery and opens CropActivity with it, scaled down, as
 * the "Picked_Image" extra.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Banner unit id that CropActivity hands to the ad view.
     */
    public static String var_banner_id = "";

    /**
     * Request code that onActivityResult matches, so results from any other request are ignored.
     */
    private static final int PICK_PHOTO = 1;
    /**
     * Longest side of the photo handed on, in pixels, so the bitmap stays small enough for an
     * intent extra.
     */
    private static final int MAX_SIDE = 400;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.pick_photo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The gallery pick returns asynchronously; its outcome arrives in
                // onActivityResult, not here.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent falls through, and nothing opens.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            Bitmap photo = decodeScaled(data.getData());
            if (photo != null) {
                Intent intent = new Intent(this, CropActivity.class);
                // Bitmap is Parcelable, so the pixels travel inside the intent itself, which is
                // why the size is capped first.
                intent.putExtra("Picked_Image", photo);
                startActivity(intent);
            }
        }
    }

    /**
     * Decodes the picture behind the Uri with the smallest power-of-two sample size that brings
     * its longer side to MAX_SIDE or less. Returns null when it cannot be read or decoded.
     */
    private Bitmap decodeScaled(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating any pixels.
        options.inJustDecodeBounds = true;
        decode(uri, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Doubling keeps the sample size a power of two. For a 3000 by 2000 photo it goes 1, 2, 4,
        // 8, because 3000/8 = 375 is the first quotient not above 400, and the result is about 375
        // by 250.
        while (longer / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        // The same options object carries the sample size into the real decode, so bounds-only
        // mode must be turned off here or the second pass returns no bitmap.
        options.inJustDecodeBounds = false;
        return decode(uri, options);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) {
        try {
            // Each pass opens a new stream, because the previous pass has read and closed its own.
            InputStream in = getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                // Runs whether decoding returns or throws, so the stream is closed on both paths.
                in.close();
            }
        } catch (IOException e) {
            // An IOException from opening or closing yields null; the first pass ignores it, and
            // the second passes it up to onActivityResult.
            return null;
        }
    }
}
