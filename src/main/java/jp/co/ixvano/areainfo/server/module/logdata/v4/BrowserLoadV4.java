/*
 * Plain holder for one browser page-load measurement: header values (ids, measure type, UA type,
 * result, URL, load time, start and end times) followed by the network state at the start and at
 * the end. All fields are public boxed types that may be null. BrowserLoadV4CsvEncoder reads them
 * in this declared order, one column each.
 */
package jp.co.ixvano.areainfo.server.module.logdata.v4;

/**
 * ブラウザ表示速度測定結果
 */
public class BrowserLoadV4 {
	/**
	 * First CSV column.
	 */
	public Long rowId;
	public String telveVoId;
	public Integer isServerSetting;
	public Integer isAuthentication;
	public Integer measureType;
	public Integer uaType;
	public Integer result;
	/**
	 * Written into the CSV line unchanged.
	 */
	public String url;
	public Long loadTime;
	public Long startMeasureDate;
	public Long endMeasureDate;
	/**
	 * Network state at the start; endNetworkType onward repeats the same sixteen fields in the
	 * same order for the end.
	 */
	public Integer startNetworkType;
	public Integer startNetworkDetail;
	public Integer startLac;
	public Integer startCdmaNetworkId;
	public Integer startCdmaSystemId;
	public Integer startTac;
	public String startSsid;
	public Integer startCid;
	public Integer startPsc;
	public Integer startEarfcnUarfcn;
	public Integer startRsrp;
	public Integer startRsrq;
	public Integer startRssi;
	public Integer startRssnr;
	public Integer startCqi;
	public Integer startTadv;
	/**
	 * End-of-measurement network state, matching the start block field for field.
	 */
	public Integer endNetworkType;
	public Integer endNetworkDetail;
	public Integer endLac;
	public Integer endCdmaNetworkId;
	public Integer endCdmaSystemId;
	public Integer endTac;
	public String endSsid;
	public Integer endCid;
	public Integer endPsc;
	public Integer endEarfcnUarfcn;
	public Integer endRsrp;
	public Integer endRsrq;
	public Integer endRssi;
	public Integer endRssnr;
	public Integer endCqi;
	public Integer endTadv;
}
