/*
 * Holds one legend entry of an area caption reply: a color code, legend text, and a short name and
 * unit, each a plain string set and read through accessors. It extends BaseResponse, so an entry
 * can also carry a result code and message. GetAreaCaptionResponse in the same package keeps a
 * list of these.
 */
package jp.co.ixvano.areainfo.server.ui.response.v1.getareacaption;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

public class GetAreaCaptionLegendResponse extends BaseResponse {

    public GetAreaCaptionLegendResponse() {
        super();
    }

    /**
     * Forwards the result code and message to BaseResponse. The four legend fields stay null until
     * their setters run.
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
}
