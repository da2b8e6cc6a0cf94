package com.lanvalix.netty.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The library's log: writes to the logger set here, or to slf4j while none is set.
 */
public enum NettyLogger {
    INSTANCE;

    private static final Logger DEFAULT = LoggerFactory.getLogger(NettyLogger.class);

    /**
     * Volatile, so a logger set on one thread is used by logging on any other.
     */
    private volatile INettyLogger logger;

    public void setLogger(INettyLogger logger) {
        this.logger = logger;
    }

    public void info(String msg) {
        // Read once into a local, so a concurrent setLogger(null) cannot cause a call on null.
        INettyLogger logger = this.logger;
        if (logger != null) {
            logger.info(msg);
        } else {
            DEFAULT.info(msg);
        }
    }
}
