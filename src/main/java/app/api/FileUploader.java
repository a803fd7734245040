package app.api;

import io.reactivex.z_2;

import java.io.File;

/**
 * This interface handles uploading files.
 */
public interface FileUploader {

    /**
     * ViewModelFactory supplies SendLogRepoImpl for this type; both calls report a Long through
     * z_2.
     */
    z_2<Long> upload(String path, File file);

    z_2<Long> getLastUploadId();
}
