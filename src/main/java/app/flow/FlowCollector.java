package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 接收 Flow 元素
 *
 * @param <T> Flow 元素类型
 */
public interface FlowCollector<T> {

    /**
     * 接收一个元素
     *
     * @return 挂起标记或 Unit
     */
    Object emit(T value, Continuation<? super Unit> continuation);
}
