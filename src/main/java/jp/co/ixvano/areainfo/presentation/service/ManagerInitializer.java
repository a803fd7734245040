/*
 * Supplies the LogSendWork for SendManualLogJob's lazy manager. invoke returns the injected
 * instance when one was given, otherwise it builds one through WorkFactory from the job's base
 * context.
 */
package jp.co.ixvano.areainfo.presentation.service;

import android.content.Context;

import app.logsend.LogSendWork;
import app.logsend.WorkFactory;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ManagerInitializer extends Lambda<LogSendWork>
        implements kotlin.jvm.functions.Function0<LogSendWork> {
    final LogSendWork manager;

    final SendManualLogJob job;

    ManagerInitializer(LogSendWork manager, SendManualLogJob job) {
        super(0);
        this.manager = manager;
        this.job = job;
    }

    @Override
    public final LogSendWork invoke() {
        LogSendWork result = this.manager;
        if (result == null) {
            // The base context exists only once the service is attached; a null one fails the
            // check below.
            Context baseContext = job.getBaseContext();
            Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
            result = new WorkFactory(baseContext).create(
                    LogSendWork.class);
        }
        return result;
    }
}
