/*
 * Gives typed access to the import screen's views. inflate builds R.layout.fragment_import and
 * hands the root to bind, which checks each required child by id in a fixed order and throws,
 * naming the first missing one. An instance exists only if every child was found and the root is a
 * ScrollView. Only the import button, the password field, the input directory text and the root
 * are kept; the remaining views are checked and then dropped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.ixvano.areainfo.R;

public final class FragmentImportBinding {
  /**
   * Same object bind received, returned by getRoot for use as the screen's content view.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * From R.id.btn_fgmt_import_import; non-null, because bind throws on any failed lookup.
   */
  @NonNull
  public final MaterialButton importButton;

  /**
   * Password field from R.id.et_fgmt_import_password; the surrounding TextInputLayout is required
   * but not kept.
   */
  @NonNull
  public final TextInputEditText passwordInput;

  /**
   * Text view from R.id.tv_fgmt_import_input_dir_path, kept so callers can show the chosen path.
   */
  @NonNull
  public final TextView inputDirPath;

  /**
   * Takes every view bind found but stores only four. Exposing another one needs both a field and
   * an assignment here.
   */
  private FragmentImportBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton importButton, @NonNull View divider,
      @NonNull TextInputEditText passwordInput, @NonNull ImageView howToImage1,
      @NonNull ImageView howToImage2, @NonNull ImageView image, @NonNull ScrollView scrollView,
      @NonNull TextInputLayout passwordInputLayout, @NonNull TextView aboutImport,
      @NonNull TextView description1, @NonNull TextView heading1, @NonNull TextView howToText1,
      @NonNull TextView howToText2, @NonNull TextView inputDirPath, @NonNull TextView labelAboutImport,
      @NonNull TextView labelHowTo, @NonNull TextView labelOutputDirPath) {
    this.rootView = rootView;
    this.importButton = importButton;
    this.passwordInput = passwordInput;
    this.inputDirPath = inputDirPath;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned root is the ScrollView itself; when
    // attachToParent is true it is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so if several ids are missing the message names the earliest.
   * Example: without both divider_fgmt_import and iv_fgmt_import_image, it names
   * divider_fgmt_import.
   */
  @NonNull
  public static FragmentImportBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block without returning, leading to the throw below.
    missingId: {
      id = R.id.btn_fgmt_import_import;
      // findChildViewById returns null when no descendant has the id; a view of another type
      // throws ClassCastException on assignment.
      MaterialButton importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.divider_fgmt_import;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_fgmt_import_password;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.iv_fgmt_import_how_to_1;
      ImageView howToImage1 = ViewBindings.findChildViewById(rootView, id);
      if (howToImage1 == null) {
        break missingId;
      }

      id = R.id.iv_fgmt_import_how_to_2;
      ImageView howToImage2 = ViewBindings.findChildViewById(rootView, id);
      if (howToImage2 == null) {
        break missingId;
      }

      id = R.id.iv_fgmt_import_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root fills this parameter directly, with no lookup, so id stays at the previous value.
      // A non-ScrollView root throws ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.til_fgmt_import_password;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_import_about_import;
      TextView aboutImport = ViewBindings.findChildViewById(rootView, id);
      if (aboutImport == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_import_description1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_import_heading1;
      TextView heading1 = ViewBindings.findChildViewById(rootView, id);
      if (heading1 == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_import_how_to_1;
      TextView howToText1 = ViewBindings.findChildViewById(rootView, id);
      if (howToText1 == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_import_how_to_2;
      TextView howToText2 = ViewBindings.findChildViewById(rootView, id);
      if (howToText2 == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_import_input_dir_path;
      TextView inputDirPath = ViewBindings.findChildViewById(rootView, id);
      if (inputDirPath == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_import_label_about_import;
      TextView labelAboutImport = ViewBindings.findChildViewById(rootView, id);
      if (labelAboutImport == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_import_label_how_to;
      TextView labelHowTo = ViewBindings.findChildViewById(rootView, id);
      if (labelHowTo == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_import_label_output_dir_path;
      // The layout must contain this id as well, even though the view is not stored.
      TextView labelOutputDirPath = ViewBindings.findChildViewById(rootView, id);
      if (labelOutputDirPath == null) {
        break missingId;
      }

      return new FragmentImportBinding((ScrollView) rootView, importButton, divider, passwordInput,
          howToImage1, howToImage2, image, scrollView, passwordInputLayout, aboutImport,
          description1, heading1, howToText1, howToText2, inputDirPath, labelAboutImport,
          labelHowTo, labelOutputDirPath);
    }
    // Only reached by a break; the full resource name of the failing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
