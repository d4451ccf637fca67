/*
 * Stand-in for uCrop (com.yalantis.ucrop), which no registry here serves: a crop screen that
 * crops the centred largest rectangle of the requested ratio, scales it down and writes it as a
 * JPEG. Written from the apps' calls only.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen, without a layout: on creation it reads the source, crops the centred largest
 * rectangle of the aspect ratio, scales it down to fit the maximum size, writes it as a JPEG to
 * the destination file and finishes with RESULT_OK and the output Uri. A source that cannot be
 * read or decoded, or a destination that cannot be written, finishes with UCrop.RESULT_ERROR and
 * the exception.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Crops at once without showing anything, where the real uCrop screen lets the user move
        // and zoom the frame and can end with RESULT_CANCELED.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 1.0f);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1.0f);
        int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, Integer.MAX_VALUE);
        int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, Integer.MAX_VALUE);
        try {
            Bitmap bitmap;
            InputStream in = getContentResolver().openInputStream(source);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                throw new IOException("Cannot decode " + source);
            }
            // The widest rectangle of the ratio that fits, centred on the source.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int cropWidth = width;
            int cropHeight = Math.round(width * ratioY / ratioX);
            if (cropHeight > height) {
                cropWidth = Math.round(height * ratioX / ratioY);
                cropHeight = height;
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            // Only ever scaled down; createScaledBitmap returns the same bitmap at scale 1.
            float scale = Math.min(1.0f, Math.min((float) maxWidth / cropWidth, (float) maxHeight / cropHeight));
            Bitmap result = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)), Math.max(1, Math.round(cropHeight * scale)), true);
            File file = new File(destination.getPath());
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            // Only the output Uri is returned; the real uCrop result also carries the crop's
            // aspect ratio, size and offset.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
