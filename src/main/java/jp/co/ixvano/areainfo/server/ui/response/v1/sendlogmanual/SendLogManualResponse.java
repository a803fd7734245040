/*
 * A reply for a manual log send that adds no fields of its own and carries only the result code
 * and message passed to BaseResponse.
 */
package jp.co.ixvano.areainfo.server.ui.response.v1.sendlogmanual;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

public class SendLogManualResponse extends BaseResponse {

    public SendLogManualResponse() {
        super();
    }

    public SendLogManualResponse(int result_cd, String result_message) {
        super(result_cd, result_message);
    }


    // -------------------------------------------------
    // response parameter

    // nothing

}
