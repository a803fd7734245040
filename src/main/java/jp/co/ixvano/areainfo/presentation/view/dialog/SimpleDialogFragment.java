/*
 * Builds the dialog from navigation arguments and reports the outcome through the SavedStateHandle
 * of the previous back stack entry. createCustomDialog writes the request code and a false
 * never-ask flag first. The checkbox and buttons then overwrite their keys as the user acts, so
 * the caller finds the code and flag even when the dialog closes without a button press.
 */
package jp.co.ixvano.areainfo.presentation.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavBackStackEntry;

import ui.basedialog.BaseDialogFragment;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import jp.co.ixvano.areainfo.R;

import app.navargs.SimpleDialogFragmentArgs;

import kotlin.jvm.internal.Reflection;

/**
 * The simple/confirm dialog of the navigation graphs (toSimpleDialogFragment and the other actions
 * with the same arguments). The result goes to the previous back stack entry: RESULT_REQUEST_CODE
 * (the action id the caller passed), RESULT_NEVER_ASK_AGAIN and, after a button press,
 * RESULT_CLICKED_BUTTON (DialogInterface.BUTTON_POSITIVE -1 / BUTTON_NEGATIVE -2).
 */
public final class SimpleDialogFragment extends BaseDialogFragment {

  /**
   * Arguments are parsed on first access and then reused. Reading them while the fragment has no
   * arguments throws IllegalStateException.
   */
  private final NavArgsLazy<SimpleDialogFragmentArgs> argsLazy = new NavArgsLazy<>(
    Reflection.getOrCreateKotlinClass(SimpleDialogFragmentArgs.class),
    () -> {
      Bundle arguments = getArguments();
      if (arguments == null) {
        throw new IllegalStateException("Fragment " + this + " has null arguments");
      }
      return arguments;
    }
  );

  public SimpleDialogFragment() {
    // 7 は既定値を使う引数のビットマスク
    super(0, 0, 0, R.style.Widget_App_Dialog_Animations_SlideBottom, 7, null);
  }

  private SimpleDialogFragmentArgs getArgs() {
    return argsLazy.getValue();
  }

  @Override
  public boolean isCancelableByDefault() {
    // Taken from the caller's isCancelable argument, so each navigation action decides this
    // separately.
    return getArgs().isCancelable();
  }

  @Override
  public Dialog createCustomDialog(Bundle savedInstanceState) {
    SimpleDialogFragmentArgs args = getArgs();
    // The entry below this dialog is the caller's screen. When there is none, resultHandle stays
    // null and no result is written at all.
    NavBackStackEntry backStackEntry = androidx.navigation.fragment.FragmentKt.findNavController(this).getPreviousBackStackEntry();
    SavedStateHandle resultHandle = backStackEntry == null ? null : backStackEntry.getSavedStateHandle();
    if (resultHandle != null) {
      resultHandle.set("RESULT_REQUEST_CODE", args.getRequestCode());
      resultHandle.set("RESULT_NEVER_ASK_AGAIN", Boolean.FALSE);
    }

    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());

    // A text wins over a resource id; 0 and null leave the part out.
    if (args.getTitle() != null) {
      builder.setTitle(args.getTitle());
    } else if (args.getTitleResId() != 0) {
      builder.setTitle(args.getTitleResId());
    }
    String message = args.getMessage();
    if (message == null && args.getMessageResId() != 0) {
      message = getString(args.getMessageResId());
    }
    if (message != null) {
      // Callers join paragraphs as "<p>…</p>", so markup is rendered as HTML.
      builder.setMessage(message.startsWith("<") ? Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT) : message);
    }

    if (args.getDisplayNeverAskAgain()) {
      MaterialCheckBox neverAskAgain = new MaterialCheckBox(requireContext());
      neverAskAgain.setId(R.id.cb_dialog_never_ask_again);
      neverAskAgain.setText(R.string.label_never_ask_again);
      // Each toggle overwrites the flag, so the caller reads the last state before the dialog
      // closed.
      neverAskAgain.setOnCheckedChangeListener((button, isChecked) -> {
        if (resultHandle != null) {
          resultHandle.set("RESULT_NEVER_ASK_AGAIN", isChecked);
        }
      });
      // The checkbox becomes the dialog's custom content and appears below the message.
      builder.setView(neverAskAgain);
    }

    // A zero resource id leaves this button out; with both ids zero, RESULT_CLICKED_BUTTON is
    // never written.
    if (args.getBtnPositiveTextResId() != 0) {
      builder.setPositiveButton(args.getBtnPositiveTextResId(), (dialog, which) -> {
        if (resultHandle != null) {
          // Here which is BUTTON_POSITIVE, -1, and the dialog closes after the click.
          resultHandle.set("RESULT_CLICKED_BUTTON", which);
        }
      });
    }
    if (args.getBtnNegativeTextResId() != 0) {
      builder.setNegativeButton(args.getBtnNegativeTextResId(), (dialog, which) -> {
        if (resultHandle != null) {
          // Here which is BUTTON_NEGATIVE, -2, and it overwrites any earlier value of the key.
          resultHandle.set("RESULT_CLICKED_BUTTON", which);
        }
      });
    }

    return builder.create();
  }
}
