/*
 * Single-method callback that receives one Android Intent at a time.
 */
package app.data;

import android.content.Intent;

public interface IntentCallback {
    void onReceive(Intent intent);
}
