/*
 * Contract for reading a response body into mapped rows, given an expected column count, a default
 * list and a row mapper.
 */
package webapi;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

public interface ListReader {
    <O> List<O> readList(
            ResponseBody body,
            int size,
            List<? extends O> def,
            Function1<? super List<String>, ? extends O> mapper
    ) throws IOException;
}
