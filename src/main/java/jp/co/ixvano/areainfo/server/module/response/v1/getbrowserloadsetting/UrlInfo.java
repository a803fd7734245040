package jp.co.ixvano.areainfo.server.module.response.v1.getbrowserloadsetting;

import lombok.Getter;

/**
 * ブラウザ表示速度測定対象URLクラス.
 */
@Getter
public class UrlInfo {
    /** URL */
    private String url;
    /** 名称 */
    private String name;
}
