/*
 * Splits an upload into two multipart pieces: the version string as a text/plain body, and the
 * archive as a form-data part named "file" that carries the file's own name and the
 * multipart/x-zip type. createParts returns them as a pair, version body first and file part
 * second.
 */
package app.remote;

import kotlin.Pair;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.jvm.internal.Intrinsics;

public final class MultipartRequestFactory implements RequestPartFactory {
    private final MultipartBody.Part createFilePart(File file) {
        return MultipartBody.Part.Companion.createFormData("file", file.getName(), RequestBody.Companion.create(file, MediaType.Companion.get("multipart/x-zip")));
    }

    private final RequestBody createVersionPart(String version) {
        return RequestBody.Companion.create(version, MediaType.Companion.get("text/plain"));
    }

    @Override
    public Pair<RequestBody, MultipartBody.Part> createParts(String version, File archiveFile) {
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(archiveFile, "archiveFile");
        return new Pair<>(createVersionPart(version), createFilePart(archiveFile));
    }
}
