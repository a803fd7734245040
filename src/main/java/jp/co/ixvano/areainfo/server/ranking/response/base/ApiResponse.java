package jp.co.ixvano.areainfo.server.ranking.response.base;

/**
 * APIのレスポンスクラス 
 */
public class ApiResponse {

    /** 結果ステータス */
    public interface ResultCode {

        //=======================================
        // 結果ステータス(成功)
        //=======================================
        /** 正常終了*/
        int RESULT_OK = 0;

        //=======================================
        // 結果ステータス(失敗)
        //=======================================
        /** 異常終了*/
        int RESULT_NG = 1;
    }

    /** エラーコード */
    public static interface ErrorCode {

        /** E01001:必須パラメータが指定されていません。 */
        String LACK_PARAMETER = "E01001";
    
        /** E01002:parameter=入力チェックエラーです。errcode=内容。failed */
        String INVALID_PARAMETER = "E01002";
    
        /** E03001:parameter=DB記録に失敗しました。errcode=内容。failed */
        String DB_ERROR = "E03001";
    
        /** E99999:予期せぬエラーが発生しました。 */
        String SYSTEM_ERROR = "E99999";
    }
}
