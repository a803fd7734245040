/*
 * Writes text to a file through a UTF-8 buffered writer that is handed to a caller-supplied
 * function, and can make sure a line ends with a newline. The function returns how many items it
 * wrote, and a count of zero or less deletes the file and yields null instead of the file.
 */
package app.config;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import app.util.FileUtils;

import kotlin.io.CloseableKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class DefaultFileLineWriter implements FileLineWriter {

    @Override
    public String appendNewline(String line) {
        Intrinsics.checkNotNullParameter(line, "line");
        // Adds "\n" only when it is missing, so "a" becomes "a\n" while "a\n" comes back
        // unchanged.
        return StringsKt.endsWith(line, "\n", false) ? line : (line + "\n");
    }

    @Override
    public File writeFile(File file, Function1<? super Writer, Integer> stream) throws IOException {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(stream, "stream");

        Charset charset = Charsets.UTF_8;
        // FileOutputStream opens the file without append, so any earlier contents are replaced.
        OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(file), charset);
        Writer writer;
        if((Object) w instanceof BufferedWriter) {
            writer = (BufferedWriter)(Object) w;
        }
        else {
            writer = new BufferedWriter(w);
        }
        try {
            Writer bufWriter = writer;
            // The writer is flushed and closed before the count is checked, so the file is
            // complete on disk before any delete.
            int count = stream.invoke(bufWriter).intValue();
            writer.flush();
            writer.close();

            // nothing written: the file is removed and no file is returned
            if(count <= 0) {
                FileUtils.deleteFile(file, false);
                file = null;
            }
        } catch(Throwable e) {
            // On any failure closeFinally closes the writer, attaching a failure on close to the
            // original throwable, and the original is rethrown.
            try {
                throw e;
            }
            finally {
                CloseableKt.closeFinally(writer, e);
            }
        }

        CloseableKt.closeFinally(writer, null);
        return file;
    }
}
