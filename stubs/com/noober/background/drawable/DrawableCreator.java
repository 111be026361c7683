/* Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background, JitPack only): a builder that
 * really makes the GradientDrawable for the gradient calls the app makes. The angle follows the
 * library's convention: 0 = left to right, 90 = bottom to top, 180 = right to left, 270 = top to bottom. */
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builder collects two colours, a gradient type and an angle. build() returns a bare
 * GradientDrawable unless setGradientColor was called.
 */
public class DrawableCreator {

    public enum Gradient {
        Linear(GradientDrawable.LINEAR_GRADIENT),
        Radial(GradientDrawable.RADIAL_GRADIENT),
        Sweep(GradientDrawable.SWEEP_GRADIENT);

        final int type;

        Gradient(int type) {
            this.type = type;
        }
    }

    public static class Builder {

        private Integer startColor;
        private Integer endColor;
        private Gradient gradient = Gradient.Linear;
        private int gradientAngle;

        public Builder setGradientColor(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
            return this;
        }

        public Builder setGradient(Gradient gradient) {
            this.gradient = gradient == null ? Gradient.Linear : gradient;
            return this;
        }

        /** Must be a multiple of 45, like the library requires. */
        public Builder setGradientAngle(int gradientAngle) {
            this.gradientAngle = gradientAngle;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            if (startColor != null && endColor != null) {
                drawable.setColors(new int[]{startColor, endColor});
                drawable.setGradientType(gradient.type);
                drawable.setOrientation(orientation(gradientAngle));
            }
            return drawable;
        }

        private static GradientDrawable.Orientation orientation(int angle) {
            // Folds any angle into 0..359, so -90 becomes 270 (TOP_BOTTOM) and 405 becomes 45.
            int a = ((angle % 360) + 360) % 360;
            if (a % 45 != 0) {
                throw new IllegalArgumentException("gradientAngle must be a multiple of 45");
            }
            switch (a) {
                case 45: return GradientDrawable.Orientation.BL_TR;
                case 90: return GradientDrawable.Orientation.BOTTOM_TOP;
                case 135: return GradientDrawable.Orientation.BR_TL;
                case 180: return GradientDrawable.Orientation.RIGHT_LEFT;
                case 225: return GradientDrawable.Orientation.TR_BL;
                case 270: return GradientDrawable.Orientation.TOP_BOTTOM;
                case 315: return GradientDrawable.Orientation.TL_BR;
                default: return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }
}
