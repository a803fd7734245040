package jp.co.ixvano.areainfo.server.module.logdata;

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
        if (target != null) {
            builder.append(target);
        }
        builder.append(COMMA);
    }
}
