package webapi;

import io.reactivex.z_2;

import java.util.List;

import mc.Function1;

/**
 * Emits the list read from url; def is the fallback result.
 */
public interface RemoteListSource {
    <O> z_2<List<O>> fetchList(
            String url,
            int size,
            List<? extends O> def,
            Function1<? super List<String>, ? extends O> mapper
    );
}
