/*
 * Supplies the ModuleController for a RescheduleWorker's lazy field. It returns the injected
 * controller if one was given, and otherwise the instance that ModuleController's companion
 * returns for the worker's application context.
 */
package jp.co.ixvano.areainfomodule.presentation.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.module2.ModuleController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ModuleControllerProvider extends Lambda<ModuleController> implements Function0<ModuleController> {
    @Nullable
    final ModuleController moduleController;
    @NonNull
    final RescheduleWorker worker;

    @Override
    @NonNull
    public final ModuleController invoke() {
        ModuleController moduleController = this.moduleController;
        if (moduleController != null) {
            return moduleController;
        }
        // Reached only when nothing was injected. Because this provider feeds a lazy, the lookup
        // happens at most once per worker.
        ModuleController.Companion companion = ModuleController.companion;

        Context context2 =  worker.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context2, "applicationContext");
        return companion.getInstance(context2);
    }

    ModuleControllerProvider(@Nullable ModuleController moduleController, @NonNull RescheduleWorker rescheduleWorker) {
        super(0);
        this.moduleController = moduleController;
        this.worker = rescheduleWorker;
    }
}
