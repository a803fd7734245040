/*
 * Imports a zip archive chosen by the user and reports the outcome as a string resource id in
 * message. importArchive rejects an empty path at once. Otherwise it extracts the archive with
 * importZip, reads the extracted file through readHistory in importFile, and observes the result
 * on scheduler.ui(). The error handler maps the throwable type to a message, and the success
 * handler picks a success or confirmation message from the duplicate count. messageSource is
 * written by the empty-path check and, in the handlers, through the static getMessageSource
 * accessor.
 */
package app.viewmodel2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.export.ImportUseCase;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.DebugKt;
import app.util.Directories;
import app.util.DirectoriesProvider;
import app.viewmodel.ServiceViewModelFactory;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import app.rx.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.io.File;
import java.io.IOException;
import java.util.List;
import net.lingala.zip4j.exception.ZipException;

import jp.co.ixvano.areainfo.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImportViewModel extends BaseLoadingViewModel {
    private final ImportUseCase importUseCase;
    private final SchedulerProvider scheduler;
    private final CompositeDisposable disposables;

    /**
     * Resolved once from the application's base context and passed to every importZip call.
     */
    @SuppressLint("MissingPermission")
    private final Directories storageDir;

    private final MutableLiveData<Integer> messageSource;
    private final LiveData<Integer> message;

    /**
     * Default wiring: the use case from ServiceViewModelFactory, a DefaultSchedulerProvider, a new
     * CompositeDisposable and an empty message LiveData.
     */
    public ImportViewModel(Application app) {
        this(
                app,
                new ServiceViewModelFactory(app).create(ImportUseCase.class),
                new DefaultSchedulerProvider(),
                new CompositeDisposable(),
                new MutableLiveData<>()
        );
    }

    /**
     * Every collaborator is a parameter; _message becomes both the private write handle and the
     * public message view.
     */
    public ImportViewModel(
            Application app,
            ImportUseCase useCase,
            SchedulerProvider scheduler,
            CompositeDisposable disposables,
            MutableLiveData<Integer> _message
    ) {
        super(app, "ImportViewModel");
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(disposables, "disposables");
        Intrinsics.checkNotNullParameter(_message, "_message");

        importUseCase = useCase;
        this.scheduler = scheduler;
        this.disposables = disposables;
        messageSource = _message;
        storageDir = (new DirectoriesProvider()).create(app.getBaseContext());
        message = _message;
    }

    public final LiveData<Integer> getMessage() {
        return this.message;
    }

    /**
     * path is a string handed to Uri.parse, and password goes to importZip unchanged. Each call
     * adds a new subscription to disposables without cancelling an earlier one.
     */
    public final void importArchive(ContentResolver resolver, String path, String password) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(password, "password");

        // An empty path posts the file-access error and returns before any archive work or
        // subscription starts.
        if (path.length() == 0) {
            messageSource.postValue(R.string.import_error_file_access);
            return;
        }

        final ImportViewModel viewModel = this;
        // importFile runs on the extracted file before observeOn(scheduler.ui()), so both the extraction
        // and the record import belong to the one observed Single.
        Single importSingle = importUseCase
                .importZip(resolver, Uri.parse(path), storageDir, password)
                .flatMap(file -> importFile(viewModel, file))
                .observeOn(scheduler.ui());
        Intrinsics.checkNotNullExpressionValue(importSingle, "useCase.extract(resolver\u2026observeOn(scheduler.ui())");

        final class ImportErrorHandler extends Lambda implements Function1 {
            ImportErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            /**
             * The checks run in order and the first match wins. ZipException comes before
             * IOException, so an unzip failure keeps its own message even if it is also an
             * IOException. For example, a plain IOException maps to import_error_file_access, an
             * IllegalArgumentException to import_error_format, and an unrelated RuntimeException
             * falls through to import_error_db_access. IllegalAccessException shares the
             * file-access message with IOException.
             */
            public final void invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                DebugKt.logThrowable(it);
                getMessageSource(ImportViewModel.this).postValue((
                        (it instanceof ZipException)
                                ? R.string.import_error_unzip
                                : (it instanceof IOException)
                                ? R.string.import_error_file_access
                                : (it instanceof IllegalArgumentException)
                                ? R.string.import_error_format
                                : (it instanceof IllegalAccessException)
                                ? R.string.import_error_file_access
                                : R.string.import_error_db_access));
            }
        }

        final class ImportResultHandler extends Lambda implements Function1 {
            ImportResultHandler() {
                super(1);
            }

            /**
             * The Integer from result.getSecond() is treated as a duplicate count. Any value above zero
             * shows the confirmation message instead of the success message. The list of ids is
             * not read.
             */
            public final void onResult(Pair<? extends List<Long>, Integer> result) {
                int duplicated = result.getSecond().intValue();
                getMessageSource(ImportViewModel.this).postValue(
                        (duplicated > 0 ? R.string.import_confirm_dialog_message : R.string.msg_fgmt_import_success)
                );
            }

            @Override
            public Object invoke(Object value) {
                onResult((Pair<? extends List<Long>, Integer>) value);
                return Unit.INSTANCE;
            }
        }

        // subscribeBy takes the error handler first and the success handler second.
        disposables.add(SubscribersKt.subscribeBy(importSingle, new ImportErrorHandler(), new ImportResultHandler()));
    }

    /**
     * The flatMap step: hands the extracted file to readHistory, whose result supplies the id list
     * and the duplicate count that onResult reads.
     */
    private static final SingleSource importFile(ImportViewModel this$0, File it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.importUseCase.readHistory(it);
    }

    /**
     * Static write access to messageSource for the handler classes declared inside importArchive.
     */
    public static final MutableLiveData getMessageSource(ImportViewModel $this) {
        return $this.messageSource;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
