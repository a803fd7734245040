/*
 * Builds a log writer for one measurement kind chosen by name; each writer is backed by the
 * recorder that a new ViewModelFactory returns for that same name.
 */
package app.sendlog.test;

import android.content.Context;

import app.api.ViewModelFactory;

import app.crypto2.LogWriter;

public final class MeasureLogWriterFactory {
    private final Context context;

    public MeasureLogWriterFactory(final Context context) {
        this.context = context;
    }

    /**
     * Static helper with a bit mask: when bit 0x2 is set, the given types are replaced by an empty
     * array, and o is never read. For example, mask 2 with kind "Rat" passes an empty array, which
     * RatLogWriterImpl rejects with IllegalArgumentException.
     */
    public static LogWriter createWriter(final MeasureLogWriterFactory factory,
                                         final String failureKindName,
                                         final Integer[] ratRequiredTypes,
                                         final int mask,
                                         final Object o) {
        final Integer[] newRatRequiredTypes =
                (mask & 0x2) == 0 ? ratRequiredTypes : new Integer[0];
        return factory.createWriter(failureKindName, newRatRequiredTypes);
    }

    public LogWriter createWriter(final String kindName,
                                  final Integer[] ratRequiredTypes) {
        // A null kindName throws NullPointerException from the string switch, and a name outside
        // the four cases throws IllegalArgumentException; only the Rat writer receives the types.
        switch (kindName) {
            case "TelveVo":
                return new TelveVoLogWriterImpl(new ViewModelFactory(context).getRecorder(kindName));
            case "Throughput":
                return new ThroughputLogWriterImpl(new ViewModelFactory(context).getRecorder(kindName));
            case "Rat":
                return new RatLogWriterImpl(ratRequiredTypes, new ViewModelFactory(context).getRecorder(kindName));
            case "MiraRa":
                return new MiraRaLogWriterImpl(new ViewModelFactory(context).getRecorder(kindName));
            default:
                throw new IllegalArgumentException("MeasureLogWriterFactory unknown name=" + kindName);
        }
    }
}
