package jp.co.ixvano.areainfo.server.dmodule.logdata;

/**
 * CSV基底クラス<br/>
 */
public class BaseCsv {
    /** カンマ */
    protected static final String COMMA = ",";

    /**
     * Not NullならStringBuilderにAppend
     * @param builder StringBuilder
     * @param target パラメータ値
     */
    protected static void appendIfNotNull(final StringBuilder builder, final Object target) {
        // A null value leaves an empty column, but the comma is still written below, so every
        // record keeps the same column count.
        if (target != null) {
            builder.append(target);
        }
        builder.append(COMMA);
    }

    /**
     * Double変換<br/>
     * @param str 変換対象文字列
     * @return 変換対象文字列のDouble型表現、長さが0の場合はnullを返却
     */
    protected static Double parseDouble(final String str) {
        // An empty string gives null rather than an exception; a null argument throws
        // NullPointerException, and text that is not a number throws NumberFormatException.
        if (str.length() == 0) {
            return null;
        }
        return Double.parseDouble(str);
    }

    /**
     * Float変換<br/>
     * @param str 変換対象文字列
     * @return 変換対象文字列のFloat型表現、長さが0の場合はnullを返却
     */
    protected static Float parseFloat(final String str) {
        if (str.length() == 0) {
            return null;
        }
        return Float.parseFloat(str);
    }

    /**
     * Integer変換<br/>
     * @param str 変換対象文字列
     * @return 変換対象文字列のInteger型表現、長さが0の場合はnullを返却
     */
    protected static Integer parseInt(final String str) {
        if (str.length() == 0) {
            return null;
        }
        return Integer.parseInt(str);
    }

    /**
     * Long変換<br/>
     * @param str 変換対象文字列
     * @return 変換対象文字列のLong型表現、長さが0の場合はnullを返却
     */
    protected static Long parseLong(final String str) {
        if (str.length() == 0) {
            return null;
        }
        return Long.parseLong(str);
    }

    /**
     * String変換<br/>
     * @param str 変換対象文字列
     * @return 変換対象文字列のString型表現、長さが0の場合はnullを返却
     */
    protected static String parseString(final String str) {
        if (str.length() == 0) {
            return null;
        }
        // Only the empty check above yields null: a string of just spaces or NUL characters
        // becomes "" here, not null.
        String value = str.replace("\0", "").trim();
        // A value containing a comma is wrapped in quotes so it stays one column, for example a,b
        // becomes "a,b".
        if (value.indexOf(",") != -1) {
            value = "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }
}
