/*
 * Builds encrypted request parameters. The inputs go into a small JSON object, which is encrypted
 * with a fresh secret key; that key is then encrypted with a public key read from a resource. Both
 * results are Base64 encoded and returned as a Pair, key first and JSON second. All crypto goes
 * through the CryptoUtil passed in, and any exception is logged and turned into a null result.
 */
package app.params;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.InputStream;
import java.security.PublicKey;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.SecretKey;

import app.crypto2.CryptoUtil;
import app.model.TelecomData;
import app.state.Change;
import app.util.DebugKt;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ParameterCreatorImpl implements ParameterCreator {

    private final CryptoUtil encrypter;

    static {
        new DefaultMarker(null);
    }

    public ParameterCreatorImpl(CryptoUtil encrypter) {
        Intrinsics.checkNotNullParameter(encrypter, "encrypter");
        this.encrypter = encrypter;
    }

    private String toBase64(byte[] src) {
        // Flag 8 is Android's Base64.URL_SAFE, so the output uses '-' and '_' instead of '+' and
        // '/' and has no line breaks.
        byte[] encode = Base64.encode(src, Base64.NO_WRAP | 8);
        Intrinsics.checkNotNullExpressionValue(encode, "encode(src, Base64.NO_WRAP or Base64.URL_SAFE)");
        return new String(encode, kotlin.text.Charsets.UTF_8);
    }

    private String buildParamJson(Change<String> throughputId, int expiryFlag, long timestampSec,
                                  TelecomData telecomData) {
        // LinkedHashMap keeps insertion order, so the keys appear as 1, 2, 3, 4, 6, 7, and key 5
        // is never set. Example: previous empty, current "abc", flag 2, timestamp 100, empty
        // operator and APN "x" give {"2":"abc","3":"2","4":"100","7":"x"}.
        Map<String, String> param = new LinkedHashMap<>();
        // Keys 1, 6 and 7 are left out when their value is empty; keys 2, 3 and 4 are always
        // present, with numbers written as strings.
        if (throughputId.getPrevious().length() > 0) {
            param.put("1", throughputId.getPrevious());
        }
        param.put("2", throughputId.getCurrent());
        param.put("3", String.valueOf(expiryFlag));
        param.put("4", String.valueOf(timestampSec));
        String operator = telecomData.getOperator();
        if (operator.length() > 0) {
            param.put("6", operator);
        }
        String accessPointName = telecomData.getAccessPointName();
        if (accessPointName.length() > 0) {
            param.put("7", accessPointName);
        }
        String json = new Gson().toJson(param);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(param)");
        return json;
    }

    @Override
    public Pair<String, String> createParams(Change<String> throughputId, int expiryFlag, long timestampSec,
                                            TelecomData telecomData) {
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(telecomData, "telecomData");
        try {
            String json = buildParamJson(throughputId, expiryFlag, timestampSec, telecomData);
            // Each call makes a new secret key; its encoded bytes are what the public key encrypts
            // below.
            SecretKey aesKey = encrypter.generateSecretKey();
            String base64EncJson = toBase64(encrypter.encryptString(json, aesKey));

            InputStream keyStream = encrypter.openKeyResource();
            PublicKey publicKey = encrypter.readPublicKey(keyStream);

            byte[] encrypt = encrypter.encryptWithPublicKey(aesKey.getEncoded(), publicKey);
            String base64EncKey = toBase64(encrypt);

            DebugKt.logMessage("ParameterCreatorImpl",
                    "base64EncJson=" + base64EncJson + ", base64EncKey=" + base64EncKey);
            // Callers rely on this order: first the encrypted key, then the encrypted JSON.
            return new Pair<>(base64EncKey, base64EncJson);
        } catch (Exception e) {
            DebugKt.logException(e);
            // Any failure, including in key loading or encryption, gives null instead of an
            // exception, so callers must check for null.
            return null;
        }
    }

    public static final class DefaultMarker {
        private DefaultMarker() {
        }

        public DefaultMarker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
