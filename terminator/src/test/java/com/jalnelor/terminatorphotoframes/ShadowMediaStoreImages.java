/*
 * Replaces MediaStore.Images.Media.getBitmap in Robolectric tests by opening the Uri through the
 * given ContentResolver and decoding that stream with BitmapFactory.
 */
package com.jalnelor.terminatorphotoframes;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Robolectric's own shadow hands back a blank 100x100 bitmap for MediaStore.Images.Media.getBitmap
 * under native graphics; this one decodes the Uri's stream as the device does, so the crop
 * screen's result reaches the editor. Registered in robolectric.properties.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaStoreImages {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri url) throws IOException {
        InputStream in = resolver.openInputStream(url);
        try {
            // A stream BitmapFactory cannot decode yields null, which goes back to the caller
            // unchanged.
            return BitmapFactory.decodeStream(in);
        } finally {
            // The finally block closes the stream even when decoding throws.
            in.close();
        }
    }
}
