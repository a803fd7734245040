/*
 * Gives CSV subclasses shared helpers: appendIfNotNull writes one field plus a separating comma,
 * and the parse methods turn a text field back into a boxed value, mapping an empty field to null.
 */
package jp.co.ixvano.areainfo.server.ui.logdata;

public class BaseCsv {
    protected static final String COMMA = ",";

    /**
     * Append a value to StringBuilder for Csv if the value is not null.<br>
     *
     * @param sb The StringBuilder to append to.
     * @param value The value to be appended.
     */
    protected static void appendIfNotNull(StringBuilder sb, Object value) {
        if (value != null) {
            sb.append(value);
        }
        // The comma is appended even for null, so a null field leaves an empty column and each
        // call adds exactly one comma; the encoders then remove the final one.
        sb.append(COMMA);
    }

    /**
     * value must be non-null; empty text gives null and other text goes to Double.parseDouble,
     * which throws NumberFormatException on non-numeric input. The float, int and long parsers
     * below follow the same pattern.
     */
    protected static Double parseDouble(String value) {
        if (value.length() == 0) {
            return null;
        }
        return Double.parseDouble(value);
    }

    protected static Float parseFloat(String value) {
        if (value.length() == 0) {
            return null;
        }
        return Float.parseFloat(value);
    }

    protected static Integer parseInt(String value) {
        if (value.length() == 0) {
            return null;
        }
        return Integer.parseInt(value);
    }

    protected static Long parseLong(String value) {
        if (value.length() == 0) {
            return null;
        }
        return Long.parseLong(value);
    }

    protected static String parseString(String value) {
        if (value.length() == 0) {
            return null;
        }
        value = value.replace("\0", "");
        value = value.trim();
        if (value.indexOf(COMMA) != -1) {
            // Example: a,b"c becomes "a,b""c", wrapped in quotes with inner quotes doubled; text
            // without a comma comes back trimmed but unquoted.
            value = "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }
}
