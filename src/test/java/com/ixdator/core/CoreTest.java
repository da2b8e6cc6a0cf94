/*
 * Unit tests for two core utilities: the add, remove and run rules of ShutdownHook, and the
 * per-thread values of ThreadLocalCache with its fallback callback.
 */
package com.ixdator.core;

import com.ixdator.core.local.ThreadLocalCache;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CoreTest {

    @Test
    public void shutdownHookRunsEachHookOnceAndGoesOnPastAFailure() {
        ShutdownHook hook = ShutdownHook.create();
        List<String> ran = new ArrayList<>();
        Runnable first = () -> ran.add("first");
        assertTrue(hook.addShutdownHook(first));
        // Adding the same Runnable a second time is refused.
        assertFalse(hook.addShutdownHook(first));
        hook.addShutdownHook(() -> {
            throw new IllegalStateException("fails");
        });
        hook.addShutdownHook(() -> ran.add("last"));
        Runnable removed = () -> ran.add("removed");
        hook.addShutdownHook(removed);
        assertTrue(hook.removeShutdownHook(removed));
        // Runs twice. The expected list shows that each hook ran once, the throwing hook did not
        // stop "last", and the removed hook never ran.
        hook.run();
        hook.run();
        assertEquals(java.util.Arrays.asList("first", "last"), ran);
    }

    @Test
    public void threadLocalCacheKeepsAValuePerThreadAndFallsBackToItsCallback() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        ThreadLocalCache<Integer> cache = new ThreadLocalCache<>(calls::incrementAndGet);
        assertEquals(Integer.valueOf(1), cache.get());
        cache.set(42);
        Thread other = new Thread(() -> cache.set(7));
        other.start();
        other.join();
        // The other thread's set(7) did not touch this thread's 42. getAndRemove clears it, so the
        // next get asks the callback again and yields 2.
        assertEquals(Integer.valueOf(42), cache.getAndRemove());
        assertEquals(Integer.valueOf(2), cache.get());
        cache.set(null);
        // With the stored value null, get(5) returns the argument it was given.
        assertEquals(Integer.valueOf(5), cache.get(5));
        cache.setInitialCallback(null);
        cache.remove();
        assertNull(cache.get());
    }
}
