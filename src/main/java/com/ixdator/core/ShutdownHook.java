/*
 * Runs registered Runnable objects when the JVM shuts down, through one shared thread that the
 * static block registers with the runtime. The static register and unregister methods act on that
 * shared instance, while create() returns a separate instance that the runtime does not run unless
 * it is registered elsewhere. Hooks run in the order they were added.
 */
package com.ixdator.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShutdownHook extends Thread {
    public static final ShutdownHook INSTANCE = new ShutdownHook();

    static {
        INSTANCE.setName("GlobalShutdownHook");
        Runtime.getRuntime().addShutdownHook(INSTANCE);
    }

    /**
     * 创建，不受全局影响
     */
    public static ShutdownHook create() {
        return new ShutdownHook();
    }

    public static boolean register(Runnable hook) {
        return INSTANCE.addShutdownHook(hook);
    }

    public static boolean unregister(Runnable hook) {
        return INSTANCE.removeShutdownHook(hook);
    }

    private ShutdownHook() {
    }

    private final List<Runnable> shutdownHooks = new CopyOnWriteArrayList<>();

    public boolean addShutdownHook(Runnable hook) {
        // Adds a hook only if an equal one is absent, so adding the same hook twice returns false.
        return !shutdownHooks.contains(hook) && shutdownHooks.add(hook);
    }

    public boolean removeShutdownHook(Runnable hook) {
        return shutdownHooks.remove(hook);
    }

    @Override
    public final void run() {
        // An exception from one hook is printed and the loop goes on to the next hook; the list is
        // cleared afterwards, so a second run does nothing.
        for (Runnable hook : shutdownHooks) {
            try {
                hook.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        shutdownHooks.clear();
    }
}
