/*
 * Pairs a validity flag with a DialogArgument. The no-argument constructor calls the masked
 * constructor with both bits set, so it produces isValid true and a DialogArgument built from that
 * class's own defaults.
 */
package app.map.data;

public final class NoticeResponseData {

    private final DialogArgument dialogArg;

    private final boolean isValid;

    public NoticeResponseData() {
        this(false, null, 3, null);
    }

    public final DialogArgument getDialogArg() {
        return this.dialogArg;
    }

    @Override
    public int hashCode() {
        // true adds 1 and false adds 0 before the dialog argument's hash is added.
        return ((this.isValid ? 1 : 0) * 31) + this.dialogArg.hashCode();
    }

    public final boolean isValid() {
        return this.isValid;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoticeResponseData)) {
            return false;
        }
        NoticeResponseData noticeResponseData = (NoticeResponseData) other;
        if (this.isValid != noticeResponseData.isValid) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.dialogArg, noticeResponseData.dialogArg);
    }

    @Override
    public String toString() {
        return "NoticeResponseData(isValid=" + this.isValid + ", dialogArg=" + this.dialogArg + ")";
    }

    /**
     * A null dialogArg throws here, which is why hashCode can call dialogArg.hashCode() without a
     * null check.
     */
    public NoticeResponseData(boolean isValid, DialogArgument dialogArg) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogArg, "dialogArg");


        //0 isValid
        this.isValid = isValid;

        //1 dialogArg
        this.dialogArg = dialogArg;
    }

    /**
     * Mask bit 1 replaces isValid with true, and bit 2 replaces dialogArg with a new default
     * DialogArgument. Other bits and the marker are ignored.
     */
    public NoticeResponseData(boolean isValid, DialogArgument dialogArg, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : isValid,
                (mask & 2) != 0 ? new DialogArgument(0L, null, null, null, null, null, null, null, 255, null) : dialogArg);
    }
}
