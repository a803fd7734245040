/*
 * Reads the default signed-in Google account from a private SharedPreferences file, through one
 * process-wide instance. getInstance creates that instance once under a static lock.
 * getDefaultSignInAccount reads a uid stored under "defaultGoogleSignInAccount", then loadAccount
 * reads the JSON stored under "googleSignInAccount:<uid>" and hands it to GoogleSignInAccount.zab.
 * A missing uid, a missing entry or a JSONException each yield null. Every preference read goes
 * through readString, which holds the instance lock.
 */
package auth.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class SignInAccountStore {

    // class field that should be guarded by this static
    @GuardedBy("sLk")
    private static SignInAccountStore instance;

    // static lock
    private static final Lock staticLock = new ReentrantLock();

    // non-static lock
    private final Lock lock = new ReentrantLock();

    // meant to be guarded by this non-static
    @GuardedBy("mLk")
    private final SharedPreferences prefs;

    /**
     * Private, so instances come only from getInstance; only the preferences object is kept, not
     * the context.
     */
    private SignInAccountStore(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /**
     * The first call fixes which context opens the preferences; later calls return that same
     * instance whatever context they pass.
     */
    public static SignInAccountStore getInstance(Context context) {
        Preconditions.checkNotNull(context);

        // Taking the lock before the null check stops two threads making the first call from each
        // building an instance.
        staticLock.lock();

        try {
            if (instance == null) {
                instance = new SignInAccountStore(context.getApplicationContext());
            }
            return instance;
        } finally {
            // Runs even if construction throws, and instance stays null then, so the next call
            // tries again.
            staticLock.unlock();
        }
    }

    private static String buildKey(String key, String value) {
        // For key "googleSignInAccount" (19 chars) and uid "abc" the capacity is 19 + 1 + 3 = 23,
        // exactly the length of "googleSignInAccount:abc"; String.valueOf counts a null as the 4
        // chars "null", as append writes it.
        int numSegments = String.valueOf(key).length() + 1 + String.valueOf(value).length();
        StringBuilder stringBuilder = new StringBuilder(numSegments);
        stringBuilder.append(key).append(":").append(value);
        return stringBuilder.toString();
    }

    @Nullable
    private final GoogleSignInAccount loadAccount(String uid) {
        // A null or empty uid ends the lookup before any key is built.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        String googleSignInAccountJson = readString(buildKey("googleSignInAccount", uid));
        if (googleSignInAccountJson != null) {
            try {
                return GoogleSignInAccount.zab(googleSignInAccountJson);
            } catch (JSONException ignored) {
                // an unparsable stored account counts as no account
            }
        }

        return null;
    }

    @Nullable
    private final String readString(String key) {
            lock.lock();
            try {
                return prefs.getString(key, null);
            } finally {
                lock.unlock();
            }
    }

    @Nullable
    public GoogleSignInAccount getDefaultSignInAccount() {
        // The default entry holds only a uid, so two reads are needed: one for the uid and one for
        // the account JSON keyed by it.
        return loadAccount(readString("defaultGoogleSignInAccount"));
    }
}
