/*
 * Produces a one-shot Single that reads the device's cell information when subscribed and converts
 * it into a CellBaseData array. The permission check and the read both happen inside the callable,
 * so each subscription checks ACCESS_FINE_LOCATION again at that moment. Without the permission,
 * an empty list goes to the mapper instead of the platform list.
 */
package app.config;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import app.signal.CellBaseData;

import app.util.ContextUtils;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

/**
 * Reads all cell information once.
 */

public final class CellInfoPublisher
		implements PublisherSource<CellBaseData[]>
{

	@NotNull
	private final Context context;

	@NotNull
	private final TelephonyManager telephonyManager;

	@NotNull
	private final CellInfoMapper parser;

	/**
	 * Gets the telephony manager from the context and creates a new mapper; the three-argument
	 * constructor lets tests or callers supply both directly.
	 */
	public CellInfoPublisher(@NotNull Context context)
	{
		this(context, ContextUtils.getTelephonyManager(context), new CellInfoMapper());
	}


	public CellInfoPublisher(
			@NotNull Context context,
			@NotNull TelephonyManager tm,
			@NotNull CellInfoMapper parser)
	{
		this.context = context;
		telephonyManager = tm;
		this.parser = parser;
	}

	@SuppressLint("MissingPermission")
	@NotNull
	@Override
	public Single<CellBaseData[]> createPublisher()
	{
		// Single.fromCallable defers the work until subscription and reports any exception from
		// the read or the mapping as an onError, not as a throw here.
		Single<CellBaseData[]> rc = Single.fromCallable(() ->
		                                                {


			                                                final List<CellInfo> infos;
			                                                if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
			                                                {
				                                                infos = telephonyManager.getAllCellInfo();
			                                                }
			                                                else
			                                                {
				                                                infos = new ArrayList<CellInfo>();
			                                                }


			                                                return parser.transform(infos);
		                                                });
		return rc;
	}


}
