/*
 * Holds one legend entry of the v2 area caption reply: the same fields as the v1 entry plus a
 * letterColorCode string. Each field is stored as set and stays null until set.
 * GetAreaCaptionResponse in this v2 package keeps a list of these entries.
 */
package jp.co.ixvano.areainfo.server.ui.response.v2.getareacaption;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

public class GetAreaCaptionLegendResponse extends BaseResponse {

    public GetAreaCaptionLegendResponse() {
        super();
    }

    /**
     * Forwards the result code and message to BaseResponse; all five legend strings start as null.
     */
    public GetAreaCaptionLegendResponse(int result_cd, String result_message) {
        super(result_cd, result_message);
    }


    // -------------------------------------------------
    // response parameter

    private String colorCode;
    private String legend;
    private String legendShortName;
    private String legendShortUnit;
    /**
     * Added beyond the v1 legend fields. The v1 GetAreaCaptionResponse cannot carry it, because
     * its list is typed to the v1 entry class.
     */
    private String letterColorCode;

    public String getColorCode() {
        return colorCode;
    }
    public String getLegend() {
        return legend;
    }
    public String getLegendShortName() {
        return legendShortName;
    }
    public String getLegendShortUnit() {
        return legendShortUnit;
    }
    public String getLetterColorCode() {
        return letterColorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }
    public void setLegend(String legend) {
        this.legend = legend;
    }
    public void setLegendShortName(String legendShortName) {
        this.legendShortName = legendShortName;
    }
    public void setLegendShortUnit(String legendShortUnit) {
        this.legendShortUnit = legendShortUnit;
    }
    public void setLetterColorCode(String letterColorCode) {
        this.letterColorCode = letterColorCode;
    }
}
