/*
 * Builds the navigation action to the user agreement screen, carrying two display flags in its
 * argument Bundle, through a single static Factory instance.
 */
package app.navigation.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserAgreementDirections {
  @NotNull
  public static final Factory Factory = new Factory(null);

  public static final class Factory {
    private Factory() {
    }

    public Factory(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    /**
     * Passes both flags through unchanged. They end up in the Bundle under keys named after the
     * fields.
     */
    @NotNull
    public final NavDirections createUserAgreementAction(boolean hideTitleView,
        boolean hideFooterDivider) {
      return new UserAgreementArgs(hideTitleView, hideFooterDivider);
    }
  }

  /**
   * Value object: two instances with equal flags are equal directions.
   */
  private static final class UserAgreementArgs implements NavDirections {
    private final boolean hideTitleView;

    private final boolean hideFooterDivider;

    public UserAgreementArgs(boolean hideTitleView, boolean hideFooterDivider) {
      this.hideTitleView = hideTitleView;
      this.hideFooterDivider = hideFooterDivider;
    }

    @NotNull
    @Override
    public Bundle getArguments() {
      Bundle bundle = new Bundle();
      bundle.putBoolean("hideTitleView", this.hideTitleView);
      bundle.putBoolean("hideFooterDivider", this.hideFooterDivider);
      return bundle;
    }

    @Override
    public int getActionId() {
      return R.id.toUserAgreementFragment;
    }

    @Override
    public boolean equals(@Nullable Object other) {
      // Checks identity first, then type, then both flags.
      if (this != other) {
         if (other instanceof UserAgreementArgs) {
            UserAgreementArgs that = (UserAgreementArgs)other;
            if (this.hideTitleView != that.hideTitleView) {
               return false;
            }

            if (this.hideFooterDivider != that.hideFooterDivider) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
    }

    @Override
    public int hashCode() {
      // The hash is 31 times hideTitleView plus hideFooterDivider, with true counted as 1. That
      // gives 31 for true,false, 1 for false,true, 32 for true,true and 0 for false,false, so all
      // four combinations differ.
      int result = (this.hideTitleView ? 1 : 0) * 31;
      return result + (this.hideFooterDivider ? 1 : 0);
    }

    @NotNull
    @Override
    public String toString() {
      return "ToUserAgreementFragment(hideTitleView=" + this.hideTitleView + ", hideFooterDivider=" + this.hideFooterDivider + ")";
    }
  }
}
