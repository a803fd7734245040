/*
 * Adapts a delegate over one receiver type to another. On each read the owning object goes through
 * mapper, and the source delegate then reads the value from the mapped receiver.
 */
package app.prefs2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

public final class MappedProperty<I, O, T> implements ReadOnlyProperty<O, T>  {
    private final ReadOnlyProperty<I, T> source;
    private final Function2<O, I, Unit> combiner;
    private final Function1<O, I> mapper;

    public MappedProperty(ReadOnlyProperty<? super I, T> source, Function2<? super O, ? super I, Unit> combiner, Function1<? super O, ? extends I> mapper) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        this.source = (ReadOnlyProperty<I, T>) source;
        this.combiner = (Function2<O, I, Unit>)combiner;
        this.mapper = (Function1<O, I>)mapper;
    }

    @Override
    public T getValue(O thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // mapper is called on every read, so the receiver it returns is never cached; thisRef may
        // be null, and the mapper receives it unchanged.
        return source.getValue(mapper.invoke(thisRef), property);
    }
}
