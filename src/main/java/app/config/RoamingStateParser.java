/*
 * Maps a network operator code to a roaming flag by matching it against a fixed list of home
 * prefixes.
 */
package app.config;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static app.util.DebugKt.logMessage;

public final class RoamingStateParser
		implements Transformer<String, Boolean>
{

	@NonNls
	private final static String[] homeOperatorCodes = {"440", "441", "000"};

	@Override
	@NotNull
	public Boolean transform(@Nullable String networkOperator)
	{
		final var isRoaming = isRoaming(networkOperator);
		logMessage(
				"RoamingStateParser",
				"networkOperator=" + networkOperator + " isRoaming="
						+ isRoaming
		);
		return isRoaming;
	}

	/**
	 * Null or empty input counts as not roaming. Otherwise any case-sensitive prefix match clears
	 * the flag, so "44010" gives false and "31026" gives true.
	 */
	private boolean isRoaming(@Nullable String networkOperator)
	{
		boolean rc = true;
		if (networkOperator == null || networkOperator.length() == 0)
		{
			rc = false;
		}
		else
		{
			for (@NotNull @NonNls String code : homeOperatorCodes)
			{
				if (kotlin.text.StringsKt.startsWith(networkOperator, code, false))
				{
					rc = false;
					break;
				}
			}
		}
		return rc;
	}

}
