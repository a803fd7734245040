/*
 * Groups the API result constants: string detail codes for kinds of failure, and integer result
 * codes where 0 means OK and 1 means NG.
 */
package jp.co.ixvano.areainfo.server.dmodule.response.base;

/**
 * API結果
 */
public class ApiResponse {

    public interface ErrorCode {
        public String LACK_PARAMETER = "E01001";
        public String INVALID_PARAMETER = "E01002";
        public String DB_ERROR = "E03001";
        public String SYSTEM_ERROR = "E99999";
    }

    public interface ResultCode {
        public int RESULT_OK = 0;
        public int RESULT_NG = 1;
    }
}
