package app.flow;

import flowinternal.NullValue;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * 持有一个值的 StateFlow，null 以 NullValue.INSTANCE 保存
 */
final class StateFlowImpl<T> implements StateFlow<T> {

    private final Object state;

    StateFlowImpl(Object state) {
        this.state = state;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        return state == NullValue.INSTANCE ? null : (T) state;
    }

    /**
     * 将当前值交给 collector
     */
    @Override
    public Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        Object result = collector.emit(getValue(), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
