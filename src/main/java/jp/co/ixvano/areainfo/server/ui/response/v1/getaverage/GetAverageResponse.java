/*
 * Carries an average reply: a date-time string, a URL and two zoom limits, alongside the result
 * code and message passed to BaseResponse. No field is checked or derived; each is stored as set
 * and stays null until then. The constructor chosen decides whether the base receives a result
 * code and message.
 */
package jp.co.ixvano.areainfo.server.ui.response.v1.getaverage;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

public class GetAverageResponse extends BaseResponse{

    public GetAverageResponse() {
        super();
    }

    public GetAverageResponse(int result_cd, String result_message) {
        super(result_cd, result_message);
    }


    // -------------------------------------------------
    // response parameter

    private String dateTime;
    private String url;
    /**
     * Boxed Integer, so an unset zoom limit reads as null rather than 0.
     */
    private Integer zoomInMax;
    private Integer zoomOutMax;

    public String getDateTime() {
        return dateTime;
    }
    public String getUrl() {
        return url;
    }
    public Integer getZoomInMax() {
        return zoomInMax;
    }
    public Integer getZoomOutMax() {
        return zoomOutMax;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setZoomInMax(Integer zoomInMax) {
        this.zoomInMax = zoomInMax;
    }
    public void setZoomOutMax(Integer zoomOutMax) {
        this.zoomOutMax = zoomOutMax;
    }
}
