/*
 * Builds navigation directions for the settings screen. There are two argument-free actions that
 * wrap a destination id, and two dialog actions that carry nine values in a Bundle: request code,
 * title and message as resource id or text, two button label ids, a never-ask-again flag and
 * cancelability. Callers go through the single static Factory instance, and the $default helpers
 * fill omitted arguments from a bit mask before delegating to the full factory methods. The two
 * argument classes compare by value, so equal arguments give equal directions and equal hash
 * codes.
 */
package app.navigation.args;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds no state of its own. Every entry point is on the nested Factory.
 */
public final class SettingsDirections {
  /**
   * The one shared Factory. The null passed in only satisfies the marker parameter of the public
   * constructor.
   */
  @NotNull
  public static final Factory Factory = new Factory(null);

  public static final class Factory {
    private Factory() {
    }

    /**
     * Takes a marker argument and delegates to the private no-argument constructor, which lets the
     * outer class create the shared instance.
     */
    public Factory(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    /**
     * ActionOnlyNavDirections carries an empty argument Bundle, so the target receives nothing
     * beyond the action id.
     */
    @NotNull
    public final NavDirections settingAdvancedFragmentAction() {
      return new ActionOnlyNavDirections(R.id.toSettingAdvancedFragment);
    }

    /**
     * Like the advanced-settings action, this passes no arguments, only the export action id.
     */
    @NotNull
    public final NavDirections exportFragmentAction() {
      return new ActionOnlyNavDirections(R.id.toExportFragment);
    }

    /**
     * Wraps the nine values unchanged in DeleteAllHistoriesArgs. Nothing is checked here, so 0
     * resource ids and null texts pass straight through.
     */
    @NotNull
    public final NavDirections createDeleteAllHistoriesAction(int requestCode, int titleResId,
        @Nullable String title, int messageResId, @Nullable String message,
        int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain,
        boolean isCancelable) {
      return new DeleteAllHistoriesArgs(requestCode, titleResId, title, messageResId, message,
          btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable);
    }

    /**
     * Takes the same parameters as the delete-all action, but the result navigates through
     * R.id.toResetDisplaySettingDialogFragment.
     */
    @NotNull
    public final NavDirections resetDisplaySettingAction(int requestCode, int titleResId,
        @Nullable String title, int messageResId, @Nullable String message,
        int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain,
        boolean isCancelable) {
      return new ResetDisplaySettingArgs(requestCode, titleResId, title, messageResId, message,
          btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public static NavDirections createDeleteAllHistoriesAction$default(Factory factory, int requestCode,
        int titleResId, String title, int messageResId, String message, int btnPositiveTextResId,
        int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable,
        int mask, Object marker) {
      // Bit 1, for requestCode, is never tested, so requestCode has no default and always comes
      // from the call. For example, mask 6 (2 + 4) resets titleResId to 0 and title to null and
      // keeps everything else.
      if ((mask & 2) != 0) {
         titleResId = 0;
      }

      if ((mask & 4) != 0) {
         title = null;
      }

      if ((mask & 8) != 0) {
         messageResId = 0;
      }

      if ((mask & 16) != 0) {
         message = null;
      }

      if ((mask & 32) != 0) {
         btnPositiveTextResId = 0;
      }

      if ((mask & 64) != 0) {
         btnNegativeTextResId = 0;
      }

      // Defaults are 0 for resource ids, null for texts, false for displayNeverAskAgain and, just
      // below, true for isCancelable.
      if ((mask & 128) != 0) {
         displayNeverAskAgain = false;
      }

      if ((mask & 256) != 0) {
         isCancelable = true;
      }

      // Delegates to the full method on the given factory, so both paths build the arguments in
      // the same way.
      return factory.createDeleteAllHistoriesAction(requestCode, titleResId, title, messageResId,
          message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public static NavDirections resetDisplaySettingAction$default(Factory factory, int requestCode,
        int titleResId, String title, int messageResId, String message, int btnPositiveTextResId,
        int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable, int mask,
        Object marker) {
      // Uses the same bit layout as the delete-all helper, with requestCode always explicit. For
      // example, mask 384 (128 + 256) resets only the two flags, to false and true.
      if ((mask & 2) != 0) {
         titleResId = 0;
      }

      if ((mask & 4) != 0) {
         title = null;
      }

      if ((mask & 8) != 0) {
         messageResId = 0;
      }

      if ((mask & 16) != 0) {
         message = null;
      }

      if ((mask & 32) != 0) {
         btnPositiveTextResId = 0;
      }

      if ((mask & 64) != 0) {
         btnNegativeTextResId = 0;
      }

      if ((mask & 128) != 0) {
         displayNeverAskAgain = false;
      }

      if ((mask & 256) != 0) {
         isCancelable = true;
      }

      return factory.resetDisplaySettingAction(requestCode, titleResId, title, messageResId,
          message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable);
    }
  }

  /**
   * Immutable argument holder for the delete-all-histories dialog. getActionId tells the navigator
   * where to go, and getArguments tells it what to hand over.
   */
  private static final class DeleteAllHistoriesArgs implements NavDirections {
    private final int requestCode;

    private final int titleResId;

    @Nullable
    private final String title;

    private final int messageResId;

    @Nullable
    private final String message;

    private final int btnPositiveTextResId;

    private final int btnNegativeTextResId;

    private final boolean displayNeverAskAgain;

    private final boolean isCancelable;

    /**
     * Stores each value as given. title and message may be null.
     */
    public DeleteAllHistoriesArgs(int requestCode, int titleResId, @Nullable String title,
        int messageResId, @Nullable String message, int btnPositiveTextResId,
        int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
      this.requestCode = requestCode;
      this.titleResId = titleResId;
      this.title = title;
      this.messageResId = messageResId;
      this.message = message;
      this.btnPositiveTextResId = btnPositiveTextResId;
      this.btnNegativeTextResId = btnNegativeTextResId;
      this.displayNeverAskAgain = displayNeverAskAgain;
      this.isCancelable = isCancelable;
    }

    @NotNull
    @Override
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call, keyed by field name. A null title or message is stored
      // as a null entry, so all nine keys are always present.
      Bundle bundle = new Bundle();
      bundle.putInt("requestCode", this.requestCode);
      bundle.putInt("titleResId", this.titleResId);
      bundle.putString("title", this.title);
      bundle.putInt("messageResId", this.messageResId);
      bundle.putString("message", this.message);
      bundle.putInt("btnPositiveTextResId", this.btnPositiveTextResId);
      bundle.putInt("btnNegativeTextResId", this.btnNegativeTextResId);
      bundle.putBoolean("displayNeverAskAgain", this.displayNeverAskAgain);
      bundle.putBoolean("isCancelable", this.isCancelable);
      return bundle;
    }

    @Override
    public int getActionId() {
      // Fixed destination: every instance navigates to the same dialog whatever its arguments.
      return R.id.toDeleteAllHistoriesDialogFragment;
    }

    @Override
    public boolean equals(@Nullable Object other) {
      // The same reference is equal at once. Otherwise an object of another type is unequal, and
      // each of the nine fields must match.
      if (this != other) {
         if (other instanceof DeleteAllHistoriesArgs) {
            DeleteAllHistoriesArgs that = (DeleteAllHistoriesArgs)other;
            if (this.requestCode != that.requestCode) {
               return false;
            }

            if (this.titleResId != that.titleResId) {
               return false;
            }

            // Intrinsics.areEqual treats two nulls as equal and never calls equals on a null
            // title.
            if (!Intrinsics.areEqual(this.title, that.title)) {
               return false;
            }

            if (this.messageResId != that.messageResId) {
               return false;
            }

            if (!Intrinsics.areEqual(this.message, that.message)) {
               return false;
            }

            if (this.btnPositiveTextResId != that.btnPositiveTextResId) {
               return false;
            }

            if (this.btnNegativeTextResId != that.btnNegativeTextResId) {
               return false;
            }

            if (this.displayNeverAskAgain != that.displayNeverAskAgain) {
               return false;
            }

            if (this.isCancelable != that.isCancelable) {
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
      // Folds the fields with 31 as multiplier, in the same order equals checks them. Null strings
      // add 0 and booleans add 1 or 0, so equal instances always hash alike.
      int result = (Integer.hashCode(this.requestCode) * 31 + Integer.hashCode(this.titleResId)) * 31;
      String title = this.title;
      result = ((result + (title == null ? 0 : title.hashCode())) * 31
          + Integer.hashCode(this.messageResId)) * 31;
      String message = this.message;
      result = (((result + (message != null ? message.hashCode() : 0)) * 31
          + Integer.hashCode(this.btnPositiveTextResId)) * 31
          + Integer.hashCode(this.btnNegativeTextResId)) * 31;
      result = (result + (this.displayNeverAskAgain ? 1 : 0)) * 31;
      return result + (this.isCancelable ? 1 : 0);
    }

    @NotNull
    @Override
    public String toString() {
      // Lists every field, printing null strings as null.
      return "ToDeleteAllHistoriesDialogFragment(requestCode=" + this.requestCode + ", titleResId=" + this.titleResId + ", title=" + this.title + ", messageResId=" + this.messageResId + ", message=" + this.message + ", btnPositiveTextResId=" + this.btnPositiveTextResId + ", btnNegativeTextResId=" + this.btnNegativeTextResId + ", displayNeverAskAgain=" + this.displayNeverAskAgain + ", isCancelable=" + this.isCancelable + ")";
    }
  }

  /**
   * Same fields, Bundle keys, equality and hashing as DeleteAllHistoriesArgs. Only the action id
   * and the toString label differ.
   */
  private static final class ResetDisplaySettingArgs implements NavDirections {
    private final int requestCode;

    private final int titleResId;

    @Nullable
    private final String title;

    private final int messageResId;

    @Nullable
    private final String message;

    private final int btnPositiveTextResId;

    private final int btnNegativeTextResId;

    private final boolean displayNeverAskAgain;

    private final boolean isCancelable;

    public ResetDisplaySettingArgs(int requestCode, int titleResId, @Nullable String title,
        int messageResId, @Nullable String message, int btnPositiveTextResId,
        int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
      this.requestCode = requestCode;
      this.titleResId = titleResId;
      this.title = title;
      this.messageResId = messageResId;
      this.message = message;
      this.btnPositiveTextResId = btnPositiveTextResId;
      this.btnNegativeTextResId = btnNegativeTextResId;
      this.displayNeverAskAgain = displayNeverAskAgain;
      this.isCancelable = isCancelable;
    }

    @NotNull
    @Override
    public Bundle getArguments() {
      Bundle bundle = new Bundle();
      bundle.putInt("requestCode", this.requestCode);
      bundle.putInt("titleResId", this.titleResId);
      bundle.putString("title", this.title);
      bundle.putInt("messageResId", this.messageResId);
      bundle.putString("message", this.message);
      bundle.putInt("btnPositiveTextResId", this.btnPositiveTextResId);
      bundle.putInt("btnNegativeTextResId", this.btnNegativeTextResId);
      bundle.putBoolean("displayNeverAskAgain", this.displayNeverAskAgain);
      bundle.putBoolean("isCancelable", this.isCancelable);
      return bundle;
    }

    @Override
    public int getActionId() {
      // This id is what separates the reset dialog action from the delete-all one, whose arguments
      // are otherwise identical.
      return R.id.toResetDisplaySettingDialogFragment;
    }

    @Override
    public boolean equals(@Nullable Object other) {
      // The type check uses ResetDisplaySettingArgs, so an instance never equals a
      // DeleteAllHistoriesArgs holding the same values.
      if (this != other) {
         if (other instanceof ResetDisplaySettingArgs) {
            ResetDisplaySettingArgs that = (ResetDisplaySettingArgs)other;
            if (this.requestCode != that.requestCode) {
               return false;
            }

            if (this.titleResId != that.titleResId) {
               return false;
            }

            if (!Intrinsics.areEqual(this.title, that.title)) {
               return false;
            }

            if (this.messageResId != that.messageResId) {
               return false;
            }

            if (!Intrinsics.areEqual(this.message, that.message)) {
               return false;
            }

            if (this.btnPositiveTextResId != that.btnPositiveTextResId) {
               return false;
            }

            if (this.btnNegativeTextResId != that.btnNegativeTextResId) {
               return false;
            }

            if (this.displayNeverAskAgain != that.displayNeverAskAgain) {
               return false;
            }

            if (this.isCancelable != that.isCancelable) {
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
      // Uses the same fold as the delete-all class, so the two types hash alike for equal values
      // while equals still tells them apart.
      int result = (Integer.hashCode(this.requestCode) * 31 + Integer.hashCode(this.titleResId)) * 31;
      String title = this.title;
      result = ((result + (title == null ? 0 : title.hashCode())) * 31
          + Integer.hashCode(this.messageResId)) * 31;
      String message = this.message;
      result = (((result + (message != null ? message.hashCode() : 0)) * 31
          + Integer.hashCode(this.btnPositiveTextResId)) * 31
          + Integer.hashCode(this.btnNegativeTextResId)) * 31;
      result = (result + (this.displayNeverAskAgain ? 1 : 0)) * 31;
      return result + (this.isCancelable ? 1 : 0);
    }

    @NotNull
    @Override
    public String toString() {
      return "ToResetDisplaySettingDialogFragment(requestCode=" + this.requestCode + ", titleResId=" + this.titleResId + ", title=" + this.title + ", messageResId=" + this.messageResId + ", message=" + this.message + ", btnPositiveTextResId=" + this.btnPositiveTextResId + ", btnNegativeTextResId=" + this.btnNegativeTextResId + ", displayNeverAskAgain=" + this.displayNeverAskAgain + ", isCancelable=" + this.isCancelable + ")";
    }
  }
}
