package jp.co.ixvano.areainfo.presentation.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the arguments bundle to NavArgsLazy. When getArguments() gives null, it fails with
 * IllegalStateException instead of returning null.
 */
public final class HistoryListFragment$ArgumentsProducer extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public HistoryListFragment$ArgumentsProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            throw new IllegalStateException("Fragment " + String.valueOf(fragment) + " has null arguments");
        }
        return bundle;
    }
}
