/*
 * Contract for turning a version string and an archive file into a request body plus a multipart
 * file part.
 */
package app.remote;

import kotlin.Pair;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface RequestPartFactory {

    Pair<RequestBody, MultipartBody.Part> createParts(String version, File archiveFile);
}
