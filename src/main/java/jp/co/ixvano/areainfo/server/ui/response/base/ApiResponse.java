/*
 * Declares shared constants as implicitly static final interface fields: integer result codes 0
 * and 1, and string error codes.
 */
package jp.co.ixvano.areainfo.server.ui.response.base;

public class ApiResponse {
    public interface ResultCode {
        int RESULT_OK = 0;
        int RESULT_NG = 1;
    }

    public interface ErrorCode {
        String SYSTEM_ERROR = "E99999";
        String LACK_PARAMETER = "E01001";
        String INVALID_PARAMETER = "E01002";
        String DB_ERROR = "E03001";
    }
}
