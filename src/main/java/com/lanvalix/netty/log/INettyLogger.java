/*
 * A pluggable logging interface with debug, info, warn and error levels. Each level comes in the
 * same shapes as slf4j's Logger: a plain message, one or two format arguments, varargs, and a
 * message with a Throwable.
 */
package com.lanvalix.netty.log;

/**
 * Logger the netty library writes to; set one with {@link NettyLogger#setLogger(INettyLogger)}.
 */
public interface INettyLogger {

    void debug(String msg);

    void debug(String format, Object arg);

    void debug(String format, Object arg1, Object arg2);

    void debug(String format, Object... arguments);

    void debug(String msg, Throwable t);

    void info(String msg);

    void info(String format, Object arg);

    void info(String format, Object arg1, Object arg2);

    void info(String format, Object... arguments);

    void info(String msg, Throwable t);

    void warn(String msg);

    void warn(String format, Object arg);

    void warn(String format, Object... arguments);

    void warn(String format, Object arg1, Object arg2);

    void warn(String msg, Throwable t);

    void error(String msg);

    void error(String format, Object arg);

    void error(String format, Object arg1, Object arg2);

    void error(String format, Object... arguments);

    void error(String msg, Throwable t);
}
