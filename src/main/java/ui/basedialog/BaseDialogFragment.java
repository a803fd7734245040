/*
 * Abstract base for dialog fragments. The constructor stores a layout id, two style values and a
 * window animation resource. onCreate applies the style values, and onCreateDialog sets
 * cancelability, uses a subclass dialog or falls back to the default one, writes the animation
 * into its window attributes and keeps the window. onViewCreated hooks the navigation back stack
 * entry current at that time, so each resume of it hands its SavedStateHandle to an overridable
 * method. Helpers start activities and show a toast on failure. The host activity and context
 * accessors pick their lookup path from an SDK check.
 */
package ui.basedialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import app.util.ApiLevel;
import app.util.SdkChecker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.ContextUtilsKt;

public abstract class BaseDialogFragment extends DialogFragment {
    static {
        new Companion(null);
    }

    /**
     * Passed to setStyle as its first, style, argument. dialogHeight goes in as the second, theme,
     * argument.
     */
    private final int dialogWidth;
    private final int dialogHeight;
    private final int windowAnimationsResId;
    /**
     * Stays null until onCreateDialog runs, so getWindow returns null before then.
     */
    private Window window;

    protected final Window getWindow() {
        return this.window;
    }

    @TargetApi(Build.VERSION_CODES.R)
    private Activity requireHostActivity() {
        // requireActivity throws IllegalStateException when the fragment is not attached, while
        // the other path throws IllegalArgumentException.
        final FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return activity;
    }

    private Activity requireActivityOrThrow() {
        final Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return activity;
    }

    public final Activity getHostActivity() {
        // Both branches return the attached activity. They differ only in the exception thrown
        // when there is none.
        return SdkChecker.INSTANCE.isAtLeast(ApiLevel.XI) ? requireHostActivity() : requireActivityOrThrow();
    }

    /**
     * Read once on each onCreateDialog call, before the dialog is built.
     */
    public boolean isCancelableByDefault() {
        return true;
    }

    /**
     * Does nothing by default. Subclasses override it to react each time the back stack entry
     * resumes.
     */
    public void onSavedStateResumed(@NonNull final SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
    }

    /**
     * Returning null makes onCreateDialog fall back to DialogFragment's own dialog.
     */
    public Dialog createCustomDialog(@Nullable final Bundle savedInstanceState) {
        return null;
    }

    @TargetApi(Build.VERSION_CODES.R)
    @NonNull
    private Context requireHostContext() {
        final Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        return context;
    }

    private Context requireContextOrThrow() {
        final Context context = getContext();
        if (context == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return context;
    }

    public final Context getHostContext() {
        return SdkChecker.INSTANCE.isAtLeast(ApiLevel.XI) ? requireHostContext() : requireContextOrThrow();
    }

    private static final void onBackStackEntryResume(final BaseDialogFragment fragment,
                                                     final NavBackStackEntry backStackEntry,
                                                     final LifecycleOwner source,
                                                     final Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(backStackEntry, "$it");
        Intrinsics.checkNotNullParameter(source, "$noName_0");
        Intrinsics.checkNotNullParameter(event, "event");
        // Only ON_RESUME acts. Every other lifecycle event is ignored.
        switch (event) {
            case ON_RESUME: {
                final SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
                Intrinsics.checkNotNullExpressionValue(savedStateHandle, "it.savedStateHandle");
                fragment.onSavedStateResumed(savedStateHandle);
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is built, because DialogFragment reads the style and theme
        // when it creates the dialog.
        setStyle(this.dialogWidth, this.dialogHeight);
    }

    protected final boolean tryLaunchIntent(final String tag,
                                            @NonNull final Intent intent,
                                            @Nullable final Bundle options,
                                            final int errorDialogMessageId) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(intent, "intent");
        final Context context = getHostContext();
        // Returns whether the launch succeeded. The toast is shown only when it did not.
        final boolean isSuccessToLaunch = ContextUtilsKt.startActivitySafely(context, tag, intent, options);

        // An errorDialogMessageId of -1 means no toast. A failed launch with -1 just returns
        // false.
        if (!isSuccessToLaunch && errorDialogMessageId != -1) {
            ContextUtilsKt.showToast(context, errorDialogMessageId);
        }

        return isSuccessToLaunch;
    }

    protected final boolean tryOpenViewActivity(final String tag,
                                                final String url,
                                                final int errorDialogMessageId) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(url, "url");
        final Context context = getHostContext();
        // Builds an ACTION_VIEW intent for the parsed url with no launch options.
        final boolean isSuccessToLaunch = ContextUtilsKt.startActivitySafely(context, tag, new Intent("android.intent.action.VIEW", Uri.parse(url)), null, 4, null);

        if (!isSuccessToLaunch && errorDialogMessageId != -1) {
            ContextUtilsKt.showToast(context, errorDialogMessageId);
        }

        return isSuccessToLaunch;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // If no entry is current, no hook is installed and onSavedStateResumed is never called for
        // this view.
        final NavBackStackEntry backStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (backStackEntry != null) {
            // The observer follows the back stack entry's lifecycle rather than the view's, so the
            // hook fires whenever that entry resumes. It is removed with the view, as each new view
            // adds its own.
            final LifecycleEventObserver observer = (source, event) -> BaseDialogFragment.onBackStackEntryResume(this, backStackEntry, source, event);
            backStackEntry.getLifecycle().addObserver(observer);
            getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) backStackEntry.getLifecycle().removeObserver(observer);
            });
        }
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Set before the dialog exists so that DialogFragment applies it to whichever dialog is
        // returned.
        setCancelable(isCancelableByDefault());
        final Dialog dialog = createCustomDialog(savedInstanceState);
        // A subclass dialog takes precedence over the default one.
        final Dialog requireDialog = dialog != null ? dialog : super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(requireDialog, "super.onCreateDialog(savedInstanceState)");
        final Window dialogWindow = requireDialog.getWindow();
        // Without a window there are no attributes, and the animation is skipped.
        final WindowManager.LayoutParams layoutParams = dialogWindow != null ? dialogWindow.getAttributes() : null;
        if (layoutParams != null) {
            layoutParams.windowAnimations = this.windowAnimationsResId;
        }
        this.window = requireDialog.getWindow();
        return requireDialog;
    }

    public BaseDialogFragment(@LayoutRes final int contentLayoutId,
                              final int dialogWidth,
                              @StyleRes final int dialogHeight,
                              @StyleRes final int windowAnimationsResId) {
        // DialogFragment inflates this layout as the content view, and 0 means none.
        super(contentLayoutId);
        this.dialogWidth = dialogWidth;
        this.dialogHeight = dialogHeight;
        this.windowAnimationsResId = windowAnimationsResId;
    }

    public BaseDialogFragment() {
        // 15 is 0b1111, which sets all four bits, so every value becomes 0.
        this(0, 0, 0, 0, 15, null);
    }

    // Uses 0 for every argument whose bit is set in flags.
    public BaseDialogFragment(final int contentLayoutId,
                              final int dialogWidth,
                              final int dialogHeight,
                              final int windowAnimationsResId,
                              final int flags,
                              final DefaultConstructorMarker thisMarker) {
        this((flags & 0b1) != 0 ? 0 : contentLayoutId,
                (flags & 0b10) != 0 ? 0 : dialogWidth,
                (flags & 0b100) != 0 ? 0 : dialogHeight,
                (flags & 0b1000) != 0 ? 0 : windowAnimationsResId);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

    public static boolean tryOpenViewActivity$default(final BaseDialogFragment baseDialogFragment,
                                                      final String tag,
                                                      String url,
                                                      int errorDialogMessageId,
                                                      final int flags,
                                                      final Object _this) {
        // A non-null _this makes the call fail before any default is applied.
        if (_this != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryOpenViewActivity");
        }
        // Bit 0b100 marks errorDialogMessageId. Its default, -1, turns off the failure toast.
        if ((flags & 0b100) != 0) {
            errorDialogMessageId = -1;
        }
        return baseDialogFragment.tryOpenViewActivity(tag, url, errorDialogMessageId);
    }
}
