/*
 * Serves map items and ranking data by combining a remote ranking API with local tables for rank
 * locations, rank history, cached rank info and colors, plus a separate history store.
 * observeItems asks the server for ranking settings changed since the stored timestamp, and only
 * on SUCCESS replaces the period, location and color data. observeItem takes a throughput ID and
 * modified time from cached rank history, fetches ranks 1 to 100, attaches cached colors, then
 * saves fresh ranks or reads cached ones and shapes a five-row display list. Map lookups split IDs
 * by sign: zero and above are rank location IDs, negative values are encoded history IDs.
 * Subclasses supply loadHistory and loadHistories.
 */
package app.data.repo

import android.content.SharedPreferences
import app.areainfo.convert.EntityMapper
import app.areainfo.convert.EntityMapper.UpdateResult
import app.areainfo.convert.RankingMapper
import app.areainfo.convert.RankingMapper.Carrier
import app.areainfo.convert.RankingMapper.RankingSetting
import app.areainfo.convert.RankingMapper.Status
import app.areainfo.convert.RankingResponseKt
import app.entity.HistoryEntity
import app.history.EntityInserter
import app.location.dao.RankColorDao
import app.location.dao.RankGeoDao
import app.location.dao.RankHistoryDao
import app.location.dao.RankInfoDao
import app.map.data.BaseItemData
import app.map.data.MapPart
import app.map.data.RankPeriodData
import app.map.data.ViewItemData
import app.prefs.anyPreference
import app.prefs.sharedPreference
import app.presenter.ItemRepository
import app.rank.model.RankColorEntity
import app.rank.model.RankHistorySubEntity
import app.rank.model.RankLocationEntity
import app.rx2.SchedulerProvider
import app.util.logMessage
import app.util.TimeUtils
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import jp.co.ixvano.areainfo.data.repo.source.remote.WebApiRanking
import jp.co.ixvano.areainfo.server.ranking.response.v1.getranking.GetRankingResponse
import jp.co.ixvano.areainfo.server.ranking.response.v1.getrankingsetting.GetRankingSettingResponse

/**
 * ランキング/ヒストリーデータ アクセッサー
 */
abstract class RankingRepositoryImpl(
    private val pref: SharedPreferences,
    private val rankApi: WebApiRanking,
    private val history: EntityInserter,
    private val rankLocation: RankGeoDao,
    private val rankHistory: RankHistoryDao,
    private val rankInfo: RankInfoDao,
    private val rankColor: RankColorDao,
    private val scheduler: SchedulerProvider
) : RankingPeriodStore(pref), ItemRepository {

    /**
     * チュートリアル終了時刻
     *
     * [pref]に読み書きする
     */
    private val finishTutorialTime = pref.sharedPreference<Long?>(
        "history.key_l_time_of_finish_tutorial"
    )
    /**
     * Reads and writes go straight through the delegate to pref.
     */
    private var timeOfFinishTutorial: Long? by finishTutorialTime

    /**
     * The base store's last-time value is backed by the tutorial finish time preference.
     */
    override fun getLastTime(): Long? = timeOfFinishTutorial

    override fun setLastTime(value: Long?) {
        timeOfFinishTutorial = value
    }

    /** サーバーのランキング設定の最終更新日時 */
    private val lastUpdatedAtPref = pref.anyPreference(
        "key_l_ranking_server_last_updated_at",
        0L
    )
    /**
     * Defaults to 0 until saveLastUpdatedAt runs. observeItems sends it as the last-updated
     * argument of the settings request.
     */
    private var rankingServerLastUpdatedAt: Long by lastUpdatedAtPref

    // 色
    private val colorsStream: Single<List<Pair<Carrier, Int>>> =
        rankColor.getAll().map { entities -> entities.toColors() }

    /**
     * pageRange is sent as the first and last rank strings, so a request covers ranks "1" to
     * "100".
     */
    companion object {

        /** ランキング取得範囲 */
        private val pageRange = 1..100

    }

    /**
     * APIからランキングを取得する
     *
     * @param locationId 地点ID
     * @param throughputId スループットID
     * @param modifiedAt 最終更新日時 (0以下の場合は日時指定なし)
     * @param range 取得する順位の範囲
     *
     * @return [内部ランキングデータ]
     */
    private fun fetchRanking(
        locationId: Int, throughputId: String,
        modifiedAt: Long, range: IntRange
    ): Single<InternalRank> {
        // Zero or negative modifiedAt uses the endpoint without a date. This includes the -1 that
        // selectLastModified and selectLastModifiedInRange return when nothing is cached. Any API
        // error becomes a default GetRankingResponse, so the caller gets whatever status that
        // converts to instead of an error.
        return if (0L < modifiedAt) {
            rankApi.getRanking(
                "1", "$locationId", "$modifiedAt", throughputId,
                "${range.first}", "${range.last}"
            )
        } else {
            rankApi.getRankingNoDate(
                "1", "$locationId", throughputId,
                "${range.first}", "${range.last}"
            )
        }.onErrorReturnItem(GetRankingResponse())
            .map { response -> response.toInternalRank(locationId) }
    }

    private fun GetRankingResponse.toInternalRank(locationId: Int): InternalRank {
        // The converted ranking is unpacked by position: primary is the server-updated flag,
        // middleSecond the period, middleThird the ranks and last the status.
        return RankingResponseKt.toRanking(this, locationId).let {
            InternalRank(
                serverHasUpdated = it.primary, period = it.middleSecond,
                ranks = it.middleThird, maintenance = it.last
            )
        }
    }

    /**
     * 2つのリストを連結する
     */
    private fun <T> listMerger(): BiFunction<List<T>, List<T>, List<T>> {
        // The first list is copied before the second is appended, so neither input list is
        // changed. The result keeps the first list's items ahead of the second's.
        return BiFunction { t1, t2 -> t1.toMutableList().apply { addAll(t2) } }
    }

    /**
     * ヒストリーエンティティから地物を読み込む
     *
     * @param entity ヒストリーエンティティ
     *
     * @return [地物]
     */
    abstract fun loadHistory(entity: HistoryEntity): Maybe<MapPart>

    /**
     * ヒストリーエンティティ群から地物を読み込む
     *
     * @param entities ヒストリーエンティティ
     *
     * @return [地物]
     */
    abstract fun loadHistories(entities: List<HistoryEntity>): Single<List<MapPart>>

    /**
     * ID分割装置
     *
     * 0以上のIDは位置情報のID。
     * 負の値はヒストリーIDとして処理する。
     *
     * @return [ヒストリーID] [位置情報ID]
     */
    private fun Array<Long>.splitIds(): Pair<List<Long>, List<Long>> {
        // Example: [5, -3, 0] puts 5 and 0 in the "r" group. -3 goes to "h" and is decoded with
        // fromSortableLong. Zero counts as a location ID. The pair returns history IDs first, and
        // a missing group becomes an empty list.
        return this.groupBy { if (0L <= it) "r" else "h" }.let { split ->
            split["h"]?.map { EntityMapper.INSTANCE.fromSortableLong(it) }.orEmpty() to
                    split["r"].orEmpty()
        }
    }

    /**
     * 範囲内のヒストリーIDを取得する
     *
     * @return [ヒストリーID]
     */
    private fun selectHistoryIds(
        minLat: Double, maxLat: Double,
        minLon: Double, maxLon: Double
    ): Single<List<Long>> {
        // Stored history IDs are encoded with toSortableLong so they can share one ID list with
        // location IDs. A lookup error yields an empty list, so location IDs are still returned.
        return history.getInRange(minLat, maxLat, minLon, maxLon).map {
            it.toHistoryIds()
        }.onErrorReturnItem(emptyList())
    }

    /**
     * ヒストリーIDスキーマ変換装置
     *
     * @return [ヒストリーID]
     */
    private fun List<Long>.toHistoryIds(): List<Long> =
        this.map(EntityMapper.INSTANCE::toSortableLong)

    /**
     * スループットIDと最終更新日時を取得する
     *
     * @param locationId 地点ID
     *
     * @return [スループットID]，[最終更新日時]
     */
    private fun selectThroughputAndModifiedAt(locationId: Int): Single<Pair<String, Long>> {
        // With no history row for the location, the fallback is rank 0 with an empty throughput
        // ID. An empty throughput ID takes the modified time for that rank, falling back to the
        // whole location. Otherwise the location-wide time is used.
        return rankHistory.getRankAndThroughputByLocation(locationId)
            .defaultIfEmpty(RankHistorySubEntity(0, ""))
            .switchIfEmpty(Single.just(RankHistorySubEntity(0, "")))
            .flatMap { sub ->
                (if (sub.throughputId.isEmpty()) {
                    // スループットIDがない
                    selectLastModifiedInRange(locationId, sub.rank)
                } else {
                    // スループットIDが存在する
                    selectLastModified(locationId)
                }).map { modifiedAt -> sub.throughputId to modifiedAt }
            }
    }

    /**
     * 位置情報を取得する
     *
     * @param ids ID
     *
     * @return [地物]
     */
    private fun selectLocations(ids: List<Long>): Single<List<MapPart>> {
        // A DAO error gives an empty list, so loadItems still returns the history results.
        return rankLocation.getByIds(ids.toTypedArray()).map {
            it.toLocationItems()
        }.onErrorReturnItem(emptyList())
    }

    /**
     * 返信スキーマ変換装置 位置情報返信
     *
     * @return [地物]
     */
    private fun List<RankLocationEntity>.toLocationItems(): List<MapPart> {
        // Each location entity is turned into a map part by EntityMapper.toLogSummary.
        return this.map(EntityMapper.INSTANCE::toLogSummary)
    }

    /**
     * ヒストリーを取得する
     *
     * @param ids ID
     *
     * @return [地物]
     */
    private fun selectHistories(ids: List<Long>): Single<List<MapPart>> {
        // The entities are turned into map parts by the subclass's loadHistories. An error in
        // either step gives an empty list.
        return history.getByIds(ids.toTypedArray()).flatMap { entities ->
            loadHistories(entities)
        }.onErrorReturnItem(emptyList())
    }

    /**
     * 範囲内の位置情報IDを取得する
     *
     * @return [位置情報ID]
     */
    private fun selectLocationIds(
        minLat: Double, maxLat: Double,
        minLon: Double, maxLon: Double
    ): Single<List<Long>> {
        // A lookup error gives an empty list, so findIdsInArea still returns history IDs.
        return rankLocation.getIdsWithinBounds(minLat, maxLat, minLon, maxLon)
            .onErrorReturnItem(emptyList())
    }

    /**
     * 順位指定でランキングの最終更新日時を取得する
     *
     * 見つからない場合は地点の最終更新日時を使用する。
     *
     * @param locationId 地点ID
     * @param rank 順位
     *
     * @return 最終更新日時、存在しない場合は-1
     */
    private fun selectLastModifiedInRange(
        locationId: Int, rank: Int
    ): Single<Long> {
        // Fallbacks are tried in order: the rank-specific time, then the location-wide time, then
        // -1. The -1 makes fetchRanking use the request without a date.
        return rankInfo.getLastModifiedByLocationAndRank(locationId, rank)
            .switchIfEmpty(rankInfo.getLastModifiedByLocation(locationId))
            .switchIfEmpty(Single.just(-1L))
    }

    /**
     * ランキングの最終更新日時を取得する
     *
     * @param locationId 地点ID
     *
     * @return 最終更新日時、存在しない場合は-1
     */
    private fun selectLastModified(locationId: Int): Single<Long> {
        // -1 means nothing is cached, and fetchRanking then requests without a date.
        return rankInfo.getLastModifiedByLocation(locationId).switchIfEmpty(Single.just(-1L))
    }

    /**
     * ランキング設定の更新日時を保存する
     *
     * @param date 更新日時
     */
    private fun saveLastUpdatedAt(date: Long) {
        // Writing the delegated property stores the value in pref for later settings requests.
        rankingServerLastUpdatedAt = date
    }

    /**
     * ランキング設定を保存する
     *
     * @param setting ランキング設定
     *
     * @return 位置情報・色の削除と挿入
     */
    private fun updateSettings(setting: RankingSetting): Completable {
        // Steps run one after another: period, then optional clearing, then locations, then
        // colors. The second value of updatePeriod's pair says whether the period start changed.
        // Only then are all rank history and rank info rows deleted, because cached ranks from the
        // old period no longer apply.
        return Single.fromCallable {
            updatePeriod(setting.period).second
        }.flatMap { startUpdated ->
            if (startUpdated) {
                // 期間が更新された場合はランキング履歴と順位情報を削除する
                Single.zip(
                    rankHistory.deleteAll(), rankInfo.deleteAll(),
                    BiFunction<Int, Int, Pair<Int, Int>> { history, info -> history to info }
                )
            } else Single.just(0 to 0)
        }.flatMap {
            // 位置情報削除と挿入
            val updatedAt = setting.modifiedAt
            if (updatedAt != null) {
                // The timestamp is stored after the location table is replaced. observeItems
                // sends it with the next settings request.
                // Locations are replaced only when the setting carries an update time. The count
                // keeps only insert results that are 0 or greater.
                rankLocation
                    .deleteAll()
                    .flatMap { rankLocation.insertAll(setting.locations) }
                    .map { results -> results.filter { 0L <= it }.size }
                    .doOnSuccess { saveLastUpdatedAt(updatedAt) }
            } else Single.just(0)
        }.flatMap {
            // 色を削除し挿入
            if (setting.colors.isNotEmpty()) {
                // Colors are replaced only when the setting carries some. An empty list keeps the
                // stored colors. Only insert results of 0 or more are counted.
                rankColor.deleteAll()
                    .flatMap { rankColor.insertAll(setting.colors) }
                    .map { results -> results.filter { 0L <= it }.size }
            } else Single.just(0)
        }.ignoreElement()
    }

    /**
     * ランキング順位情報を作成する
     *
     * サーバーで更新があった場合は順位情報をキャッシュに保存する。
     *
     * @param locationId 地点ID
     * @param throughputId スループットID
     * @param serverHasUpdated サーバーで更新があったか
     * @param period ランキング対象期間
     * @param ranks ランキング
     * @param colors 色
     *
     * @return [内部ランキングデータ]
     */
    private fun buildRankResult(
        locationId: Int, throughputId: String,
        serverHasUpdated: Boolean, period: LongRange,
        ranks: List<BaseItemData>, colors: Map<Carrier, Int>
    ): Single<InternalListData> {
        // If the server reports an update, this location's cached ranks are deleted and the new
        // ranks saved before my rank is attached. If not, the cached ranks are read back instead.
        return if (serverHasUpdated) {
            rankInfo.deleteByLocation(locationId).flatMap {
                // ランキング順位情報をキャッシュに保存(スループットIDを置き換え)
                val items = ranks.map { item ->
                    if (null == item.throughputId) {
                        item
                    } else {
                        // Ranks that carry a throughput ID get the requester's ID in its place
                        // before caching. Ranks with a null ID are kept as they are.
                        item.copy(item.rank, item.locationId, throughputId, item.carrier, item.speed, item.modifiedAt)
                    }
                }
                rankInfo.insertAll(
                    items.map(RankingMapper.instance::toRankEntity)
                ).map { items }
            }.flatMap { list ->
                attachMyRank(
                    InternalListData(Status.SUCCESS, period, list, null, null, colors),
                    throughputId
                )
            }
        } else {
            loadRanksByLocation(Status.SUCCESS, locationId, throughputId, colors)
        }
    }

    /**
     * キャッシュから地点のランキングを読み込む
     *
     * @param status ステータス
     * @param locationId 地点ID
     * @param throughputId スループットID
     * @param colors 色
     *
     * @return [内部ランキングデータ]
     */
    private fun loadRanksByLocation(
        status: Status, locationId: Int, throughputId: String,
        colors: Map<Carrier, Int>
    ): Single<InternalListData> {
        // Reads cached ranks up to rank 100 for the location. The period comes from the stored
        // period, not from the server response.
        return rankInfo.getByLocationUpToRank(locationId, 100).map { entities ->
            InternalListData(
                status, getPeriod(), entities.map(RankingMapper.instance::toRankModel),
                null, null, colors
            )
        }.flatMap { data ->
            attachMyRank(data, throughputId)
        }
    }

    /**
     * 自分のランクと近いランクを設定する
     *
     * @param source 内部ランキングデータ
     * @param throughputId スループットID
     *
     * @return [内部ランキングデータ]
     */
    private fun attachMyRank(
        source: InternalListData, throughputId: String
    ): Single<InternalListData> {
        // An empty throughput ID leaves the data unchanged. If no cached rank matches the ID,
        // myRank stays unset and extraRank becomes the last rank in the list, or null if the list
        // is empty.
        return if (throughputId.isNotEmpty()) {
            rankInfo.getByThroughputId(throughputId).map { entity ->
                RankingMapper.instance.toRankModel(entity)
            }.map { found ->
                val ranks = source.ranks
                // With a 1-based list that runs from rank 1, rank - 2 is the index of the entry
                // just above the user. Example: rank 10 gives index 8, which holds rank 9. This
                // applies only for ranks above 6 whose index lies inside the list.
                val index = found.rank - 2
                (if (6 < found.rank && index in ranks.indices) {
                    source.copy(extraRank = ranks[index])
                } else {
                    source
                }).copy(myRank = found)
            }.defaultIfEmpty(
                source.copy(extraRank = if (source.ranks.isEmpty()) null else source.ranks.last())
            ).switchIfEmpty(
                Single.just(source.copy(extraRank = if (source.ranks.isNotEmpty()) source.ranks.last() else null))
            )
        } else {
            //変更無し
            Single.just(source)
        }
    }

    /**
     * 期間が更新された場合はランキング履歴を削除する
     */
    private fun clearRankHistory(period: LongRange): Completable {
        // The first value of updatePeriod's pair signals a changed period. Only then is all rank
        // history deleted and the count logged.
        return if (updatePeriod(period).first) {
            // ランキング履歴を削除する
            rankHistory.deleteAll().doOnSuccess { count ->
                logMessage("AbsHistoryLayerRepoImpl", "rankHistory deleteAll($count)")
            }.ignoreElement()
        } else {
            Completable.complete()
        }
    }

    /**
     * ランキングにスループットIDと色を設定する
     *
     * @return [色付きランキング]
     */
    private fun mergeRanks(throughputId: String):
            BiFunction<InternalRank, List<Pair<Carrier, Int>>, InternalRank> {
        // The same InternalRank instance is changed in place and returned. toMap keeps the last
        // pair when a carrier appears twice.
        return BiFunction { rank, colors ->
            rank.throughputId = throughputId
            rank.colors = colors.toMap()
            rank
        }
    }

    // カラー処理
    private fun List<RankColorEntity>.toColors(): List<Pair<Carrier, Int>> {
        // Each color entity becomes a carrier-to-color pair through RankingMapper.
        return this.map(RankingMapper.instance::toColorPair)
    }

    /**
     * ランキング設定を処理し、結果とステータスを返す
     */
    private fun handleSettings(setting: RankingSetting): Single<Pair<UpdateResult, Status>> {
        // Only a SUCCESS setting writes anything, and it reports Succeeded(true) once
        // updateSettings completes. Every other status reports Succeeded(false) and leaves the
        // stored data as it is.
        return if (setting.status == Status.SUCCESS) {
            this.updateSettings(setting).andThen(
                Single.just<Pair<UpdateResult, Status>>(UpdateResult.Succeeded(true) to setting.status)
            )
        } else {
            Single.just<Pair<UpdateResult, Status>>(UpdateResult.Succeeded(false) to setting.status)
        }
    }

    // スキーマ変換装置
    /**
     * ヒストリーIDスキーマ変換装置
     *
     * @return [ヒストリーID]
     */
    private fun Long.toHistoryId(): Long {
        // Decodes an encoded negative ID back to a history ID and logs both values.
        return EntityMapper.INSTANCE.fromSortableLong(this).also {
            logMessage("AbsHistoryLayerRepoImpl", "history id=$this to $it")
        }
    }

    /**
     * 返信スキーマ変換装置 位置情報返信
     *
     * @return [地物]
     */
    private fun RankLocationEntity.toLocation(): MapPart {
        // Converts a single location entity the same way toLocationItems converts a list.
        return EntityMapper.INSTANCE.toLogSummary(this)
    }

    /**
     * 日時返信スキーマ変換装置
     *
     * @return 日時の文字列
     */
    private fun Long?.toUiDate(): String {
        // Formats the value as yyyy/MM/dd. A null period is passed to TimeUtils.format as is.
        return TimeUtils.format(this, "yyyy/MM/dd", false)
    }

    /**
     * 取得したランキングをステータスに応じてランキングデータに変換する
     *
     * @return [内部ランキングデータ]
     */
    private fun InternalRank.handleInternalRank(
        locationId: Int
    ): Single<InternalListData> {
        // FAILED returns the cached ranks with FAILED status. SUCCESS first clears rank history if
        // the period changed, then builds the result. Any other status yields MAINTENANCE with no
        // period and no ranks, but keeps the colors.
        return when (maintenance) {
            Status.FAILED -> {
                // 前回値保持
                loadRanksByLocation(
                    Status.FAILED, locationId, this.throughputId, this.colors
                )
            }
            Status.SUCCESS -> {
                clearRankHistory(this.period).andThen(
                    buildRankResult(
                        locationId, this.throughputId, this.serverHasUpdated,
                        this.period, this.ranks, this.colors
                    )
                )
            }
            else -> Single.just(
                InternalListData(Status.MAINTENANCE, null, emptyList(), null, null, this.colors)
            )
        }
    }

    /**
     * 内部データをランキングデータに変換する
     *
     * @return [ランキング]
     */
    private fun InternalListData.toRankListData(): RankPeriodData {
        // The display list picks up five ranks.
        return RankPeriodData(
            status, period?.first.toUiDate(), period?.last.toUiDate(),
            ranks.buildRankList(myRank, extraRank, colors, 5)
        )
    }

    private fun List<BaseItemData>.buildRankList(
        mine: BaseItemData?, other: BaseItemData?,
        colors: Map<Carrier, Int>, pickUpSize: Int
    ): List<ViewItemData> {
        // 1位 - N位
        val topN = if (pickUpSize < size) {
            // With more than pickUpSize ranks, the first five are taken in list order without
            // sorting.
            subList(0, pickUpSize).map {
                RankingMapper.instance.toDisplayRank(it, colors)
            }.toMutableList()
        } else {
            // With pickUpSize ranks or fewer, the ranks are sorted and then padded.
            sortedWith(RankNumberComparator()).map {
                RankingMapper.instance.toDisplayRank(it, colors)
            }.toMutableList().also {
                // 不足分は空の順位で埋める
                while (it.size < pickUpSize) {
                    // Padding rows take the next position number. Example: three ranks get
                    // placeholder rows numbered 4 and 5, each with -1.
                    it.add(ViewItemData(it.size + 1, -1, null, false))
                }
            }
        }
        // 自分のランク(圏外)
        if (mine != null && pickUpSize < mine.rank) {
            // My rank is added only when it falls outside the top five. Inside the top five it is
            // already shown.
            topN.add(RankingMapper.instance.toDisplayRank(mine, colors))
        }
        // 自分と近いランク
        if (other != null && pickUpSize < size) {
            // The nearby rank is added only when there are more than five ranks.
            topN.add(RankingMapper.instance.toDisplayRank(other, colors))
        }
        // The final rows are ordered by rank, so added rows land after the top five.
        return topN.sortedWith(PositionComparator())
    }

    override fun findIdsInArea(
        defaultLocationPage: Int, minLat: Double, maxLat: Double, minLon: Double, maxLon: Double, chunkPage: Int
    ): Single<List<Long>> {
        // Both ID sources run, and their results are joined in one list. Each source already turns
        // errors into an empty list. If neither emits, the result is an empty list.
        return Single.mergeDelayError(
            selectHistoryIds(minLat, maxLat, minLon, maxLon),
            selectLocationIds(minLat, maxLat, minLon, maxLon)
        ).reduce(listMerger()).switchIfEmpty(Single.just(emptyList()))
    }

    /**
     * The split runs inside fromCallable so it happens at subscription time. Histories and
     * locations are then loaded together, and their results joined in one list.
     */
    override fun loadItems(page: Int, zoom: IntRange, ids: Array<Long>): Single<List<MapPart>> {
        // TODO 取得範囲が操作されていない
        return Single.fromCallable { ids.splitIds() }.flatMap { (histories, ranks) ->
            Single.mergeDelayError(selectHistories(histories), selectLocations(ranks))
                .reduce(listMerger()).switchIfEmpty(Single.just(emptyList()))
        }
    }

    override fun observeItems(): Single<Pair<UpdateResult, Status>> {
        // The request and its handling run on io2. A request or conversion error is replaced by a
        // default RankingSetting, and handleSettings then decides whether anything is written.
        return rankApi.getRankingSetting("1", "$rankingServerLastUpdatedAt").subscribeOn(scheduler.io2())
            .observeOn(scheduler.io2()).map { response: GetRankingSettingResponse ->
                RankingResponseKt.toRankingSetting(response)
            }.onErrorReturnItem(
                // エラー時：空の設定で処理する
                RankingSetting()
            ).flatMap { setting -> handleSettings(setting) }
    }

    /**
     * Starting from an empty Completable moves the cached lookups onto io2 as well. The fetched
     * ranking and the cached colors are zipped, so both must emit before the result is handled.
     */
    override fun observeItem(locationId: Int): Single<RankPeriodData> {
        // スループットIDと更新日時を取得し、サーバーからランキングを取得する
        return Completable.complete().subscribeOn(scheduler.io2()).observeOn(scheduler.io2()).andThen(
            selectThroughputAndModifiedAt(locationId)
        ).flatMap { (throughputId, modifiedAt) ->
            Single.zip(
                fetchRanking(locationId, throughputId, modifiedAt, pageRange),
                colorsStream, mergeRanks(throughputId)
            )
        }.flatMap { internal ->
            internal.handleInternalRank(locationId)
        }.map { internal -> internal.toRankListData() }
    }

    /**
     * Negative IDs are encoded history IDs and go through the history store and the subclass's
     * loader. Zero and above are looked up as rank locations.
     */
    override fun findById(id: Long): Maybe<MapPart> {
        return if (id < 0L) {
            // ヒストリーID
            Maybe.fromCallable { id.toHistoryId() }.flatMap { historyId ->
                history.getById(historyId)
            }.flatMap { entity ->
                loadHistory(entity)
            }
        } else {
            rankLocation.getById(id).map { entity ->
                entity.toLocation()
            }
        }
    }

    // ##### 内部使用のデータ クラス #####

    data class InternalListData(
        /** ランキングステータス */
        val status: Status,
        /** ランキング対象期間 */
        val period: LongRange? = null,
        /** ランキング */
        val ranks: List<BaseItemData> = emptyList(),
        /** 自分のランク */
        val myRank: BaseItemData? = null,
        /** 自分と近いランク */
        val extraRank: BaseItemData? = null,
        /** カラー */
        val colors: Map<Carrier, Int> = emptyMap()
    )

    /**
     * 内部ランキングデータ
     */
    data class InternalRank(
        /** スループットID */
        var throughputId: String = "",
        /** サーバーで更新があったかどうか */
        val serverHasUpdated: Boolean,
        /** ランキング対象期間 */
        val period: LongRange,
        /** ランキング */
        val ranks: List<BaseItemData>,
        /** ステータス */
        val maintenance: Status,
        /** 色 */
        var colors: Map<Carrier, Int> = emptyMap()
    )

    /**
     * ランクを順位で並べるためのComparator
     */
    private class RankNumberComparator : Comparator<BaseItemData> {

        /**
         * Sorts ascending by rank number, so rank 1 comes first.
         */
        override fun compare(lhs: BaseItemData, rhs: BaseItemData): Int {
            return lhs.rank.compareTo(rhs.rank)
        }

    }

    /**
     * 表示項目を位置で並べるためのComparator
     */
    private class PositionComparator : Comparator<ViewItemData> {

        /**
         * Sorts display rows ascending by their rank field, placeholders included.
         */
        override fun compare(lhs: ViewItemData, rhs: ViewItemData): Int {
            return lhs.rank.compareTo(rhs.rank)
        }

    }

}
