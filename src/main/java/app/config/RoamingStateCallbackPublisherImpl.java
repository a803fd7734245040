/*
 * Publishes the roaming flag through a TelephonyCallback. Each service state change recomputes
 * roaming from the current network operator code, not from the ServiceState passed in, and
 * forwards the result to onChanged. The default value is true.
 */
package app.config;

import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import org.jetbrains.annotations.NotNull;

import static app.util.DebugKt.logMessage;

/**
 * Monitor Roaming state
 */
@RequiresApi(api = Build.VERSION_CODES.S)
public final class RoamingStateCallbackPublisherImpl
		extends TelephonyCallbackPublisher<Boolean>
{

	@NotNull
	private final RoamingStateParser parser = new RoamingStateParser();

	public RoamingStateCallbackPublisherImpl(@NotNull TelephonyManager tm, @NotNull CollectionMethod method)
	{
		super(tm, "RoamingStateCallbackPublisherImpl", true, method);
		// The callback is created here rather than at its field because it needs tm. The base
		// constructor does not call getCallback, so the field only has to be set before start or
		// stop.
		callback = new ServiceStateCallback(tm);
	}

	@RequiresApi(api = Build.VERSION_CODES.S)
	private final class ServiceStateCallback
			extends TelephonyCallback
			implements TelephonyCallback.ServiceStateListener
	{

		@NotNull
		private final TelephonyManager tm;

		ServiceStateCallback(@NotNull TelephonyManager tm)
		{
			this.tm = tm;
		}

		@Override
		public void onServiceStateChanged(@NotNull ServiceState serviceState)
		{
			logMessage(getTag(), "onServiceStateChanged: serviceState = " + serviceState);

			onChanged(getParser().transform(tm.getNetworkOperator()));
		}

	}


	@NotNull
	private final TelephonyCallback callback;

	@NotNull
	@Override
	public TelephonyCallback getCallback()
	{
		return callback;
	}


	@NotNull
	public final RoamingStateParser getParser()
	{
		return parser;
	}

}
