/*
 * Publishes signal strength through a PhoneStateListener registered for LISTEN_SIGNAL_STRENGTHS.
 * Each change is logged, mapped to a SignalData array and forwarded to onChanged, with an empty
 * array as the default value.
 */
package app.config;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;


import app.signal.SignalData;

import org.jetbrains.annotations.NotNull;

import static app.util.DebugKt.logMessage;

/**
 * Get (Network) Signal Strength.
 *
 */

public final class SignalStrengthStateListenerImpl
		extends PhoneStateListenerPublisher<SignalStrength, SignalData[]>
{

	@NotNull
	private final PhoneStateListener listener = new PhoneStateListener()
	{
		@Override
		public void onSignalStrengthsChanged(final SignalStrength strength)
		{
			// The platform superclass is called first. String.valueOf keeps the log line from
			// failing if the strength is null.
			super.onSignalStrengthsChanged(strength);
			logMessage(getTag(), String.valueOf(strength));
			onChanged(getParser().transform(strength));
		}
	};

	public SignalStrengthStateListenerImpl(
			@NotNull TelephonyManager tm,
			@NotNull CollectionMethod method)
	{
		super(tm, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS, method, new SignalData[]{}, new SignalStrengthMapper());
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
		return "SignalStrengthStateListenerImpl";
	}
}
