/*
 * Converts a legacy CellLocation into GsmCdmaCellData, choosing the fields to fill by the
 * location's concrete type.
 */
package app.config;

import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import app.signal.GsmCdmaCellData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CellLocationParser
		implements Transformer<CellLocation, GsmCdmaCellData>
{

	@NotNull
	@Override
	public GsmCdmaCellData transform(@Nullable CellLocation value)
	{
		return toCellData2(value);
	}


	/**
	 * GSM locations fill area code, cell id and primary scrambling code, and CDMA locations fill
	 * network and system id. Any other value yields GsmCdmaCellData's empty value, and so does
	 * null, because instanceof is false for null.
	 */
	@NotNull
	private GsmCdmaCellData toCellData2(@Nullable CellLocation location)
	{
		final GsmCdmaCellData rc;

		if (location instanceof GsmCellLocation)
		{
			rc = new GsmCdmaCellData();
			final GsmCellLocation gsmCellLocation = (GsmCellLocation) location;
			rc.setGsmLac(gsmCellLocation.getLac());
			rc.setGsmCid(gsmCellLocation.getCid());
			rc.setGsmPsc(gsmCellLocation.getPsc());
		}
		else if (location instanceof CdmaCellLocation)
		{
			rc = new GsmCdmaCellData();
			final CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) location;
			rc.setCdmaNetworkId(cdmaCellLocation.getNetworkId());
			rc.setCdmaSystemId(cdmaCellLocation.getSystemId());
		}
		else
		{
			rc = GsmCdmaCellData.Companion.empty();
		}

		return rc;
	}
}
