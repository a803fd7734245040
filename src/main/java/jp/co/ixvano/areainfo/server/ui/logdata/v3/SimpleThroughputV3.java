/*
 * Holds one throughput sample row for SimpleThroughputV3CsvEncoder; clear() nulls all five fields
 * so the object can be reused.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v3;

public class SimpleThroughputV3 {
	public String throughputId;
	public Long rowId;
	public Long throughputBps;
	public Float packetLossRate;
	public Integer networkType;

	public void clear() {
		throughputId = null;
		rowId = null;
		throughputBps = null;
		packetLossRate = null;
		networkType = null;
	}
}
