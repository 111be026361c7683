/*
 * Pages a ViewPager forward on a timer, wrapping from the last page to the first. One Handler runs
 * a runnable that reposts itself, and startCarousel and stopCarousel guard it with isStarted so
 * that only one chain is queued at a time. When the context is a LifecycleOwner, the timer follows
 * ON_START and ON_STOP, and touches pause it on down or move and resume it on up or cancel.
 */
package com.landerex.framework.widget.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import com.landerex.framework.R

/**
 * 自动轮播VP
 */
open class CarouselViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private val handler: Handler = Handler()

    /**
     * 是否正在轮播
     */
    private var isStarted = false

    /**
     * 是否打开轮播, 默认关闭
     */
    var isAutoPlay: Boolean = false

    /**
     * Delay between page changes in milliseconds, read once from the carouselInterval attribute,
     * with a default of 3000.
     */
    private val interval: Long
    private val carouselRunnable = object : Runnable {
        override fun run() {
            val adapter = adapter ?: return

            // Reposting before the page change keeps the chain going; if the adapter is missing,
            // the runnable returns without reposting and the chain ends.
            handler.postDelayed(this, interval)
            // With 3 pages, item 2 goes to 0 and item 1 goes to 2.
            val nextPosition: Int = if (currentItem == adapter.count - 1) {
                0
            } else {
                currentItem + 1
            }

            setCurrentItem(nextPosition)
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CarouselViewPager)
        interval = typedArray.getInt(R.styleable.CarouselViewPager_carouselInterval, 3 * 1000).toLong()
        typedArray.recycle()

        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                fun onStart() {
                    startCarousel()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onStop() {
                    stopCarousel()
                }
            })
        }
    }

    fun startCarousel() {
        // Does nothing unless isAutoPlay is true, never queues a second chain while one runs, and
        // skips adapters with one page or none; a missing adapter throws.
        if (!isAutoPlay) return
        if (isStarted) return
        if (adapter == null) throw IllegalStateException("开始轮播必须设置数据")
        if (adapter!!.count <= 1) return

        isStarted = true
        handler.postDelayed(carouselRunnable, interval)
    }

    fun stopCarousel() {
        if (!isStarted) return

        isStarted = false
        handler.removeCallbacks(carouselRunnable)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return super.onTouchEvent(ev)

        // Holding or dragging the pager pauses the timer; lifting or cancelling restarts it, still
        // subject to isAutoPlay and the page count, so the next change comes a full interval after
        // release.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                stopCarousel()
            }
            MotionEvent.ACTION_UP -> {
                startCarousel()
            }
            MotionEvent.ACTION_MOVE -> {
                stopCarousel()
            }
            MotionEvent.ACTION_CANCEL -> {
                startCarousel()
            }
        }

        return super.onTouchEvent(ev)
    }
}
