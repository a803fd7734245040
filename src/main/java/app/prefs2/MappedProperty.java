package app.prefs2;

import cc.Unit;

import mc.Function1;
import mc.Function2;

import nc.Intrinsics;

import pc.ParameterDelegate;

import tc.KProperty;

/**
 * Reads a property by first mapping thisRef through mapper, then delegating to source with the
 * result.
 */
public final class MappedProperty<I, O, T> implements ParameterDelegate<O, T>  {
    private final ParameterDelegate<I, T> source;
    private final Function2<O, I, Unit> combiner;
    private final Function1<O, I> mapper;

    public MappedProperty(ParameterDelegate<? super I, T> source, Function2<? super O, ? super I, Unit> combiner, Function1<? super O, ? extends I> mapper) {
        Intrinsics.e(source, "source");
        Intrinsics.e(mapper, "mapper");
        this.source = (ParameterDelegate<I, T>) source;
        this.combiner = (Function2<O, I, Unit>)combiner;
        this.mapper = (Function1<O, I>)mapper;
    }

    @Override
    public T a(O thisRef, KProperty<?> property) {
        // thisRef itself is not null-checked; it goes straight to mapper, which may ignore it.
        Intrinsics.e(property, "property");
        return source.a(mapper.invoke(thisRef), property);
    }
}
