/*
 * Singleton success handler for clearAll in BaseListViewModel: it receives the deleted count from
 * deleteAll, discards it and returns Unit.
 */
package app.viewmodel2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class DeleteAllResultIgnorer extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final DeleteAllResultIgnorer INSTANCE = new DeleteAllResultIgnorer();

    DeleteAllResultIgnorer() {
        super(1);
    }

    @Override
    public Unit invoke(Integer integer) {
        return Unit.INSTANCE;
    }
}
