/*
 * Subclass of BaseResponse whose two constructors only forward to the matching BaseResponse
 * constructors.
 */
package jp.co.ixvano.areainfo.server.ui.response.base;

public class NgResponse extends BaseResponse {

    public NgResponse() {
        super();
    }

    public NgResponse(int resultCode, String errorCode) {
        super(resultCode, errorCode);
    }
}
