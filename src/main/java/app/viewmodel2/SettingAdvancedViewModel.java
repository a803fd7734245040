/*
 * Thin pass-through between an advanced settings screen and DisplayModeStore. A visibility flag
 * and a display-mode level are read and written directly on the store with no caching here, so
 * every getter call returns whatever the store reports at that moment. The CompositeDisposable is
 * cleared in onCleared.
 */
package app.viewmodel2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.areainfo.convert.EntityMapper.ModeLevel;
import app.presenter.DisplayModeStore;
import app.presenter.ViewModelProviderFactory;
import app.rx.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SettingAdvancedViewModel extends AndroidViewModel {

    @NotNull
    private final DisplayModeStore repository;
    @NotNull
    private final CompositeDisposable disposables;

    /**
     * Default wiring that takes the store from ViewModelProviderFactory and creates a fresh
     * CompositeDisposable.
     */
    public SettingAdvancedViewModel(@NonNull Application app) {
        this(app,
                new ViewModelProviderFactory(app).create(DisplayModeStore.class),
                new CompositeDisposable());
    }

    public SettingAdvancedViewModel(@NonNull Application app,
                                    @NonNull DisplayModeStore settingAdvancedRepo,
                                    @NonNull CompositeDisposable disposables){
        super(app);

        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(settingAdvancedRepo, "settingAdvancedRepo");
        Intrinsics.checkNotNullParameter(disposables, "disposables");
        this.repository = settingAdvancedRepo;
        this.disposables = disposables;
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }

    /**
     * The enabled setting is the store's visibility flag; setEnabled writes the same flag.
     */
    public final boolean isEnabled(){
        return repository.isVisible();
    }

    public final void setEnabled(boolean enabled){
        repository.setVisible(enabled);
    }

    @NonNull
    public final ModeLevel getSize(){
        return repository.getDisplayMode();
    }

    public final void setSize(@NonNull ModeLevel size){
        // Rejects null before it reaches the store.
        Intrinsics.checkNotNullParameter(size, "size");
        repository.setDisplayMode(size);
    }
}
