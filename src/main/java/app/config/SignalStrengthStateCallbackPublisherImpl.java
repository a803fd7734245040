/*
 * Publishes signal strength through a TelephonyCallback. Each strength change is logged, mapped to
 * a SignalData array and handed to the base class's onChanged, with an empty array as the default
 * value.
 */
package app.config;

import android.os.Build;
import android.telephony.SignalStrength;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;


import app.signal.SignalData;

import org.jetbrains.annotations.NotNull;

import static app.util.DebugKt.logMessage;

@RequiresApi(api = Build.VERSION_CODES.S)
public final class SignalStrengthStateCallbackPublisherImpl
		extends TelephonyCallbackPublisher<SignalData[]>
{

	@NotNull
	private final SignalStrengthMapper parser = new SignalStrengthMapper();

	public SignalStrengthStateCallbackPublisherImpl(@NotNull TelephonyManager tm, @NotNull CollectionMethod method)
	{
		super(tm, "SignalStrengthStateCallbackPublisherImpl", new SignalData[]{}, method);
	}

	@RequiresApi(api = Build.VERSION_CODES.S)
	private final class SignalStrengthsCallback
			extends TelephonyCallback
			implements TelephonyCallback.SignalStrengthsListener
	{

		/**
		 * Delivered on the telephony service's own thread, because the base class registers
		 * callbacks with a direct executor.
		 */
		@Override
		public void onSignalStrengthsChanged(@NotNull SignalStrength signalStrength)
		{
			logMessage(getTag(), "onSignalStrengthsChanged: signalStrength = " + signalStrength);
			onChanged(getParser().transform(signalStrength));
		}

	}


	/**
	 * Created during field initialisation, after the base constructor has run. The base class
	 * registers it only in start and unregisters it in stop.
	 */
	@NotNull
	private final TelephonyCallback callback = new SignalStrengthsCallback();

	@NotNull
	@Override
	public TelephonyCallback getCallback()
	{
		return callback;
	}

	@NotNull
	public final SignalStrengthMapper getParser()
	{
		return parser;
	}
}
