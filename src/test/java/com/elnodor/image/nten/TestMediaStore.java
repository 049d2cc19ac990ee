/*
 * A content provider registered for the "media" authority. It serves rows from the static rows
 * map, keyed by the second path segment of the query or delete URI. install resets the three lists
 * and registers the provider, so tests call it first and then add files. Files added to rows show
 * up in the next query. Insert, update and type lookup do nothing.
 */
package com.elnodor.image.nten;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * The device's media store for tests: rows per kind ("images", "video", "audio") of real files,
 * answering the app's queries and deleting rows by path.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Shared by the tests and the provider; install replaces the three lists.
     */
    public static final Map<String, List<File>> rows = new HashMap<>();

    /** Empties the store and registers it for the "media" authority. */
    public static void install() {
        for (String kind : new String[]{"images", "video", "audio"}) rows.put(kind, new ArrayList<>());
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File f : rows.get(uri.getPathSegments().get(1))) {
            // Values are placed by position, not by column name: path, name, length, then 2000.
            // The row is cut or padded with nulls to the requested column count, so the caller's
            // projection order must match.
            cursor.addRow(Arrays.copyOf(new Object[]{f.getPath(), f.getName(), f.length(), 2000}, columns.length));
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Removes every file whose path equals the first selection argument and returns 1 if any
        // were removed, else 0. The selection text itself is ignored.
        return rows.get(uri.getPathSegments().get(1)).removeIf(f -> f.getPath().equals(args[0])) ? 1 : 0;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] args) {
        return 0;
    }
}
