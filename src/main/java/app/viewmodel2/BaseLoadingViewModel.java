/*
 * Holds a single loading flag as LiveData; subclasses raise and lower it with turnOn and turnOff,
 * which log the tag and a process label and use postValue, so they work from background threads.
 */
package app.viewmodel2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util.DebugKt;

public abstract class BaseLoadingViewModel extends AndroidViewModel {

    /**
     * Has no value until the first turnOn or turnOff.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final String tag;

    public BaseLoadingViewModel(@NonNull Application app, @NonNull String tag) {
        super(app);
        this.tag = tag;
    }

    @NonNull
    public final LiveData<Boolean> getLoading() {
        return loading;
    }

    protected final void turnOn(@NonNull String process) {
        DebugKt.logMessage(tag, "turnOn (" + process + ")");
        loading.postValue(true);
    }
    
    protected final void turnOff(@NonNull String process) {
        DebugKt.logMessage(tag, "turnOff (" + process + ")");
        loading.postValue(false);
    }
}
