/* Stand-in for EasyWindow (com.github.getActivity:EasyWindow, JitPack only, unreachable here): a floating
 * window. The content view is wrapped in a root layout that is really added to the context's WindowManager
 * at the window's gravity / x / y (an application-wide window uses TYPE_APPLICATION_OVERLAY, like the
 * library); a draggable rule set with setWindowDraggableRule moves it with the finger. Only the members the
 * app uses are here. */
package com.hjq.window;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hjq.window.draggable.AbstractWindowDraggableRule;

@SuppressWarnings("unchecked")
public class EasyWindow<X extends EasyWindow<?>> {

    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
    private final RootLayout rootLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AbstractWindowDraggableRule draggableRule;
    private boolean showing;

    @SuppressWarnings("rawtypes")
    public static EasyWindow with(Application application) {
        return new EasyWindow(application);
    }

    public EasyWindow(Application application) {
        context = application;
        windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        rootLayout = new RootLayout(application);
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.gravity = Gravity.NO_GRAVITY;
        // The overlay type is set on every Android version here. The library uses this type only
        // from Android 8.0 and falls back to an older phone-window type before that.
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowParams.packageName = application.getPackageName();
    }

    /** Replaces the content; a window without a size of its own takes the view's layout size. */
    public X setContentView(View view) {
        rootLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        rootLayout.addView(view);
        if (lp != null && windowParams.width == WindowManager.LayoutParams.WRAP_CONTENT
                && windowParams.height == WindowManager.LayoutParams.WRAP_CONTENT) {
            windowParams.width = lp.width;
            windowParams.height = lp.height;
        }
        if (windowParams.gravity == Gravity.NO_GRAVITY) {
            windowParams.gravity = Gravity.CENTER;
        }
        update();
        return (X) this;
    }

    public X setWindowDraggableRule(AbstractWindowDraggableRule rule) {
        if (draggableRule != null) {
            draggableRule.recycle();
        }
        draggableRule = rule;
        if (rule != null && showing) {
            rule.start(this);
        }
        return (X) this;
    }

    public X setGravity(int gravity) {
        windowParams.gravity = gravity;
        update();
        return (X) this;
    }

    /** Margin from the gravity edge as a fraction of the screen width (WindowManager semantics). */
    public X setHorizontalMargin(float horizontalMargin) {
        windowParams.horizontalMargin = horizontalMargin;
        update();
        return (X) this;
    }

    /** Margin from the gravity edge as a fraction of the screen height (WindowManager semantics). */
    public X setVerticalMargin(float verticalMargin) {
        windowParams.verticalMargin = verticalMargin;
        update();
        return (X) this;
    }

    /** Puts the window's top-left corner at x / y on the screen. */
    public X setWindowLocation(int x, int y) {
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;
        windowParams.horizontalMargin = 0;
        windowParams.verticalMargin = 0;
        windowParams.x = x;
        windowParams.y = y;
        update();
        return (X) this;
    }

    public void show() {
        if (rootLayout.getChildCount() == 0) {
            throw new IllegalArgumentException("WindowParams and view cannot be empty");
        }
        if (showing) {
            update();
            return;
        }
        try {
            if (rootLayout.getParent() != null) {
                windowManager.removeViewImmediate(rootLayout);
            }
            windowManager.addView(rootLayout, windowParams);
            showing = true;
            if (draggableRule != null) {
                draggableRule.start(this);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Removes the window; it can be shown again. */
    public void cancel() {
        if (!showing) {
            return;
        }
        try {
            windowManager.removeViewImmediate(rootLayout);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            showing = false;
        }
    }

    /** Applies changed window parameters to a showing window. */
    public void update() {
        if (!showing) {
            return;
        }
        try {
            windowManager.updateViewLayout(rootLayout, windowParams);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public View getContentView() {
        return rootLayout.getChildCount() == 0 ? null : rootLayout.getChildAt(0);
    }

    public Context getContext() {
        return context;
    }

    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return windowParams;
    }

    public boolean post(Runnable r) {
        return handler.post(r);
    }

    /** Gives every touch to the draggable rule first; once it is dragging, the children get a cancel. */
    private final class RootLayout extends FrameLayout {

        private boolean childrenCancelled;

        RootLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            AbstractWindowDraggableRule rule = draggableRule;
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                childrenCancelled = false;
            }
            boolean dragging = rule != null && rule.onTouch(this, event);
            if (dragging) {
                if (!childrenCancelled) {
                    childrenCancelled = true;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                return true;
            }
            if (childrenCancelled) {
                return true;
            }
            return super.dispatchTouchEvent(event) || rule != null;
        }
    }
}
