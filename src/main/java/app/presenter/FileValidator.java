package app.presenter;

import io.reactivex.z_2;

import java.io.File;

/**
 * Built as LogSender over the log web API.
 */
public interface FileValidator {

    z_2<Boolean> isValidFile(File file);
}
