/*
 * Binds the fragment_setting layout's seven TextViews into typed fields so callers avoid repeated
 * id lookups. A caller either has inflate create the layout, which then hands the root to bind, or
 * calls bind directly on a root that is already inflated. bind looks the ids up under that root in
 * a fixed order and throws on the first one absent. Otherwise it builds a binding whose root is a
 * ScrollView and whose fields are final, so it never changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import jp.co.ixvano.areainfo.R;

public final class FragmentSettingBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView clearHistory;

  @NonNull
  public final TextView exportHistory;

  @NonNull
  public final TextView initializeDialog;

  @NonNull
  public final TextView showAdvanced;

  private FragmentSettingBinding(@NonNull ScrollView rootView, @NonNull TextView clearHistory,
      @NonNull TextView exportHistory, @NonNull TextView initializeDialog,
      @NonNull TextView labelAdvanced, @NonNull TextView labelDialog, @NonNull TextView labelHistory,
      @NonNull TextView showAdvanced) {
    this.rootView = rootView;
    this.clearHistory = clearHistory;
    this.exportHistory = exportHistory;
    this.initializeDialog = initializeDialog;
    this.showAdvanced = showAdvanced;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return parent rather than the layout root. Inflating
    // detached keeps root as the value passed to bind, while parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException, so a
      // null parent needs false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next. A null result breaks out of this block
    // with id still holding the failed lookup, so the throw below runs only on failure.
    missingId: {
      id = R.id.tv_fgmt_setting_clear_history;
      TextView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_setting_export_history;
      TextView exportHistory = ViewBindings.findChildViewById(rootView, id);
      if (exportHistory == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_setting_initialize_dialog;
      TextView initializeDialog = ViewBindings.findChildViewById(rootView, id);
      if (initializeDialog == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_setting_label_advanced;
      TextView labelAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (labelAdvanced == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_setting_label_dialog;
      TextView labelDialog = ViewBindings.findChildViewById(rootView, id);
      if (labelDialog == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_setting_label_history;
      TextView labelHistory = ViewBindings.findChildViewById(rootView, id);
      if (labelHistory == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_setting_show_advanced;
      TextView showAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (showAdvanced == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a root that is not a ScrollView
      // surfaces as ClassCastException rather than as a missing-view error.
      return new FragmentSettingBinding((ScrollView) rootView, clearHistory, exportHistory,
          initializeDialog, labelAdvanced, labelDialog, labelHistory, showAdvanced);
    }
    // getResourceName returns the package-qualified name. A missing clear-history view therefore
    // yields a message ending in id/tv_fgmt_setting_clear_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
