/*
 * Publishes the roaming flag through a PhoneStateListener registered for LISTEN_SERVICE_STATE; the
 * default value is true.
 */
package app.config;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import org.jetbrains.annotations.NotNull;

/**
 * Monitor Roaming state
 */
public final class RoamingStateListenerImpl
		extends PhoneStateListenerPublisher<String, Boolean>
{

	@NotNull
	private final PhoneStateListener listener;

	public RoamingStateListenerImpl(@NotNull TelephonyManager tm, @NotNull CollectionMethod method)
	{
		super(tm, PhoneStateListener.LISTEN_SERVICE_STATE, method, true, new RoamingStateParser());

		listener = new PhoneStateListener()
		{
			@Override
			public void onServiceStateChanged(ServiceState serviceState)
			{
				super.onServiceStateChanged(serviceState);
				// Roaming comes from the operator code that the captured constructor argument tm
				// reports when the change arrives. The ServiceState argument is only passed on to
				// the superclass.
				onChanged(getParser().transform(tm.getNetworkOperator()));
			}
		};
	}

	@NotNull
	@Override
	protected PhoneStateListener getListener()
	{
		return listener;
	}

	@NotNull
	@Override
	protected String getTag()
	{
		return "RoamingStateListener";
	}

}
