package jp.co.ixvano.areainfo.server.module.logdata.v1;

/**
 * アクティブセル情報
 */
public class CellInfo {
	/**
	 * id: CSVレコードID
	 */
	public String id;
	/**
	 * measureType: 機能区分
	 */
	public Integer measureType;
	/**
	 * measureExecType: 測定実行種別
	 */
	public Integer measureExecType;
	/**
	 * measureDate: 測定、または取得した時刻
	 */
	public Long measureDate;
	/**
	 * cellNo: アクティブ状態
	 */
	public Integer cellNo;
	/**
	 * cid: 物理セルID（4G）CellIdentity
	 */
	public Integer cid;
	/**
	 * psc: 物理セルID（3G）PrimaryScramblingCode
	 */
	public Integer psc;
	/**
	 * tac: TAC（4G）
	 */
	public Integer tac;
	/**
	 * arfcn: arfcn（4G）
	 */
	public Integer arfcn;
	/**
	 * rsrp: RSRP(dBm)（4G）
	 */
	public Integer rsrp;
	/**
	 * rsrq: RSRQ(dB)（4G）
	 */
	public Integer rsrq;
	/**
	 * rssi: RSSI(dBm)（4G）
	 */
	public Integer rssi;
	/**
	 * rssnr: RSSNR(dB)（4G）
	 */
	public Integer rssnr;
	/**
	 * cqi: CQI（4G）
	 */
	public Integer cqi;
	/**
	 * tadv: TimingAdvance指標（4G）
     */
	public Integer tadv;
	/**
	 * bands: bands(TDD/FDDの変調方式)（4G）
     */
	public String bands;
	/**
	 * bandwidth: dl_bandwidthImp,ul_bandwidthImp（ダウンリンク最大Bandwidth）（4G）
	 */
	public Integer bandwidth;
	/**
	 * sinr: SINR
	 */
	public Integer sinr; // 5G_sa_sinr(優先)/sinr(4G)
	/**
	 * csiRsrp: 5g NR RSRP（5G NSA接続）
	 */
	public Integer csiRsrp;
	/**
	 * csiRsrq: 5g NR RSRQ（5G NSA接続）
	 */
	public Integer csiRsrq;
	/**
	 * csiSinr: 5g NR SINR（5G NSA接続）
	 */
	public Integer csiSinr;
	
	// cellNo は初期化しない
	public void clear() {
		// Every field except cellNo goes back to null, so a reused instance carries no measurement
		// values from the previous record. cellNo keeps its value across clear() and is still
		// written by CellInfoCsvEncoder.encode, so it must be reassigned whenever the active state
		// changes.
		this.id = null;
		this.measureType = null;
		this.measureExecType = null;
		this.measureDate = null;
		this.cid = null;
		this.psc = null;
		this.tac = null;
		this.arfcn = null;
		this.rsrp = null;
		this.rsrq = null;
		this.rssi = null;
		this.rssnr = null;
		this.cqi = null;
		this.tadv = null;
		this.bands = null;
		this.bandwidth = null;
		this.sinr = null;
		this.csiRsrp = null;
		this.csiRsrq = null;
		this.csiSinr = null;
	}
}
