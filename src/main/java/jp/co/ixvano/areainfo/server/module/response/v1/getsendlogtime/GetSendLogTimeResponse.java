package jp.co.ixvano.areainfo.server.module.response.v1.getsendlogtime;

import jp.co.ixvano.areainfo.server.module.response.base.BaseResponse;
import lombok.Getter;

/**
 * 次回ログ送信時刻取得API用レスポンスモデルクラス.
 */
@Getter
public class GetSendLogTimeResponse extends BaseResponse {
    /** 次回ログ送信時刻 */
    private Long sendLogTime;
}
