package app.navigation.args;

import androidx.fragment.app.Fragment;

import mc.a_2;

import nc.m_2;

/**
 * Always returns the fragment given at construction, used as the view model store owner.
 */
public final class FragmentOwnerProducer extends m_2<Fragment> implements a_2<Fragment> {
    final Fragment fragment;

    public FragmentOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment b() {
        return this.fragment;
    }
}
