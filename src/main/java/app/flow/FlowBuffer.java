package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * 按谓词筛选 Flow 元素的工具类
 */
final class FlowBuffer {

    /**
     * 由源 Flow 中谓词答 true 的元素组成的 Flow
     */
    public static <T> Flow<T> buffer(
        Flow<? extends T> source,
        Function2<? super T, ? super Continuation<? super Boolean>, ? extends Object> predicate
    ) {
        return SafeFlowFactory.<T>create((downstream, continuation) ->
                source.collect(new FilterCollector<T>(downstream, predicate), continuation));
    }

    private static final class FilterCollector<T> implements FlowCollector<T> {
        private final FlowCollector<? super T> downstream;
        private final Function2<? super T, ? super Continuation<? super Boolean>, ? extends Object> predicate;

        FilterCollector(
            FlowCollector<? super T> downstream,
            Function2<? super T, ? super Continuation<? super Boolean>, ? extends Object> predicate
        ) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public Object emit(T value, Continuation<? super Unit> continuation) {
            // A predicate that suspends answers through this continuation, and the emit goes on
            // from there.
            Continuation<Boolean> answer = new Continuation<Boolean>() {
                @Override
                public CoroutineContext getContext() {
                    return continuation.getContext();
                }

                @Override
                public void resumeWith(Object result) {
                    Object outcome;
                    try {
                        ResultKt.throwOnFailure(result);
                        outcome = pass(value, result, continuation);
                    } catch (Throwable failure) {
                        outcome = ResultKt.createFailure(failure);
                    }
                    if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        continuation.resumeWith(outcome);
                    }
                }
            };
            Object accepted = predicate.invoke(value, answer);
            if (accepted == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return accepted;
            }
            return pass(value, accepted, continuation);
        }

        /**
         * Hands an accepted element on; a dropped one completes at once.
         */
        private Object pass(T value, Object accepted, Continuation<? super Unit> continuation) {
            return (Boolean) accepted ? downstream.emit(value, continuation) : Unit.INSTANCE;
        }
    }
}
