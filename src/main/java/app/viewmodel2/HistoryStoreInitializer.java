/*
 * When invoked, builds an EntryCounter from ViewModelProviderFactory for the stored Application.
 * HistoryListViewModel passes it to LazyKt.lazy, so it runs only when the store is first needed.
 */
package app.viewmodel2;

import android.app.Application;

import app.presenter.EntryCounter;
import app.presenter.ViewModelProviderFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HistoryStoreInitializer extends Lambda implements Function0 {
    final Application application;

    HistoryStoreInitializer(Application application) {
        super(0);
        this.application = application;
    }

    @Override
    public final EntryCounter invoke() {
        return (new ViewModelProviderFactory(this.application)).create(EntryCounter.class);
    }
}
