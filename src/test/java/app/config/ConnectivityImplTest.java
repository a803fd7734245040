/*
 * Checks how ConnectivityImpl turns the active network's capabilities and the phone's data network
 * type into a NetworkType and a connection flag. One ConnectivityImpl is kept for the whole test
 * while the shadow ConnectivityManager and TelephonyManager change between assertions. So each
 * getCellularData call must read the current shadow state rather than a value captured at
 * construction.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityImplTest {

    @Test
    public void networkTypeOfTheActiveValidatedNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before any manager is read, so ConnectivityImpl may query
        // network state and the phone's data type.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        // The shadow already reports an active network; the test only swaps the capabilities
        // attached to that same Network.
        Network active = cm.getActiveNetwork();
        ConnectivityImpl connectivity = new ConnectivityImpl(app);

        // connected but not validated: no network
        assertFalse(connectivity.hasConnection());
        // With no validated capabilities, the type is UNKNOWN even though an active network
        // exists.
        assertEquals(NetworkType.UNKNOWN, connectivity.getCellularData(null).getActiveCustomType());

        // validated gives the network INTERNET, VALIDATED and NOT_VCN_MANAGED, the same set
        // PhoneStateCollectorsTest uses.
        shadowOf(cm).setNetworkCapabilities(active, PhoneStateCollectorsTest.validated(NetworkCapabilities.TRANSPORT_CELLULAR));
        phone.setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        // No display override is set in this test, so the data type alone picks the result: LTE
        // gives LTE, NR gives FIVE_G_SA, and HSPA falls into the PRE_LTE group.
        assertEquals(NetworkType.LTE, connectivity.getCellularData(null).getActiveCustomType());
        phone.setDataNetworkType(TelephonyManager.NETWORK_TYPE_NR);
        assertEquals(NetworkType.FIVE_G_SA, connectivity.getCellularData(null).getActiveCustomType());
        phone.setDataNetworkType(TelephonyManager.NETWORK_TYPE_HSPA);
        assertEquals(NetworkType.PRE_LTE, connectivity.getCellularData(null).getActiveCustomType());
        assertTrue(connectivity.hasConnection());

        // Wi-Fi goes before the cellular transport
        shadowOf(cm).setNetworkCapabilities(active, PhoneStateCollectorsTest.validated(
                NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_WIFI));
        assertEquals(NetworkType.WIFI, connectivity.getCellularData(null).getActiveCustomType());
        // The same Wi-Fi state also sets the wifi flag of the returned data.
        assertTrue(connectivity.getCellularData(null).getWifi());
    }
}
