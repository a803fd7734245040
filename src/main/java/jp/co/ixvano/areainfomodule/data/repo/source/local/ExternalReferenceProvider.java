/*
 * Exposes the telvevo records of ExternalReferenceDatabase to other apps as a content provider. A
 * static UriMatcher maps the whole-table path to code 1 and a numeric row path to code 2. onCreate
 * fetches the shared DAO. Each operation first calls checkInitialized, then dispatches on the
 * match code to the DAO and notifies the content resolver of the change.
 */
package jp.co.ixvano.areainfomodule.data.repo.source.local;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import app.areainfo.convert2.RecordMapper;

import app.data.CursorSource;

import app.module.BuiltInSettings;

import app.util.DebugKt;

/**
 * Content provider over the telvevo records. Every entry point except onCreate throws while the
 * external-reference provider is disabled in BuiltInSettings.
 */
public final class ExternalReferenceProvider extends ContentProvider {

    private static final String TAG = ExternalReferenceProvider.class.getSimpleName();

    /**
     * Left empty when the provider is disabled, so every URI then falls to NO_MATCH.
     */
    private static UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        if (BuiltInSettings.INSTANCE.getUseExternalReferenceProvider()) {
            uriMatcher.addURI(ExternalReferenceDatabase.Companion.getAuthority(), "telvevo", 1);
            uriMatcher.addURI(
                    ExternalReferenceDatabase.Companion.getAuthority(),
                    "telvevo/#",
                    2
            );
        }
    }

    /**
     * Assigned only in onCreate, and stays null if the provider is disabled or has no context.
     */
    private CursorSource dao;

    /**
     * Checks only the setting, not whether dao was assigned; with the provider enabled but no
     * context at creation, dao is still null here.
     */
    private void checkInitialized() {
        if (!BuiltInSettings.INSTANCE.getUseExternalReferenceProvider()) {
            throw new RuntimeException(
                    "ContentProvider does not Initialized.\n                    Please define the follwing."
            );
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        checkInitialized();
        int count;
        // For code 1 the result is dao.getCount(). For code 2 the last segment goes through
        // Integer.parseInt, so an id above 2147483647 passes the # match yet throws
        // NumberFormatException. Selection arguments are not used.
        switch (uriMatcher.match(uri)) {
            case 1:
                count = dao.getCount();
                break;

            case 2:
                count = dao.readValueAt(Integer.parseInt(uri.getLastPathSegment()));
                break;

            default:
                throw new IllegalArgumentException("Cannot delete from URL: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        checkInitialized();
        String type;
        switch (uriMatcher.match(uri)) {
            case 1:
                type = "vnd.android.cursor.dir/vnd.jp.co.ixvano.areainfomodule.telvevo.contenttype";
                break;

            case 2:
                type = "vnd.android.cursor.item/vnd.jp.co.ixvano.areainfomodule.telvevo.contenttype";
                break;

            default:
                throw new IllegalArgumentException("Unknown URL");
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        checkInitialized();
        Uri insertedUri = null;
        switch (uriMatcher.match(uri)) {
            case 1: {
                // Values become a record through RecordMapper, and only a row id above 0 yields a
                // result. For example, id 5 on the telvevo URI gives telvevo/5, while 0 or a
                // negative id leaves insertedUri null and raises SQLException.
                long rowId = dao.insert(RecordMapper.instance.fromContentValues(values));
                if (rowId > 0) {
                    insertedUri = ContentUris.withAppendedId(uri, rowId);
                }
                break;
            }

            default:
                throw new IllegalArgumentException("Cannot insert from URL: " + uri);
        }
        if (insertedUri == null) {
            throw new SQLException("Failed to insert row into " + uri);
        }
        // Observers are told about the new row's URI, not the table URI that was passed in.
        getContext().getContentResolver().notifyChange(insertedUri, null);
        return insertedUri;
    }

    @Override
    public boolean onCreate() {
        // The shared database is opened here, during provider creation, only when the setting is
        // on and a context exists.
        if (!BuiltInSettings.INSTANCE.getUseExternalReferenceProvider() || getContext() == null) {
            return false;
        }
        dao = ExternalReferenceDatabase.Companion.getDatabase(getContext()).telveVoDao();
        return true;
    }

    @Override
    public Cursor query(
            Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder
    ) {
        checkInitialized();
        Cursor cursor;
        // Projection, selection and sortOrder are ignored. A row URI is read with
        // ContentUris.parseId, which yields a long, unlike the int parse in delete.
        switch (uriMatcher.match(uri)) {
            case 1:
                cursor = dao.query();
                break;

            case 2:
                cursor = dao.query(ContentUris.parseId(uri));
                break;

            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        if (cursor == null) {
            DebugKt.logMessage(TAG, "query failed.");
        } else {
            // Registering uri lets notifyChange calls on the same URI reach listeners of this
            // cursor; a null cursor is only logged and returned as null.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return cursor;
    }

    @Override
    public int update(
            Uri uri,
            ContentValues values,
            String selection,
            String[] selectionArgs
    ) {
        // The setting is checked first, so a disabled provider throws RuntimeException and an
        // enabled one throws UnsupportedOperationException.
        checkInitialized();
        throw new UnsupportedOperationException();
    }
}
