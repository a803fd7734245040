/*
 * Builds a notice alert dialog from navigation arguments and reports the user's choices back
 * through the previous back-stack entry's SavedStateHandle. Before anything is shown, it stores
 * the request code, the updated-at value and a false never-ask-again flag, so the caller gets
 * these values even if the dialog is dismissed untouched. The title, subtitle, body and note are
 * filled in only when they are non-null. The checkbox updates the flag, and either button records
 * the id of the button pressed. The positive button is added only when a URL exists and also opens
 * that URL.
 */
package jp.co.ixvano.areainfo.presentation.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavBackStackEntry;

import ui.basedialog.BaseDialogFragment;

import com.google.android.material.checkbox.MaterialCheckBox;

import jp.co.ixvano.areainfo.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.navargs.NoticeDialogFragmentArgs;

import kotlin.jvm.internal.Reflection;

public final class NoticeDialogFragment extends BaseDialogFragment {

  private static final String TAG = "NoticeDialogFragment";

  /**
   * Arguments are read on first access. Calling getViewModel() before arguments are set throws
   * IllegalStateException naming this fragment.
   */
  private final NavArgsLazy<NoticeDialogFragmentArgs> viewModelLazy = new NavArgsLazy<>(
    Reflection.getOrCreateKotlinClass(NoticeDialogFragmentArgs.class),
    () -> {
      Bundle arguments = getArguments();
      if (arguments == null) {
        throw new IllegalStateException("Fragment " + this + " has null arguments");
      }
      return arguments;
    }
  );

  public NoticeDialogFragment() {
    // 7 は既定値を使う引数のビットマスク
    super(0, 0, 0, R.style.Widget_App_Dialog_Animations_SlideBottom, 7, null);
  }

  private NoticeDialogFragmentArgs getViewModel() {
    return viewModelLazy.getValue();
  }

  @Override
  @SuppressLint("InflateParams")
  public Dialog createCustomDialog(Bundle savedInstanceState) {
    // When there is no previous entry, resultHandle stays null and every result write below,
    // including those in the listeners, is skipped.
    NavBackStackEntry backStackEntry = androidx.navigation.fragment.FragmentKt.findNavController(this).getPreviousBackStackEntry();
    SavedStateHandle resultHandle = backStackEntry == null ? null : backStackEntry.getSavedStateHandle();
    if (resultHandle != null) {
      resultHandle.set("RESULT_REQUEST_CODE", getViewModel().getRequestCode());
    }
    if (resultHandle != null) {
      resultHandle.set("RESULT_UPDATED_AT", getViewModel().getUpdatedAt());
    }
    if (resultHandle != null) {
      resultHandle.set("RESULT_NEVER_ASK_AGAIN", Boolean.FALSE);
    }

    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_App_Dialog_Notice);

    // タイトル設定
    String title = getViewModel().getTitle();
    if (title != null) {
      builder.setTitle(title);
    }

    // 本文設定とリスナ登録
    View binding = getLayoutInflater().inflate(R.layout.layout_notice_body, null);
    // When an argument is null, its text view keeps the text defined in the layout.
    String subtitle = getViewModel().getSubtitle();
    if (subtitle != null) {
      ((TextView) binding.findViewById(R.id.tv_notice_subtitle)).setText(subtitle);
    }
    String body = getViewModel().getBody();
    if (body != null) {
      ((TextView) binding.findViewById(R.id.tv_notice_body)).setText(body);
    }
    String note = getViewModel().getNote();
    if (note != null) {
      ((TextView) binding.findViewById(R.id.tv_notice_note)).setText(note);
    }
    ((MaterialCheckBox) binding.findViewById(R.id.cb_dialog_never_ask_again))
      .setOnCheckedChangeListener((button, isChecked) -> {
        // The flag tracks the latest checkbox state, so unchecking the box resets it to false.
        if (resultHandle != null) {
          resultHandle.set("RESULT_NEVER_ASK_AGAIN", isChecked);
        }
      });
    builder.setView(binding);

    // WebSTIES リンクボタンを押した際の挙動を設定
    String url = getViewModel().getUrl();
    if (url != null) {
      // Without a URL, no positive button is added and only Close remains.
      builder.setPositiveButton(R.string.btn_label_web_site, (dialog, which) -> {
        if (resultHandle != null) {
          // Here which is DialogInterface.BUTTON_POSITIVE. It is stored before the browser is
          // launched, so the caller receives it even if opening the URL fails.
          resultHandle.set("RESULT_CLICKED_BUTTON", which);
        }
        tryOpenViewActivity(TAG, url, R.string.toast_error_enable_browser_app);
      });
    }

    // アラートダイアログを閉じた際の挙動を設定
    builder.setNegativeButton(R.string.btn_label_close, (dialog, which) -> {
      if (resultHandle != null) {
        // This stores DialogInterface.BUTTON_NEGATIVE. Closing the dialog any other way leaves
        // RESULT_CLICKED_BUTTON unset.
        resultHandle.set("RESULT_CLICKED_BUTTON", which);
      }
    });

    return builder.create();
  }
}
