package observables;

import io.reactivex.q_2;
import app.rx.c_2;
import app.callback.g_2;
import y7.g2_2;
import y7.h2_2;
import y7.o2_2;

public abstract class BaseObservable<T> extends q_2<T> {
    public abstract void subscribeActual(g_2<? super c_2> observer);

    public q_2<T> hide() {
        return h8.a_2.o(new o2_2<>(this.unwrap()));
    }

    /**
     * Only an h2_2 is replaced, by a g2_2 built from its a(); every other subclass passes through
     * unchanged.
     */
    private BaseObservable<T> unwrap() {
        if (this instanceof h2_2) {
            h2_2 wrapped = (h2_2) this;
            return h8.a_2.k(new g2_2<>(wrapped.a()));
        }
        return this;
    }
}
