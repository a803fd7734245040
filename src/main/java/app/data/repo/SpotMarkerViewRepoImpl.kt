/*
 * Backs a map of spot markers. It keeps the selected filter, zoom range, tutorial time and one
 * update record per dataset in SharedPreferences, answers area and id queries from the shop and
 * wifi DAOs, and refreshes both tables from a web API. Shop data is refreshed in one step:
 * observeByFlag fetches metadata, then fetchDocomoUpdate wipes the table and downloads it again
 * when needed. Wifi data is refreshed in two steps: observeMode stores the timestamp, download
 * base URL and zoom range, and may clear the table. observeByTypes then downloads one TSV per tile
 * from that stored base URL, so it depends on observeMode having stored the URL first.
 */
package app.data.repo

import android.content.SharedPreferences
import android.content.res.Resources
import app.areainfo.convert.EntityMapper
import app.areainfo.convert.EntityMapper.UpdateResult
import app.areainfo.convert.WifiTypes
import app.areainfo.convert.ResponseMapperKt
import app.dao.PanelConfigs
import app.entity.ShopEntity
import app.entity.WifiPanelEntity
import app.entity.WifiPanelExist
import app.history.DocomoShopDao
import app.history.WifiPanelDao
import app.map.data.SpotOnMapItem
import app.map.data.TileData
import app.params.TimestampCheck
import app.prefs.anyPreference
import app.prefs.intPairPreference
import app.prefs.longPairPreference
import app.prefs.sharedPreference
import app.presenter.ThroughputRepository
import io.reactivex.Observable
import app.rx2.DefaultSchedulerProvider
import app.rx2.SchedulerProvider
import app.util.hasFlag
import app.util.logMessage
import app.util.toRange
import io.reactivex.Maybe
import io.reactivex.Single
import jp.co.ixvano.areainfo.data.repo.source.remote.WebApi
import webapi.RemoteListSource
import webapi.RxWebApiDownload
import webapi.WebApiProvider

/**
 * pref holds this repository's own keys; previous is a second preference store, read only to
 * choose the first default filter.
 */
internal class SpotMarkerViewRepoImpl(
    pref: SharedPreferences,
    previous: SharedPreferences,
    private val api: WebApi,
    private val downloadApi: RemoteListSource,
    private val shop: DocomoShopDao,
    private val wifi: WifiPanelDao,
    private val scheduler: SchedulerProvider
) : ThroughputRepository {

    /**
     * Builds the web API, the list downloader and the default scheduler from resources.
     */
    constructor(
        resources: Resources,
        pref: SharedPreferences,
        previous: SharedPreferences,
        shop: DocomoShopDao,
        wifi: WifiPanelDao
    ) : this(
        pref,
        previous,
        WebApiProvider(resources).createWebApi(),
        RxWebApiDownload(resources),
        shop,
        wifi,
        DefaultSchedulerProvider()
    )

    init {
        // Only the constructor parameter is used here, so the property delegates declared below
        // need not be initialized yet. The thread is not joined, so the caller never waits on the
        // synchronous commit().
        Thread { removeLegacyKeys(pref) }.start()
    }

    /**
     * The contains check skips the edit and disk write when the key is already gone.
     */
    private fun removeLegacyKeys(pref: SharedPreferences) {
        listOf("key_l_docomo_shop_last_updated_at", "key_l_wifi_last_updated_at").forEach {
            if (pref.contains(it)) pref.edit().remove(it).commit()
        }
    }

    /**
     * Read only by defaultSelectedFilter.
     */
    private val previousLatestFilter: Int by previous.anyPreference("pref_background_comm_wifi_spot_default", 0)

    /**
     * The default argument calls defaultSelectedFilter while the delegate is created, which reads
     * previousLatestFilter. That property must stay declared above this one, or its delegate is
     * still null at this point.
     */
    private var _lastFilter: Int by pref.anyPreference("spot.key_i_last_selected_filter", defaultSelectedFilter())

    // プレファレンスから読み出す用のプロパティ：チュートリアル完了時刻関係
    private var timeOfFinishTutorial: Long? by pref.sharedPreference("spot.key_l_time_of_finish_tutorial")

    override fun getLastTime(): Long? = timeOfFinishTutorial

    override fun setLastTime(value: Long?) {
        timeOfFinishTutorial = value
    }

    // 最終ダウンロード情報
    private var _docomoShopLastUpdatedInfo: Pair<Long, Long>? by pref.longPairPreference(
        "key_s_docomo_shop_last_updated_at",
        Pair(-1L, -1L)
    )

    // 最終ダウンロード情報
    private var _wifiLastUpdatedInfo: Pair<Long, Long>? by pref.longPairPreference(
        "key_s_wifi_last_updated_at",
        Pair(-1L, -1L)
    )

    /**
     * The default bounds match the fallback in getSortOrder.
     */
    private var _wifiZoom: Pair<Int, Int>? by pref.intPairPreference(
        "key_s_wifi_view_zoom_range",
        Pair(8, 21)
    )

    /**
     * Written by updateWifiList and read by updateTileList to build tile URLs.
     */
    private var wifiDownloadBaseUrl: String by pref.anyPreference("key_s_wifi_view_download_base_url", "")

    /**
     * A stored value in validTypes is returned unchanged. Otherwise it is mapped through
     * fallbackTypes, and a value missing from both collections gives 18 (TYPE_WIFI_SPOT_MARKER).
     */
    override fun getLimit(): Int = _lastFilter.let {
        if (PanelConfigs.validTypes.contains(it)) it else PanelConfigs.fallbackTypes[it] ?: TYPE_WIFI_SPOT_MARKER
    }

    override fun setLimit(limit: Int) {
        _lastFilter = limit
    }

    /**
     * The stored pair (a, b) becomes a..b; a null pair gives 8..21.
     */
    override fun getSortOrder(): IntRange = _wifiZoom?.toRange() ?: (8..21)

    /**
     * Shop rows use toLocatedEntity, the same mapping loadItems uses for shops.
     */
    override fun findById(id: Long): Maybe<SpotOnMapItem> {
        return shop.getById(id).map {
            EntityMapper.INSTANCE.toLocatedEntity(it)
        }
    }

    /**
     * Uses the same mapping loadItems uses for the plain and cafe wifi filters.
     */
    override fun findByIndex(index: Int): Maybe<SpotOnMapItem> {
        return wifi.selectPanelByWifiId(index).map {
            EntityMapper.INSTANCE.toPendingCellInfo(it)
        }
    }

    /**
     * Uses toCellInfo, as loadItems does for the 5G filter.
     */
    override fun findNearest(sectorLimit: Int): Maybe<SpotOnMapItem> {
        return wifi.select5GPanel(sectorLimit).map {
            EntityMapper.INSTANCE.toCellInfo(it)
        }
    }

    /**
     * When changed is false, nothing is fetched and the result is Succeeded(false). Otherwise a
     * false first flag from the response gives Unchanged. A true flag goes to fetchDocomoUpdate;
     * only its Boolean is kept, and the shop count is dropped.
     */
    override fun observeByFlag(changed: Boolean): Single<UpdateResult> {
        return if (changed) {
            api.getDocomoShop("1").observeOn(scheduler.io2())
                .subscribeOn(scheduler.io2())
                .map { ResponseMapperKt.toDocomoShop(it) }
                .flatMap {
                    if (it.first) {
                        val updatedAt = it.second.first
                        val url = it.second.second
                        fetchDocomoUpdate(updatedAt, url)
                            .map { (remote, _) ->
                                UpdateResult.Succeeded(remote)
                            }
                    } else {
                        Single.just(UpdateResult.Unchanged.INSTANCE)
                    }
                }
        } else {
            Single.just(UpdateResult.Succeeded(false))
        }
    }

    override fun observeByTypes(points: List<TileData>): Single<UpdateResult> =
        updateTileList(points)

    /**
     * limit selects the query. Wifi ids come back as Int and are widened to Long so every branch
     * has one type. The shop query ignores sectorLimit, and an unknown limit gives an empty list
     * without touching a DAO.
     */
    override fun findIdsInArea(
        limit: Int,
        minLat: Double,
        minLon: Double,
        maxLat: Double,
        maxLon: Double,
        sectorLimit: Int
    ): Single<List<Long>> {
        return when (limit) {
            TYPE_WIFI_SPOT_MARKER -> {
                wifi.selectWifiIds(
                    minLat,
                    minLon,
                    maxLat,
                    maxLon,
                    sectorLimit
                ).map { it.map(Int::toLong) }
            }
            TYPE_WIFI_GROUP_CAFE_SPOT_MARKER -> {
                // Restricts results to the type codes of the cafe group.
                wifi.selectWifiIdsByTypeDefault(
                    minLat,
                    minLon,
                    maxLat,
                    maxLon,
                    sectorLimit,
                    WifiTypes.typesOf(WifiTypes.WifiGroup.GROUP_CAFE)
                ).map { it.map(Int::toLong) }
            }
            TYPE_WIFI_5G_GROUP_CAFE_SPOT_MARKER -> {
                wifi.selectFiveGWifiIds(
                    minLat,
                    minLon,
                    maxLat,
                    maxLon,
                    sectorLimit
                ).map { it.map(Int::toLong) }
            }
            TYPE_DOCOMO_SHOP_SPOT_MARKER -> {
                shop.getInRange(
                    minLat,
                    minLon,
                    maxLat,
                    maxLon
                )
            }
            else -> Single.just(emptyList())
        }
    }

    /**
     * Wifi ids produced by findIdsInArea are widened Ints, so toInt turns them back unchanged.
     */
    override fun loadItems(
        limit: Int,
        zoom: IntRange,
        ids: Array<Long>
    ): Single<List<SpotOnMapItem>> {
        return when (limit) {
            TYPE_WIFI_SPOT_MARKER,
            TYPE_WIFI_GROUP_CAFE_SPOT_MARKER,
            TYPE_WIFI_5G_GROUP_CAFE_SPOT_MARKER -> {
                Single.just(ids)
                    .map { list ->
                        list.map { it.toInt() }.toTypedArray()
                    }
                    .flatMap { array ->
                        wifi.selectPanelsByWifiIds(array)
                    }.map {
                        // The 5G filter maps rows with toCellInfo; the other two wifi filters use
                        // toPendingCellInfo.
                        it.map { panel ->
                            when (limit) {
                                TYPE_WIFI_5G_GROUP_CAFE_SPOT_MARKER -> EntityMapper.INSTANCE.toCellInfo(panel)
                                else -> EntityMapper.INSTANCE.toPendingCellInfo(panel)
                            }
                        }
                    }
            }
            TYPE_DOCOMO_SHOP_SPOT_MARKER -> {
                shop.getByIds(
                    ids
                ).map {
                    it.map { entity ->
                        EntityMapper.INSTANCE.toLocatedEntity(entity)
                    }
                }
            }
            else -> Single.just(emptyList())
        }
    }

//
// その他
//

    // Stores 2 as the first element of the update info; never forces a download by itself
    private fun markDocomoShopChecked(): Boolean {
        val docomoShopFlag = _docomoShopLastUpdatedInfo?.first?.toInt() ?: -1
        // Writes only when the marker differs, keeping the stored timestamp, or -1 if none exists.
        if (2 != docomoShopFlag) {
            _docomoShopLastUpdatedInfo = 2L to (_docomoShopLastUpdatedInfo?.second ?: -1L)
        }
        return false
    }

    // Stores 2 as the first element of the update info; true when the stored value was older
    private fun markWifiChecked(): Boolean {
        // Example: stored (1, t) is rewritten to (2, t) and returns true. Stored (2, t) returns
        // false. Stored (5, t) is rewritten to 2 but returns false, because only values below 2
        // count.
        val wifiFlag = _wifiLastUpdatedInfo?.first?.toInt() ?: -1
        if (2 != wifiFlag) {
            _wifiLastUpdatedInfo = 2L to (_wifiLastUpdatedInfo?.second ?: -1L)
        }
        return wifiFlag < 2
    }

//
// プライベートメソッド
//

    override fun observeMode(changed: Boolean): Single<UpdateResult> {
        // When changed is false, nothing is fetched and the result is Succeeded(false).
        // Succeeded(true) comes back only when updateWifiList cleared the wifi table.
        return if (changed) {
            api.getDocomoWifi("2").observeOn(scheduler.io2())
                .subscribeOn(scheduler.io2()).map { ResponseMapperKt.toDocomoWifi(it) }
                .flatMap {
                    if (it.first) {
                        val updatedAt: Long = it.second
                        val url: String = it.third
                        val zoom: IntRange = it.fourth
                        updateWifiList(updatedAt, url, zoom).map { remote ->
                            UpdateResult.Succeeded(remote)
                        }
                    } else {
                        Single.just(UpdateResult.Unchanged.INSTANCE)
                    }
                }
        } else {
            Single.just(UpdateResult.Succeeded(false))
        }
    }

    /**
     * Returns (at least one shop stored, row count). Example: stored timestamp 100 and server 200
     * wipes the table and downloads. Stored 200 and server 200 with 50 rows gives (false, 50).
     * With an empty table it downloads even though the timestamps match.
     */
    private fun fetchDocomoUpdate(updatedAt: Long, url: String): Single<Pair<Boolean, Int>> {
        return Single.fromCallable {
            // Runs inside fromCallable, so the preference writes happen on the io2 scheduler.
            // markDocomoShopChecked is called first and rewrites its marker on every call.
            markDocomoShopChecked() || (getDocomoShopLastUpdatedAt() < updatedAt)
        }.subscribeOn(scheduler.io2())
            .flatMap { shouldUpdate ->
                if (shouldUpdate) {
                    // The delete result is replaced by 0, so a wipe always leads to a download.
                    shop.deleteAll().map {
                        0L
                    }
                } else {
                    shop.getCount()
                }
            }
            .flatMap { count ->
                if (0L < count) {
                    Single.just(false to count.toInt())
                } else {
                    // The new time is stored before the download runs, so a failed download still
                    // counts as up to date. Download errors come back as 0, so the first element
                    // is true only when at least one shop was stored.
                    updateDocomoShopUpdatedAt(updatedAt)
                    logMessage("SpotMarkerViewRepoImpl", "updateDocomoShop : download.")
                    // The download returns the count of stored rows, and that count becomes the
                    // second element.
                    downloadDocomoShop(url).map {
                        (0 < it) to it
                    }
                }
            }
    }

    /**
     * getExpiryFlag compares the stored and server timestamps. If bit 1 or bit 2 is set, or
     * markWifiChecked returns true, the new timestamp, base URL and zoom range are stored. Only
     * bit 2 leads to clearing the wifi table.
     */
    private fun updateWifiList(
        updatedAt: Long,
        url: String,
        zoomRange: IntRange
    ): Single<Boolean> {
        return Single.fromCallable {
            val flag = TimestampCheck.INSTANCE.getExpiryFlag(getWifiUpdatedAt(), updatedAt)
            // Called before the condition so its marker is always rewritten; inside the || it
            // would be skipped whenever a flag bit was already set.
            val forceUpdate = markWifiChecked()
            if (flag.hasFlag(1) || flag.hasFlag(2) || forceUpdate) {
                updateWifiUpdatedAt(updatedAt)
                wifiDownloadBaseUrl = url
                // Stored as the range's endpoints; getSortOrder turns them back into a range.
                _wifiZoom = zoomRange.first to zoomRange.last
            }
            flag.hasFlag(2)
        }.flatMap { changed ->
            updateWifiSetting(changed)
        }
    }

    /**
     * Each row's column 0 is ignored, and the entity id is 0. Unparsable coordinates in columns 2
     * and 3 become 0.0 instead of failing the row. Any error, in the download or the insert, gives
     * 0.
     */
    private fun downloadDocomoShop(url: String): Single<Int> {
        return downloadApi.fetchList(
            url,
            5,
            emptyList()
        ) {
            val b = it[2].toDoubleOrNull() ?: 0.0
            val l = it[3].toDoubleOrNull() ?: 0.0
            ShopEntity(0L, it[1], b, l, it[4])
        }.flatMap {
            if (it.isNotEmpty()) {
                shop.insertAll(it).map {
                    // A negative id returned by the insert is not counted as stored.
                    it.count { id -> 0 <= id }
                }
            } else {
                Single.just(0)
            }
        }.onErrorReturnItem(0)
    }

    /**
     * Tiles are handled in parallel on newThread2, and each yields (panels inserted, existence
     * rows inserted); the pairs are summed. Example: a new tile storing 30 panels gives (30, 1),
     * and a tile already recorded gives (0, 0). The sum (30, 1) gives Succeeded(true).
     */
    private fun updateTileList(points: List<TileData>): Single<UpdateResult> {
        // An empty list never reaches the DAO or network and gives Succeeded(false).
        if (points.isEmpty()) {
            return Single.just(UpdateResult.Succeeded(false))
        }
        return points.map { point ->
            wifi
                .countExist(point.x, point.y)
                .observeOn(scheduler.newThread2())
                .subscribeOn(scheduler.newThread2())
                .flatMap { insertExistence ->
                    if (0L == insertExistence) {
                        // Example: zoom 15, x 100, y 200 fetches "<base URL>/15/100_200.tsv". A
                        // tile is downloaded only when countExist reports no existence row for it.
                        downloadApi.fetchList(
                            "$wifiDownloadBaseUrl/${point.zoom}/${point.x}_${point.y}.tsv",
                            8,
                            emptyList()
                        ) { chunk ->
                            toWifiSpot(chunk)
                        }
                    } else {
                        Single.just(emptyList())
                    }
                }
                .flatMap { panels ->
                    if (panels.isEmpty()) {
                        // An empty download stores no existence row, so that tile is fetched again
                        // on the next call.
                        Single.just(0 to 0)
                    } else {
                        // Both inserts are built here, and zip subscribes to both. The existence
                        // row counts as 1 unless its insert returns a negative id.
                        val insertPanels = wifi.insertPanels(*panels.toTypedArray())
                        val insertExist =
                            wifi.insertExist(
                                WifiPanelExist(
                                    0L,
                                    point.x,
                                    point.y,
                                    point.zoom
                                )
                            )
                        Single.zip(insertPanels, insertExist) { insertedPanels, insertExistence ->
                            val insertedCount = insertedPanels.count { 0 <= it }
                            val existCount = if (0 > insertExistence) 0 else 1
                            insertedCount to existCount
                        }
                    }
                }.onErrorReturnItem(0 to 0)
                .toObservable()
        }.let {
            Observable.merge<Pair<Int, Int>>(it)
        }.reduce { pair1, pair2 ->
            (pair1.first + pair2.first) to (pair1.second + pair2.second)
        }.map<UpdateResult> { pair ->
            logMessage("SpotMarkerViewRepoImpl", "insertOrReplacePanels=${pair.first} insertExistence=${pair.second}")
            UpdateResult.Succeeded(0 < (pair.first + pair.second))
        }.toSingle(UpdateResult.Unchanged.INSTANCE)
            .onErrorResumeNext(Single.just(UpdateResult.Succeeded(false)))
    }

    /**
     * Deletes the wifi rows only when changed is true; the returned Boolean tells the caller
     * whether that happened.
     */
    private fun updateWifiSetting(changed: Boolean): Single<Boolean> {
        logMessage("SpotMarkerViewRepoImpl", "updateWifiSetting : isInFuture=$changed")
        return if (changed) {
            wifi.deleteAll().andThen(Single.just(true))
        } else {
            Single.just(false)
        }
    }

    private fun toWifiSpot(it: List<String>): WifiPanelEntity {
        // Unlike the shop parser, a non-numeric field here throws NumberFormatException instead of
        // falling back to a default.
        val typeCode = it[6].toInt()
        // A type code that matches no WifiType becomes UNAVAILABLE.
        val type = WifiTypes.WifiType.values().firstOrNull { _type -> _type.code == typeCode }
            ?: WifiTypes.WifiType.UNAVAILABLE
        return WifiPanelEntity(
            0L,
            it[0].toInt(),
            it[1],
            it[2].toInt(),
            it[3].toDouble(),
            it[4].toDouble(),
            it[5].toInt(),
            type,
            it[7]
        )
    }

    private fun getDocomoShopLastUpdatedAt(): Long {
        // The second element is the server timestamp. -1 when nothing is stored, so any
        // non-negative server timestamp compares as newer.
        return _docomoShopLastUpdatedInfo?.second ?: -1L
    }

    private fun getWifiUpdatedAt(): Long {
        // Same rule as the shop timestamp: the second element, or -1 when missing.
        return _wifiLastUpdatedInfo?.second ?: -1L
    }

    /**
     * Keeps the marker and replaces the timestamp: (2, 100) with 200 becomes (2, 200). With no
     * record the marker becomes -1.
     */
    private fun updateWifiUpdatedAt(newValue: Long) {
        val oldValue = _wifiLastUpdatedInfo?.first ?: -1L
        val newRecord = oldValue to newValue
        _wifiLastUpdatedInfo = newRecord
    }

    /**
     * Same pattern as updateWifiUpdatedAt, applied to the shop record.
     */
    private fun updateDocomoShopUpdatedAt(newValue: Long) {
        val oldValue = _docomoShopLastUpdatedInfo?.first ?: -1L
        val newRecord = oldValue to newValue
        _docomoShopLastUpdatedInfo = newRecord
    }

    // この関数は、フィルタの制御処理の以前の状態を踏まえた、あたらしい状態の初期値となる
    private fun defaultSelectedFilter(): Int {
        // A previous value of 0 selects the cafe filter (17); any other value selects the plain
        // wifi filter (18).
        return if (previousLatestFilter == 0) {
            TYPE_WIFI_GROUP_CAFE_SPOT_MARKER
        } else {
            TYPE_WIFI_SPOT_MARKER
        }
    }

    /**
     * Filter codes shared by getLimit, findIdsInArea, loadItems and defaultSelectedFilter.
     */
    companion object {
        private const val TYPE_WIFI_GROUP_CAFE_SPOT_MARKER = 17
        private const val TYPE_WIFI_SPOT_MARKER = 18
        private const val TYPE_DOCOMO_SHOP_SPOT_MARKER = 19
        private const val TYPE_WIFI_5G_GROUP_CAFE_SPOT_MARKER = 20
    }

}
