/*
 * Supplies the crypto operations' key resource as an in-memory stream over the byte array that the
 * native wrapper returns for the stored Android context.
 */
package app.launcher2;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import app.crypto2.DefaultCryptoOperations;

import jp.co.ixvano.throughputrecorder.jniwrapper.JniWrapper;

public final class LogStreamProvider extends DefaultCryptoOperations {

    final Context context;

    LogStreamProvider(Context context) {
        super();
        this.context = context;
    }

    @Override
    public InputStream openKeyResource() {
        return new ByteArrayInputStream(JniWrapper.INSTANCE.a(context));
    }
}
