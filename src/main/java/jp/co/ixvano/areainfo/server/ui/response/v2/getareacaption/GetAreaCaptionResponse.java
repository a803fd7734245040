/*
 * Bundles the v2 area caption reply: a view flag, caption strings and a list of v2 legend entries,
 * each null until set. Its shape matches the v1 class; the two differ only in the legend type the
 * list holds.
 */
package jp.co.ixvano.areainfo.server.ui.response.v2.getareacaption;

import java.util.List;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

public class GetAreaCaptionResponse extends BaseResponse {
    public GetAreaCaptionResponse() {
        super();
    }

    public GetAreaCaptionResponse(int result_cd, String result_message) {
        super(result_cd, result_message);
    }


    // -------------------------------------------------
    // response parameter

    private Integer areaIsView;
    /**
     * Stored and returned as the same array object, without copying.
     */
    private String[] captionList;
    private List<GetAreaCaptionLegendResponse> legendList;

    public Integer getAreaIsView() {
        return areaIsView;
    }
    public String[] getCaptionList() {
        return captionList;
    }
    public List<GetAreaCaptionLegendResponse> getLegendList() {
        return legendList;
    }

    public void setAreaIsView(Integer areaIsView) {
        this.areaIsView = areaIsView;
    }
    public void setCaptionList(String[] captionList) {
        this.captionList = captionList;
    }
    public void setLegendList(List<GetAreaCaptionLegendResponse> legendList) {
        this.legendList = legendList;
    }




}
