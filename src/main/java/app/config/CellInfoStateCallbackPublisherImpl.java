/*
 * Publishes cell information through a TelephonyCallback on newer Android levels. The base class
 * registers the callback returned by getCallback, and each cell info change is mapped to a
 * CellBaseData array and passed to onChanged. An empty array is the default value.
 */
package app.config;

import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import java.util.List;


import app.signal.CellBaseData;

import org.jetbrains.annotations.NotNull;

import static app.util.DebugKt.logMessage;

/**
 * Get cell information.
 *
 */
@RequiresApi(api = Build.VERSION_CODES.S)
public final class CellInfoStateCallbackPublisherImpl
		extends TelephonyCallbackPublisher<CellBaseData[]>
{

	@NotNull
	private final CellInfoMapper parser = new CellInfoMapper();

	public CellInfoStateCallbackPublisherImpl(@NotNull TelephonyManager tm, @NotNull CollectionMethod method)
	{
		super(tm, "CellInfoStateCallbackPublisherImpl", new CellBaseData[]{}, method);
	}

	@RequiresApi(api = Build.VERSION_CODES.S)
	private final class CellInfoCallback
			extends TelephonyCallback
			implements TelephonyCallback.CellInfoListener
	{

		/**
		 * Runs on whichever thread the telephony service delivers on, because the base class
		 * registers callbacks with an executor that runs tasks directly.
		 */
		@Override
		public void onCellInfoChanged(@NotNull List<CellInfo> cellInfo)
		{
			logMessage(getTag(), "onCellInfoChanged: cellInfo = " + cellInfo);
			onChanged(getParser().transform(cellInfo));
		}

	}


	@NotNull
	private final TelephonyCallback callback = new CellInfoCallback();

	@NotNull
	@Override
	public TelephonyCallback getCallback()
	{
		return callback;
	}

	@NotNull
	public final CellInfoMapper getParser()
	{
		return parser;
	}
}
