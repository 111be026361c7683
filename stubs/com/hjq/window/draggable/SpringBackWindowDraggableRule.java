/* Stand-in for EasyWindow's SpringBackWindowDraggableRule (com.hjq.window.draggable, JitPack only): the window
 * follows the finger, and when it is let go it slides (a short ValueAnimator) to the nearer screen edge,
 * left/right for ORIENTATION_HORIZONTAL or top/bottom for ORIENTATION_VERTICAL, reporting the slide's start
 * and end to a SpringBackAnimCallback. */
package com.hjq.window.draggable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.hjq.window.EasyWindow;

/**
 * The window follows the finger once it has moved at least 1dp from the touch-down point, and
 * reports drag start, running and stop. On release it slides over 250 ms to whichever screen edge
 * is nearer along the chosen axis; a short tap is not treated as a drag.
 */
public class SpringBackWindowDraggableRule extends AbstractWindowDraggableRule {

    public static final int ORIENTATION_HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int ORIENTATION_VERTICAL = LinearLayout.VERTICAL;

    private static final long SPRING_BACK_MILLIS = 250;

    public interface SpringBackAnimCallback {
        default void onSpringBackAnimationStart(EasyWindow<?> easyWindow, Animator animator) {
        }

        default void onSpringBackAnimationEnd(EasyWindow<?> easyWindow, Animator animator) {
        }
    }

    private final int springBackOrientation;
    private SpringBackAnimCallback springBackAnimCallback;
    private float downX;
    private float downY;
    private boolean touchMoving;

    public SpringBackWindowDraggableRule(int springBackOrientation) {
        if (springBackOrientation != ORIENTATION_HORIZONTAL && springBackOrientation != ORIENTATION_VERTICAL) {
            throw new IllegalArgumentException("You cannot pass in directions other than horizontal or vertical");
        }
        this.springBackOrientation = springBackOrientation;
    }

    public void setSpringBackAnimCallback(SpringBackAnimCallback callback) {
        springBackAnimCallback = callback;
    }

    @Override
    public boolean isTouchMoving() {
        return touchMoving;
    }

    @Override
    public boolean onDragWindow(EasyWindow<?> easyWindow, ViewGroup rootLayout, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchMoving = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // event.getX() stays relative to the window's own top-left corner, so the window's new
                // corner is the finger's screen position minus that offset.
                if (!touchMoving && !isFingerMove(downX, event.getX(), downY, event.getY())) {
                    return false;
                }
                updateLocation(Math.max(event.getRawX() - downX, 0), Math.max(event.getRawY() - downY, 0));
                if (touchMoving) {
                    dispatchRunningDraggingCallback();
                } else {
                    touchMoving = true;
                    dispatchStartDraggingCallback();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasMoving = touchMoving;
                touchMoving = false;
                if (wasMoving) {
                    dispatchStopDraggingCallback();
                    springBackToEdge(easyWindow, rootLayout);
                }
                return wasMoving;
            default:
                return touchMoving;
        }
    }

    private void springBackToEdge(final EasyWindow<?> easyWindow, ViewGroup rootLayout) {
        WindowManager.LayoutParams params = easyWindow.getWindowParams();
        final int x = params.x;
        final int y = params.y;
        final boolean horizontal = springBackOrientation == ORIENTATION_HORIZONTAL;
        int start = horizontal ? x : y;
        int screen = horizontal ? getScreenWidth() : getScreenHeight();
        int size = horizontal ? rootLayout.getWidth() : rootLayout.getHeight();
        // Compares the window's centre with the screen's centre. On a 1080px-wide screen with a
        // 200px window, x=300 gives 400 < 540, so end 0; x=700 gives 800, so end 880.
        int end = start + size / 2 < screen / 2 ? 0 : Math.max(screen - size, 0);
        if (start == end) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(SPRING_BACK_MILLIS);
        animator.addUpdateListener(animation -> {
            float v = (float) animation.getAnimatedValue();
            if (horizontal) {
                updateLocation(v, y);
            } else {
                updateLocation(x, v);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (springBackAnimCallback != null) {
                    springBackAnimCallback.onSpringBackAnimationStart(easyWindow, animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (springBackAnimCallback != null) {
                    springBackAnimCallback.onSpringBackAnimationEnd(easyWindow, animation);
                }
            }
        });
        animator.start();
    }
}
