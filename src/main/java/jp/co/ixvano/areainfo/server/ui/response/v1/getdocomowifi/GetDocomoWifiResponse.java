/*
 * Carries a Wi-Fi reply with the same four fields as GetAverageResponse: a date-time string, a URL
 * and two zoom limits. The result code and message go to BaseResponse. Each value is stored
 * exactly as set, with no checks, and stays null until its setter is called.
 */
package jp.co.ixvano.areainfo.server.ui.response.v1.getdocomowifi;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

public class GetDocomoWifiResponse extends BaseResponse{

    public GetDocomoWifiResponse() {
        super();
    }

    public GetDocomoWifiResponse(int result_cd, String result_message) {
        super(result_cd, result_message);
    }


    // -------------------------------------------------
    // response parameter

    private String dateTime;
    private String url;
    /**
     * Both zoom limits are Integer objects, so callers must handle null before unboxing.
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
