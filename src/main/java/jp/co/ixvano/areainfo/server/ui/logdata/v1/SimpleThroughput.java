/*
 * Holds three boxed fields for one row; clear sets all of them back to null for reuse.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v1;

public class SimpleThroughput {
    public String throughputId;
    public Long rowId;
    public Long throughputBps;

    public void clear() {
        throughputId = null;
        rowId        = null;
        throughputBps= null;
    }
}
