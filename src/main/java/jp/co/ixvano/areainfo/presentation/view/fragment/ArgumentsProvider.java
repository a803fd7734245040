/*
 * Returns the fragment's arguments Bundle when invoked and throws IllegalStateException naming the
 * fragment when there is none. UserAgreementFragment hands it to NavArgsLazy.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // A missing Bundle fails here, at the first read of the navigation arguments.
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
