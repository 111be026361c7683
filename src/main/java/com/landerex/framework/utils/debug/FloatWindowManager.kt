/*
 * Shows a draggable debug button as a system overlay window, only in debug builds, and opens
 * DebugActivity when it is tapped. showFloatDebugView runs the overlay permission check before
 * createFloatView builds the window. hideFloatDebugView hides the button but keeps the single
 * cached view for reuse. The button's position lives in DeviceCache: createFloatView reads it as
 * the start point, and each drag step writes it back through saveFloatPosition, so the button
 * comes back where it was last left.
 */
package com.landerex.framework.utils.debug

import util.UiUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import app.core.AppInfo
import app.json.LogUtil
import app.store.DeviceCache
import com.landerex.framework.R
import com.landerex.framework.utils.check.PermissionCheck
import com.landerex.framework.utils.context.ActivityHolder
import com.landerex.framework.utils.ext.setGone
import com.landerex.framework.utils.network.okhttp.ui.DebugActivity
import kotlin.math.abs

@SuppressLint("StaticFieldLeak")
object FloatWindowManager {

    /**
     * Single overlay view for the process; once set it is never cleared here, so later calls reuse
     * it rather than adding a second window.
     */
    private var floatView: View? = null


    @JvmStatic
    fun hideFloatDebugView() {
        floatView?.setGone()
        DeviceCache.showFloatingWindow = false

    }

    @JvmStatic
    fun showFloatDebugView(activity: Activity?) {
        if (activity == null) {
            return
        }
        // When the check hands back a non-null action, that action runs and no view is made; only
        // a null argument leads on to createFloatView.
        PermissionCheck.checkOverlayPermission {
            if (it != null) {
                it()
                return@checkOverlayPermission
            }

            createFloatView()

        }
        DeviceCache.showFloatingWindow = true
    }

    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    fun createFloatView() {
        if (!AppInfo.isDebug()) {
            return
        }
        // A hidden view is shown again instead of being added again, which would attach a second
        // window.
        if (floatView != null) {
            floatView?.visibility = View.VISIBLE
            return
        }


        val application = ActivityHolder.mApp

        val windowManager: WindowManager =
            application.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val layoutParams = WindowManager.LayoutParams()


        layoutParams.width = UiUtils.dpToPx(50)  //这里根据自己的需求，设置浮动窗口的宽度
        layoutParams.height = UiUtils.dpToPx(50) //这里根据自己的需求，设置浮动窗口的高度

        layoutParams.x = DeviceCache.floatX  //窗口的起始坐标，这里设置对应的参数即可
        layoutParams.y = DeviceCache.floatY  //窗口的起始坐标，这里设置对应的参数即可

        layoutParams.format = PixelFormat.TRANSLUCENT
        // With left-top gravity, x and y are offsets from the screen's top-left corner, which
        // matches the raw touch coordinates used while dragging.
        layoutParams.gravity = Gravity.LEFT or Gravity.TOP

        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        // Android O and later require TYPE_APPLICATION_OVERLAY for overlays drawn by apps; older
        // releases use TYPE_PHONE.
        layoutParams.type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else { // 19 (4.4) ~ 25 (7.1)
                WindowManager.LayoutParams.TYPE_PHONE
            }


        floatView =
            LayoutInflater.from(ActivityHolder.mApp).inflate(R.layout.layout_float_window, null);




        // Touch state shared by the listener's calls across one gesture: the last point gives each
        // step's delta, and the down point is used for the slop test.
        var lastX = 0
        var lastY = 0
        var downX = 0
        var downY = 0
        var dragged = false
        val touchSlop = ViewConfiguration.get(application).scaledTouchSlop

        //实现浮动窗口的拖动
        floatView?.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX.toInt()
                    lastY = event.rawY.toInt()
                    downX = lastX
                    downY = lastY
                    dragged = false
                }
                MotionEvent.ACTION_MOVE -> {
                        val rawX = event.rawX.toInt()
                        val rawY = event.rawY.toInt()
                        //前一个坐标值与后一个得到的坐标相减得到移动值
                        val dx = rawX - lastX
                        val dy = rawY - lastY
                        //重新得到坐标值
                        lastX = rawX
                        lastY = rawY
                        // Once the finger gets farther than touchSlop from the down point, the
                        // gesture counts as a drag; with a slop of 8 px, a move from (100,100) to
                        // (105,110) sets it. The window still follows moves inside the slop.
                        if (abs(rawX - downX) > touchSlop || abs(rawY - downY) > touchSlop) dragged = true
                        //将移动值加上去就可以实现view的拖动了
                        layoutParams.x += dx
                        layoutParams.y += dy

                        saveFloatPosition(layoutParams.x, layoutParams.y)

                        windowManager.updateViewLayout(floatView, layoutParams)

                }

                else -> {
                }
            }
            // Returning false leaves the event to the view's own touch handling, which is what
            // delivers the click listener below; the lift that ends a drag is kept from it, so a
            // drag opens nothing.
            dragged && event.action == MotionEvent.ACTION_UP
        }

        floatView?.setOnClickListener {
            //点击事件逻辑
            LogUtil.debug("tools_", " 点击了")

            // The view was inflated from the application context, so starting an activity from it
            // needs FLAG_ACTIVITY_NEW_TASK.
            val intent = Intent(it.context, DebugActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.context.startActivity(intent)
        }



        windowManager.addView(floatView, layoutParams)
    }

    fun saveFloatPosition(x: Int, y: Int) {
        DeviceCache.floatX = x
        DeviceCache.floatY = y
    }

}
