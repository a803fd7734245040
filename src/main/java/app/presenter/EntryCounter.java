package app.presenter;

import app.map.data.HistoryListItemData;

import io.reactivex.z_2;

import java.util.List;

/**
 * Built as HistoryListRepoImpl over the view database's EntityInserter.
 */
public interface EntryCounter {

    io.reactivex.f_2<List<HistoryListItemData>> observeEntries();

    z_2<Integer> observeCount();
}
