package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 由 collectSafely 实现收集逻辑的 Flow
 */
public abstract class AbstractFlow<T> implements Flow<T> {

    @Override
    public final Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        return collectSafely(collector, continuation);
    }

    public abstract Object collectSafely(FlowCollector<? super T> collector, Continuation<? super Unit> continuation);
}
