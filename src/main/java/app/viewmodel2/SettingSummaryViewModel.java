/*
 * Exposes three read-only LiveData values for a settings summary: a feature flag, the device
 * identifier as the title and the app version as the subtitle. Each comes from an injected
 * MutableLiveData when one is given, otherwise from converting the matching SettingsSource stream
 * with RxLiveDataKt.toLiveData. The choice is made once in the constructor, and each getter
 * returns the chosen object.
 */
package app.viewmodel2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.areamap.layer.RxLiveDataKt;
import app.presenter.SettingsSource;
import app.presenter.ViewModelProviderFactory;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SettingSummaryViewModel extends AndroidViewModel {

    @NotNull
    private final SettingsSource repository;
    @NotNull
    private final LiveData<Boolean> booleanLiveData;
    @NotNull
    private final LiveData<String> titleLiveData;
    @NotNull
    private final LiveData<String> subtitleLiveData;
    @Nullable
    private final MutableLiveData<Boolean> boolState;
    @Nullable
    private final MutableLiveData<String> titleState;
    @Nullable
    private final MutableLiveData<String> subtitleState;

    /**
     * Passing three nulls makes every value come from the repository.
     */
    public SettingSummaryViewModel(@NonNull Application app) {
        this(app, new ViewModelProviderFactory(app).create(SettingsSource.class),
                null,
                null,
                null);
    }

    public SettingSummaryViewModel(@NotNull Application app,
                                   @NotNull SettingsSource repo,
                                   @Nullable MutableLiveData<Boolean> boolState,
                                   @Nullable MutableLiveData<String> titleState,
                                   @Nullable MutableLiveData<String> subtitleState) {

        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.repository = repo;

        // Each field is chosen on its own, so injecting only titleState gives a fixed title while
        // the flag and subtitle still follow the repository.
        this.booleanLiveData = boolState == null ? RxLiveDataKt.toLiveData(repo.isFeatureEnabled()) : boolState;

        this.titleLiveData = titleState == null ? RxLiveDataKt.toLiveData(repo.getDeviceId()) : titleState;
        this.subtitleLiveData = subtitleState == null ? RxLiveDataKt.toLiveData(repo.getAppVersion()) : subtitleState;

        // The injected holders are kept as well; each is null whenever its repository-backed
        // LiveData is in use.
        this.boolState = boolState;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
    }

    @NonNull
    public final LiveData<Boolean> getFlag(){
        return this.booleanLiveData;
    }

    @NonNull
    public final LiveData<String> getTitle(){
        return this.titleLiveData;
    }

    @NonNull
    public final LiveData<String> getSubtitle(){
        return this.subtitleLiveData;
    }


}
