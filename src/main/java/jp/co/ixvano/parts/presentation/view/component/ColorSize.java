/*
 * Holds an optional text color state list and an optional pixel size, where 0 means no size.
 * Callers check hasColorStateList and hasSize before applying either value. Equality and hashing
 * cover both fields.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.content.res.ColorStateList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ColorSize {
    private final ColorStateList colorStateList;
    private final float sizePx;

    /**
     * Mask 3 sets both bits, so this gives no color and size 0.
     */
    public ColorSize() {
        this(null, 0.0F, 3, null);
    }

    public ColorSize(ColorStateList colorStateList, float sizePx) {
        this.colorStateList = colorStateList;
        this.sizePx = sizePx;
    }

    /**
     * Bit 1 replaces the color with null and bit 2 replaces the size with 0, whatever values were
     * passed.
     */
    public ColorSize(ColorStateList colorStateList, float sizePx, int mask, DefaultConstructorMarker marker) {
        this(((mask & 1) != 0) ? null : colorStateList, ((mask & 2) != 0) ? 0f : sizePx);
    }

    public final ColorStateList getColorStateList() {
        return this.colorStateList;
    }

    public final boolean hasColorStateList() {
        return this.colorStateList != null;
    }

    public final boolean hasSize() {
        // Only exactly 0 (including -0.0) counts as no size. Negative values count as set.
        return !(this.sizePx == 0.0f);
    }

    public final float getSizePx() {
        return this.sizePx;
    }

    @Override  // java.lang.Object
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(!(o instanceof ColorSize)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.colorStateList, ((ColorSize)o).colorStateList)) {
            return false;
        }

        // Boxed Float comparison uses bit patterns, so 0.0 and -0.0 differ here, while NaN equals
        // NaN.
        if(!Intrinsics.areEqual(Float.valueOf(this.sizePx), Float.valueOf(((ColorSize)o).sizePx))) {
            return false;
        }

        return true;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        ColorStateList colorStateList = this.colorStateList;
        int colorHash = colorStateList == null ? 0 : ((Object)colorStateList).hashCode();
        // Computes 31 * color hash + size hash, using 0 when the color list is missing.
        return colorHash * 0x1F + Float.hashCode(this.sizePx);
    }

    @Override  // java.lang.Object
    public String toString() {
        return "ColorSize(colorStateList=" + this.colorStateList + ", sizePx=" + this.sizePx + ")";
    }
}
