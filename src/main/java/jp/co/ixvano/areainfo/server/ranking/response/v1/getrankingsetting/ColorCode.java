/*
 * Holds one pair of integers, a colorCode and an operatorType, read and written through plain
 * getters and setters; both are boxed, so either stays null until set.
 */
package jp.co.ixvano.areainfo.server.ranking.response.v1.getrankingsetting;

/**
 * ランキング色識別コード毎の表示色コードクラス
 */
public class ColorCode {

    private Integer colorCode;
    private Integer operatorType;

    public Integer getColorCode() {
        return colorCode;
    }

    public Integer getOperatorType() {
        return operatorType;
    }

    public void setColorCode(final Integer colorCode) {
        this.colorCode = colorCode;
    }

    public void setOperatorType(final Integer operatorType) {
        this.operatorType = operatorType;
    }
}
