package app.history;

import app.entity.WifiPanelEntity;
import app.entity.WifiPanelExist;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/**
 * Wi-Fi spot panels of view.db (WifiPanel) and the tiles already downloaded (WifiPanelExist).
 * Area bounds are (latStart, latEnd, lonStart, lonEnd), as in DocomoShopDao.getInRange; zoom is
 * the map zoom, and a panel is listed when its own zoom is not above it.
 */
public interface WifiPanelDao {
    Maybe<WifiPanelEntity> selectPanelByWifiId(int wifiId);

    Maybe<WifiPanelEntity> select5GPanel(int wifiId);

    Single<List<Integer>> selectWifiIds(double latStart, double latEnd, double lonStart, double lonEnd, int zoom);

    Single<List<Integer>> selectWifiIdsByTypeDefault(double latStart, double latEnd, double lonStart, double lonEnd, int zoom, List<Integer> types);

    Single<List<Integer>> selectFiveGWifiIds(double latStart, double latEnd, double lonStart, double lonEnd, int zoom);

    Single<List<WifiPanelEntity>> selectPanelsByWifiIds(Integer[] wifiIds);

    Single<Long> countExist(int x, int y);

    Single<List<Long>> insertPanels(WifiPanelEntity... panels);

    Single<Long> insertExist(WifiPanelExist exist);

    Completable deleteAll();
}
