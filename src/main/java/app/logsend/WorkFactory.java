/*
 * Creates log-send work objects from a Context. create accepts LogSendWork or any of its
 * supertypes, builds the writers with WriterFactory and returns a SendManualLogWorkImpl with its
 * default connectivity guard, clock and scheduler. Any other class raises
 * IllegalArgumentException.
 */
package app.logsend;

import android.annotation.SuppressLint;
import android.content.Context;

import app.crypto2.LogWriter;
import app.logwriter.WriterFactory;

public final class WorkFactory {
    private final Context context;

    public WorkFactory(Context context) {
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    public <tt> tt create(Class<tt> modelClass) {
        if (modelClass.isAssignableFrom(LogSendWork.class)) {
            final LogWriter[] writerRepositories = new WriterFactory(context).createWriters();
            return (tt) new SendManualLogWorkImpl(
                    context,
                    writerRepositories
            );
        }
        throw new IllegalArgumentException("WorkFactory unknown name=" + modelClass.getName());
    }
}
