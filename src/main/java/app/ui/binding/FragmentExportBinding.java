/*
 * Gives typed access to the views of the export screen. inflate builds the layout and hands its
 * root to bind, which looks up each required child by id and either builds an instance or throws,
 * naming the first id it could not find. Only the root, the export button, the password field and
 * the output directory text are kept as fields. Every other looked-up view must exist but is
 * dropped once construction finishes. bind can also be called directly on a view inflated
 * elsewhere, as long as its root is a ScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.ixvano.areainfo.R;

public final class FragmentExportBinding {
  /**
   * Root of the bound hierarchy, the same object passed to bind, handed back by getRoot so a
   * caller can use it as the screen's content view.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by R.id.btn_fgmt_export_export; it can't be null, because bind throws before
   * construction when any lookup fails.
   */
  @NonNull
  public final MaterialButton exportButton;

  /**
   * Password field from R.id.et_fgmt_export_password; its enclosing TextInputLayout is checked by
   * bind but not stored here.
   */
  @NonNull
  public final TextInputEditText passwordInput;

  /**
   * Text view from R.id.tv_fgmt_export_output_dir_path, kept so callers can set the shown path;
   * its label view is required but not stored.
   */
  @NonNull
  public final TextView outputDirPath;

  /**
   * Receives every view bind found, in bind's lookup order, but assigns only four of them.
   * Exposing another view needs both a field and an assignment here, since the parameter alone
   * keeps nothing.
   */
  private FragmentExportBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton exportButton, @NonNull CheckBox researcherFormat,
      @NonNull ConstraintLayout containerView, @NonNull View divider,
      @NonNull TextInputEditText passwordInput, @NonNull ImageView howToImage1,
      @NonNull ImageView howToImage2, @NonNull ImageView howToImage3,
      @NonNull ImageView howToImage4, @NonNull ImageView image,
      @NonNull ScrollView scrollView, @NonNull TextInputLayout passwordInputLayout,
      @NonNull TextView aboutExport, @NonNull TextView description1, @NonNull TextView heading1,
      @NonNull TextView howToText1, @NonNull TextView howToText2, @NonNull TextView howToText3,
      @NonNull TextView howToText4, @NonNull TextView labelAboutExport, @NonNull TextView labelHowTo,
      @NonNull TextView outputDirPathLabel, @NonNull TextView outputDirPath) {
    this.rootView = rootView;
    this.exportButton = exportButton;
    this.passwordInput = passwordInput;
    this.outputDirPath = outputDirPath;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_export and binds it. When attachToParent is true, parent must be
   * non-null, because the root is added with parent.addView without a null check.
   */
  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent while
    // returning the inflated root itself, not parent. bind depends on that, because it casts the
    // root to ScrollView.
    View root = inflater.inflate(R.layout.fragment_export, parent, false);
    // With true, the root is appended as parent's last child only after inflation, so the returned
    // binding still wraps the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required child id under rootView in a fixed order and stops at the first one
   * missing. Example: if the layout lacked both cb_researcher_format and container_view, the
   * message names cb_researcher_format, because it is looked up second and the first failure
   * breaks out.
   */
  @NonNull
  public static FragmentExportBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // A break skips the return and falls through to the throw below; finishing the block normally
    // always returns.
    missingId: {
      id = R.id.btn_fgmt_export_export;
      // findChildViewById searches rootView's descendants and returns null when none has the id.
      // If the view found is not a MaterialButton, the assignment throws ClassCastException.
      MaterialButton exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.cb_researcher_format;
      CheckBox researcherFormat = ViewBindings.findChildViewById(rootView, id);
      if (researcherFormat == null) {
        break missingId;
      }

      id = R.id.container_view;
      ConstraintLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.divider_fgmt_export;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_fgmt_export_password;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.iv_fgmt_export_how_to_1;
      ImageView howToImage1 = ViewBindings.findChildViewById(rootView, id);
      if (howToImage1 == null) {
        break missingId;
      }

      id = R.id.iv_fgmt_export_how_to_2;
      ImageView howToImage2 = ViewBindings.findChildViewById(rootView, id);
      if (howToImage2 == null) {
        break missingId;
      }

      id = R.id.iv_fgmt_export_how_to_3;
      ImageView howToImage3 = ViewBindings.findChildViewById(rootView, id);
      if (howToImage3 == null) {
        break missingId;
      }

      id = R.id.iv_fgmt_export_how_to_4;
      ImageView howToImage4 = ViewBindings.findChildViewById(rootView, id);
      if (howToImage4 == null) {
        break missingId;
      }

      id = R.id.iv_fgmt_export_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root itself fills this parameter with no lookup, so id is not updated here. A root
      // that is not a ScrollView throws ClassCastException at this cast, before any later lookup
      // runs.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.til_fgmt_export_password;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_export_about_export;
      TextView aboutExport = ViewBindings.findChildViewById(rootView, id);
      if (aboutExport == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_export_description1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_export_heading1;
      TextView heading1 = ViewBindings.findChildViewById(rootView, id);
      if (heading1 == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_export_how_to_1;
      TextView howToText1 = ViewBindings.findChildViewById(rootView, id);
      if (howToText1 == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_export_how_to_2;
      TextView howToText2 = ViewBindings.findChildViewById(rootView, id);
      if (howToText2 == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_export_how_to_3;
      TextView howToText3 = ViewBindings.findChildViewById(rootView, id);
      if (howToText3 == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_export_how_to_4;
      TextView howToText4 = ViewBindings.findChildViewById(rootView, id);
      if (howToText4 == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_export_label_about_export;
      TextView labelAboutExport = ViewBindings.findChildViewById(rootView, id);
      if (labelAboutExport == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_export_label_how_to;
      TextView labelHowTo = ViewBindings.findChildViewById(rootView, id);
      if (labelHowTo == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_export_label_output_dir_path;
      TextView outputDirPathLabel = ViewBindings.findChildViewById(rootView, id);
      if (outputDirPathLabel == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_export_output_dir_path;
      TextView outputDirPath = ViewBindings.findChildViewById(rootView, id);
      if (outputDirPath == null) {
        break missingId;
      }

      return new FragmentExportBinding((ScrollView) rootView, exportButton, researcherFormat,
          containerView, divider, passwordInput, howToImage1, howToImage2, howToImage3,
          howToImage4, image, scrollView, passwordInputLayout, aboutExport, description1, heading1,
          howToText1, howToText2, howToText3, howToText4, labelAboutExport, labelHowTo,
          outputDirPathLabel, outputDirPath);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // package:type/entry name for the message, and it throws Resources.NotFoundException if the id
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
