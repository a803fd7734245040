/*
 * Gathers one snapshot of the device's radio state and turns it into one RatCollectionData record
 * per cell entry. fetchItems first calls createSingle2, which, when phone-state and location
 * permission are granted, zips four sources (a 5G flag, the cell list, legacy GSM/CDMA ids and
 * signal-strength entries), each replaced by a default on error; without permission it yields an
 * empty snapshot. collectCells then walks the cell list by index and, for each entry, tries the
 * type the cell interface reported, then the connection's active type, and finally falls back to
 * an empty record. Listener tags come from usingTags, built once in the constructor from the
 * caller name, and Android version checks choose which listener or publisher class feeds each
 * source.
 */
package app.crypto2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import kotlin.NoWhenBranchMatchedException;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.signal.CellBaseData;

import app.util.ContextUtils;
import app.util.DebugKt;

import app.signal.CnnData;
import app.signal.GsmCdmaCellData;
import app.signal.SignalData;
import app.signal.WifiData;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.config.CellInfoCallbackPublisher;
import app.config.CellInfoMapper;
import app.config.CellInfoPublisher;
import app.config.CellInfoStateCallbackPublisherImpl;
import app.config.CellInfoStateListenerImpl;
import app.config.CellLocationStateListener;
import app.config.DataConnectionState;
import app.config.NetworkType;
import app.config.PhoneStateListenStarter;
import app.config.PhoneStateListenStarterImpl;
import app.config.PublisherSource;
import app.config.RatDisplayState;
import app.config.RatDisplayStateCallbackPublisher;
import app.config.RatDisplayStateListener;
import app.config.RegistrationInfoMonitor;
import app.config.SignalStrengthMapper;
import app.config.SignalStrengthStateCallbackPublisherImpl;
import app.config.SignalStrengthStateListenerImpl;

import io.reactivex.functions.Function4;

import app.state.RatCollectionData;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

/**
 * Holds no mutable fields of its own; every fetchItems call builds a fresh chain of Singles from
 * the injected collaborators.
 */
public final class RatCollectorImpl implements ItemProvider {
    private final Context context;
    private final TelephonyManager telephonyManager;
    private final PhoneStateListenStarter starter;
    /**
     * Used only below API 29 (Q), as the cell-list source when the listener-based one is not
     * chosen.
     */
    private final PublisherSource<CellBaseData[]> cellBaseGetter;
    /**
     * Supplies the io2 scheduler that fetchItems both subscribes and observes on.
     */
    private final SchedulerProvider scheduler;
    /**
     * Keys RatDisplay, RatRegistration, CellInfo, Gsm and Signal map to per-source tags prefixed
     * by the caller; the create methods look them up by these exact keys.
     */
    private final Map<String, String> usingTags;

    static {
        new Companion(null);
    }

    /**
     * The caller only feeds the tag strings, e.g. caller "map" gives the Signal tag
     * "map-RatCollectorImpl-USING:Signal".
     */
    public RatCollectorImpl(Context context, TelephonyManager telephonyManager, PhoneStateListenStarter starter,
            PublisherSource<CellBaseData[]> cellBaseGetter, String caller, SchedulerProvider scheduler) {
        this.context = context;
        this.telephonyManager = telephonyManager;
        this.starter = starter;
        this.cellBaseGetter = cellBaseGetter;
        this.scheduler = scheduler;
        Map<String, String> intervalTags = new LinkedHashMap<>();
        intervalTags.put("RatDisplay", caller + "-RatCollectorImpl-INTERVAL:RatDisplay");
        intervalTags.put("RatRegistration", caller + "-RatCollectorImpl-INTERVAL:RatRegistration");
        intervalTags.put("CellInfo", caller + "-RatCollectorImpl-INTERVAL:CellInfo");
        intervalTags.put("Gsm", caller + "-RatCollectorImpl-INTERVAL:Gsm");
        intervalTags.put("Signal", caller + "-RatCollectorImpl-INTERVAL:Signal");
        // This is the map kept in usingTags, so its keys must match the lookups in createSingle2
        // and the create methods, or those lookups throw IllegalArgumentException.
        Map<String, String> tags = new LinkedHashMap<>();
        tags.put("RatDisplay", caller + "-RatCollectorImpl-USING:RatDisplay");
        tags.put("RatRegistration", caller + "-RatCollectorImpl-USING:RatRegistration");
        tags.put("CellInfo", caller + "-RatCollectorImpl-USING:CellInfo");
        tags.put("Gsm", caller + "-RatCollectorImpl-USING:Gsm");
        tags.put("Signal", caller + "-RatCollectorImpl-USING:Signal");
        this.usingTags = tags;
    }

    /**
     * Wires the TelephonyManager from the context, the default listener starter, a
     * CellInfoPublisher as the fallback cell source and the default scheduler provider.
     */
    public RatCollectorImpl(Context context, String caller) {
        this(context, ContextUtils.getTelephonyManager(context), new PhoneStateListenStarterImpl(),
                new CellInfoPublisher(context), caller, new DefaultSchedulerProvider());
    }

    /**
     * Emits one list for the whole snapshot; timeout is handed to every source built in
     * createSingle2. On the permission-denied path the cell array is empty, so the list is empty.
     * doOnError passes the error to printIfDebug and still sends it downstream.
     */
    @Override
    public Single<List<RatCollectionData>> fetchItems(CnnData cnnData, long timeout) {
        return createSingle2(timeout)
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.io2())
                .flatMap(zipped -> collectCells(cnnData, zipped.getFiveG(), zipped.getBase(), zipped.getLegacy(),
                        zipped.getSs()))
                .doOnError(error -> DebugKt.printIfDebug(error));
    }

    /**
     * Emits indices 0..n-1 rather than the cells so each record carries its position; map runs
     * synchronously in order and toList keeps that order. An empty cellBases gives an empty list,
     * even on Wi-Fi.
     */
    private Single<List<RatCollectionData>> collectCells(CnnData cnnData, boolean fiveG, CellBaseData[] cellBases,
            GsmCdmaCellData legacyBase, SignalData[] sss) {
        List<Integer> numbers = new ArrayList<>(cellBases.length);
        for (int i = 0; i < cellBases.length; i++) {
            numbers.add(i);
        }
        return Observable.fromIterable(numbers)
                .map(number -> {
                    CellBaseData cellBase = cellBases[number];
                    // On Wi-Fi every index becomes a Wi-Fi record with the same SSID and RSSI, and
                    // the cell entry is not read.
                    if (cnnData.getWifi()) {
                        return buildWifiCell(number, cnnData.getTelephonyManagerNetworkType(), cnnData.getWifiData());
                    }

                    // 1. by interface (Cell Info)
                    RatCollectionData record = buildCellRecord(number, cellBase.getTypeByInterface(),
                            cnnData.getTelephonyManagerNetworkType(), fiveG, cellBase, legacyBase, sss);
                    // buildCellRecord returns null only for WIFI or UNKNOWN, which is what moves
                    // the search to the next type source.
                    if (record == null) {
                        // 2. by telephony display info
                        record = buildCellRecord(number, cnnData.getActiveCustomType(), cnnData.getTelephonyManagerNetworkType(),
                                fiveG, cellBase, legacyBase, sss);
                    }
                    // Example: interface type UNKNOWN and active type WIFI both give null, so the
                    // record is empty but keeps WIFI as its type.
                    if (record == null) {
                        // 3. NONE
                        record = buildEmptyCell(number, cnnData.getTelephonyManagerNetworkType(), cnnData.getActiveCustomType());
                    }
                    return record;
                })
                .toList();
    }

    /**
     * Only SSID and RSSI are filled beside the index and the two types; every cellular field stays
     * null.
     */
    private RatCollectionData buildWifiCell(int number, int dissociatedNetworkType, WifiData wifiData) {
        return new RatCollectionData(number, NetworkType.WIFI, dissociatedNetworkType, wifiData.getSsid(), null, null,
                null, null, null, null, null, null, null, null, wifiData.getRssi(), null, null, null, null, null, null,
                null, null, 8372208, null);
    }

    /**
     * networkType here is the connection's active type, so the record still shows which type was
     * active although no measurement was matched.
     */
    private RatCollectionData buildEmptyCell(int number, int dissociatedNetworkType, NetworkType networkType) {
        return new RatCollectionData(number, networkType, dissociatedNetworkType, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, 8388600, null);
    }

    /**
     * Fills the SS and CSI RSRP/RSRQ/SINR fields from the last NR signal entry; with no such entry
     * they are all null while the cell-identity fields still come from c.
     */
    private RatCollectionData buildFiveGSaCell(int number, int dissociatedNetworkType, CellBaseData c,
            SignalData.SsDataNr ss) {
        // The cid is narrowed to int below, keeping only its low 32 bits; a null cid stays null.
        Long cid = c.getCid();
        return new RatCollectionData(number, c.getTypeByInterface(), dissociatedNetworkType, null, null, null, null,
                cid == null ? null : Integer.valueOf((int) cid.longValue()), c.getPci(), c.getTac(), c.getEarfcn(),
                ss == null ? null : ss.getSsRsrp(), ss == null ? null : ss.getSsRsrq(),
                ss == null ? null : ss.getSsSinr(), null, null, null, c.getTadv(), joinIds(c.getBands()),
                c.getBandwidth(), ss == null ? null : ss.getCsiRsrp(), ss == null ? null : ss.getCsiRsrq(),
                ss == null ? null : ss.getCsiSinr(), 114808, null);
    }

    /**
     * Shares its field layout with buildLteCell but takes the type as a parameter, so it serves
     * both FIVE_G_NSA and LTE records built from an LTE signal entry; SINR and CSI fields stay
     * null.
     */
    private RatCollectionData buildNsaCell(int number, int dissociatedNetworkType, NetworkType networkType,
            CellBaseData c, SignalData.SsDataLte ss) {
        Long cid = c.getCid();
        return new RatCollectionData(number, networkType, dissociatedNetworkType, null, null, null, null,
                cid == null ? null : Integer.valueOf((int) cid.longValue()), c.getPci(), c.getTac(), c.getEarfcn(),
                ss == null ? null : ss.getRsrp(), ss == null ? null : ss.getRsrq(), null,
                ss == null ? null : ss.getRssi(), ss == null ? null : ss.getRssnr(), ss == null ? null : ss.getCqi(),
                c.getTadv(), joinIds(c.getBands()), c.getBandwidth(), null, null, null, 7348344, null);
    }

    /**
     * Used for LTE when no LTE-only signal entry exists; reads RSRP, RSRQ, RSSI, RSSNR and CQI
     * from the last combined LTE-or-legacy entry instead.
     */
    private RatCollectionData buildLteCell(int number, int dissociatedNetworkType, CellBaseData c,
            SignalData.SsDataLteOrLegacy ss) {
        Long cid = c.getCid();
        return new RatCollectionData(number, NetworkType.LTE, dissociatedNetworkType, null, null, null, null,
                cid == null ? null : Integer.valueOf((int) cid.longValue()), c.getPci(), c.getTac(), c.getEarfcn(),
                ss == null ? null : ss.getRsrp(), ss == null ? null : ss.getRsrq(), null,
                ss == null ? null : ss.getRssi(), ss == null ? null : ss.getRssnr(), ss == null ? null : ss.getCqi(),
                c.getTadv(), joinIds(c.getBands()), c.getBandwidth(), null, null, null, 7348344, null);
    }

    /**
     * Identity comes from legacyBase (GSM LAC, CID and PSC, CDMA network and system ids) while
     * TAC, EARFCN and timing advance still come from the cell entry; only RSSI is taken from the
     * signal entry.
     */
    private RatCollectionData buildPreLteCell(int number, int dissociatedNetworkType, CellBaseData c,
            GsmCdmaCellData legacyBase, SignalData.SsDataLegacy ss) {
        return new RatCollectionData(number, NetworkType.PRE_LTE, dissociatedNetworkType, null,
                legacyBase.getGsmLac(), legacyBase.getCdmaNetworkId(), legacyBase.getCdmaSystemId(),
                legacyBase.getGsmCid(), legacyBase.getGsmPsc(), c.getTac(), c.getEarfcn(), null, null, null,
                ss == null ? null : ss.getRssi(), null, null, c.getTadv(), null, null, null, null, null, 8239112, null);
    }

    /**
     * Same layout as buildPreLteCell but reads getRssiLegacy from the combined entry, for when no
     * legacy-only signal entry exists.
     */
    private RatCollectionData buildPreLteCellWithDisplay(int number, int dissociatedNetworkType, CellBaseData c,
            GsmCdmaCellData legacyBase, SignalData.SsDataLteOrLegacy ss) {
        return new RatCollectionData(number, NetworkType.PRE_LTE, dissociatedNetworkType, null,
                legacyBase.getGsmLac(), legacyBase.getCdmaNetworkId(), legacyBase.getCdmaSystemId(),
                legacyBase.getGsmCid(), legacyBase.getGsmPsc(), c.getTac(), c.getEarfcn(), null, null, null,
                ss == null ? null : ss.getRssiLegacy(), null, null, c.getTadv(), null, null, null, null, null, 8239112,
                null);
    }

    /**
     * Chooses a builder from networkType and takes from sss the last signal entry of the kind that
     * builder reads. Example: type LTE with fiveG false and an SsDataLte present gives an
     * NSA-layout record typed LTE; with fiveG true the same cell is typed FIVE_G_NSA. A null
     * networkType makes the enum switch throw NullPointerException.
     */
    private RatCollectionData buildCellRecord(int number, NetworkType networkType, int dissociatedNetworkType,
            boolean fiveG, CellBaseData cellBase, GsmCdmaCellData legacyBase, SignalData[] sss) {
        NetworkType nsaType;
        SignalData.SsDataLte lte;
        switch (networkType) {
            case FIVE_G_SA:
                // 5G SA
                return buildFiveGSaCell(number, dissociatedNetworkType, cellBase,
                        lastOfType(sss, SignalData.SsDataNr.class));
            // This case and the 5G-flagged LTE case break to the shared buildNsaCell call after
            // the switch, with nsaType and lte set.
            case FIVE_G_NSA:
                // 5G NSA
                nsaType = NetworkType.FIVE_G_NSA;
                lte = lastOfType(sss, SignalData.SsDataLte.class);
                break;
            case LTE: {
                // fiveG is the flag zipped in createSingle2; when it is true an LTE-typed cell is
                // recorded as FIVE_G_NSA using the LTE entry.
                if (fiveG) {
                    // 5G? -> NSA
                    nsaType = NetworkType.FIVE_G_NSA;
                    lte = lastOfType(sss, SignalData.SsDataLte.class);
                    break;
                }
                lte = lastOfType(sss, SignalData.SsDataLte.class);
                // With an LTE entry the NSA builder is reused with type LTE; otherwise
                // buildLteCell reads the combined entry, whose lookup may itself be null.
                if (lte != null) {
                    nsaType = NetworkType.LTE;
                    break;
                }
                return buildLteCell(number, dissociatedNetworkType, cellBase,
                        lastOfType(sss, SignalData.SsDataLteOrLegacy.class));
            }
            case PRE_LTE: {
                SignalData.SsDataLegacy legacy = lastOfType(sss, SignalData.SsDataLegacy.class);
                // A legacy-only entry takes precedence; without one, RSSI comes from the combined
                // entry's legacy value.
                if (legacy != null) {
                    return buildPreLteCell(number, dissociatedNetworkType, cellBase, legacyBase, legacy);
                }
                return buildPreLteCellWithDisplay(number, dissociatedNetworkType, cellBase, legacyBase,
                        lastOfType(sss, SignalData.SsDataLteOrLegacy.class));
            }
            // Returning null lets collectCells try the next type source or fall back to an empty
            // record.
            case WIFI:
            case UNKNOWN:
                return null;
            // Reached for any NetworkType constant not listed above.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Reached only from the FIVE_G_NSA branch and the two LTE branches that break, all of
        // which set nsaType and lte; lte may be null for NSA, leaving the signal fields null.
        return buildNsaCell(number, dissociatedNetworkType, nsaType, cellBase, lte);
    }

    // Last signal entry of the given kind, or null when there is none.
    private static <T> T lastOfType(SignalData[] sss, Class<T> type) {
        // Scans the whole array and keeps overwriting, so the last match wins; e.g. [LTE a, NR b,
        // LTE c] with SsDataLte gives c. isInstance also accepts subclasses, and an empty array
        // gives null.
        T last = null;
        for (SignalData ss : sss) {
            if (type.isInstance(ss)) {
                last = type.cast(ss);
            }
        }
        return last;
    }

    /**
     * Joins band numbers with underscores, e.g. [3, 7, 20] gives "3_7_20"; an empty array gives
     * null rather than an empty string, so the bands field stays unset.
     */
    private String joinIds(int[] ids) {
        if (ids.length == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                builder.append("_");
            }
            builder.append(IndexFormatter.INSTANCE.format(ids[i]));
        }
        return builder.toString();
    }

    /**
     * Requires READ_PHONE_STATE plus either location permission; the lint suppression covers the
     * listener calls made under this check. Without them it returns a prebuilt snapshot with no
     * cells, no signals, a false 5G flag and empty legacy data.
     */
    @SuppressLint("MissingPermission")
    private Single<ZippedRatData> createSingle2(long timeout) {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            int sdk = Build.VERSION.SDK_INT;
            Single<Boolean> fiveG;
            // From API 30 (R) the 5G flag comes from the display state's isStrict5G; below it,
            // from registration info via has5GConnection.
            if (sdk >= Build.VERSION_CODES.R) {
                fiveG = createRatDisplay(timeout).map(it -> it.isStrict5G());
            } else {
                fiveG = create5GDetail(timeout).map(it -> it.has5GConnection());
            }

            // From API 29 (Q) cells come from a tagged listener; below it, from cellBaseGetter
            // with an explicit millisecond timeout.
            Single<CellBaseData[]> info = sdk >= Build.VERSION_CODES.Q ? createCellInfo(timeout)
                    : createCellBaseFallback(timeout);

            String gsmTag = usingTags.get("Gsm");
            // The constructor puts every key looked up here, so this throw fires only if those
            // keys and lookups fall out of step.
            if (gsmTag == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // Legacy ids use the cell-info callback from API 31 (S) and the cell-location listener
            // below it; any error becomes GsmCdmaCellData's empty value so the zip can still
            // complete.
            Single<GsmCdmaCellData> legacy = starter
                    .startListening(gsmTag, timeout, it -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            return new CellInfoCallbackPublisher(telephonyManager, it);
                        } else {
                            return new CellLocationStateListener(telephonyManager, it);
                        }
                    })
                    .onErrorReturnItem(GsmCdmaCellData.Companion.empty());

            String signalTag = usingTags.get("Signal");
            if (signalTag == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // Signal entries follow the same API 31 split; on error the mapper's default array is
            // used.
            Single<SignalData[]> ss = starter
                    .startListening(signalTag, timeout, it -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            return new SignalStrengthStateCallbackPublisherImpl(telephonyManager, it);
                        } else {
                            return new SignalStrengthStateListenerImpl(telephonyManager, it);
                        }
                    })
                    .onErrorReturnItem(SignalStrengthMapper.Companion.ssDefaultValue());

            // zip waits for all four and hands them to Zipper in this order; because every source
            // has an error fallback, one failing source does not fail the snapshot.
            return Single.zip(fiveG, info, legacy, ss, new Zipper());
        } else {
            DebugKt.logMessage("RatCollectorImpl", "createSingle: Permission denied.");

            return Single.just(new ZippedRatData(false, new CellBaseData[0], new SignalData[0],
                    GsmCdmaCellData.Companion.empty()));
        }
    }

    /**
     * Uses the callback publisher from API 31 (S) and the listener below it; an error yields
     * RatDisplayState.NONE, which createSingle2 then maps through isStrict5G.
     */
    private Single<RatDisplayState> createRatDisplay(long timeout) {
        String tag = usingTags.get("RatDisplay");
        if (tag == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return starter
                .startListening(tag, timeout, it -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        return new RatDisplayStateCallbackPublisher(telephonyManager, it);
                    } else {
                        return new RatDisplayStateListener(telephonyManager, it);
                    }
                })
                .onErrorReturnItem(RatDisplayState.NONE);
    }

    /**
     * Same API 31 split between callback publisher and listener; an error yields the cell-info
     * mapper's default array.
     */
    private Single<CellBaseData[]> createCellInfo(long timeout) {
        String tag = usingTags.get("CellInfo");
        if (tag == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return starter
                .startListening(tag, timeout, it -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        return new CellInfoStateCallbackPublisherImpl(telephonyManager, it);
                    } else {
                        return new CellInfoStateListenerImpl(telephonyManager, it);
                    }
                })
                .onErrorReturnItem(CellInfoMapper.Companion.cellInfoDefaultValue());
    }

    /**
     * Unlike the listener sources, the timeout is applied here directly, in milliseconds, and a
     * TimeoutException or any other error is replaced by the same default array as createCellInfo.
     */
    private Single<CellBaseData[]> createCellBaseFallback(long timeout) {
        return cellBaseGetter
                .createPublisher()
                .timeout(timeout, TimeUnit.MILLISECONDS)
                .onErrorReturnItem(CellInfoMapper.Companion.cellInfoDefaultValue());
    }

    /**
     * Only used below API 30; the same RegistrationInfoMonitor is built regardless of version, and
     * errors yield DataConnectionState.NONE.
     */
    private Single<DataConnectionState> create5GDetail(long timeout) {
        String tag = usingTags.get("RatRegistration");
        if (tag == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return starter
                .startListening(tag, timeout, it -> new RegistrationInfoMonitor(telephonyManager, it))
                .onErrorReturnItem(DataConnectionState.NONE);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Carries one zipped snapshot; the arrays are stored as passed in, not copied.
     */
    public static final class ZippedRatData {
        private final boolean fiveG;
        private final CellBaseData[] base;
        private final SignalData[] ss;
        private final GsmCdmaCellData legacy;

        public ZippedRatData(boolean fiveG, CellBaseData[] base, SignalData[] ss, GsmCdmaCellData legacy) {
            this.fiveG = fiveG;
            this.base = base;
            this.ss = ss;
            this.legacy = legacy;
        }

        public final boolean getFiveG() {
            return fiveG;
        }

        public final CellBaseData[] getBase() {
            return base;
        }

        public final SignalData[] getSs() {
            return ss;
        }

        public final GsmCdmaCellData getLegacy() {
            return legacy;
        }

        /**
         * Arrays compare by reference through Objects.equals, so two snapshots holding equal
         * contents in different arrays are not equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ZippedRatData)) {
                return false;
            }
            ZippedRatData data = (ZippedRatData) other;
            if (fiveG != data.fiveG) {
                return false;
            }
            if (!Objects.equals(base, data.base)) {
                return false;
            }
            if (!Objects.equals(ss, data.ss)) {
                return false;
            }
            if (!Objects.equals(legacy, data.legacy)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes array contents with the usual 31 multiplier; legacy must be non-null here or
            // hashCode throws.
            int result = fiveG ? 1 : 0;
            result = result * 31 + Arrays.hashCode(base);
            result = result * 31 + Arrays.hashCode(ss);
            result = result * 31 + legacy.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ZippedRatCollectionData(fiveG=" + fiveG + ", base=" + Arrays.toString(base) + ", ss="
                    + Arrays.toString(ss) + ", legacy=" + legacy + ")";
        }
    }

    /**
     * Adapts the untyped Function4 used by Single.zip; the casts assume the zip order fiveG,
     * cells, legacy, signals.
     */
    public final class Zipper implements Function4 {
        public Zipper() {
        }

        @Override
        public Object apply(Object o, Object o1, Object o2, Object o3) {
            return combine((Boolean) o, (CellBaseData[]) o1, (GsmCdmaCellData) o2, (SignalData[]) o3);
        }

        /**
         * Reorders the arguments for the ZippedRatData constructor, which takes signals before
         * legacy.
         */
        public ZippedRatData combine(boolean fiveG, CellBaseData[] cellBases, GsmCdmaCellData legacyBase,
                SignalData[] sss) {
            return new ZippedRatData(fiveG, cellBases, sss, legacyBase);
        }
    }
}
