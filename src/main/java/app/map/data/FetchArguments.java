package app.map.data;

import app.model.TelecomData;

/**
 * Error argument of a UDP RTT run: the network's telecom data and the measurement id, in that
 * order (ManualTelveVoRepoImpl.getFilter turns it into a TelveVoErrorData).
 */
public final class FetchArguments {
    private final TelecomData first;
    private final String second;

    public FetchArguments(TelecomData first, String second) {
        this.first = first;
        this.second = second;
    }

    public final TelecomData getFirst() {
        return first;
    }

    public final String getSecond() {
        return second;
    }
}
