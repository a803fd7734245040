/*
 * Holds a response's result and error code, set together by the two-argument constructor and read
 * through the two getters; the no-argument constructor leaves both null.
 */
package jp.co.ixvano.areainfo.server.ui.response.base;

/**
 * レスポンスの基底クラス.<br>
 * [結果コード]、[エラーコード] を保持.
 */
public class BaseResponse {
    /** 結果コード (0: 正常) */
    private Integer result;
    /** エラーコード */
    private String code;

    public BaseResponse() {
    }

    public BaseResponse(int result, String code) {
        this.result = result;
        this.code = code;
    }

    public Integer getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }
}
