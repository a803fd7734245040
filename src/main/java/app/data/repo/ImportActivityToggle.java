/*
 * Enables or disables the import activity component of a given application package at runtime
 * through PackageManager. One shared instance is created when the class loads.
 */
package app.data.repo;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import jp.co.ixvano.areainfo.presentation.view.activity.ImportActivity;

/**
 * Componentの（動的に）有効にするクラス。
 */
public final class ImportActivityToggle {
    public static final ImportActivityToggle INSTANCE;

    private ImportActivityToggle() {
    }

    static {
        INSTANCE = new ImportActivityToggle();
    }

    /**
     * Componentの有効にするか否かを設定する
     *
     * @param packageManager ：コンポーネントの状態を設定するPackageManager
     * @param applicationId  ：有効化する対象のコンポーネントのパッケージ名
     * @param enable         ：有効にするか否かのフラグ(true: 設定を有効にする、false: 設定を無効にする)
     */
    public final void setEnabled(@NonNull PackageManager packageManager, @NonNull String applicationId, boolean enable) {
        String className = ImportActivity.class.getName();
        ComponentName componentName = new ComponentName(applicationId, className);
        int state = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        // DONT_KILL_APP asks the system not to stop the app's process when the component state
        // changes. The component is addressed by the given package name together with the
        // activity's class name, so applicationId must be the package that declares that activity.
        packageManager.setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP);
    }
}
