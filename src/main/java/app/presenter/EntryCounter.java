/*
 * Exposes a Flowable stream of history list items and a Single delete-all that emits an Integer;
 * both factories return HistoryListRepoImpl for it.
 */
package app.presenter;

import app.map.data.HistoryListItemData;

import io.reactivex.Single;

import java.util.List;

public interface EntryCounter {

    io.reactivex.Flowable<List<HistoryListItemData>> observeEntries();

    Single<Integer> deleteAll();
}
