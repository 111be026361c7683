package com.landerex.framework.router.service

import com.alibaba.android.arouter.facade.template.IProvider
import java.io.File

/**
 *  应用服务
 */
interface AppService: IProvider {
    /**
     * 文件上传
     * @param file 上传文件
     * @param callback 回调
     */
    fun uploadFile(file: File, callback: (String) -> Unit)

    /**
     * 私聊礼物服务
     */
    fun openGift(target: Int, propId: Int)

    /**
     * 私聊服务
     */
    fun privateMessage(target: Int, livingId: String)

    /**
     * 返回是否显示私聊礼物
     * @return true 显示
     */
    fun showPriviteGift(): Boolean
}
