/*
 * Wraps a ViewPager2 and controls whether this layout's parent may take over a drag, so an inner
 * pager can hand gestures to an outer scrolling container. onFinishInflate stores the first
 * ViewPager2 child. onInterceptTouchEvent records the down point, then on each move compares
 * travel on both axes and calls requestDisallowInterceptTouchEvent on the parent. Drags across the
 * pager's axis and drags past its first or last page go to the parent, and up and cancel always
 * release the parent.
 */
package com.landerex.framework.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * ViewPager2 嵌套layout
 */
class ViewPager2Container @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Set once by onFinishInflate; onInterceptTouchEvent dereferences it, so the container must be
     * inflated with a ViewPager2 child.
     */
    private var viewPager: ViewPager2? = null

    private var downX: Int = 0
    private var downY: Int = 0

    /**
     * 外部嵌套的ViewPager2时，按下时是否允许外层拦截事件。 false表示外层不拦截事件，子代消费。
     */
    var interceptable: Boolean = true

    private fun handleVerticalMove(ty: Int, dx: Int, dy: Int) {
        val adapter = viewPager?.adapter ?: return

        val childCount = adapter.itemCount

        // On page 0 a downward drag releases the parent, and on the last page an upward drag
        // passes false and also releases it; anywhere else the pager keeps the gesture. Equal
        // travel on both axes changes nothing.
        if (dy > dx) { // 竖向移动大于横向移动
            //如果是第一页并且继续向下，或者是最后一页并且继续向上滑动，则将事件交给父View处理
            if (viewPager!!.currentItem == 0 && ty - downY > 0) {
                parent.requestDisallowInterceptTouchEvent(false) //表示父View不拦截
            } else { //否者，由子View处理
                parent.requestDisallowInterceptTouchEvent(viewPager!!.currentItem != childCount - 1 || ty - downY >= 0)
            }
        } else if (dx > dy) { // 横向移动大于竖向移动
            parent.requestDisallowInterceptTouchEvent(false) //由当前页面的父View处理
        }
    }

    private fun handleHorizontalMove(tx: Int, dx: Int, dy: Int) {
        val adapter = viewPager?.adapter ?: return

        val childCount = adapter.itemCount

        if (dx > dy) { // 横向移动大于竖向移动
            //如果是第一页并且继续向右，或者是最后一页并且继续向左滑动，则将事件交给父View处理
            if (viewPager!!.currentItem == 0 && tx - downX > 0) {
                parent.requestDisallowInterceptTouchEvent(false) //表示父View不拦截
            } else { //否者，由子View处理
                // Example with 5 pages: on page 4, a down at x 100 and a move to x 60 give dx 40
                // and tx - downX of -40, so false is passed and the parent may intercept; on page
                // 2, true is passed.
                parent.requestDisallowInterceptTouchEvent(viewPager!!.currentItem != childCount - 1 || tx - downX >= 0)
            }
        } else if (dy > dx) { // 竖向移动大于横向移动
            parent.requestDisallowInterceptTouchEvent(false) //交给父View解析
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is ViewPager2) {
                viewPager = view
                break
            }
        }
        viewPager ?: throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Pagers with user input disabled or with at most one item get no gesture steering at all.
        if (!viewPager!!.isUserInputEnabled || viewPager!!.adapter?.let { it.itemCount <= 1 } == true) {
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                // With interceptable set to false, the parent is blocked from the first event,
                // before any direction is known.
                parent.requestDisallowInterceptTouchEvent(!interceptable)
            }
            MotionEvent.ACTION_MOVE -> {
                val tx = ev.x.toInt()
                val ty = ev.y.toInt()
                val dx = abs(tx - downX)
                val dy = abs(ty - downY)

                if (viewPager!!.orientation == ViewPager2.ORIENTATION_VERTICAL) { // 垂直方向
                    handleVerticalMove(ty, dx, dy)
                } else if (viewPager!!.orientation == ViewPager2.ORIENTATION_HORIZONTAL) { // 横向
                    handleHorizontalMove(tx, dx, dy)
                }
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // This code only changes the parent's permission; interception itself is left to
        // RelativeLayout's default.
        return super.onInterceptTouchEvent(ev)
    }
}
