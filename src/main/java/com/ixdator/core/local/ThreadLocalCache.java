/*
 * Keeps one value per thread in a ThreadLocal. On each thread's first read, or its first read
 * after remove, the value comes from whichever InitialCallback is current at that moment. A null
 * callback is replaced by one that returns null.
 */
package com.ixdator.core.local;

public class ThreadLocalCache<T> implements LocalCache<T> {
    private static final InitialCallback DEFAULT = () -> null;
    private InitialCallback<T> callback;

    public ThreadLocalCache(InitialCallback<T> callback) {
        this.setInitialCallback(callback);
    }

    public ThreadLocalCache() {
        this(DEFAULT);
    }

    /**
     * The lambda reads the callback only when a thread first calls get, so the constructor has
     * already set it; a later setInitialCallback affects only threads that have no value yet.
     */
    private final ThreadLocal<T> local = ThreadLocal.withInitial(() -> getInitialCallback().initialValue());

    public ThreadLocal<T> getLocal() {
        return local;
    }

    public void set(T val) {
        getLocal().set(val);
    }

    public T get(T def) {
        T value = getLocal().get();
        // A stored null and a null from the initial callback both give def.
        return value != null ? value : def;
    }

    public T get() {
        return get(null);
    }

    public void remove() {
        getLocal().remove();
    }

    public T getAndRemove() {
        ThreadLocal<T> threadLocal = getLocal();
        // On a thread with no value this get calls the initial callback, so the result is that
        // initial value rather than null.
        T value = threadLocal.get();
        threadLocal.remove();
        return value;
    }

    @Override
    public void setInitialCallback(InitialCallback<T> callback) {
        this.callback = callback == null ? DEFAULT : callback;
    }

    @Override
    public InitialCallback<T> getInitialCallback() {
        return callback;
    }
}
