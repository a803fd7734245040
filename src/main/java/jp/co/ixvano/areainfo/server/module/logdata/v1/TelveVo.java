package jp.co.ixvano.areainfo.server.module.logdata.v1;

/**
 * UdpRTT情報
 */
public class TelveVo {
	/**
	 * telveVoId: CSVレコードID
	 */
	public String telveVoId;
	/**
	 * rowId: 行ID
	 */
	public Long rowId;
	/**
	 * rtt: RTT情報
	 */
	public Double rtt;
	
	/**
	 * All three fields go back to null, so a reused instance carries nothing over from the
	 * previous record.
	 */
	public void clear() {
		this.telveVoId = null;
		this.rowId = null;
		this.rtt = null;
	}
}
