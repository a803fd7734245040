/*
 * Asks the user to update the app and reports the choice to the caller through the previous
 * back-stack entry's SavedStateHandle. When the view is created, the request code from the
 * navigation arguments is written there, so the caller can tell which screen the result came from.
 * "Update now" records BUTTON_POSITIVE and opens the store page while this screen stays open;
 * "later" records BUTTON_NEGATIVE and pops back.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.navargs.UpdaterFragmentArgs;
import app.transition.TransitionFragment;
import app.ui.binding.FragmentUpdaterBinding;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.Reflection;

/**
 * アプリ更新画面。「今すぐ更新」はストアのアプリのページを開き、この画面に留まる。「後で」は
 * RESULT_CLICKED_BUTTON = BUTTON_NEGATIVE を呼び出し元に返して戻る（SplashFragment はそれで状態確認を続ける）。
 */
public final class UpdaterFragment extends TransitionFragment {

    private static final String TAG = "UpdaterFragment";

    /**
     * The arguments are read on the first getValue; a fragment with no Bundle throws
     * IllegalStateException.
     */
    private final NavArgsLazy<UpdaterFragmentArgs> argsLazy = new NavArgsLazy<>(
            Reflection.getOrCreateKotlinClass(UpdaterFragmentArgs.class),
            () -> {
                Bundle arguments = getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + this + " has null arguments");
                }
                return arguments;
            });

    public UpdaterFragment() {
        super(R.layout.fragment_updater);
    }

    /**
     * Returns null when this is the only entry on the back stack; every caller then skips writing
     * the result.
     */
    private SavedStateHandle getResultHandle() {
        NavBackStackEntry entry = FragmentKt.findNavController(this).getPreviousBackStackEntry();
        return entry == null ? null : entry.getSavedStateHandle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentUpdaterBinding binding = FragmentUpdaterBinding.bind(view);
        SavedStateHandle resultHandle = getResultHandle();
        if (resultHandle != null) {
            // Written before any button is pressed, so the caller sees which request it was even
            // if the user leaves with the back key.
            resultHandle.set("RESULT_REQUEST_CODE", argsLazy.getValue().getRequestCode());
        }

        binding.updateNowButton.setOnClickListener(v -> {
            SavedStateHandle handle = getResultHandle();
            if (handle != null) {
                // Repeated taps overwrite the same key; the screen stays open, so the user can
                // still choose "later" afterwards.
                handle.set("RESULT_CLICKED_BUTTON", DialogInterface.BUTTON_POSITIVE);
            }
            tryOpenUrl(TAG, getString(R.string.url_app_info_version_update), R.string.toast_error_enable_play_app);
        });
        binding.afterButton.setOnClickListener(v -> {
            NavController navController = FragmentKt.findNavController(this);
            SavedStateHandle handle = getResultHandle();
            if (handle != null) {
                handle.set("RESULT_CLICKED_BUTTON", DialogInterface.BUTTON_NEGATIVE);
            }
            // The pop comes after the write, so the caller's handle already holds BUTTON_NEGATIVE
            // when it resumes.
            navController.popBackStack();
        });
    }
}
