/*
 * Adds item click detection and a paging switch to the carousel pager. Touch down records raw
 * coordinates and the time; touch up checks for a tap, finds the visible child under the finger by
 * its screen bounds and passes the Int tag stored under view_pager_click_item_position_id to
 * onItemClickListener. The carousel's pause and resume still run through the parent's
 * onTouchEvent.
 */
package com.landerex.framework.widget.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.landerex.framework.R
import kotlin.math.abs

class HandleClickCarouselViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CarouselViewPager(context, attrs) {

    /**
     * 触摸按下时间
     */
    private var touchDownTime: Long = 0

    /**
     * 触摸按下时横坐标
     */
    private var touchDownX: Float = 0f
    /**
     * 触摸按下时纵坐标
     */
    private var touchDownY: Float = 0f

    /**
     * When false, onTouchEvent returns false before any processing, so swipes, taps and the
     * carousel's touch pause are all ignored.
     */
    var pagingEnabled = true

    /**
     * 点击某个item的回调，参数为item的索引
     * 使用时必须将索引通过view pager view 的 setTag 设置
     */
    var onItemClickListener: ((position: Int) -> Unit)? = null

    private fun handleTap(upX: Float, upY: Float) {
        // A tap means the finger lifted within 100 ms and moved less than 20 px on each axis; a
        // down at (100, 200) and an up at (110, 215) after 80 ms qualifies.
        if (System.currentTimeMillis() - touchDownTime < 100 && abs(upX - touchDownX) < 20 && abs(upY - touchDownY) < 20) {
            val itemView = findViewAt(upX, upY) ?: return
            val position = itemView.getTag(R.id.view_pager_click_item_position_id)
            // A hit child without an Int tag throws rather than being skipped.
            if (position is Int) {
                onItemClickListener?.invoke(position)
            } else {
                throw IllegalStateException("想通过HandleClickCarouselViewPager来处理点击事件,必须给VP的每一个item设置position做为tag")
            }
        }
    }

    /**
     * 获取视图可见的子View
     */
    private fun getVisibleChildren(): List<View> {
        val visibleChildren = ArrayList<View>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            //如果View不可见，返回的rect为空
            if (child.getGlobalVisibleRect(Rect())) {
                visibleChildren.add(child)
            }
        }
        return visibleChildren
    }

    private fun findViewAt(x: Float, y: Float): View? {
        for (child in getVisibleChildren()) {
            val location = IntArray(2)
            child.getLocationOnScreen(location)
            // Bounds use the drawn size, so a 1000 px page at scaleX 0.9 covers 900 px from its
            // left edge on screen; the first visible child that matches wins.
            if (x >= location[0] && x <= location[0] + child.width * child.scaleX
                && y >= location[1] && y <= location[1] + child.height * child.scaleY
            ) {
                return child
            }
        }

        return null
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        //禁止滑动
        if (!pagingEnabled) return false

        // Without a listener, tap tracking is skipped and the event goes straight to the carousel
        // handling.
        if (ev == null || onItemClickListener == null) return super.onTouchEvent(ev)

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.rawX
                touchDownY = ev.rawY
                touchDownTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_UP -> { //处理单击
                handleTap(ev.rawX, ev.rawY)
            }
        }

        return super.onTouchEvent(ev)
    }
}
