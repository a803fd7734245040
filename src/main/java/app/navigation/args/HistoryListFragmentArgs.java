/*
 * Holds the single required integer argument requestCode for the history list destination, read
 * from a navigation Bundle through the companion's createFromBundle. Equality and hashing depend
 * only on requestCode, so two instances with the same code are interchangeable.
 */
package app.navigation.args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class HistoryListFragmentArgs implements NavArgs {
    private final int requestCode;
    public static final HistoryListFragmentArgs.Companion Companion = new HistoryListFragmentArgs.Companion();

    public final int getRequestCode() {
        return this.requestCode;
    }

    public HistoryListFragmentArgs(int requestCode) {
        this.requestCode = requestCode;
    }

    public static final HistoryListFragmentArgs fromBundle(Bundle bundle) {
        return Companion.createFromBundle(bundle);
    }

    @Override
    public String toString() {
        return "HistoryListFragmentArgs(requestCode=" + this.requestCode + ")";
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.requestCode);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof HistoryListFragmentArgs) {
                HistoryListFragmentArgs args = (HistoryListFragmentArgs) other;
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
        public final HistoryListFragmentArgs createFromBundle(Bundle bundle) {
            // The class loader is set before reading so that the bundle can unparcel its contents
            // with this app's classes.
            bundle.setClassLoader(HistoryListFragmentArgs.class.getClassLoader());
            // Bundle.getInt returns 0 for a missing key, so this explicit containsKey check is
            // what makes the argument required instead of letting it silently default to 0.
            if (!bundle.containsKey("requestCode")) {
                throw new IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue");
            } else {
                int requestCode = bundle.getInt("requestCode");
                return new HistoryListFragmentArgs(requestCode);
            }
        }

        private Companion() {
        }
    }
}
