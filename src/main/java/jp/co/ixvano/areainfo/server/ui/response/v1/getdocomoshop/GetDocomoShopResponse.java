/*
 * Extends the base result and error code with a date-time string and a URL, both exposed through
 * getters only.
 */
package jp.co.ixvano.areainfo.server.ui.response.v1.getdocomoshop;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

/**
 * ドコモショップ情報取得APIのレスポンス (データ保持日時とアクセス先URL).
 */
public class GetDocomoShopResponse extends BaseResponse {

    private String dateTime;
    private String url;

    public String getDateTime() {
        return dateTime;
    }
    public String getUrl() {
        return url;
    }
}
