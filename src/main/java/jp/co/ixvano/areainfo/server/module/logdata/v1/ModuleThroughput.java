package jp.co.ixvano.areainfo.server.module.logdata.v1;

/**
 * スループット測定の区間情報
 */
public class ModuleThroughput {
	/**
	 * throughputId: CSVレコードID
	 */
	public String throughputId;
	/**
	 * rowId: 行ID
	 */
	public Long rowId;
	/**
	 * trafficByte: 通信量(byte)
	 */
	public Long trafficByte;
	/**
	 * timeMilli: 経過時間(msec)
	 */
	public Long timeMilli;
	/**
	 * throughputBps: スループット(bps)
	 */
	public Long throughputBps;
	/**
	 * sectionType: 区間種別
	 */
	public Integer sectionType;
	/**
	 * networkType: ネットワーク種別
	 */
	public Integer networkType;
}
