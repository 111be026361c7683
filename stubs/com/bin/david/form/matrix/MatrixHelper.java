/* Stand-in for SmartTable (com.github.huangyanbin:SmartTable), not available here.
 * Holds the zoom settings and current zoom/offset; there is no pinch or drag handling, so only reset() moves it. */
package com.bin.david.form.matrix;

import android.content.Context;

import com.bin.david.form.listener.OnTableChangeListener;

public class MatrixHelper {
    private boolean canZoom;
    private float maxZoom = 5f;
    private float minZoom = 1f;
    private float zoom = 1f;
    private int translateX;
    private int translateY;
    private OnTableChangeListener listener;

    public MatrixHelper(Context context) {
    }

    public void setOnTableChangeListener(OnTableChangeListener listener) {
        this.listener = listener;
    }

    public boolean isCanZoom() {
        return canZoom;
    }

    public void setCanZoom(boolean canZoom) {
        this.canZoom = canZoom;
        if (!canZoom) {
            zoom = 1f;
        }
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = Math.max(1f, maxZoom);
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom < 0 ? 0.1f : minZoom;
    }

    public float getZoom() {
        return zoom;
    }

    /** Back to zoom 1 at the top-left corner. */
    public void reset() {
        zoom = 1f;
        translateX = 0;
        translateY = 0;
        if (listener != null) {
            listener.onTableChanged(zoom, translateX, translateY);
        }
    }
}
