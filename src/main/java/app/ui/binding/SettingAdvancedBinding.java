/*
 * Holds typed references into the fragment_setting_advanced layout, whose root is a ScrollView.
 * inflate builds the layout against the parent and attaches it only on request, then passes it to
 * bind. bind requires two throughput radio buttons, their radio group and the background switch,
 * and throws naming the first missing id. Callers reach the group and the switch through fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import jp.co.ixvano.areainfo.R;
import jp.co.ixvano.parts.presentation.view.component.PartsPreferenceLikeSwitch;

public final class SettingAdvancedBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PartsPreferenceLikeSwitch backgroundSwitch;

  @NonNull
  public final RadioGroup throughputSizeGroup;

  private SettingAdvancedBinding(@NonNull ScrollView rootView,
      @NonNull MaterialRadioButton throughputLiteButton,
      @NonNull MaterialRadioButton throughputNormalButton, @NonNull RadioGroup throughputSizeGroup,
      @NonNull PartsPreferenceLikeSwitch backgroundSwitch) {
    this.rootView = rootView;
    this.throughputSizeGroup = throughputSizeGroup;
    this.backgroundSwitch = backgroundSwitch;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent;
    // addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAdvancedBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The buttons are checked before their group, so a layout missing both a button and the
      // group reports the button's id.
      id = R.id.rb_fgmt_setting_advanced_throughput_lite;
      MaterialRadioButton throughputLiteButton = ViewBindings.findChildViewById(rootView, id);
      if (throughputLiteButton == null) {
        break missingId;
      }

      id = R.id.rb_fgmt_setting_advanced_throughput_normal;
      MaterialRadioButton throughputNormalButton = ViewBindings.findChildViewById(rootView, id);
      if (throughputNormalButton == null) {
        break missingId;
      }

      id = R.id.rg_fgmt_setting_advanced_throughput_size;
      RadioGroup throughputSizeGroup = ViewBindings.findChildViewById(rootView, id);
      if (throughputSizeGroup == null) {
        break missingId;
      }

      id = R.id.sw_fgmt_setting_advanced_background;
      PartsPreferenceLikeSwitch backgroundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSwitch == null) {
        break missingId;
      }

      // getRoot later returns this same ScrollView, and the cast throws ClassCastException for a
      // root of any other type.
      return new SettingAdvancedBinding((ScrollView) rootView, throughputLiteButton,
          throughputNormalButton, throughputSizeGroup, backgroundSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
