/*
 * Serves one read-only content URI, registered under an authority from BuiltInSettings with path
 * moduleinfo, and answers queries on it with a one-row cursor built from a RunControl. The
 * RunControl is the one given to the constructor or, when none was given, a new one made through a
 * ViewModelFactory on each query. Unmatched URIs make query throw and getType return null, and
 * insert, delete and update always throw.
 */
package jp.co.ixvano.areainfomodule.moduleinfo;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.api.RunControl;
import app.api.ViewModelFactory;
import app.module.BuiltInSettings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleInfoProvider extends ContentProvider {

    static {
        new Companion(null);
    }

    public ModuleInfoProvider() {
        // Mask 1 selects the default for the only parameter, so settings is null and each query
        // builds its RunControl through ViewModelFactory.
        this(null, 1, null);
    }

    /**
     * フレームワークモジュールProvider情報
     */
    public ModuleInfoProvider(RunControl settings) {
        this.settings = settings;
        // The uriMatcher field initializer has already run by this point, so the matcher exists;
        // the URI gets match code 1, which query and getType test for.
        uriMatcher.addURI(BuiltInSettings.INSTANCE.getModuleInfoAuthority(), "moduleinfo", 1);
    }

    public /* synthetic */ ModuleInfoProvider(RunControl runControl, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this((i2 & 1) != 0 ? null : runControl);
    }

    private final RunControl settings;
    /**
     * Unmatched URIs yield -1, the code passed here.
     */
    private UriMatcher uriMatcher = new UriMatcher(-1);

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        if (this.uriMatcher.match(uri) == 1) {
            return createCursor();
        }
        throw new IllegalArgumentException(Intrinsics.stringPlus("Unknown URI ", uri));
    }

    private final MatrixCursor createCursor() {
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"module_version_code", "agreed_date"});
        RunControl runControl = this.settings;
        if (runControl == null) {
            Context context = getContext();
            // Throws if the provider has no context.
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            runControl = new ViewModelFactory(context).create(RunControl.class);
        }
        // Columns are filled in order: priority goes to module_version_code and interval to
        // agreed_date, each turned to text with String.valueOf.
        matrixCursor.addRow(new String[]{String.valueOf(runControl.getPriority()), String.valueOf(runControl.getInterval())});
        return matrixCursor;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        if (this.uriMatcher.match(uri) == 1) {
            return "vnd.android.cursor.dir/vnd.jp.co.ixvano.areainfomodule.moduleinfo.contenttype";
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        throw new UnsupportedOperationException();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
