/*
 * Holds the single required integer argument requestCode for the sub menu host destination, and
 * the companion's createFromBundle builds it from a navigation Bundle. equals, hashCode and
 * toString look only at requestCode, so instances with equal codes behave as the same value.
 */
package app.navigation.args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class SubMenuHostFragmentArgs implements NavArgs {
    private final int requestCode;
    public static final SubMenuHostFragmentArgs.Companion Companion = new SubMenuHostFragmentArgs.Companion();

    public final int getRequestCode() {
        return this.requestCode;
    }

    public SubMenuHostFragmentArgs(int requestCode) {
        this.requestCode = requestCode;
    }

    public static final SubMenuHostFragmentArgs fromBundle(Bundle bundle) {
        return Companion.createFromBundle(bundle);
    }

    @Override
    public String toString() {
        return "SubMenuHostFragmentArgs(requestCode=" + this.requestCode + ")";
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.requestCode);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SubMenuHostFragmentArgs) {
                SubMenuHostFragmentArgs args = (SubMenuHostFragmentArgs) other;
                if (this.requestCode == args.requestCode) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class Companion {
        public final SubMenuHostFragmentArgs createFromBundle(Bundle bundle) {
            // The class loader is attached before any read so that the bundle resolves classes
            // through this app's loader when it unparcels.
            bundle.setClassLoader(SubMenuHostFragmentArgs.class.getClassLoader());
            // Without this check a missing key would read as 0 through getInt; instead the absence
            // is reported with an IllegalArgumentException.
            if (!bundle.containsKey("requestCode")) {
                throw new IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue");
            } else {
                int requestCode = bundle.getInt("requestCode");
                return new SubMenuHostFragmentArgs(requestCode);
            }
        }

        private Companion() {
        }
    }
}
