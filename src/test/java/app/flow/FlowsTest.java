package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.bridge.StatusProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;

public class FlowsTest {

    private static final Object SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    /** A continuation that keeps what it is resumed with. */
    private static final class Resumed<T> implements Continuation<T> {
        Object result;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    /** A flow of 1, 2 and 3 that answers at once. */
    private static Flow<Integer> oneTwoThree(List<Integer> emitted) {
        return FlowUtils.createFlow((collector, continuation) -> {
            for (int i = 1; i <= 3; i++) {
                emitted.add(i);
                collector.emit(i, continuation);
            }
            return Unit.INSTANCE;
        });
    }

    private static FlowCollector<Integer> into(List<Integer> received) {
        return (value, continuation) -> {
            received.add(value);
            return Unit.INSTANCE;
        };
    }

    @Test
    public void createFlowThenCollect() {
        List<Integer> received = new ArrayList<>();
        Object result = FlowUtils.collect(into(received), oneTwoThree(new ArrayList<>()), new Resumed<>());

        assertSame(Unit.INSTANCE, result);
        assertEquals(List.of(1, 2, 3), received);
    }

    @Test
    public void throwingCollectorFailsBeforeTheSourceRuns() {
        List<Integer> emitted = new ArrayList<>();
        ThrowingCollector collector = new ThrowingCollector();
        collector.failure = new IOException("closed");

        assertSame(collector.failure, assertThrows(IOException.class,
                () -> FlowUtils.collect(collector, oneTwoThree(emitted), new Resumed<>())));
        assertEquals(List.of(), emitted);
    }

    @Test
    public void firstTakesOneElementAndStopsTheSource() {
        List<Integer> emitted = new ArrayList<>();

        assertEquals(1, FlowUtils.first(oneTwoThree(emitted), new Resumed<>()));
        assertEquals(List.of(1), emitted);
    }

    @Test(expected = NoSuchElementException.class)
    public void firstOfAnEmptyFlowThrows() {
        FlowUtils.first(FlowUtils.createFlow((collector, continuation) -> Unit.INSTANCE), new Resumed<>());
    }

    @Test
    public void firstOfASuspendedSourceResumesWithItsEndOrElement() {
        List<Runnable> later = new ArrayList<>();
        Flow<Integer> emptyLater = FlowUtils.createFlow((collector, continuation) -> {
            later.add(() -> continuation.resumeWith(Unit.INSTANCE));
            return SUSPENDED;
        });
        Flow<Integer> sevenLater = FlowUtils.createFlow((collector, continuation) -> {
            later.add(() -> {
                try {
                    collector.emit(7, continuation);
                } catch (Throwable stopped) {
                    continuation.resumeWith(ResultKt.createFailure(stopped));
                }
            });
            return SUSPENDED;
        });
        Resumed<Integer> empty = new Resumed<>();
        Resumed<Integer> seven = new Resumed<>();

        assertSame(SUSPENDED, FlowUtils.first(emptyLater, empty));
        assertSame(SUSPENDED, FlowUtils.first(sevenLater, seven));
        later.forEach(Runnable::run);

        assertThrows(NoSuchElementException.class, () -> ResultKt.throwOnFailure(empty.result));
        assertEquals(7, seven.result);
    }

    @Test
    public void bufferKeepsTheElementsThePredicateAccepts() {
        List<Integer> received = new ArrayList<>();
        Flow<Integer> odd = FlowUtils.buffer(oneTwoThree(new ArrayList<>()), (value, answer) -> value % 2 == 1);

        assertSame(Unit.INSTANCE, FlowUtils.collect(into(received), odd, new Resumed<>()));
        assertEquals(List.of(1, 3), received);
    }

    @Test
    public void bufferGoesOnWhenASuspendedPredicateAnswers() {
        List<Continuation<? super Boolean>> answers = new ArrayList<>();
        Flow<Integer> source = FlowUtils.createFlow((collector, continuation) -> collector.emit(5, continuation));
        Flow<Integer> asked = FlowUtils.buffer(source, (value, answer) -> {
            answers.add(answer);
            return SUSPENDED;
        });
        List<Integer> received = new ArrayList<>();
        Resumed<Unit> kept = new Resumed<>();
        Resumed<Unit> dropped = new Resumed<>();

        assertSame(SUSPENDED, FlowUtils.collect(into(received), asked, kept));
        assertSame(SUSPENDED, FlowUtils.collect(into(received), asked, dropped));
        answers.get(0).resumeWith(true);
        answers.get(1).resumeWith(false);

        assertEquals(List.of(5), received);
        assertSame(Unit.INSTANCE, kept.result);
        assertSame(Unit.INSTANCE, dropped.result);
    }

    @Test
    public void stateOfHoldsItsValueAndNull() {
        List<String> received = new ArrayList<>();
        StateFlow<String> state = FlowStates.stateOf("on");
        StateFlow<String> none = FlowStates.stateOf(null);
        FlowCollector<String> collector = (value, continuation) -> {
            received.add(value);
            return Unit.INSTANCE;
        };
        FlowUtils.collect(collector, state, new Resumed<>());
        FlowUtils.collect(collector, none, new Resumed<>());

        assertEquals("on", state.getValue());
        assertNull(none.getValue());
        assertEquals(Arrays.asList("on", null), received);
    }

    @Test
    public void statusProviderResetCompletesAtOnce() {
        assertSame(Unit.INSTANCE, StatusProvider.DefaultImpls.reset(null, new Resumed<>()));
    }
}
