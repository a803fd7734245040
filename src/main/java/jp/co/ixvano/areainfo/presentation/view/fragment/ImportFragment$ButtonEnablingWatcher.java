/*
 * Enables a given view only while the watched text is non-empty. Only afterTextChanged acts; the
 * other two callbacks just check their argument for null.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ImportFragment$ButtonEnablingWatcher implements TextWatcher {
    final View button;

    ImportFragment$ButtonEnablingWatcher(View view) {
        this.button = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Clearing the field disables the button; a single character is enough to enable it again.
        button.setEnabled(!TextUtils.isEmpty(s));
    }
}
