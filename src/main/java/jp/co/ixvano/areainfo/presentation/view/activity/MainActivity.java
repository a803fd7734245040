/*
 * Hosts the main screen. On creation it inflates the layout, keeps the screen on, and drives a
 * lazily obtained LaunchViewModel through a meter check, an analytics event, a launch-info refresh
 * and an executor start. Each resume then sends a heartbeat.
 */
package jp.co.ixvano.areainfo.presentation.view.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.Reflection;

import app.viewmodel2.LaunchViewModel;

public final class MainActivity extends AppCompatActivity {

  private final Lazy viewModelLazy;

  public MainActivity() {
    // The view model is created on the first getValue() call and scoped to this activity's
    // ViewModelStore. The lambdas defer the store and factory lookups until then, because the
    // activity is not attached to its application while it is being constructed.
    viewModelLazy = new ViewModelLazy<>(
      Reflection.getOrCreateKotlinClass(LaunchViewModel.class),
      () -> getViewModelStore(),
      () -> getDefaultViewModelProviderFactory()
    );
  }

  private LaunchViewModel getViewModel() {
    return (LaunchViewModel) viewModelLazy.getValue();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    // This sequence runs on every creation, including recreation after a configuration change,
    // against the same retained view model.
    getViewModel().checkMeter();
    // FireBase Analytics にログを通知
    FirebaseAnalytics.getInstance(this).logEvent("dapp_main", null);
    getViewModel().refreshLaunchInfo();
    getViewModel().runExecutor();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // This also runs right after the first onCreate, not only when the user comes back to the
    // screen.
    getViewModel().sendHeartbeat();
  }
}
