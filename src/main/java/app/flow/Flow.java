package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 可收集的异步元素序列
 *
 * @param <T> Flow 元素类型
 */
public interface Flow<T> {

    /**
     * 将所有元素交给 collector
     *
     * @return 挂起标记或 Unit
     */
    Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation);
}
