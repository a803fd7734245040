/*
 * Checks the CSV encoders of several log formats. Each turns one record into one line, with its
 * columns in a fixed order, unset fields as empty columns and numbers written as plain integers.
 */
package jp.co.ixvano.areainfo.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.areainfo.convert2.NetworkResult;
import app.areainfo.convert2.ResultMapper;
import app.measure.result.TelveVoResultEntity;
import app.signal.ProviderType;

import jp.co.ixvano.areainfo.server.dmodule.logdata.v1.DModuleThroughput;
import jp.co.ixvano.areainfo.server.dmodule.logdata.v1.DModuleThroughputCsvEncoder;
import jp.co.ixvano.areainfo.server.module.logdata.v1.CellInfo;
import jp.co.ixvano.areainfo.server.module.logdata.v1.CellInfoCsvEncoder;
import jp.co.ixvano.areainfo.server.module.logdata.v3.TelveVoResultV3CsvEncoder;
import jp.co.ixvano.areainfo.server.ui.logdata.v2.ManualThroughputV2;
import jp.co.ixvano.areainfo.server.ui.logdata.v2.ManualThroughputV2CsvEncoder;

import org.junit.Test;

/** One log line per record: fixed column order, a null as an empty column, no trailing comma. */
public class CsvEncoderTest {

    @Test
    public void cellInfoLineOfTheModuleLog() {
        // Every field except psc and the four 5G columns is set, so the expected line shows
        // exactly where the empty columns fall.
        CellInfo cell = new CellInfo();
        cell.id = "u1";
        cell.measureType = 2;
        cell.measureExecType = 1;
        cell.measureDate = 1700000000000L;
        cell.cellNo = 0;
        cell.cid = 123456;
        cell.tac = 4660;
        cell.arfcn = 1850;
        cell.rsrp = -95;
        cell.rsrq = -10;
        cell.rssi = -70;
        cell.rssnr = 12;
        cell.cqi = 9;
        cell.tadv = 5;
        cell.bands = "3";
        cell.bandwidth = 20000;
        // psc and the 5G columns (sinr, csiRsrp, csiRsrq, csiSinr) stay empty
        assertEquals("u1,2,1,1700000000000,0,123456,,4660,1850,-95,-10,-70,12,9,5,3,20000,,,,",
                CellInfoCsvEncoder.encode(cell));
    }

    @Test
    public void throughputLinesOfTheRecorderAndManualLogs() {
        DModuleThroughput recorded = new DModuleThroughput();
        recorded.serviceId = "s1";
        recorded.rowId = 3L;
        recorded.trafficByte = 65536L;
        recorded.timeMilli = 250L;
        // 65,536 bytes in 250 ms is 524,288 bits in 0.25 s, giving the 2,097,152 bit/s set here.
        recorded.throughputBps = 2097152L;
        // The recorder line ends in a comma: a sixth column, left unset, is written empty.
        assertEquals("s1,3,65536,250,2097152,", DModuleThroughputCsvEncoder.encode(recorded));

        ManualThroughputV2 manual = new ManualThroughputV2();
        manual.throughputId = "t1";
        manual.rowId = 1L;
        manual.trafficByte = 1024L;
        manual.timeMilli = 100L;
        // 1,024 bytes in 100 ms is 8,192 bits in 0.1 s, giving 81,920 bit/s.
        manual.throughputBps = 81920L;
        manual.sectionType = 2;
        manual.networkType = 13;
        // All seven manual columns are set, so this line has no trailing comma.
        assertEquals("t1,1,1024,100,81920,2,13", ManualThroughputV2CsvEncoder.encode(manual));
    }

    @Test
    public void udpRttResultLineOfTheManualLogNamesTheNetworkAndTheSimOperator() {
        TelveVoResultEntity rtt = new TelveVoResultEntity(0L, "rtt-1", 1700000000000L, "NTT DOCOMO", "docomo", "spmode.ne.jp",
                NetworkResult.SUCCESS, null, 30, 30, 16L, 0.5, ProviderType.GPS, 35.681, 139.767, 0.0, 10f, 0f, 0f, 1,
                "jp.co.ixvano.areainfo", 1, "15", "model", null);
        // The result entity goes through ResultMapper before encoding, so the check covers the
        // mapping as well as the encoder.
        String line = TelveVoResultV3CsvEncoder.encode(ResultMapper.INSTANCE.fillTelveVoMeasurement(null, rtt));
        // Only the leading columns are checked: the id, the three name fields in the order they
        // were given, and the time in milliseconds.
        assertTrue(line, line.startsWith("rtt-1,NTT DOCOMO,docomo,spmode.ne.jp,1700000000000,"));
    }
}
