/*
 * Reads a response body as UTF-8 text lines, splits each at a regex delimiter, keeps rows with the
 * expected column count, and maps them through a caller function into a new list. readList fixes
 * the delimiter to a tab and delegates to readLines, which closes the reader and the body whether
 * reading succeeds or throws.
 */
package webapi;

import kotlin.Unit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public final class LineListReader implements ListReader {
    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new ConstructorMarker(null);
    }

    // Splits every line at delim and maps the lines with exactly size columns; without a body def is returned.
    private final <O> List<O> readLines(
            ResponseBody body,
            String delim,
            int size,
            List<? extends O> def,
            Function1<? super List<String>, ? extends O> mapper
    ) throws IOException {
        if (body == null) {
            return (List<O>) def;
        }

        List result;
        try {
            List<O> dst = new ArrayList<>();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(body.byteStream(), "UTF-8"));
            try {
                for (Iterator<String> iterator = TextStreamsKt.lineSequence(bufferedReader).iterator(); iterator.hasNext();) {
                    String item = iterator.next();
                    // The delimiter is a regex and limit 0 keeps trailing empty fields: a line of
                    // a, tab, b, tab splits into a, b and an empty string, three columns, so it is
                    // kept only when size is 3.
                    List<String> columns = new Regex(delim).split(item, 0);
                    if (columns.size() == size) {
                        dst.add(mapper.invoke(columns));
                    }
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable error) {
                // closeFinally closes the reader and attaches any close failure to error as
                // suppressed before the error is rethrown.
                CloseableKt.closeFinally(bufferedReader, error);
                throw error;
            }
            CloseableKt.closeFinally(bufferedReader, (Throwable) null);
            // toList copies dst, so the accumulator itself is not handed to callers.
            result = kotlin.collections.CollectionsKt.toList(dst);
            body.byteStream().close();
            body.close();
        } catch (Throwable error) {
            // On any failure, including an exception from the mapper, the body is closed before
            // the error is rethrown.
            CloseableKt.closeFinally(body, error);
            throw error;
        }
        CloseableKt.closeFinally(body, (Throwable) null);
        if (result == null) {
            return (List<O>) def;
        }
        return result;
    }

    @Override
    public <O> List<O> readList(
            ResponseBody body,
            int size,
            List<? extends O> def,
            Function1<? super List<String>, ? extends O> mapper
    ) throws IOException {
        Intrinsics.checkNotNullParameter(def, "def");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        // A null body is allowed and yields def; def and mapper must be non-null or
        // checkNotNullParameter throws.
        return readLines(body, "\t", size, def, mapper);
    }
}
