package app.flow;

import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Flow 首元素工具类
 */
final class FlowFirst {

    /**
     * 收集到第一个元素即停止源 Flow
     *
     * @return 第一个元素或挂起标记；空 Flow 抛出 NoSuchElementException
     */
    public static <T> Object first(Flow<? extends T> source, Continuation<? super T> continuation) {
        FirstCollector<T> collector = new FirstCollector<>();
        // Where the source suspends, its end comes through this continuation instead.
        Continuation<Unit> completion = new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                Object outcome;
                try {
                    ResultKt.throwOnFailure(result);
                    outcome = ResultKt.createFailure(empty());
                } catch (Throwable failure) {
                    outcome = collector.stoppedBy(failure) ? collector.value : ResultKt.createFailure(failure);
                }
                continuation.resumeWith(outcome);
            }
        };
        try {
            if (source.collect(collector, completion) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        } catch (Abort abort) {
            if (!collector.stoppedBy(abort)) {
                throw abort;
            }
            return collector.value;
        }
        throw empty();
    }

    private static NoSuchElementException empty() {
        return new NoSuchElementException("Expected at least one element");
    }

    /**
     * Thrown into the source by the collector that took the first element.
     */
    private static final class Abort extends RuntimeException {
        final FirstCollector<?> owner;

        Abort(FirstCollector<?> owner) {
            super(null, null, false, false);
            this.owner = owner;
        }
    }

    private static final class FirstCollector<T> implements FlowCollector<T> {
        private T value;

        @Override
        public Object emit(T value, Continuation<? super Unit> continuation) {
            this.value = value;
            throw new Abort(this);
        }

        boolean stoppedBy(Throwable failure) {
            return failure instanceof Abort && ((Abort) failure).owner == this;
        }
    }
}
