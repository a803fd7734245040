/*
 * Text watcher that enables the given view whenever the edited text is non-empty and disables it
 * when the text becomes empty; only afterTextChanged acts.
 */
package app.navigation.args;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class EnableOnTextChangedWatcher implements TextWatcher {

    final View exportButton;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.exportButton.setEnabled(s.length() > 0);
    }

    EnableOnTextChangedWatcher(View view) {
        this.exportButton = view;
    }
}
