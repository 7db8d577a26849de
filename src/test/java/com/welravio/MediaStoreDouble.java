/*
 * Keeps a map from id to file that acts as the media store for tests. addImage and insert both
 * take the next id as the map's size plus one, query lists the ids of every file not ending in
 * .mp4, and openFile opens the file behind a URI's id. onCreate must run before insert, which
 * places new files in its temporary folder. With two images added as ids 1 and 2, an inserted
 * video gets id 3, and query still returns only 1 and 2.
 */
package com.welravio;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.TreeMap;

/** The device's MediaStore for tests: images it lists and opens, and videos inserted into it. */
public final class MediaStoreDouble extends ContentProvider {
    /**
     * Ordered by id, so lastEntry is the file with the highest id.
     */
    public final TreeMap<Long, File> files = new TreeMap<>();
    private File folder;

    @Override
    public boolean onCreate() {
        try {
            folder = Files.createTempDirectory("media").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** Adds an image to the store and returns its URI. */
    public Uri addImage(File image) {
        long id = files.size() + 1;
        files.put(id, image);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // One _ID column, whatever projection, selection or order is asked for.
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID});
        for (Long id : files.keySet()) {
            if (!files.get(id).getName().endsWith(".mp4")) {
                cursor.addRow(new Object[] {id});
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = files.size() + 1;
        // Only the path is recorded here; opening it in a write mode through openFile is what
        // creates the file.
        files.put(id, new File(folder, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = files.get(ContentUris.parseId(uri));
        if (file == null) {
            // An id that was never added, or was removed, fails the open.
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
