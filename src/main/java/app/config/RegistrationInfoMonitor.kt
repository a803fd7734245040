/*
 * Turns service-state callbacks into DataConnectionState updates. The PhoneStateListener handed
 * out by getListener receives each ServiceState change. It pulls the NetworkRegistrationInfo list
 * out of that state and runs it through the RatInfoParser held as parser. The result goes to
 * onChanged. The base class gets the LISTEN_SERVICE_STATE flag, the collection method and
 * DataConnectionState.NONE. From R on the list is read through the public getter; on older builds
 * it is fetched by reflection, and a missing state or any reflection failure gives an empty list.
 */
package app.config

import android.os.Build
import android.telephony.NetworkRegistrationInfo
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import app.util.logException
import java.lang.reflect.Field
import java.lang.reflect.Method

class RegistrationInfoMonitor(
    tm: TelephonyManager,
    method: CollectionMethod
) : PhoneStateListenerPublisher<List<NetworkRegistrationInfo>, DataConnectionState>(
    tm,
    PhoneStateListener.LISTEN_SERVICE_STATE,
    method,
    DataConnectionState.NONE,
    RatInfoParser() as Transformer<List<NetworkRegistrationInfo>, DataConnectionState>
) {

    /**
     * One listener object is kept for the monitor's whole lifetime and returned by getListener.
     */
    private val listener = object : PhoneStateListener() {
        override fun onServiceStateChanged(serviceState: ServiceState?) {
            super.onServiceStateChanged(serviceState)
            onChanged(
                parser.transform(
                    when {
                        // From R on the public accessor is used; older builds go through the
                        // reflective lookup.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                            registrationListAfter10(serviceState)
                        }
                        else -> {
                            registrationListBefore10(serviceState)
                        }
                    }
                )
            )
        }
    }

    override fun getTag(): String
        = "RatRegistrationInfoStateListenerImpl"

    private fun registrationListBefore10(signal: ServiceState?): List<NetworkRegistrationInfo> {
        return signal.getRegistrationInfoList()
    }

    private fun registrationListAfter10(signal: ServiceState?): List<NetworkRegistrationInfo> {
        // A null state gives an empty list, so the parser always gets a non-null list.
        return signal?.networkRegistrationInfoList.orEmpty()
    }

    @Suppress("UNCHECKED_CAST")
    private fun ServiceState?.getRegistrationInfoList(): List<NetworkRegistrationInfo> {
        return if (this == null) {
            emptyList()
        } else {
            try {
                // javaClass is the runtime class of the ServiceState, so lookups see that class's
                // public members.
                val cls = javaClass
                var fn0: Method? = null
                run {
                    // methods lists public methods, inherited ones included; the first name match
                    // ends the search through return@run.
                    cls.methods?.forEach {
                        if (it.name == "getNetworkRegistrationInfoList") {
                            fn0 = it
                            return@run
                        }
                    }
                }

                // First try get method
                val res = fn0?.run {
                    isAccessible = true
                    invoke(this@getRegistrationInfoList) as List<NetworkRegistrationInfo>
                }

                // A null res means no getter was found, so the lookup falls back to a public field
                // of the same name.
                if (res == null) {
                    // Now try field
                    var fn1: Field? = null
                    run {
                        cls.fields.forEach {
                            if (it.name == "networkRegistrationInfoList") {
                                fn1 = it
                                return@run
                            }
                        }
                    }
                    fn1?.run {
                        isAccessible = true
                        get(this@getRegistrationInfoList) as List<NetworkRegistrationInfo>
                    } ?: emptyList()
                } else {
                    res
                }
            } catch (t: Exception) {
                // Any reflection failure is logged and an empty list is returned, so onChanged
                // still receives the parser's result for an empty list.
                logException(t)
                emptyList()
            }
        }
    }

    override fun getListener(): PhoneStateListener = listener
}
