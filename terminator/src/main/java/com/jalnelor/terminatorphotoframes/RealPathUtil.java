/*
 * Turns a picked image's Uri into a file path. All three public variants end in dataColumn. The
 * two older variants pass the Uri straight through. The API 19 variant first turns a documents Uri
 * into a query on the media store's images by id. dataColumn answers file Uris from the Uri
 * itself, answers every other Uri with a one-column query, and returns null when no row comes
 * back.
 */
package com.jalnelor.terminatorphotoframes;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Finds the file path behind a gallery Uri, one variant per range of API levels. Each returns
 * null when the Uri has no media row.
 */
public class RealPathUtil {

    public static String getRealPathFromURI_BelowAPI11(Context context, Uri uri) {
        // Queries the Uri as given, with no selection, so any row it returns counts.
        return dataColumn(context, uri, null, null);
    }

    public static String getRealPathFromURI_API11to18(Context context, Uri uri) {
        return dataColumn(context, uri, null, null);
    }

    /**
     * A documents Uri names the image by its id ("image:42"), which is looked up in the media
     * store's images.
     */
    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String id = DocumentsContract.getDocumentId(uri);
            // Keeps what follows the first colon, so "image:42" gives "42". An id with no colon
            // gives -1 + 1 = 0, so the whole id is kept.
            id = id.substring(id.indexOf(':') + 1);
            return dataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{id});
        }
        return dataColumn(context, uri, null, null);
    }

    /**
     * A file Uri is its own path; otherwise the DATA column of the first row the query returns.
     */
    private static String dataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // A null cursor from the resolver ends in null below, before any read.
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read, and an empty result gives null. A provider lacking the
            // DATA column makes getColumnIndexOrThrow throw.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            // Runs on every path, including that throw, so the cursor is always closed.
            cursor.close();
        }
    }
}
