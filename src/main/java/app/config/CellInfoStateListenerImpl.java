/*
 * Publishes cell information through the older PhoneStateListener mechanism. The base class
 * listens for LISTEN_CELL_INFO on start, and each change is logged, mapped to a CellBaseData array
 * and forwarded to onChanged.
 */
package app.config;

import android.annotation.SuppressLint;
import android.telephony.CellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.List;


import app.signal.CellBaseData;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static app.util.DebugKt.logMessage;

/**
 * Get Cell base information.
 *
 */

public final class CellInfoStateListenerImpl
		extends PhoneStateListenerPublisher<List<CellInfo>, CellBaseData[]>
{


	@NotNull
	private final PhoneStateListener listener = new PhoneStateListener()
	{
		@Override
		@SuppressLint("MissingPermission")
		public void onCellInfoChanged(
				@Nullable List<CellInfo> cellInfo
		)
		{
			super.onCellInfoChanged(cellInfo);
			// Logs the list joined with commas, with no length limit, or the text null when the
			// platform passes no list.
			logMessage(
					getTag(),
					String.valueOf(cellInfo == null ? null : CollectionsKt.joinToString(
							cellInfo,
							",",
							"",
							"",
							-1,
							"...",
							null
					))
			);
			// The list may be null here, and it goes to the mapper unchanged.
			onChanged(getParser().transform(cellInfo));
		}
	};

	public CellInfoStateListenerImpl(
			@NotNull TelephonyManager tm,
			@NotNull CollectionMethod method
	)
	{
		super(
				tm,
				PhoneStateListener.LISTEN_CELL_INFO,
				method,
				new CellBaseData[]{},
				new CellInfoMapper()
		);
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
		return "CellInfoStateListenerImpl";
	}
}
