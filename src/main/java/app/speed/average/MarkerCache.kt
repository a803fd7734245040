/*
 * Holds map markers keyed by tile id, tracks one selected id, and works out which tiles to add or
 * drop for a visible area. fetchRankings gets the tile ids in the bounds from the subclass, ranks
 * and caps them, then loads tiles only for ids with no marker. It yields the loaded tiles, the
 * markers to remove and the markers kept. Callers add and drop markers through putItem and
 * removeItems.
 */
package app.speed.average

import com.google.android.gms.maps.model.Marker
import app.rx2.SchedulerProvider
import app.state.Snapshot
import app.state.ValuePair
import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.Single

abstract class MarkerCache<O, I : Any>(
    private val scheduler: SchedulerProvider
) : RankingStore<O, I> {

    /**
     * Snapshot timestamp holds the tile id; putItem appends without checking for duplicates, and
     * getItems returns this same list.
     */
    private val markers = ArrayList<Snapshot<Marker>>()
    /**
     * May hold an id with no stored marker, in which case getCurrentItem returns null.
     */
    private var selectedId: Long? = null

    companion object {

        private fun <O, I : Any> queryInBounds(
            cache: MarkerCache<O, I>,
            rect: LatLngBounds,
            zoom: Int,
            filter: I
        ): Single<List<Long>> =
            cache.findTileIdsInBounds(
                filter,
                minLat = rect.southwest.latitude,
                maxLat = rect.northeast.latitude,
                minLon = rect.southwest.longitude,
                maxLon = rect.northeast.longitude,
                zoom = zoom
            )

        private fun <O, I : Any> splitExisting(
            cache: MarkerCache<O, I>,
            filter: I,
            ids: List<Long>
        ): Triple<List<Snapshot<Marker>>, List<Long>, List<Snapshot<Marker>>> {
            // the selected id first, then the highest ids, up to the filter's limit
            val keep = ids
                .sortedWith(compareBy<Long>({ cache.isSelected(it) }, { it }))
                .reversed()
                .take(cache.getMaxTileCount(filter))

            // With stored markers 5 and 7, existing is [7], nextIds is [3] and removeTarget is
            // [5]; getOrDefault gives an empty list when a group has no markers.
            val existing = cache.markers.groupBy {
                keep.contains(it.timestamp)
            }.getOrDefault(true, listOf())

            val storedIds = cache.markers.map { it.timestamp }
            val nextIds = keep.filter { id ->
                storedIds.all { it != id }
            }

            val removeTarget = cache.markers.groupBy {
                keep.contains(it.timestamp)
            }.getOrDefault(false, listOf())

            return Triple(existing, nextIds, removeTarget)
        }

        private fun <O, I : Any> removeMissing(
            cache: MarkerCache<O, I>,
            filter: I,
            triple: Triple<List<Snapshot<Marker>>, List<Long>, List<Snapshot<Marker>>>
        ): Single<Triple<List<O>, List<Snapshot<Marker>>, List<Snapshot<Marker>>>> {
            val (existing, nextIds, removeTarget) = triple
            // Only ids lacking a marker are loaded; the call is made even when nextIds is empty.
            return cache.getTilesByIds(
                filter,
                *nextIds.toTypedArray()
            ).map {
                toDiff(removeTarget, existing, it)
            }
        }

        /**
         * Reorders into (loaded, removeTarget, existing), the order fetchRankings returns.
         */
        private fun <O> toDiff(
            removeTarget: List<Snapshot<Marker>>,
            existing: List<Snapshot<Marker>>,
            loaded: List<O>
        ) = Triple(loaded, removeTarget, existing)

    }

    private fun isSelected(id: Long): Boolean =
        selectedId == id

    /**
     * Prefers a stored marker with this id, then one whose contents equal marker; if neither
     * matches, the raw id is kept, so two nulls clear the selection. Returns the new id and the
     * previous one, the latter null when no stored marker had it.
     */
    private fun updateSelection(id: Long?, marker: Marker?): ValuePair<Long?> {
        val currentId = selectedId
        val current = if (currentId != null) {
            markers.firstOrNull { it.timestamp == currentId }
        } else null
        val last = if (id != null) {
            markers.firstOrNull { it.timestamp == id }
        } else null
        val next = last ?: if (marker != null) {
            markers.firstOrNull { it.contents == marker }
        } else null
        val nextId = next?.timestamp ?: id
        selectedId = nextId
        return ValuePair(
            nextId,
            current?.timestamp
        )
    }

    abstract fun findTileIdsInBounds(
        filter: I,
        minLat: Double,
        maxLat: Double,
        minLon: Double,
        maxLon: Double,
        zoom: Int
    ): Single<List<Long>>

    abstract fun getTilesByIds(
        filter: I,
        vararg values: Long?
    ): Single<List<O>>

    abstract fun getMaxTileCount(
        filter: I
    ): Int

    final override fun getCountById(id: Long): ValuePair<Long?> = updateSelection(id = id, marker = null)
    final override fun getCurrentItem(): Snapshot<Marker>? = if (selectedId != null) {
        markers.firstOrNull { it.timestamp == selectedId }
    } else null

    final override fun putItem(
        id: Long,
        contents: Marker
    ) {
        markers += Snapshot(
            id,
            contents
        )

    }

    final override fun fetchRankings(
        rect: LatLngBounds,
        zoom: Int,
        filter: I
    ): Single<Triple<List<O>, List<Snapshot<Marker>>, List<Snapshot<Marker>>>> {
        // If all four corners are 0.0, the query is skipped and every stored marker counts as
        // kept, with nothing to load or remove.
        if (rect.northeast.latitude != 0.0 || rect.northeast.longitude != 0.0 || rect.southwest.latitude != 0.0 || rect.southwest.longitude != 0.0) {
            // The id query and the tile load run on io2; the split against the marker list runs on
            // computation2.
            return Single.just(filter)
                .observeOn(scheduler.io2())
                .flatMap { current ->
                    queryInBounds(
                        this,
                        rect = rect,
                        zoom = zoom,
                        filter = current
                    )
                }
                .observeOn(scheduler.computation2())
                .map { list -> splitExisting(this, filter = filter, ids = list) }
                .observeOn(scheduler.io2())
                .flatMap { triple -> removeMissing(this, filter, triple) }
        } else {
            return Single.just(Triple(listOf(), listOf(), markers))
        }
    }

    override fun removeItems(
        items: List<Snapshot<Marker>>?
    ) = if (items == null) {
        // A null list clears every marker; otherwise each item is removed by equality, one
        // occurrence each.
        markers.clear()
    } else {
        items.forEach {
            markers.remove(it)
        }
    }

    final override fun getCountByItem(item: Marker?): ValuePair<Long?> = updateSelection(
        id = null,
        marker = item
    )

    final override fun getItems(): List<Snapshot<Marker>> = markers


}
