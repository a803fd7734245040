/*
 * Contract for fetching a URL as a Single list of rows, each mapped from its string columns.
 */
package webapi;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.functions.Function1;

public interface RemoteListSource {
    <O> Single<List<O>> fetchList(
            String url,
            int size,
            List<? extends O> def,
            Function1<? super List<String>, ? extends O> mapper
    );
}
