/*
 * Holds the UrlTest throughput parameters for each direction: an on/off flag, plus for download
 * and for upload a first-pass traffic size, an abort threshold and a list of UrlInfo targets. It
 * is filled through setters and read back through matching getters, with no check or conversion in
 * between. Every field is a wrapper type, so anything not set reads as null rather than zero or
 * false.
 */
package jp.co.ixvano.areainfo.server.module.response.v2.getmodulethroughputsetting;

import java.util.List;

import jp.co.ixvano.areainfo.server.module.response.base.BaseResponse;
import jp.co.ixvano.areainfo.server.module.response.v1.getmodulethroughputsetting.UrlInfo;

/**
 * スループット測定UrlTest設定クラス.
 *
 */
public class ModuleThroughputSetting extends BaseResponse {

    /** モジュールスループット測定(UrlTest)機能の稼働/停止判定 [true or false]. */
    private Boolean moduleThroughputIsRun;

    /** スループット測定(UrlTest)でDLするファイルのトラフィック量(初回) [byte]. */
    private Long dlTraffic;

    /** スループット測定(UrlTest)のDL測定を断念する閾値 [msec]. */
    private Long dlThresholdTime;

    /** スループット測定(UrlTest)でDLするファイルのURL. */
    private List<UrlInfo> dlUrlInfo;

    /** スループット測定(UrlTest)でULするファイルのトラフィック量(初回) [byte]. */
    private Long ulTraffic;

    /** スループット測定(UrlTest)のUL測定を断念する閾値 [msec]. */
    private Long ulThresholdTime;

    /** スループット測定(UrlTest)でULするファイルのURL. */
    private List<UrlInfo> ulUrlInfo;

    /**
     * コンストラクタ.
     */
    public ModuleThroughputSetting() {
    }

    /**
     * コンストラクタ.<br>
     * [ステータスコード]、[エラーメッセージ] を設定.
     *
     * @param code    ステータスコード
     * @param message エラーメッセージ
     */
    public ModuleThroughputSetting(int code, String message) {
        // Every measurement field stays null; only the values passed to BaseResponse are set.
        super(code, message);
    }

    public Long getDlThresholdTime() {
        return dlThresholdTime;
    }

    public Long getDlTraffic() {
        return dlTraffic;
    }

    public List<UrlInfo> getDlUrlInfo() {
        return dlUrlInfo;
    }

    /**
     * May return null; unboxing it into a boolean when it was never set throws
     * NullPointerException.
     */
    public Boolean getModuleThroughputIsRun() {
        return moduleThroughputIsRun;
    }

    public Long getUlThresholdTime() {
        return ulThresholdTime;
    }

    public Long getUlTraffic() {
        return ulTraffic;
    }

    public List<UrlInfo> getUlUrlInfo() {
        return ulUrlInfo;
    }

    public void setDlThresholdTime(Long dlThresholdTime) {
        this.dlThresholdTime = dlThresholdTime;
    }

    public void setDlTraffic(Long dlTraffic) {
        this.dlTraffic = dlTraffic;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getDlUrlInfo.
     */
    public void setDlUrlInfo(List<UrlInfo> dlUrlInfo) {
        this.dlUrlInfo = dlUrlInfo;
    }

    public void setModuleThroughputIsRun(Boolean moduleThroughputIsRun) {
        this.moduleThroughputIsRun = moduleThroughputIsRun;
    }

    public void setUlThresholdTime(Long ulThresholdTime) {
        this.ulThresholdTime = ulThresholdTime;
    }

    public void setUlTraffic(Long ulTraffic) {
        this.ulTraffic = ulTraffic;
    }

    /**
     * The upload list is also stored by reference, not copied.
     */
    public void setUlUrlInfo(List<UrlInfo> ulUrlInfo) {
        this.ulUrlInfo = ulUrlInfo;
    }
}
