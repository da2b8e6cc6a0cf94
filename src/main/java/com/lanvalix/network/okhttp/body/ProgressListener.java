package com.lanvalix.network.okhttp.body;

/**
 * 进度更新监听器
 *
 */
public interface ProgressListener {

    /**
     * 更新进度
     *
     * @param currentBytesCount 当前字节数
     * @param totalBytesCount 总字节数
     * @param done 是否完成
     */
    void onUpdateProgress(long currentBytesCount, long totalBytesCount, boolean done);

}
