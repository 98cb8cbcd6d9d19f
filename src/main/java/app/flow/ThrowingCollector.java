/*
 * A collector that fails on every emit by rethrowing its stored failure unchecked, and
 * FlowExceptions checks for this type so collection throws the same failure before anything is
 * emitted.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 每次发射都抛出保存的异常的 FlowCollector
 */
public final class ThrowingCollector implements FlowCollector<Object> {

    /** 异常对象 */
    public Throwable failure;

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        throw sneakyThrow(failure);
    }

    /**
     * 以非受检方式抛出任意异常
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
