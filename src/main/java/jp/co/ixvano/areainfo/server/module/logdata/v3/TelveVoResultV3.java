/*
 * Plain holder for one UDP RTT measurement result: public boxed fields that may be null, with no
 * logic. TelveVoResultV3CsvEncoder reads these fields in the same order as they are declared here,
 * one column each, so a reordered or added field also needs that encoder changed.
 */
package jp.co.ixvano.areainfo.server.module.logdata.v3;

/**
 * UdpRTT測定結果
 */
public class TelveVoResultV3 {
	/**
	 * First CSV column; written as is, or empty when null.
	 */
	public String telveVoId;
	public String operatorName;
	public String simOperatorName;
	public String accessPointName;
	/**
	 * Encoded as a plain integer.
	 */
	public Long measureDate;
	public Integer executeResult;
	public String foregroundApp;
	public Integer sendPacketNum;
	public Integer receivePacketNum;
	public Long sendPacketDataSize;
	/**
	 * A Double, so a whole value is written as e.g. "12.0".
	 */
	public Double rttAvg;
	public Integer locationProvider;
	/**
	 * Latitude and longitude are Doubles; accuracy, speed and bearing below are Floats, and each
	 * is written with its own toString().
	 */
	public Double locationLat;
	public Double locationLon;
	public Double locationAltitude;
	public Float locationAccuracy;
	public Float locationSpeed;
	public Float locationBearing;
	public Integer moduleVersion;
	public String apkPackageName;
	public Integer apkVersion;
	public String osVersion;
	public String model;
	/**
	 * From here to tadv, the single network state of the measurement, without the start/end pairs
	 * used by the other results.
	 */
	public Integer networkType;
	public Integer networkDetail;
	public Integer lac;
	public Integer cdmaNetworkId;
	public Integer cdmaSystemId;
	public String ssid;
	public Integer cid;
	public Integer psc;
	public Integer tac;
	public Integer earfcnUarfcn;
	public Integer rsrp;
	public Integer rsrq;
	public Integer rssi;
	public Integer rssnr;
	public Integer cqi;
	public Integer tadv;
}
