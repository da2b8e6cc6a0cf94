/*
 * Runs one background thread that takes tasks from a queue and hands each the current Netty
 * channel context, so datagrams can be queued from any thread and written in order. Callers either
 * queue work with addMsg/addTask or write at once with the blocking sendNow overloads. start()
 * needs a context, starts the thread and then releases the latch it waits on. stop() clears the
 * running flag, interrupts the thread so a blocked take() returns, and drops the context.
 */
package com.ixdator.netty.udp;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramPacket;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UdpSender {

	public static final UdpSender INSTANCE = new UdpSender();

    private static final Logger LOG = LoggerFactory.getLogger(UdpSender.class);
    
    /**
     * Volatile because caller threads and the sender thread both read it; null until set, and null
     * again after stop().
     */
    private volatile ChannelHandlerContext ctx;

    /**
     * Unbounded, so offer never fails for lack of space; tasks run one at a time in FIFO order.
     */
    private final BlockingQueue<Consumer<ChannelHandlerContext>> taskQueue = new LinkedBlockingQueue<>();

    private volatile boolean running = false;
    private final CountDownLatch startLatch = new CountDownLatch(1);

	/**
	 * The thread first waits on the latch, so it does no work until start() counts it down; an
	 * interrupt during that wait ends the thread without clearing the queue.
	 */
	private final Thread senderExecutor = new Thread(() ->
	{
		try
		{
			startLatch.await();
		}
		catch (InterruptedException e)
		{
			return;
		}
		while (true)
		{
			try
			{
				// take() blocks while the queue is empty; stop() interrupts it, the catch below
				// swallows the interrupt, and the outer loop re-reads the flag and breaks.
				while (isRunning())
				{
					getTaskQueue().take().accept(getCtx());
				}
				break;
			}
			catch (InterruptedException e)
			{
				// 继续检查是否结束
			}
			catch (Exception e)
			{
				// A failing task is logged and the loop goes on with the next one.
				LOG.error("handle message: " + e.getMessage(), e);
			}
		}
		// Tasks still queued at shutdown are discarded, not run.
		clearMessage();
		LOG.info("结束发送消息！");
	});

    public UdpSender() {
    }

    public UdpSender(ChannelHandlerContext ctx) {
        setCtx(ctx);
    }

    public void start(final ChannelHandlerContext ctx) {
        setCtx(ctx);
        start();
    }

    public void start() {
    	if(ctx == null) {
    		throw new IllegalStateException("ctx == null");
    	}
        setRunning(true);
        senderExecutor.start();
        // The running flag is set before the latch is released, so once the thread passes its wait
        // the loop condition is already true.
        startLatch.countDown();
    }
    
    public void stop() {
    	setRunning(false);
        senderExecutor.interrupt();
        ctx = null;
    }

    public void setCtx(ChannelHandlerContext ctx) {
		this.ctx = ctx;
	}

	public ChannelHandlerContext getCtx() {
        return ctx;
    }
    
    public boolean isWritable() {
    	return getCtx() != null;
    }

    protected BlockingQueue<Consumer<ChannelHandlerContext>> getTaskQueue() {
        return taskQueue;
    }

    protected void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }
    
    /**
     * Blocks the caller until the write completes; returns false when there is no context or the
     * write fails. Netty's await throws if this runs on the channel's own event loop.
     */
    public boolean sendNow(DatagramPacket msg) {
    	boolean success = false;
    	ChannelHandlerContext ctx = getCtx();
    	if(ctx != null) {
    		// The future's own outcome is read: a listener may run only after the wait returns.
    		success = ctx.channel().writeAndFlush(msg).awaitUninterruptibly().isSuccess();
    	}
    	return success;
    }

	public boolean sendNow(ByteBuf buf, InetSocketAddress address) {
    	// The same address is used as both recipient and sender of the packet.
    	return sendNow(new DatagramPacket(buf, address, address));
    }
    
    public boolean sendNow(byte[] msg, InetSocketAddress address) {
    	return sendNow(Unpooled.wrappedBuffer(msg), address);
    }
    
    /**
     * Sends each array in turn and returns true if at least one send succeeded; an empty list
     * gives false.
     */
    public boolean sendNow(List<byte[]> msgList, InetSocketAddress address) {
    	boolean success = false;
    	for (byte[] msg : msgList)
    	{
    		success  |= sendNow(msg, address);
		}
    	return success;
    }

    /**
     * Writes without waiting, so the outcome of a queued message is never reported back.
     */
    protected void send(ChannelHandlerContext ctx, DatagramPacket msg) {
		ctx.channel().writeAndFlush(msg);
	}
    
    /**
     * For example, a sender with no context that was never started accepts messages, which wait in
     * the queue until start(); after stop() the context is null but the latch is at 0, so adds are
     * refused.
     */
    public boolean isAddRefused() {
    	// True while the sender is not running but has a context set or has been started (stop()
    	// clears the context).
    	return (isWritable() || startLatch.getCount() == 0) && !isRunning();
    }

    public boolean addMsg(DatagramPacket msg) throws InterruptedException {
    	// Rejects the message when isAddRefused() is true; otherwise the queue is unbounded, so offer
    	// returns true.
    	if(isAddRefused()) {
    		throw new InterruptedException("Stopped !");
    	}
        // Each message becomes a task that writes it with whatever context the sender thread reads
        // when the task runs.
        return getTaskQueue().offer(ctx -> send(ctx, msg));
    }
    
    public void addMsgAll(List<DatagramPacket> msgList) throws InterruptedException {
        for (DatagramPacket msg : msgList) {
        	addMsg(msg);
		}
    }
    
    public boolean addTask(Consumer<ChannelHandlerContext> task) throws InterruptedException {
    	if(isAddRefused()) {
    		throw new InterruptedException("Stopped !");
    	}
        return getTaskQueue().offer(task);
    }
    
    public void addTaskAll(List<Consumer<ChannelHandlerContext>> taskList) throws InterruptedException {
        for (Consumer<ChannelHandlerContext> task : taskList) {
        	addTask(task);
		}
    }
    
    public void clearMessage() {
    	getTaskQueue().clear();
    }
}
