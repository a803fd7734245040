/*
 * Returns the server time to a client as a single string, alongside the result code and message
 * passed to BaseResponse.
 */
package jp.co.ixvano.areainfo.server.ui.response.v1.getservertime;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

public class GetServerTimeResponse extends BaseResponse {
    public GetServerTimeResponse() {
        super();
    }

    public GetServerTimeResponse(int result_cd, String result_message) {
        super(result_cd, result_message);
    }


    // -------------------------------------------------
    // response parameter

    private String serverTime;

    public String getServerTime() {
        return serverTime;
    }

    /**
     * Stores the string as given; this class does not enforce any time format.
     */
    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
