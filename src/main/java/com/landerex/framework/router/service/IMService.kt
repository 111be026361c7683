package com.landerex.framework.router.service

import app.callback.TripleStringCallback
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 即时通讯
 */
interface IMService : IProvider {
    /**
     * 添加消息监听
     * @param listener 消息回调
     */
    fun addMessageReceiveListener(listener: TripleStringCallback)

    /**
     * 接收cmd消息
     */
    fun receiveCMDMessage(userId: String, action: String, data: String)

    /**
     * 发送cmd消息
     */
    fun sendCMDMessage(userId: String, action: String, data: String)

}
