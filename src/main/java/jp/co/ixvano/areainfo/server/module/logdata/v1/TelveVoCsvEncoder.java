/*
 * Encodes one TelveVo as a three-column CSV line: id, row id, then RTT.
 */
package jp.co.ixvano.areainfo.server.module.logdata.v1;

import jp.co.ixvano.areainfo.server.module.logdata.BaseCsv;

/**
 *  UdpRTT情報のCSVエンコーダ
 */
public class TelveVoCsvEncoder extends BaseCsv {

	/**
	 * CSV エンコード処理
	 * @param telveVo UdpRTT情報
	 * @return String CSV化済みUdpRTTテキスト
	 */
	public static String encode(TelveVo telveVo) {
		// Example: id null, rowId 3 and rtt 25 give ",3,25" once the trailing comma is removed.
		StringBuilder builder = new StringBuilder(64);
		appendIfNotNull(builder, telveVo.telveVoId);
		appendIfNotNull(builder, telveVo.rowId);
		appendIfNotNull(builder, telveVo.rtt);
		// 末尾のカンマを削除
		builder.deleteCharAt(builder.lastIndexOf(","));
		return builder.toString();
	}

}
