/*
 * Zoom display states, each carrying Android-style integer resource ids. ZoomState's private
 * constructor limits the variants to the five nested classes. Every variant compares by value:
 * equal only to the same class with equal ids. A ZoomWide and a ZoomNarrow with the same id are
 * therefore never equal. The two no-connection zoom variants carry a second id that the others
 * lack.
 */
package app.speed.average;

public abstract class ZoomState {
  private ZoomState() {
  }

  /**
   * Every variant supplies a primary id. Reading the second id requires a cast to one of the two
   * no-connection zoom variants.
   */
  public abstract int getResId();

  public static final class ZoomWide extends ZoomState {
    private final int resId;

    public ZoomWide(int resId) {
      this.resId = resId;
    }

    @Override
    public int getResId() {
      return resId;
    }

    /**
     * The per-class instanceof check means an id match across different variants still returns
     * false.
     */
    @Override
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      }

      if(!(other instanceof ZoomWide)) {
        return false;
      }

      ZoomWide zoomWide = (ZoomWide) other;

      return getResId() == zoomWide.getResId();
    }

    @Override
    public int hashCode() {
      return Integer.hashCode(getResId());
    }

    @Override
    public String toString() {
      return "ZoomWide(resId=" + getResId() + ")";
    }
  }

  public static final class ZoomNarrow extends ZoomState {
    private final int resId;

    public ZoomNarrow(int resId) {
      this.resId = resId;
    }

    @Override
    public int getResId() {
      return resId;
    }

    @Override
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      }

      if(!(other instanceof ZoomNarrow)) {
        return false;
      }

      ZoomNarrow zoomNarrow = (ZoomNarrow) other;

      return getResId() == zoomNarrow.getResId();
    }

    @Override
    public int hashCode() {
      return Integer.hashCode(getResId());
    }

    @Override
    public String toString() {
      return "ZoomNarrow(resId=" + getResId() + ")";
    }
  }

  public static final class ZoomWideNoConnection extends ZoomState {
    private final int resId;

    private final int secondResId;

    /**
     * Both ids take part in equals and hashCode, so their order matters.
     */
    public ZoomWideNoConnection(int resId, int secondResId) {
      this.resId = resId;
      this.secondResId = secondResId;
    }

    @Override
    public int getResId() {
      return resId;
    }

    public final int getSecondResId() {
      return secondResId;
    }

    @Override
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      }

      if(!(other instanceof ZoomWideNoConnection)) {
        return false;
      }

      ZoomWideNoConnection state = (ZoomWideNoConnection) other;

      if(getResId() != state.getResId()) {
        return false;
      }

      return secondResId == state.secondResId;
    }

    @Override
    public int hashCode() {
      // resId 2 with secondResId 5 hashes to 2*31+5 = 67. Swapping the ids gives 5*31+2 = 157.
      return Integer.hashCode(getResId()) * 31 + Integer.hashCode(secondResId);
    }

    @Override
    public String toString() {
      return "ZoomWideNoConnection(resId=" + getResId() + ", secondResId=" + secondResId + ")";
    }
  }

  public static final class ZoomNarrowNoConnection extends ZoomState {
    private final int resId;

    private final int secondResId;

    /**
     * Same value semantics as ZoomWideNoConnection but a distinct class, so the two are never
     * equal.
     */
    public ZoomNarrowNoConnection(int resId, int secondResId) {
      this.resId = resId;
      this.secondResId = secondResId;
    }

    @Override
    public int getResId() {
      return resId;
    }

    public final int getSecondResId() {
      return secondResId;
    }

    @Override
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      }

      if(!(other instanceof ZoomNarrowNoConnection)) {
        return false;
      }

      ZoomNarrowNoConnection state = (ZoomNarrowNoConnection) other;

      if(getResId() != state.getResId()) {
        return false;
      }

      return secondResId == state.secondResId;
    }

    @Override
    public int hashCode() {
      // Same formula as the wide variant, so equal id pairs collide across classes; equals still
      // separates them.
      return Integer.hashCode(getResId()) * 31 + Integer.hashCode(secondResId);
    }

    @Override
    public String toString() {
      return "ZoomNarrowNoConnection(resId=" + getResId() + ", secondResId=" + secondResId + ")";
    }
  }

  /**
   * Single-id variant, never equal to ZoomWide or ZoomNarrow even with the same id.
   */
  public static final class NoConnection extends ZoomState {
    private final int resId;

    public NoConnection(int resId) {
      this.resId = resId;
    }

    @Override
    public int getResId() {
      return resId;
    }

    @Override
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      }

      if(!(other instanceof NoConnection)) {
        return false;
      }

      NoConnection noConnection = (NoConnection) other;

      return getResId() == noConnection.getResId();
    }

    @Override
    public int hashCode() {
      return Integer.hashCode(getResId());
    }

    @Override
    public String toString() {
      return "NoConnection(resId=" + getResId() + ")";
    }
  }
}
