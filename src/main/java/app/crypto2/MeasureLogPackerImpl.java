/*
 * Packs measurement logs into an encrypted archive inside a work directory. packLogs runs
 * setUpDirs, lets the caller's writeOn fill the log subdirectory and, only when writeOn returns a
 * non-empty array, zips that directory. It then encrypts the zip under a fresh AES key, stores the
 * public-key-encrypted AES key beside it and zips the file subdirectory. Files2 derives every path
 * from the work directory, and the steps run on the io2 scheduler. The emitted pair carries
 * writeOn's flag and the final zip, or null when the array was empty.
 */
package app.crypto2;

import app.config.ArchiveFactory;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.DebugKt;
import app.util.FileUtils;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;

import io.reactivex.Single;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import kotlin.jvm.functions.Function1;

/**
 *
 * Measurement log を暗号化パックする.
 *
 * （１）作業フォルダ [workDirectory] と、その下の log, file を用意。
 * （２）[workDirectory]/log にログを書き出す。
 * （３）書き出したログがあれば、[workDirectory]/log を [workDirectory]/log.zip に圧縮。
 * （４）AES鍵を生成し、log.zip を暗号化して [workDirectory]/file/log に保存。
 * （５）AES鍵自身も公開鍵で暗号化して [workDirectory]/file/key に保存。
 * （６）[workDirectory]/file を [workDirectory]/file.zip に圧縮。
 *
 * 書き出したログが無ければ、返すzipファイルは null。
 *
 */
public final class MeasureLogPackerImpl implements LogPacker {
    /**
     * Generates the AES key, encrypts the log zip with it and encrypts the AES key with the public
     * key read from its key resource.
     */
    private final CryptoUtil encrypter;
    private final ArchiveFactory zip;
    private final SchedulerProvider scheduler;

    @SuppressWarnings("unused")
    public MeasureLogPackerImpl(
            ArchiveFactory logArchiver,
            CryptoUtil cryptoRepository
    ) {
        this(logArchiver, cryptoRepository, new DefaultSchedulerProvider());
    }

    public MeasureLogPackerImpl(
            ArchiveFactory logArchiver,
            CryptoUtil cryptoRepository,
            SchedulerProvider schedulerProvider
    ) {
        zip = logArchiver;
        encrypter = cryptoRepository;
        scheduler = schedulerProvider;
    }

    /**
     * Nothing runs until subscription. An error from any step, including the checked exceptions of
     * writeEncryptedKey, ends the Single with an error instead of a pair.
     */
    @Override
    public Single<Pair<Boolean, File>> packLogs(
            File workDirectory,
            Function1<? super File, ? extends Single<Pair<Boolean, File[]>>> writeOn
    ) {
        return setUpDirs(workDirectory)
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.io2())
                .flatMap(files -> writeOn.invoke(files.getLogDir())
                        .map(pair -> new Triple<Files2, Boolean, File[]>(files, pair.getFirst(), pair.getSecond())))
                .flatMap(dirsBoolFiles -> {
                    Files2 files = dirsBoolFiles.component1();
                    Boolean writtenAll = dirsBoolFiles.component2();
                    File[] dirs = dirsBoolFiles.component3();
                    // An empty array skips zipping and encryption and emits (writtenAll, null),
                    // while a non-empty one emits (writtenAll, workDirectory/file.zip). The key
                    // step must run between the two archive calls, because the second archive
                    // packs the file/log and file/key that the key step produces.
                    return dirs.length != 0 ?
                            archiveFiles(files.getLogZipFile(), files.getLogDir())
                                    .map(it -> {
                                        // Runs synchronously inside map, so a failure here errors
                                        // the chain before the file directory is zipped.
                                        writeEncryptedKey(files);
                                        return Unit.INSTANCE;
                                    })
                                    .flatMap(it -> archiveFiles(files.getZipFile(), files.getFileDir()))
                                    .map(it1 -> new Pair<>(writtenAll, it1))
                            :
                            Single.just(new Pair<>(writtenAll, null));
                });
    }

    /**
     * Opens file/key first, then generates the AES key and encrypts log.zip into file/log. Only
     * after that does it write the AES key's encoded bytes, encrypted with the public key, into
     * file/key, so both outputs come from the same key.
     */
    private void writeEncryptedKey(Files2 dirs) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(dirs.getKeyFile()))) {
            // AES鍵を生成
            SecretKey aesKey = encrypter.generateSecretKey();
            // AES暗号化
            encrypter.encryptFile(dirs.getLogZipFile(), dirs.getLogFile(), aesKey);
            FileUtils.countFiles(new File[]{dirs.getLogZipFile()});
            // 公開鍵でAES鍵を暗号化
            InputStream input;
            try {
                input = encrypter.openKeyResource();
            } catch (UnsatisfiedLinkError e) {
                // Converting the linkage error into a FileNotFoundException makes it an
                // IOException, which this method declares, so it reaches the Single's error path
                // like the other failures.
                throw new FileNotFoundException("UnsatisfiedLinkError " + e.getMessage());
            }
            // This inner block closes the key stream, and the outer block closes file/key after
            // the encrypted key has been written and flushed.
            try (InputStream keyInput = input) {
                PublicKey key = encrypter.readPublicKey(keyInput);
                os.write(encrypter.encryptWithPublicKey(aesKey.getEncoded(), key));
                os.flush();
            }
        }
    }

    private Single<Files2> setUpDirs(File workDirectory) {
        // fromCallable defers the directory work until subscription, so it runs on the scheduler
        // chosen in packLogs, and any exception becomes an error of the Single.
        return Single.fromCallable(() -> {
            DebugKt.logMessage("MeasureLogPackerImpl", "setUp(" + workDirectory + ")");
            // 作業用ディレクトリが無ければつくる。
            FileUtils.ensureFile$default(workDirectory, null, false, 2, null);
            FileUtils.ensureDirectory(workDirectory);
            FileUtils.ensureFile$default(workDirectory, "log", false, 2, null);
            FileUtils.ensureFile$default(workDirectory, "file", false, 2, null);
            // Files2 only computes paths and creates nothing on disk.
            return new Files2(workDirectory);
        });
    }

    /**
     * Zips directorySource into destination and emits destination. After archiving, the source
     * directory is ensured to exist again before the file is emitted.
     */
    private Single<File> archiveFiles(File destination, File directorySource) {
        return zip.archive(destination, directorySource, null)
                .map(resource -> {
                    FileUtils.ensureDirectory(resource.getDirectorySource());
                    return resource.getDestination();
                });
    }

    /**
     * Work directory layout: for a work directory /w the paths are /w/log, /w/log.zip, /w/file,
     * /w/file/log, /w/file/key and /w/file.zip. Equality and hash code use only the work
     * directory.
     */
    public static final class Files2 {
        private final File workDirectory;
        private final File fileDir;
        private final File logDir;

        public Files2(File workDirectory) {
            this.workDirectory = workDirectory;
            this.fileDir = new File(workDirectory, "file");
            this.logDir = new File(workDirectory, "log");
        }

        public File getFileDir() {
            return fileDir;
        }

        public File getLogFile() {
            return new File(fileDir.getAbsolutePath(), "log");
        }

        public File getKeyFile() {
            return new File(fileDir.getAbsolutePath(), "key");
        }

        public File getZipFile() {
            return new File(fileDir.getAbsolutePath() + ".zip");
        }

        public File getLogDir() {
            return logDir;
        }

        @Override
        public String toString() {
            return "Files(workDirectory=" + workDirectory + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Files2)) return false;

            Files2 files = (Files2) o;

            if (!workDirectory.equals(files.workDirectory)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return workDirectory.hashCode();
        }

        public File getLogZipFile() {
            return new File(logDir.getAbsolutePath() + ".zip");
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
