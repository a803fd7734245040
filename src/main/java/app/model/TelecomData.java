/*
 * Holds three carrier strings (operator, SIM operator and access point name) as a value that can
 * travel through an Android Parcel. Equality, hash and toString all use the three strings in that
 * order. writeToParcel and CREATOR.createFromParcel must use the same field order, because a
 * Parcel is read back by position. When a null string is read back from the parcel, it becomes an
 * empty string, so the non-null fields stay non-null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TelecomData implements Parcelable {
    private String operator;
    private String simOperator;
    private String accessPointName;

    public TelecomData() {
        // Mask 7 has bits 1, 2 and 4 set, so all three arguments are replaced and every field
        // starts as an empty string.
        this(null, null, null, 7, null);
    }

    public TelecomData(@NotNull String operator, @NotNull String simOperator, @NotNull String accessPointName) {
        // Each argument is checked before any field is assigned, so passing null raises an
        // exception instead of leaving a null field behind.
        Intrinsics.checkNotNullParameter(operator, "operator");
        Intrinsics.checkNotNullParameter(simOperator, "simOperator");
        Intrinsics.checkNotNullParameter(accessPointName, "accessPointName");
        this.operator = operator;
        this.simOperator = simOperator;
        this.accessPointName = accessPointName;
    }

    // Each bit set in mask replaces the matching argument with an empty string.
    public TelecomData(String operator, String simOperator, String accessPointName, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : operator, (mask & 2) != 0 ? "" : simOperator, (mask & 4) != 0 ? "" : accessPointName);
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof TelecomData) {
                TelecomData data = (TelecomData)other;
                if (Intrinsics.areEqual(this.operator, data.operator) && Intrinsics.areEqual(this.simOperator, data.simOperator) && Intrinsics.areEqual(this.accessPointName, data.accessPointName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Combines the three string hashes with multiplier 31 in field order. For the no-argument
        // instance all three strings are empty and each hashes to 0, so the result is
        // (0*31+0)*31+0 = 0.
        return (this.operator.hashCode() * 31 + this.simOperator.hashCode()) * 31 + this.accessPointName.hashCode();
    }

    @NotNull
    public String toString() {
        return "TelecomData(operator=" + this.operator + ", simOperator=" + this.simOperator + ", accessPointName=" + this.accessPointName + ")";
    }

    public final String getAccessPointName() {
        return this.accessPointName;
    }

    @NotNull
    public final String getOperator() {
        return this.operator;
    }

    @NotNull
    public final String getSimOperator() {
        return this.simOperator;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors go into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order createFromParcel reads them; changing the order on only one
     * side would swap values on the way back.
     */
    public void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.getOperator());
        dest.writeString(this.getSimOperator());
        dest.writeString(this.getAccessPointName());
    }

    static {
        new Companion(null);
    }

    @NotNull
    public static final Creator<TelecomData> CREATOR = new Creator<TelecomData>() {

        @NotNull
        public TelecomData createFromParcel(@NotNull Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            String operator = source.readString();
            // readString can yield null. Putting an empty string in its place keeps the checked
            // constructor below from throwing.
            if (Intrinsics.areEqual(operator, (Object)null)) {
                operator = "";
            }

            String simOperator = source.readString();
            if (Intrinsics.areEqual(simOperator, (Object)null)) {
                simOperator = "";
            }

            String accessPointName = source.readString();
            if (Intrinsics.areEqual(accessPointName, (Object)null)) {
                accessPointName = "";
            }

            return new TelecomData(operator, simOperator, accessPointName);
        }

        @NotNull
        public TelecomData[] newArray(int size) {
            return new TelecomData[size];
        }
    };

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
