package com.drabetor.jieyu.utils.im

import app.json.ToastHelper
import android.app.Application
import android.content.Context
import android.content.Intent
import app.chat.provider.ExpressionImageMessageItemProvider
import app.chat.provider.ExpressionMessageItemProvider
import app.chat.provider.GiftMessageItemProvider
import app.chat.provider.ImageGifMessageItemProvider
import app.chat.provider.SystemTipsMessageItemProvider
import app.conversation.ConversationClickHandler
import app.conversation.ConversationConfigurator
import app.core.AppKeys
import app.json.LogUtil
import app.network.RetrofitManager
import app.router.ServiceProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.utils.log.LogFileHelper
import com.drabetor.jieyu.live2d.Live2dViewManager
import com.drabetor.jieyu.login.StartupActivity
import com.drabetor.jieyu.main.message.ConversationActivity
import com.drabetor.jieyu.utils.im.message.ExpressionImageMessageContent
import com.drabetor.jieyu.utils.im.message.ExpressionMessageContent
import com.drabetor.jieyu.utils.im.message.GiftMessageContent
import com.drabetor.jieyu.utils.im.message.ImageGifMessageContent
import com.drabetor.jieyu.utils.im.message.PortrayMessageContent
import com.drabetor.jieyu.utils.im.message.SystemTipsMessageContent
import com.drabetor.jieyu.utils.im.provider.PortrayMessageItemProvider
import imconfig.ConversationListDataProcessor
import imconfig.ExtensionConfigProvider
import imreceiver.MessageReceiver
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.extension.RongExtensionManager
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.InitOption
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.CommandMessage
import io.rong.push.PushEventListener
import io.rong.push.PushType
import io.rong.push.RongPushClient
import io.rong.push.RongPushPlugin
import io.rong.push.notification.PushNotificationMessage
import net.ellazo.getApi

object IMManager : RongIMClient.OnReceiveMessageWrapperListener() {

    var connectionStatus: ConnectionStatus = ConnectionStatus.CONNECTED //默认为已经连接

    fun checkConnection() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            reconnect()
        }
        fetchUnreadCount()
    }

    fun fetchUnreadCount() {
        // 获取未读消息数
        RongCoreClient.getInstance().getUnreadCount(
            arrayOf(Conversation.ConversationType.PRIVATE),
            unreadCountCallback
        )
    }

    fun setPushListener() {
        RongPushClient.setPushEventListener(PushEventHandler())
    }

    fun init(context: Application) {
        // 设置 SDK 为单进程模式
        RongCoreClient.getInstance().enableSingleProcess(true)
        // 注册推送
        RongPushPlugin.init(context)
        // 初始化 SDK
        val option = InitOption.Builder().build()
        IMCenter.init(context, AppKeys.getImAppKey(), option)
        ConversationConfigurator.replacePrivateConversationProvider()
        ConversationConfigurator.hideEmojiButton()
        IMCenter.setConversationClickListener(ConversationClickHandler())
        RouteUtils.registerActivity(
            RouteUtils.RongActivityType.ConversationActivity,
            ConversationActivity::class.java
        )
        //会话页显示对方名称
        RongConfigCenter.conversationConfig().setShowReceiverUserTitle(true)
        //不显示警告通知
        RongConfigCenter.conversationConfig().rc_is_show_warning_notification = false
        RongExtensionManager.getInstance().extensionConfig = ExtensionConfigProvider()
        RongConfigCenter.conversationListConfig()
            .setDataProcessor(ConversationListDataProcessor())
        registerMessageProviders()

        setConnectionListener()
        //注册自定义消息类型
        registerMessageTypes()

    }

    fun registerMessageProviders() {
        // 系统消息
        RongConfigCenter.conversationConfig()
            .addMessageProvider(SystemTipsMessageItemProvider())
        // 礼物消息
        RongConfigCenter.conversationConfig().addMessageProvider(GiftMessageItemProvider())
        // 画像消息
        RongConfigCenter.conversationConfig()
            .addMessageProvider(PortrayMessageItemProvider())
        // 图片gif
        RongConfigCenter.conversationConfig().addMessageProvider(ImageGifMessageItemProvider())
        // 表情
        RongConfigCenter.conversationConfig()
            .addMessageProvider(ExpressionMessageItemProvider())
        // 表情图片
        RongConfigCenter.conversationConfig()
            .addMessageProvider(ExpressionImageMessageItemProvider())
    }

    fun registerMessageTypes() {
        val types: MutableList<Class<out MessageContent>> = ArrayList()

        types.add(GiftMessageContent::class.java)
        types.add(SystemTipsMessageContent::class.java)
        types.add(PortrayMessageContent::class.java)
        types.add(ImageGifMessageContent::class.java)
        types.add(ExpressionImageMessageContent::class.java)
        types.add(ExpressionMessageContent::class.java)
        RongIMClient.registerMessageType(types)
    }

    // 连接融云服务器
    fun connect(imToken: String) {
        LogUtil.info("IMManager", "connect")
        // 连接融云服务器
        RongIM.connect(imToken, 5000, ConnectCallback())
        RongIM.addOnReceiveMessageListener(this)
        // 添加消息接收器
        RongIM.addOnReceiveMessageListener(MessageReceiver)
        // 添加 动画消息接收器
        RongIM.addOnReceiveMessageListener(Live2dViewManager.messageListener)
        // 添加 im 服务 消息接收处理器
        ServiceProvider.imService?.addMessageReceiveListener(LogFileHelper)
    }

    /**
     * 登出并断开IM服务
     */
    fun disconnectAndLogout() {
        RongIM.getInstance().apply {
            disconnect()
            logout()
        }
    }

    fun getImToken() {
        RetrofitManager.getApi().getRongCloudToken().setRetry(3, 1000).enqueueWithCallbacks({
            connect(it!!.data!!)
        }, {
            it?.message?.let { message -> ToastHelper.showText(message) }
        })
    }


    fun setConnectionListener() {
        RongIM.setConnectionStatusListener { status: ConnectionStatus ->
            onConnectionStatusChanged(
                status
            )
        }
    }

    fun onConnectionStatusChanged(status: ConnectionStatus) {
        // 处理连接状态变化
        connectionStatus = status
        if (status == ConnectionStatus.TOKEN_INCORRECT) {
            reconnect()
        }
        LogUtil.info("IMManager", "ConnectionStatusListener:$status")
    }

    fun reconnect() {
        LogUtil.info("IMManager", "checkConnStatus error 开始重连")
        disconnectAndLogout()
        registerMessageTypes()
        getImToken()
    }

    class ConnectCallback : RongIMClient.ConnectCallback() {
        override fun onDatabaseOpened(status: RongIMClient.DatabaseOpenStatus?) {
            LogUtil.info("IMManager", "connect onDatabaseOpened:" + status)
            //数据库打开情况回调
            if (RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(status)) {
                // 数据库打开成功
            } else {
                // 数据库打开失败
            }
        }

        override fun onError(errorCode: RongIMClient.ConnectionErrorCode) {
            LogUtil.info("IMManager", "connect onError:" + errorCode)
            if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE)) {
                // token 过期
            } else if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                // 连接超时
            } else {
                // 其他错误
            }
        }

        override fun onSuccess(msg: String) {
            LogUtil.info("IMManager", "connect onSuccess:" + msg)
            // 连接成功
        }
    }

    class PushEventHandler : PushEventListener {
        override fun afterNotificationMessageArrived(
            context: Context,
            pushType: PushType,
            notificationMessage: PushNotificationMessage
        ) {
            LogUtil.info("IMManager", "afterNotificationMessageArrived")
        }

        override fun onNotificationMessageClicked(
            context: Context,
            pushType: PushType,
            notificationMessage: PushNotificationMessage
        ): Boolean {
            // 点击通知后打开启动页
            val intent = Intent(context, StartupActivity::class.java).apply {
                putExtra("targetId", notificationMessage.targetId)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            return true
        }

        override fun onThirdPartyPushState(
            pushType: PushType,
            action: String,
            resultCode: Long
        ) {
            //第三方推送通道状态监控
            LogUtil.info("IMManager", "onThirdPartyPushState")
        }

        override fun onTokenReceived(pushType: PushType?, token: String?) {
            //第三方推送通道获取的 token
            LogUtil.info("IMManager", "onTokenReceived token: $token")
        }

        override fun onTokenReportResult(
            pushType: PushType?,
            resultCode: Int,
            finalPushType: PushType?,
            finalToken: String?
        ) {
            //第三方推送 token 上报融云注册回调
            LogUtil.info("IMManager", "onTokenReportResult finalToken：$finalToken")
        }

        override fun preNotificationMessageArrived(
            context: Context,
            pushType: PushType,
            notificationMessage: PushNotificationMessage
        ): Boolean {
            // 通知到达前回调
            LogUtil.info("IMManager", "preNotificationMessageArrived")
            return false
        }
    }

    override fun onReceived(
        message: Message?,
        left: Int,
        hasPackage: Boolean,
        offline: Boolean
    ): Boolean {
        fetchUnreadCount()
        handleCommandMessage(message)
        return false
    }

    fun handleCommandMessage(message: Message?) {
        if (message == null) return
        if (message.content != null && message.content is CommandMessage) {
            val cmd = message.content as CommandMessage
            val name = cmd.name ?: ""
            val data = cmd.data ?: ""
            ServiceProvider.imService?.receiveCMDMessage(message.targetId, name, data)
        }
    }

    private val unreadCountCallback =
        object : IRongCoreCallback.ResultCallback<Int?>() {
            override fun onSuccess(unreadCount: Int?) {
                // 发送未读消息数量
                LiveEventBus.get<Int?>("message_unread_count").post(unreadCount)
            }

            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {}
        }
}
