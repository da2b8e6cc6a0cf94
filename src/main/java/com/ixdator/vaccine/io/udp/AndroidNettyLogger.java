/*
 * Adapts the netty library's INettyLogger to android.util.Log, sending each level to the matching
 * Log call under one tag. Every method, warn and error included, logs only while debug is true;
 * debug starts false here, but AbstractUdpClient switches it on for the instance it installs.
 * Formatted variants build the text with String.format, so callers must use Formatter specifiers
 * such as %s and %d.
 */
package com.ixdator.vaccine.io.udp;

import android.util.Log;

import com.lanvalix.netty.log.INettyLogger;

public class AndroidNettyLogger implements INettyLogger {
    /**
     * One switch for all four levels: when false, even errors are dropped.
     */
    private boolean debug;
    /**
     * Default tag used by the no-argument constructor.
     */
    private String tag = "AndroidNettyLogger";

    public AndroidNettyLogger() {
        super();
    }

    public AndroidNettyLogger(boolean debug, String tag) {
        super();
        this.debug = debug;
        this.tag = tag;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void debug(String msg) {
        if (isDebug()) {
            Log.d(getTag(), msg);
        }
    }

    @Override
    public void debug(String format, Object arg) {
        if (isDebug()) {
            // String.format ignores surplus arguments but throws when a specifier has no argument
            // or one of the wrong type, for example %d given a String.
            Log.d(getTag(), String.format(format, arg));
        }
    }

    @Override
    public void debug(String format, Object arg1, Object arg2) {
        if (isDebug()) {
            Log.d(getTag(), String.format(format, arg1, arg2));
        }
    }

    @Override
    public void debug(String format, Object... arguments) {
        if (isDebug()) {
            // The array is spread as the format arguments, so an empty array suits only a format
            // without specifiers.
            Log.d(getTag(), String.format(format, arguments));

        }
    }

    @Override
    public void debug(String msg, Throwable t) {
        if (isDebug()) {
            // Log with a Throwable appends its stack trace to the message.
            Log.d(getTag(), msg, t);
        }
    }

    @Override
    public void info(String msg) {
        if (isDebug()) {
            // Info, warn and error reuse the debug gate rather than having their own switches.
            Log.i(getTag(), msg);
        }
    }

    @Override
    public void info(String format, Object arg) {
        if (isDebug()) {
            Log.i(getTag(), String.format(format, arg));
        }
    }

    @Override
    public void info(String format, Object arg1, Object arg2) {
        if (isDebug()) {
            Log.i(getTag(), String.format(format, arg1, arg2));
        }
    }

    @Override
    public void info(String format, Object... arguments) {
        if (isDebug()) {
            Log.i(getTag(), String.format(format, arguments));
        }
    }

    @Override
    public void info(String msg, Throwable t) {
        if (isDebug()) {
            Log.i(getTag(), msg, t);
        }
    }

    @Override
    public void warn(String msg) {
        if (isDebug()) {
            Log.w(getTag(), msg);
        }
    }

    @Override
    public void warn(String format, Object arg) {
        if (isDebug()) {
            Log.w(getTag(), String.format(format, arg));
        }
    }

    @Override
    public void warn(String format, Object... arguments) {
        if (isDebug()) {
            Log.w(getTag(), String.format(format, arguments));
        }
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        if (isDebug()) {
            Log.w(getTag(), String.format(format, arg1, arg2));
        }
    }

    @Override
    public void warn(String msg, Throwable t) {
        if (isDebug()) {
            Log.w(getTag(), msg, t);
        }
    }

    @Override
    public void error(String msg) {
        if (isDebug()) {
            Log.e(getTag(), msg);
        }
    }

    @Override
    public void error(String format, Object arg) {
        if (isDebug()) {
            Log.e(getTag(), String.format(format, arg));
        }
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
        if (isDebug()) {
            Log.e(getTag(), String.format(format, arg1, arg2));
        }
    }

    @Override
    public void error(String format, Object... arguments) {
        if (isDebug()) {
            Log.e(getTag(), String.format(format, arguments));
        }
    }

    @Override
    public void error(String msg, Throwable t) {
        if (isDebug()) {
            // With debug off, this exception is not logged anywhere.
            Log.e(getTag(), msg, t);
        }
    }

}
