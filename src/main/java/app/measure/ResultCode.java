/*
 * Outcome codes of a measurement; each constant carries the fixed int returned by getValue. Codes
 * 5 and 6 belong to no constant here.
 */
package app.measure;

public enum ResultCode {

    /** 成功 */
    SUCCESS(0x00),
    /** 失敗 */
    FAILURE(0x01),
    /** 未測定 */
    NOT_MEASURE(0x02),

    /** サーバー設定取得エラー */
    SERVER_SETTING_ACQUISITION_ERROR(0x03),
    /** サーバー未同意 */
    SERVER_NOT_AGREE(0x04),

    /** 計測不足 */
    MEASUREMENT_SHORTAGE(0x07),
    /** VPN測定エラー */
    VPN_MEASUREMENT_ERROR(0x08),
    /** セッションエラー */
    SESSION_ERROR(0x09);

    private final int value;

    ResultCode(int i) {
        value = i;
    }

    public final int getValue() {
        return value;
    }
}
