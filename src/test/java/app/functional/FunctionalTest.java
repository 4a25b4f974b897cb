/*
 * Checks the Failure wrapper of Result and SafeLazy. For Failure, equality depends on the identity
 * of the wrapped exception, and the toString text is pinned. For SafeLazy, eight concurrent
 * getValue calls share one initializer run, and a null result counts as initialized. An
 * initializer that throws leaves the value unset, so the next call runs it again.
 */
package app.functional;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function0;
import org.junit.Test;

public class FunctionalTest {
    @Test
    public void failureHoldsItsException() {
        IllegalStateException e = new IllegalStateException("x");
        // exceptionOrNull accepts any object and gives null for anything that is not a Failure,
        // even a bare exception.
        assertSame(e, Result.exceptionOrNull(new Result.Failure(e)));
        assertNull(Result.exceptionOrNull(e));
        assertEquals(new Result.Failure(e), new Result.Failure(e));
        // Two exceptions with the same message are still different objects, so two Failures are
        // equal only when they hold the same exception instance.
        assertNotEquals(new Result.Failure(e), new Result.Failure(new IllegalStateException("x")));
        assertNotEquals(new Result.Failure(e), e);
        // Two Failures holding null compare equal.
        assertEquals(new Result.Failure(null), new Result.Failure(null));
        assertEquals("Failure(java.lang.IllegalStateException: x)", new Result.Failure(e).toString());
    }

    @Test
    public void safeLazyInitializesOnceAcrossThreads() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        SafeLazy<String> lazy = new SafeLazy<>((Function0<String>) () -> {
            runs.incrementAndGet();
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
            return "v";
        }, null, 0);
        assertFalse(lazy.isInitialized());
        // Before the first get, the value field holds the shared uninitialized marker.
        assertSame(UninitializedValue.INSTANCE, lazy.value);
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        ExecutorService pool = Executors.newFixedThreadPool(8);
        // All eight tasks call getValue while the initializer sleeps 50 ms, so the calls overlap.
        // The run count of 1 below shows the others waited for the first run.
        for (Future<String> value : pool.invokeAll(Collections.nCopies(8, (Callable<String>) lazy::getValue))) {
            assertEquals("v", value.get());
        }
        pool.shutdown();
        assertEquals(1, runs.get());
        assertTrue(lazy.isInitialized());
        assertEquals("v", lazy.toString());
        // Once the value is set, the initializer reference is cleared.
        assertNull(lazy.initializer);
    }

    @Test
    public void safeLazyKeepsNullAndRetriesAfterAFailure() {
        AtomicInteger runs = new AtomicInteger();
        SafeLazy<Object> nothing = new SafeLazy<>((Function0<Object>) () -> {
            runs.incrementAndGet();
            return null;
        }, null, 0);
        assertNull(nothing.getValue());
        // A repeated get returns the stored null without rerunning the initializer: runs stays at
        // 1.
        assertNull(nothing.getValue());
        assertEquals(1, runs.get());
        assertTrue(nothing.isInitialized());
        assertEquals("null", nothing.toString());
        SafeLazy<String> flaky = new SafeLazy<>((Function0<String>) () -> {
            // runs is shared with the first lazy and already holds 1. The first call here makes it
            // 2 and throws; the retry makes it 3 and returns "ok".
            if (runs.incrementAndGet() == 2) {
                throw new IllegalStateException("first");
            }
            return "ok";
        }, null, 0);
        assertThrows(IllegalStateException.class, flaky::getValue);
        assertFalse(flaky.isInitialized());
        assertEquals("ok", flaky.getValue());
    }
}
