/*
 * Builds the repository implementation for a requested interface, wiring each one from instances
 * fetched through Companion.getInstance(context) and, for the two web-backed ones, a fresh
 * ApiClient. create picks the branch by class, while getRepository picks by name and knows only
 * one name. Nothing is cached here, so every successful call constructs a new implementation
 * object.
 */
package app.recorder;

import android.content.Context;

import jp.co.ixvano.throughputrecorder.data.repo.source.local.RecorderDatabase;
import jp.co.ixvano.throughputrecorder.data.repo.source.local.RecorderStatusDatabase;

import app.launcher.LaunchJobExecutorRepoImpl;
import app.launcher.LauncherRepoImpl;
import app.launcher.LocationJobExecutorRepoImpl;
import app.launcher.LocationRepoImpl;
import app.launcher.SendLogRepoImpl;
import app.launcher.ThroughputRecorderRepoImpl;
import app.launcher.ThroughputRecorderRepoImpl2;
import app.recorder.dao.RecorderPrefs;
import app.remote.ApiClient;
import app.speedtest.api.SpeedTestGateway;

/**
 * リポジトリを生成する工場。
 */
public final class RecorderViewModelFactory {

  /**
   * Passed to every getInstance call, so all repositories built by one factory share this context.
   */
  private final Context context;

  /**
   * コンストラクタ。
   *
   * @param context context
   */
  public RecorderViewModelFactory(Context context) {
    super();
    this.context = context;
  }

  /**
   * クラスごとの工場関数。
   *
   * @param modelClass 生成するクラス
   */
  public <T> T create(Class<T> modelClass) {
    Object o;

    // isAssignableFrom is true when modelClass is the listed interface or one of its supertypes,
    // so the first matching branch wins; passing Object.class yields LaunchJobExecutorRepoImpl.
    if (modelClass.isAssignableFrom(ResultRepository.class)) {
      o = new LaunchJobExecutorRepoImpl(
          RecorderPrefs.Companion.getInstance(context),
          RecorderStatusDatabase.Companion.getInstance(context).getStatusDao());
    } else if (modelClass.isAssignableFrom(ScheduleRepository.class)) {
      o = new LocationRepoImpl(
          RecorderPrefs.Companion.getInstance(context),
          RecorderDatabase.Companion.getInstance(context).getLocationJobDao(),
          RecorderStatusDatabase.Companion.getInstance(context).getStatusDao());
    } else if (modelClass.isAssignableFrom(SessionListRepository.class)) {
      o = new LocationJobExecutorRepoImpl(RecorderStatusDatabase.Companion.getInstance(context).getStatusDao());
    } else if (modelClass.isAssignableFrom(RecorderRepository.class)) {
      // This branch and the TestResultRepository branch each create a new ApiClient, using
      // createWebApi here and createWebApiLog there.
      o = new ThroughputRecorderRepoImpl2(
          RecorderPrefs.Companion.getInstance(context),
          (new ApiClient()).createWebApi(),
          RecorderDatabase.Companion.getInstance(context).getLocationJobDao(),
          RecorderStatusDatabase.Companion.getInstance(context).getStatusDao());
    } else if (modelClass.isAssignableFrom(TestResultRepository.class)) {
      o = new SendLogRepoImpl(
          RecorderPrefs.Companion.getInstance(context),
          RecorderDatabase.Companion.getInstance(context).getLocationJobDao(),
          RecorderStatusDatabase.Companion.getInstance(context).getStatusDao(),
          (new ApiClient()).createWebApiLog());
    } else if (modelClass.isAssignableFrom(TestSessionRepository.class)) {
      o = new ThroughputRecorderRepoImpl(RecorderDatabase.Companion.getInstance(context).getLocationJobDao());
    } else {
      // StatusRepository is checked last, and a class matching none of the seven interfaces throws
      // with its name in the message.
      if (!modelClass.isAssignableFrom(StatusRepository.class)) {
        throw new IllegalArgumentException("unknown class=" + modelClass.getName());
      }
      o = new LauncherRepoImpl(
            RecorderPrefs.Companion.getInstance(context),
            RecorderDatabase.Companion.getInstance(context).getLocationJobDao(),
            RecorderStatusDatabase.Companion.getInstance(context).getStatusDao());
    }
    // Erasure leaves this cast unchecked, so a type mismatch shows up only where the caller
    // assigns the result.
    return (T) o;
  }

  /**
   * 名前ごとの工場関数。
   *
   * @param name リポジトリ名
   */
  public SpeedTestGateway getRepository(String name) {
    // Only the exact string ThroughputRecorderRepo matches; null or any other name throws, with
    // that name in the message.
    if ("ThroughputRecorderRepo".equals(name)) {
      return new ThroughputRecorderRepoImpl(
          RecorderDatabase.Companion.getInstance(context).getLocationJobDao());
    }
    throw new IllegalArgumentException("unknown name=" + name);
  }
}
