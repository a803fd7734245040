/*
 * Contract for ending a line with a newline and for writing a file through a Writer callback that
 * reports a count.
 */
package app.config;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

import kotlin.jvm.functions.Function1;

public interface FileLineWriter {

    String appendNewline(String line);

    File writeFile(File file, Function1<? super Writer, Integer> stream) throws IOException;
}
