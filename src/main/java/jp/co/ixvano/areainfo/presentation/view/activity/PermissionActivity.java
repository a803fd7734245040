/*
 * Hosts the permission flow in a navigation container and owns a launcher that opens the system
 * screen for exempting this package from battery optimization. When that screen returns, the
 * result is logged and PermissionViewModel.updateState() refreshes the state. Results delivered
 * through the older onActivityResult path are passed on to each child fragment of the navigation
 * host, so those fragments still receive them.
 */
package jp.co.ixvano.areainfo.presentation.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;

import com.google.firebase.analytics.FirebaseAnalytics;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.Reflection;

import app.util.DebugKt;

import app.viewmodel2.PermissionViewModel;

public final class PermissionActivity extends FragmentActivity {

  private static final String TAG = "PermissionActivity";

  /**
   * Nothing is created here, only the lazy holder, so field initialization does not touch the view
   * model store.
   */
  private final Lazy viewModelLazy = new ViewModelLazy<>(
    Reflection.getOrCreateKotlinClass(PermissionViewModel.class),
    () -> getViewModelStore(),
    () -> getDefaultViewModelProviderFactory()
  );

  // 起動した画面から戻った際に状態を更新する
  private final ActivityResultLauncher<Intent> permissionLauncher =
    registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), activityResult -> {
      DebugKt.logMessage(
        TAG,
        "onActivityResult: resultCode = " + activityResult.getResultCode() + ", data = " + activityResult.getData()
      );
      // This runs for any result code, including cancellation, so the view model re-reads the
      // state itself rather than trusting the result.
      getViewModel().updateState();
    });

  private PermissionViewModel getViewModel() {
    return (PermissionViewModel) viewModelLazy.getValue();
  }

  /**
   * The launcher was registered during construction, as the Activity Result API requires before
   * the activity starts, so this may be called at any time after creation.
   */
  @SuppressLint("BatteryLife")
  public void requestBatteryOptimizationExemption() {
    permissionLauncher.launch(
      new Intent(
        Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
        Uri.parse("package:" + getPackageName())
      )
    );
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_permission);
    // FireBase Analytics にログを通知
    FirebaseAnalytics.getInstance(this).logEvent("dapp_splash_start", null);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // ナビゲーションホストの子 [Fragment] に onActivityResult() を引き継ぐ
    Fragment navHost = getSupportFragmentManager()
      .findFragmentById(R.id.container_act_permission);
    if (navHost != null) {
      // Only the host's direct children are notified. Fragments nested deeper receive nothing from
      // this loop.
      for (Fragment fragment : navHost.getChildFragmentManager().getFragments()) {
        fragment.onActivityResult(requestCode, resultCode, data);
      }
    }

    // Calling super after the loop still lets FragmentActivity dispatch results it tracks on its
    // own.
    super.onActivityResult(requestCode, resultCode, data);
  }
}
