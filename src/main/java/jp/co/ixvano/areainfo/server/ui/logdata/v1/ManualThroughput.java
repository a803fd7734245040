/*
 * Holds one row of five boxed fields whose clear method resets them all to null so one instance
 * can be refilled.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v1;

public class ManualThroughput {
    public String throughputId;
    public Long rowId;
    public Long trafficByte;
    public Long timeMilli;
    public Long throughputBps;

    public void clear() {
        throughputId    = null;
        rowId           = null;
        trafficByte     = null;
        timeMilli       = null;
        throughputBps   = null;
    }
}
