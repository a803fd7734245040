package jp.co.ixvano.areainfo.server.module.response.v1.getbrowserloadsetting;

import java.util.List;

import lombok.Getter;

/**
 * ブラウザ表示速度測定設定クラス.
 */
@Getter
public class BrowserLoadSettingResponse {
    /** ブラウザ表示速度測定の稼働/停止判定 */
    private Boolean browserLoadIsRun;
    /** 測定対象URLの件数 */
    private Integer urlInfoSize;
    /** 測定対象URL */
    private List<UrlInfo> urlInfo;
}
