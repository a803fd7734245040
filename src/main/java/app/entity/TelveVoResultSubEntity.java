/*
 * Immutable pair of a required NetworkResult and an optional Double rttAvg, with equality, hash
 * and text form over both.
 */
package app.entity;

import app.areainfo.convert2.NetworkResult;

import kotlin.jvm.internal.Intrinsics;

public final class TelveVoResultSubEntity {

	public TelveVoResultSubEntity(NetworkResult result, Double rttAvg) {
		Intrinsics.checkNotNullParameter(result, "result");
		this.result = result;
		this.rttAvg = rttAvg;
	}

	public final NetworkResult getResult() {
		return this.result;
	}

	public final Double getRttAvg() {
		return this.rttAvg;
	}

	@Override
	public boolean equals(Object obj) {
	if (this == obj) {
		return true;
	} else if (!(obj instanceof TelveVoResultSubEntity)) {
		return false;
	} else {
		TelveVoResultSubEntity other = (TelveVoResultSubEntity)obj;
		// result is compared by reference; rttAvg goes through Intrinsics.areEqual, so two nulls
		// match.
		if (this.result != other.result) {
			return false;
		} else {
			return Intrinsics.areEqual(this.rttAvg, other.rttAvg);
		}
	}
	}

	@Override
	public int hashCode() {
	// For example, a result hash of 2 and a null rttAvg give 2 * 31 + 0 = 62.
	int hash = this.result.hashCode() * 31;
	Double rttAvg = this.rttAvg;
	return hash + (rttAvg == null ? 0 : rttAvg.hashCode());
	}

	@Override
	public String toString() {
		return "TelveVoResultSubEntity(result=" + this.result + ", rttAvg=" + this.rttAvg + ")";
	}

	private final NetworkResult result;

	private final Double rttAvg;
}
