package jp.co.ixvano.areainfo.server.dmodule.response.v3.getdmodulesetting;

import jp.co.ixvano.areainfo.server.dmodule.response.base.BaseResponse;
import jp.co.ixvano.areainfo.server.dmodule.response.v1.getdmodulesetting.BulkDLSetting;
import jp.co.ixvano.areainfo.server.dmodule.response.v1.getdmodulesetting.LifeTimeSetting;
import jp.co.ixvano.areainfo.server.dmodule.response.v1.getdmodulesetting.StreamingSetting;
import lombok.Getter;
import lombok.Setter;

/**
 * getDModuleSetting（Dモジュール設定情報取得処理）のレスポンスクラス
 */
@Setter
@Getter
public class GetDModuleSettingResponse extends BaseResponse {

	/**
	 * APKのパッケージ名ホワイトリスト配列
	 */
	private String[] apkPackageNameWhiteList;

    /**
     * Dモジュールバルク転送設定
     */
    private BulkDLSetting bulkDLSetting;

    /**
     * Dモジュール常駐処理設定
     */
    private JobschedulerSetting jobschedulerSetting;

    /**
     * データ交換日時（ms）
     */
    private Long lastModified;

    /**
     * Dモジュール有効期限設定
     */
    private LifeTimeSetting lifeTimeSetting;

    /**
     * 位置取得問い合わせ間隔（msec）
     */
    private Integer locationAdoptTime;

    /**
     * Dモジュールの位置情報取得ON/OFFパラメータ
     */
    private Boolean noLocationIsRun;

    /**
     * sendLog送信ログファイルの上限サイズ（byte）
     */
    private Long sendLogMaxSize;

    /**
     * Dモジュールストリーミング判定設定
     */
    private StreamingSetting streamingSetting;
}
