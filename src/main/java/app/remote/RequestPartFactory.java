package app.remote;

import cc.Pair;

import java.io.File;

import md.MultipartBody;
import md.RequestBody;

public interface RequestPartFactory {

    /**
     * Builds the version body and the archive's multipart part for one upload.
     */
    Pair<RequestBody, MultipartBody.Part> createParts(String version, File archiveFile);
}
