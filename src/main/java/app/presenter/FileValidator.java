/*
 * Checks a file asynchronously and emits a Boolean; ViewModelProviderFactory supplies LogSender
 * for it.
 */
package app.presenter;

import io.reactivex.Single;

import java.io.File;

public interface FileValidator {

    Single<Boolean> isValidFile(File file);
}
