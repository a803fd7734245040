package app.api;

import io.reactivex.Single;

import java.io.File;

/**
 * This interface handles uploading files.
 */
public interface FileUploader {

    /**
     * ViewModelFactory supplies SendLogRepoImpl for this type; both calls report a Long through
     * Single.
     */
    Single<Long> upload(String path, File file);

    Single<Long> getLastUploadId();
}
