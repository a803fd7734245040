/*
 * Specializes the meter dialog so that choosing LARGE mode navigates to an explanatory dialog
 * instead of using the base handling. Every other mode falls through to MeterDialogFragment
 * unchanged.
 */
package jp.co.ixvano.areainfo.presentation.view.dialog;

import androidx.navigation.NavController;

import jp.co.ixvano.areainfo.R;

import app.areainfo.convert.EntityMapper;

import app.navargs.FragmentDirections;

import app.transition.NavigationHelper;

public final class MeterFragment extends MeterDialogFragment {

  @Override
  protected void onLimitedModeSelected(EntityMapper.ModeLevel mode) {
    switch (mode) {
      case LARGE: {
        NavController controller = androidx.navigation.fragment.FragmentKt.findNavController(this);
        FragmentDirections.Companion companion = FragmentDirections.Companion;
        // The two description strings are wrapped as paragraphs, so descriptions A and B become
        // "<p>A</p><p>B</p>". The target dialog receives them as one markup message together with
        // its title and a close label.
        String message = String.format(
          "<p>%s</p><p>%s</p>",
          getString(R.string.dialog_throughput_mode_h_description_1),
          getString(R.string.dialog_throughput_mode_h_description_2)
        );
        // 332 は既定値を使う引数のビットマスク
        NavigationHelper.navigate(
          controller,
          FragmentDirections.Companion.actionToAboutLargeModeDialogFragment$default(
            companion,
            R.id.toAboutLargeModeDialogFragment,
            R.string.dialog_throughput_mode_h_title,
            null,
            0,
            message,
            R.string.btn_label_close,
            0,
            false,
            false,
            332,
            null
          )
        );
        break;
      }

      default:
        // LARGE never reaches this branch, so the base class never handles that mode.
        super.onLimitedModeSelected(mode);
        break;
    }
  }
}
