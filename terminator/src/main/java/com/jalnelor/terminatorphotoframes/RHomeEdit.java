/*
 * Builds its whole screen in code as one ImageView with FIT_CENTER, so the saved picture fits
 * inside the screen with its aspect ratio kept.
 */
package com.jalnelor.terminatorphotoframes;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the picture that save and share wrote. The extra "image" is the bare file name, so the
 * path under external storage's .temp folder is rebuilt here.
 */
public class RHomeEdit extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        String path = Environment.getExternalStorageDirectory() + "/.temp/" + getIntent().getStringExtra("image");
        // decodeFile returns null for a missing or undecodable file, and the view is then left
        // empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
