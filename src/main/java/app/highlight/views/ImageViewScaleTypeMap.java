/*
 * Fills one static table once, at class load, from ImageView.ScaleType ordinals to case numbers 1
 * through 8.
 */
package app.highlight.views;

import android.widget.ImageView;

// Ordinal lookup table for switches over ImageView.ScaleType.
public abstract class ImageViewScaleTypeMap {
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType;

    static {
        // Sized from values() at runtime, so a platform with extra scale types still gets a slot
        // for each; those extra slots remain 0.
        int[] scaleTypes = new int[ImageView.ScaleType.values().length];
        // Each constant gets its own try, so one NoSuchFieldError leaves only that entry at 0
        // instead of aborting the rest. Example: the CENTER_CROP ordinal slot holds 7.
        try {
            scaleTypes[ImageView.ScaleType.MATRIX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[ImageView.ScaleType.FIT_XY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[ImageView.ScaleType.FIT_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[ImageView.ScaleType.FIT_CENTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[ImageView.ScaleType.FIT_END.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[ImageView.ScaleType.CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[ImageView.ScaleType.CENTER_CROP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$widget$ImageView$ScaleType = scaleTypes;
    }
}
