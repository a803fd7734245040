package app.navigation.args;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import mc.a_2;

import nc.m_2;

public final class ViewModelStoreProducer extends m_2<ViewModelStore> implements a_2<ViewModelStore> {
    final a_2 ownerProducer;

    public ViewModelStoreProducer(a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore b() {
        // The owner producer's result is cast to ViewModelStoreOwner; any other type throws
        // ClassCastException here.
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.b()).getViewModelStore();
        return store;
    }
}
