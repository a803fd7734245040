package app.crypto2;

import app.signal.CnnData;
import app.state.RatCollectionData;

import io.reactivex.Single;

import java.util.List;

/**
 * Collects one RAT snapshot (cells, signal strengths, registration) within timeout milliseconds.
 */
public interface ItemProvider {
    Single<List<RatCollectionData>> fetchItems(CnnData cnnData, long timeout);
}
