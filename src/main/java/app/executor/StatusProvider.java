/*
 * Exposes a PublishSubject that emits pairs of strings to subscribers.
 */
package app.executor;

import kotlin.Pair;

public interface StatusProvider {

     io.reactivex.subjects.PublishSubject<Pair<String, String>> getStatusSubscriber();
}
