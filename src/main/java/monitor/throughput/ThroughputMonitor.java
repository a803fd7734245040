package monitor.throughput;

import app.config.RatStatus;
import io.reactivex.Completable;
import io.reactivex.Scheduler;

/**
 * スループットを監視して ThroughputListener に通知するインターフェース
 */
public interface ThroughputMonitor<T> {



    /**
     * Receives the previous and current network event, so that later samples carry data from the
     * current network.
     */
    void onNetworkStateChanged(RatStatus previous, RatStatus current);

    /**
     * オブザーバーを追加する
     *
     * @param [name] オブザーバーの名前
     * @param [listener] ThroughputListener
     */
    void addListener(String name, ThroughputListener<T> listener);

    /**
     * 追加した全てのオブザーバーを破棄する
     */
    void clearListeners();

    /**
     * スループットを監視して ThroughputListener に通知
     *
     * @param [serviceId] serviceId
     * @param [until] 監視終了を要求するCompletable
     * @param [newThread] 計測に使うScheduler
     * @return Completable
     */

    Completable monitor(
            String serviceId,
            Completable until,
            Scheduler newThread
    );


}
