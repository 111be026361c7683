/* Stand-in for EasyWindow's AbstractWindowDraggableRule (com.hjq.window.draggable, JitPack only): turns
 * touches on the window into moves of the window (top-left placement, never off the top/left edge) and
 * reports drag start / running / stop to an OnWindowDraggingListener. The screen has no cutout here, so
 * allowMoveToScreenNotch is only recorded. */
package com.hjq.window.draggable;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.hjq.window.EasyWindow;

public abstract class AbstractWindowDraggableRule implements View.OnTouchListener {

    public interface OnWindowDraggingListener {
        default void onWindowDraggingStart(EasyWindow<?> easyWindow) {
        }

        default void onWindowDraggingRunning(EasyWindow<?> easyWindow) {
        }

        default void onWindowDraggingStop(EasyWindow<?> easyWindow) {
        }
    }

    private EasyWindow<?> easyWindow;
    private boolean allowMoveToScreenNotch = true;
    private OnWindowDraggingListener windowDraggingListener;

    /** Called by the window when it is shown with this rule. */
    public void start(EasyWindow<?> easyWindow) {
        this.easyWindow = easyWindow;
    }

    /** Called by the window when the rule is replaced. */
    public void recycle() {
        easyWindow = null;
    }

    public EasyWindow<?> getEasyWindow() {
        return easyWindow;
    }

    public boolean isAllowMoveToScreenNotch() {
        return allowMoveToScreenNotch;
    }

    public void setAllowMoveToScreenNotch(boolean allowMoveToScreenNotch) {
        this.allowMoveToScreenNotch = allowMoveToScreenNotch;
    }

    public void setWindowDraggingListener(OnWindowDraggingListener listener) {
        windowDraggingListener = listener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        EasyWindow<?> window = easyWindow;
        if (window == null || window.getRootLayout() == null) {
            return false;
        }
        return onDragWindow(window, window.getRootLayout(), event);
    }

    /** Returns true while the touch is a drag (the window's children then get no click). */
    public abstract boolean onDragWindow(EasyWindow<?> easyWindow, ViewGroup rootLayout, MotionEvent event);

    public abstract boolean isTouchMoving();

    /** Moves the window's top-left corner to x / y on the screen. */
    public void updateLocation(float x, float y) {
        EasyWindow<?> window = easyWindow;
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getWindowParams();
        int newX = (int) x;
        int newY = (int) y;
        int topLeft = Gravity.LEFT | Gravity.TOP;
        if (params.gravity == topLeft && params.x == newX && params.y == newY
                && params.horizontalMargin == 0 && params.verticalMargin == 0) {
            return;
        }
        params.gravity = topLeft;
        params.horizontalMargin = 0;
        params.verticalMargin = 0;
        params.x = newX;
        params.y = newY;
        window.update();
    }

    protected int getScreenWidth() {
        ViewGroup root = easyWindow == null ? null : easyWindow.getRootLayout();
        return root == null ? 0 : root.getResources().getDisplayMetrics().widthPixels;
    }

    protected int getScreenHeight() {
        ViewGroup root = easyWindow == null ? null : easyWindow.getRootLayout();
        return root == null ? 0 : root.getResources().getDisplayMetrics().heightPixels;
    }

    /** A finger that moved less than 1dp is a tap, not a drag. */
    protected boolean isFingerMove(float downX, float upX, float downY, float upY) {
        float slop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                Resources.getSystem().getDisplayMetrics());
        return Math.abs(downX - upX) >= slop || Math.abs(downY - upY) >= slop;
    }

    protected void dispatchStartDraggingCallback() {
        if (easyWindow != null && windowDraggingListener != null) {
            windowDraggingListener.onWindowDraggingStart(easyWindow);
        }
    }

    protected void dispatchRunningDraggingCallback() {
        if (easyWindow != null && windowDraggingListener != null) {
            windowDraggingListener.onWindowDraggingRunning(easyWindow);
        }
    }

    protected void dispatchStopDraggingCallback() {
        if (easyWindow != null && windowDraggingListener != null) {
            windowDraggingListener.onWindowDraggingStop(easyWindow);
        }
    }
}
