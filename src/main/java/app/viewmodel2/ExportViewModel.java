/*
 * Runs an export through ExportHelper and turns the produced file into a share chooser Intent for
 * the screen to launch. The constructor resolves a Directories value from the base context and
 * posts the helper's work directory once, so the screen can show where files go. export starts
 * loading and runs exportFile, then builds the Intent through createShareIntent on scheduler.ui().
 * The success handler posts the Intent to chooser, the error handler posts a string resource id to
 * message, and both end loading. Each public LiveData is the same object as a private
 * MutableLiveData; chooser and message are written through the static source accessors.
 */
package app.viewmodel2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.export.ExportHelper;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.DebugKt;
import app.util.Directories;
import app.util.DirectoriesProvider;
import app.viewmodel.ServiceViewModelFactory;

import io.reactivex.Single;
import app.rx.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.io.File;

import jp.co.ixvano.areainfo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExportViewModel extends BaseLoadingViewModel {
    private final ExportHelper exportUseCase;
    private final SchedulerProvider scheduler;
    private final CompositeDisposable disposables;

    /**
     * Created once in the constructor and passed both to workDirectory and to every exportFile
     * call, so the displayed path and the export target come from the same value.
     */
    @SuppressLint("MissingPermission")
    private final Directories exportDir;

    private final LiveData<File> exportDirectoryPath;
    private final MutableLiveData<Intent> chooserSource;
    private final LiveData<Intent> chooser;
    private final MutableLiveData<Integer> messageSource;
    private final LiveData<Integer> message;

    /**
     * Builds the default collaborators: the helper from ServiceViewModelFactory, a
     * DefaultSchedulerProvider, a fresh CompositeDisposable and three empty MutableLiveData
     * objects for path, chooser and message.
     */
    public ExportViewModel(Application app) {
        this(
                app,
                new ServiceViewModelFactory(app).create(ExportHelper.class),
                new DefaultSchedulerProvider(),
                new CompositeDisposable(),
                new MutableLiveData<>(),
                new MutableLiveData<>(),
                new MutableLiveData<>()
        );
    }

    /**
     * Takes every collaborator as a parameter so a caller can supply its own scheduler, helper or
     * LiveData; the three MutableLiveData arguments become both the private write handles and the
     * public read views.
     */
    public ExportViewModel(
            Application app,
            ExportHelper useCase,
            SchedulerProvider scheduler,
            CompositeDisposable disposables,
            MutableLiveData<File> _exportDirectoryPath,
            MutableLiveData<Intent> _chooser,
            MutableLiveData<Integer> _message
    ) {
        super(app, "ExportViewModel");
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(disposables, "disposables");
        Intrinsics.checkNotNullParameter(_exportDirectoryPath, "_exportDirectoryPath");
        Intrinsics.checkNotNullParameter(_chooser, "_chooser");
        Intrinsics.checkNotNullParameter(_message, "_message");

        exportUseCase = useCase;
        this.scheduler = scheduler;
        this.disposables = disposables;
        chooserSource = _chooser;
        messageSource = _message;
        // exportDir must be assigned before the next line, because workDirectory reads it.
        exportDir = (new DirectoriesProvider()).create(app.getBaseContext());
        // postValue is used, so the path reaches observers only after the main thread handles the
        // posted task, not during construction.
        _exportDirectoryPath.postValue(exportUseCase.workDirectory(exportDir));
        exportDirectoryPath = _exportDirectoryPath;
        chooser = _chooser;
        message = _message;
    }

    /**
     * password and isFileExisted go straight to exportFile, and chooserTitle is used only when the
     * share Intent is built. Calling export again while one runs starts a second independent
     * subscription; nothing here cancels or merges the first.
     */
    public final void export(
            final Context context,
            String password,
            final String chooserTitle,
            boolean isFileExisted
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(chooserTitle, "chooserTitle");

        // Starts loading; the process label in the log is empty
        turnOn("");
        final ExportViewModel viewModel = this;

        // The share Intent is built after observeOn(scheduler.ui()) in the chain, so createShareIntent is
        // part of what the subscription observes. A failure in fileUri or shareIntent reaches the
        // error handler too.
        Single<Intent> exportSingle = exportUseCase
                .exportFile(exportDir, password, isFileExisted)
                .observeOn(scheduler.ui())
                .map(file -> createShareIntent(viewModel, context, chooserTitle, file));
        Intrinsics.checkNotNullExpressionValue(exportSingle, "useCase.export(this.dire\u2026rTitle)\n                }");

        final class ExportErrorHandler extends Lambda implements Function1 {
            ExportErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            /**
             * ActivityNotFoundException gets its own message, and any other throwable, including
             * one from fileUri or shareIntent, maps to the generic export error. Loading is ended
             * before the message is posted.
             */
            public final void invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                DebugKt.logThrowable(it);
                ExportViewModel.this.turnOff("");
                getMessageSource(ExportViewModel.this).postValue(
                        (it instanceof ActivityNotFoundException
                                ? R.string.err_fgmt_export_app_not_found
                                : R.string.err_fgmt_export_export));
            }
        }


        final class ExportResultHandler extends Lambda implements Function1 {
            ExportResultHandler() {
                super(1);
            }

            /**
             * On success loading ends first, then the Intent is posted to chooser for the screen
             * to start.
             */
            public final void onResult(Intent intent) {
                ExportViewModel.this.turnOff("");
                getChooserSource(ExportViewModel.this)
                        .postValue(intent);
            }

            @Override
            public Object invoke(Object value) {
                onResult((Intent) value);
                return Unit.INSTANCE;
            }
        }

        // subscribeBy takes the error handler first and the success handler second; the resulting
        // subscription is kept in disposables.
        disposables.add(SubscribersKt.subscribeBy(exportSingle, new ExportErrorHandler(), new ExportResultHandler()));
    }

    public final LiveData<Integer> getMessage() {
        return this.message;
    }

    public final LiveData<File> getExportDirectoryPath() {
        return this.exportDirectoryPath;
    }

    public final LiveData<Intent> getChooser() {
        return this.chooser;
    }

    /**
     * Converts the exported file to a Uri with fileUri and passes that Uri with chooserTitle to
     * shareIntent; the Intent it returns is what the success handler posts.
     */
    private static final Intent createShareIntent(ExportViewModel this$0, Context $context, String $chooserTitle, File path) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter($chooserTitle, "$chooserTitle");
        Intrinsics.checkNotNullParameter(path, "path");
        Uri uri = this$0.exportUseCase.fileUri($context, path);
        return this$0.exportUseCase.shareIntent($context, uri, $chooserTitle);
    }

    /**
     * Static write access to chooserSource for the handler classes declared inside export.
     */
    public static final MutableLiveData getChooserSource(ExportViewModel $this) {
        return $this.chooserSource;
    }

    public static final MutableLiveData getMessageSource(ExportViewModel $this) {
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
