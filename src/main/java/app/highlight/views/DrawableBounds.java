/*
 * Measures how far a drawable paints and turns it into a Skeleton when its sampled colours are
 * visible enough. computeBounds recurses through layer, inset and container drawables. For other
 * kinds it draws onto one shared RecordingCanvas and feeds the recorded skeletons to a
 * SkeletonBoundsCollector built around the result rect. createDrawableSpec then samples colours
 * inside those bounds through ColorSampler.
 */
package app.highlight.views;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import app.analytics.AppUtils;
import app.render.model.ElevationShadow;
import app.render.model.Skeleton;
import app.render.model.ArrayHolder;

public abstract class DrawableBounds {

    /**
     * Shared by every computeBounds call; its skeletons list is cleared after each draw so
     * leftovers never reach the next drawable.
     */
    public static final RecordingCanvas recordingCanvas = new RecordingCanvas();
    /**
     * Compared by exact class equality in computeBounds, so subclasses of these two classes take
     * the drawing path instead.
     */
    public static final Class animatedVectorDrawableClass =
            AppUtils.findClassOrNull("android.graphics.drawable.AnimatedVectorDrawable");
    public static final Class vectorDrawableClass =
            AppUtils.findClassOrNull("android.graphics.drawable.VectorDrawable");

    public static final boolean isNotAnimated(Drawable drawable) {
        return !(drawable instanceof AnimatedVectorDrawable)
                && !(drawable instanceof AnimatedStateListDrawable);
    }

    /**
     * Returns null unless some sampled colour has alpha above 21, so an empty or near-transparent
     * colour array yields nothing. Example: alphas 0 and 15 give null, while a single 200 gives a
     * Skeleton. The last flag is true only for a ColorDrawable whose samples are one colour.
     */
    public static final Skeleton createDrawableSpec(Drawable d, ElevationShadow elevation) {
        Rect bounds = computeBounds(d);
        ArrayHolder values = ColorSampler.sample(d, bounds);
        boolean hasNonZeroAlpha = false;
        for (int color : values.colors) {
            if (Color.alpha(Integer.valueOf(color)) > 21) {
                hasNonZeroAlpha = true;
                break;
            }
        }
        boolean hasAlpha = false;
        if (hasNonZeroAlpha) {
            hasAlpha = (d instanceof ColorDrawable) && values.isSingleColor();
        }
        return hasNonZeroAlpha
                ? new Skeleton(1, values, 0, bounds, null, elevation, hasAlpha)
                : null;
    }

    public static final Rect computeBounds(Drawable drawable) {
        Rect rect = new Rect();
        // Layers tagged android.R.id.mask are skipped; the result is the union of the rest, or an
        // empty rect when none remain.
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
                if (layerDrawable.getId(i) != android.R.id.mask) {
                    Drawable layerDrawable2 = layerDrawable.getDrawable(i);
                    if (layerDrawable2 != null) {
                        rect.union(computeBounds(layerDrawable2));
                    }
                }
            }
        } else if (drawable instanceof InsetDrawable) {
            // InsetDrawable.getDrawable exists only from API 23, so older releases measure by
            // drawing instead.
            if (Build.VERSION.SDK_INT >= 23) {
                Drawable childDrawable = ((InsetDrawable) drawable).getDrawable();
                if (childDrawable != null) {
                    rect.union(computeBounds(childDrawable));
                }
            } else {
                SkeletonBoundsCollector skeletonBoundsCollector =
                        new SkeletonBoundsCollector(0, rect);
                // Restoring to the saved count undoes any save the drawable leaves unbalanced on
                // the shared canvas.
                int save = recordingCanvas.saveCount();
                drawable.draw(recordingCanvas);
                recordingCanvas.restoreCount(save);
                for (Skeleton skeleton : recordingCanvas.skeletons) {
                    skeletonBoundsCollector.invoke(skeleton);
                }
                recordingCanvas.skeletons.clear();
            }
        } else if (drawable instanceof DrawableContainer) {
            Drawable current = ((DrawableContainer) drawable).getCurrent();
            if (current != null) {
                rect.union(computeBounds(current));
            }
        } else if (!(drawable instanceof ClipDrawable)
                && !drawable.getClass().equals(animatedVectorDrawableClass)
                && !drawable.getClass().equals(vectorDrawableClass)) {
            SkeletonBoundsCollector skeletonBoundsCollector =
                    new SkeletonBoundsCollector(1, rect);
            int save = recordingCanvas.saveCount();
            drawable.draw(recordingCanvas);
            recordingCanvas.restoreCount(save);
            for (Skeleton skeleton : recordingCanvas.skeletons) {
                skeletonBoundsCollector.invoke(skeleton);
            }
            recordingCanvas.skeletons.clear();
        } else {
            // Clip and vector drawables use their own set bounds rather than drawn output.
            rect.set(drawable.getBounds());
        }
        return rect;
    }
}
