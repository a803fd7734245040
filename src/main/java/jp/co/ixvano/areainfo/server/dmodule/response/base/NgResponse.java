/*
 * Response type for failures. Both constructors delegate to BaseResponse, and the second passes on
 * the result and detail codes.
 */
package jp.co.ixvano.areainfo.server.dmodule.response.base;

/**
 * 失敗時のレスポンス
 */
public class NgResponse extends BaseResponse {

    public NgResponse() {
    }

    public NgResponse(int resultCode, String detailCode) {
        super(resultCode, detailCode);
    }
}
