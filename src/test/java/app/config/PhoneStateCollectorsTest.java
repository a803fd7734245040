/*
 * Exercises RatCollectorImpl, RatStateViewModel, RatCapabilitiesMonitor and
 * NetworkConnectivityGuard against one shadowed phone, set up by servingLteCell before each test.
 * Each test starts a collector the way its caller would, then changes the shadow managers: signal
 * strength, network capabilities or operator. It waits for the asynchronous result by polling with
 * short sleeps and idling the main looper, bounded by a deadline. validated builds capabilities
 * that count as a usable network and is shared with ConnectivityImplTest.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import androidx.lifecycle.Observer;

import app.areamap.layer.RatStateViewModel;
import app.crypto2.RatCollectorImpl;
import app.network.NetworkConnectivityGuard;
import app.signal.CnnData;
import app.signal.WifiData;
import app.state.Change;
import app.state.RatCollectionData;

import io.reactivex.observers.TestObserver;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowTelephonyManager;

/** The signal/cell/network collectors as their callers run them, on a docomo LTE cell under 5G NSA. */
@RunWith(RobolectricTestRunner.class)
public class PhoneStateCollectorsTest {

    private Application app;
    private ShadowTelephonyManager phone;
    /**
     * Constructor order is rssi, rsrp, rsrq, rssnr, cqi, timing advance, so the expected values
     * are rssi -70, rsrp -95, rsrq -10 and TA 5. The same object feeds both the cell info and the
     * SignalStrength, so both sources agree.
     */
    private final CellSignalStrengthLte lteSignal = new CellSignalStrengthLte(-70, -95, -10, 12, 9, 5);

    @Before
    public void servingLteCell() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE);
        phone = shadowOf(app.getSystemService(TelephonyManager.class));
        // A ready SIM and an LTE data type with an NR NSA display override; the tests expect this
        // pair to be reported as FIVE_G_NSA.
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        phone.setNetworkOperator("44010");
        phone.setServiceState(new ServiceState());
        phone.setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        phone.setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA));
        // Exactly one registered LTE cell. Its identity gives the asserted values: ci 123456 as
        // cid, pci 301 as psc, tac 4660, earfcn 1850 as arfcn, band 3 as "3" and bandwidth 20000.
        phone.setAllCellInfo(Collections.singletonList(CellInfoLteBuilder.newBuilder()
                .setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(123456).setPci(301).setTac(4660)
                        .setEarfcn(1850).setBands(new int[]{3}).setBandwidth(20000).build())
                .setCellSignalStrength(lteSignal)
                .build()));
    }

    @Test
    public void ratCollectorReadsTheServingCellAndItsSignal() {
        SignalStrength signal = new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(),
                new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(), lteSignal, new CellSignalStrengthNr());
        // The cellular state handed to the collector, with LTE as both the custom and the
        // telephony type.
        CnnData cellular = new CnnData(NetworkType.LTE, TelephonyManager.NETWORK_TYPE_LTE, false, true, false,
                WifiData.FACTORY.empty(), "spmode.ne.jp", "NTT DOCOMO", "docomo");

        // test() subscribes right away, so the signal listener is registered before the loop below
        // pushes any strength.
        TestObserver<List<RatCollectionData>> cells = new RatCollectorImpl(app, "test").fetchItems(cellular, 1000L).test();
        // a device hands a new signal listener the current strength; the shadow only passes on changes
        while (!cells.awaitTerminalEvent(20, TimeUnit.MILLISECONDS)) {
            // The same strength is re-sent every 20 ms until the stream terminates, so the test
            // needs no fixed delay.
            phone.setSignalStrength(signal);
        }

        cells.assertNoErrors();
        RatCollectionData cell = cells.values().get(0).get(0);
        // One item holding exactly one cell. Its type is FIVE_G_NSA while its detail stays
        // NETWORK_TYPE_LTE, which follows from the display override.
        assertEquals(1, cells.values().get(0).size());
        assertEquals(NetworkType.FIVE_G_NSA, cell.getNetworkType());
        assertEquals(TelephonyManager.NETWORK_TYPE_LTE, cell.getNetworkTypeDetail());
        assertEquals(Integer.valueOf(123456), cell.getCid());
        assertEquals(Integer.valueOf(301), cell.getPsc());
        assertEquals(Integer.valueOf(4660), cell.getTac());
        assertEquals(Integer.valueOf(1850), cell.getArfcn());
        assertEquals(Integer.valueOf(-95), cell.getRsrp());
        assertEquals(Integer.valueOf(-10), cell.getRsrq());
        assertEquals(Integer.valueOf(-70), cell.getRssi());
        assertEquals(Integer.valueOf(5), cell.getTadv());
        assertEquals("3", cell.getBands());
        assertEquals(Integer.valueOf(20000), cell.getBandWidth());
    }

    @Test
    public void ratStateFollowsTheValidatedNetwork() throws InterruptedException {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        RatStateViewModel rat = new RatStateViewModel(app);
        // The no-op observer only keeps the LiveData active so it starts monitoring; it is removed
        // once a value arrives.
        Observer<CnnData> observer = data -> { };
        rat.observeForever(observer);
        // A single 5 s deadline bounds both waits below together.
        long deadline = System.currentTimeMillis() + 5000L;
        // RatMonitor registers its network callback on an io thread
        while (shadowOf(cm).getNetworkCallbacks().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10L);
        }
        // A validated cellular network on the active Network fires the registered callback.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), validated(NetworkCapabilities.TRANSPORT_CELLULAR));
        while (rat.getValue() == null && System.currentTimeMillis() < deadline) {
            // Idling the main looper delivers values posted to it.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10L);
        }
        rat.removeObserver(observer);

        CnnData data = rat.getValue();
        assertNotNull(data);
        // LTE with an NR NSA display is shown as 5G NSA
        assertEquals(NetworkType.FIVE_G_NSA, data.getActiveCustomType());
        assertEquals(TelephonyManager.NETWORK_TYPE_LTE, data.getTelephonyManagerNetworkType());
        assertTrue(data.hasAnyNetwork());
    }

    @Test
    public void recorderHearsEachNetworkStatusAfterThePreviousOne() throws InterruptedException {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Copy-on-write, because callbacks may add changes from another thread while the test
        // reads the list.
        List<Change<RatStatus>> changes = new CopyOnWriteArrayList<>();
        ListenerHandle rat = new RatCapabilitiesMonitor(new ConnectivityImpl(app));
        // Every change is delivered as a Change holding the previous and current status.
        rat.register(changes::add);
        long deadline = System.currentTimeMillis() + 5000L;
        while (shadowOf(cm).getNetworkCallbacks().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10L);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), validated(NetworkCapabilities.TRANSPORT_CELLULAR));
        // Waits for three changes: the idle status on registering, Start, then the data.
        while (changes.size() < 3 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10L);
        }
        // Unregistering before the checks stops later changes from altering the counted list.
        rat.unregister();

        // Idle once registered, Start when the network comes, then its data
        assertEquals(3, changes.size());
        assertEquals(RatStatus.Idle.INSTANCE, changes.get(0).getCurrent());
        assertEquals(RatStatus.Idle.INSTANCE, changes.get(1).getPrevious());
        assertEquals(RatStatus.Start.INSTANCE, changes.get(1).getCurrent());
        assertEquals(RatStatus.Start.INSTANCE, changes.get(2).getPrevious());
        // The third change carries the network data, whose custom type is expected to be LTE here.
        assertEquals(NetworkType.LTE, ((RatStatus.OnChanged) changes.get(2).getCurrent()).getData().getActiveCustomType());
    }

    @Test
    public void roamingIsAnOperatorOutsideMcc440And441AndTestNetwork000() {
        NetworkConnectivityGuard guard = new NetworkConnectivityGuard("GetSettingWorkImpl", new ConnectivityImpl(app));
        // Each code in this list, including the empty one, counts as not roaming.
        for (String home : new String[]{"44010", "44120", "00000", ""}) {
            phone.setNetworkOperator(home);
            assertFalse(home, guard.checkRoaming(false).blockingGet());
        }
        phone.setNetworkOperator("310260");
        assertTrue(guard.checkRoaming(false).blockingGet());
        // blockingGet on the completable returns its error, which isRoamingError must recognise as
        // a roaming error.
        assertTrue(guard.isRoamingError(guard.roamingCompletable(null).blockingGet()));
    }

    /**
     * Every transport given is added, then the same capabilities every time, so callers choose
     * only the transports.
     */
    public static NetworkCapabilities validated(int... transports) {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        for (int transport : transports) {
            shadowOf(caps).addTransportType(transport);
        }
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // a carrier's own network, as NetworkRequest.Builder asks by default
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED);
        return caps;
    }
}
