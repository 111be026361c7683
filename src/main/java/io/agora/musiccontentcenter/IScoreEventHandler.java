package io.agora.musiccontentcenter;

import io.agora.base.internal.CalledByNative;

/**
 * 评分 score 相关回调事件的接口类
 */
public interface IScoreEventHandler {
    /**
     *
     * 逐句得分
     * @param progressInMs: 当前进度
     * @param lineScore: 逐句得分的数据对象
     */
    @CalledByNative
    void onLineScore(long progressInMs, LineScoreData lineScore);

    /**
     * 逐个 Pitch 得分
     * @param progressInMs：当前进度
     * @param rawScore： 逐个 pitch 得分的数据对象
     */
    @CalledByNative
    void onPitch(long progressInMs, RawScoreData rawScore);
}
