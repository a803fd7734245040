/*
 * Holds a rectangle as four mutable doubles (left, top, right and bottom) and implements Android's
 * Parcelable so it can be written to and read from a Parcel. writeToParcel writes the four values
 * in that order. CREATOR makes an empty RectD and calls readFromParcel, which reads them back in
 * the same order, so the two orders must stay matched or the coordinates end up in the wrong
 * fields. Equality, hashing and the text form use all four values.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RectD implements Parcelable {
    private double left;
    private double top;
    private double right;
    private double bottom;
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final Creator<RectD> CREATOR = new Creator<RectD>() {
        @NotNull
        public RectD createFromParcel(@NotNull Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // readFromParcel overwrites all four fields, so none of the empty constructor's zeros
            // survive.
            RectD rectD = new RectD();
            rectD.readFromParcel(source);
            return rectD;
        }

        @NotNull
        public RectD[] newArray(int size) {
            return new RectD[size];
        }
    };

    /**
     * Leaves all four coordinates at 0.0, which CREATOR relies on before readFromParcel fills them
     * in.
     */
    public RectD() {
    }

    public RectD(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final double getBottom() {
        return this.bottom;
    }

    public final double getLeft() {
        return this.left;
    }

    public final double getRight() {
        return this.right;
    }

    /**
     * A value of 0 means the parceled data contains no file descriptors; only doubles are written.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            boolean isEqual;
            // Requires the exact runtime class rather than an instanceof match.
            if (other != null && Intrinsics.areEqual(RectD.class, other.getClass())) {
                RectD rectD = (RectD) other;
                // Uses primitive ==, so 0.0 equals -0.0, which matches hashCode. A rectangle
                // holding NaN is unequal to any other rectangle, even one with the same bits, and
                // equals itself only through the identity check above.
                if (this.left == rectD.left && this.top == rectD.top && this.right == rectD.right && this.bottom == rectD.bottom) {
                    isEqual = true;
                } else {
                    isEqual = false;
                }
            } else {
                isEqual = false;
            }

            return isEqual;
        }
    }

    public final double getTop() {
        return this.top;
    }

    /**
     * Mutates this instance in place, so it can also refill an existing RectD from a Parcel.
     */
    public final void readFromParcel(@NotNull Parcel source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.left = source.readDouble();
        this.top = source.readDouble();
        this.right = source.readDouble();
        this.bottom = source.readDouble();
    }

    public int hashCode() {
        // 0.0 and -0.0 both contribute 0; the sum is kept in long until the end
        long result = this.left == 0.0 ? 0L : Double.doubleToLongBits(this.left);
        result = result * 31 + (this.top == 0.0 ? 0L : Double.doubleToLongBits(this.top));
        result = result * 31 + (this.right == 0.0 ? 0L : Double.doubleToLongBits(this.right));
        // The cast keeps only the low 32 bits of the long total. For RectD(0, 0, 0, 0) every term
        // is 0, so the hash is 0.
        return (int) (result * 31 + (this.bottom == 0.0 ? 0L : Double.doubleToLongBits(this.bottom)));
    }

    @NotNull
    public String toString() {
        return "RectD" + '(' + this.left + ", " + this.top + ", " + this.right + ", " + this.bottom + ')';
    }

    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeDouble(this.left);
        out.writeDouble(this.top);
        out.writeDouble(this.right);
        out.writeDouble(this.bottom);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();

        }
    }
}
