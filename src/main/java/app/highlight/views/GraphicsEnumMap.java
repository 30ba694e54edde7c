/*
 * Fills two static int tables once, when the class first loads.
 */
package app.highlight.views;

import android.graphics.Paint;
import android.graphics.Region;

// Ordinal lookup tables for switches over Region.Op and Paint.Align.
public abstract class GraphicsEnumMap {
    /**
     * Indexed by Region.Op ordinal: INTERSECT gives 1, DIFFERENCE gives 2, and every other
     * operation stays 0, which no case number matches.
     */
    public static final int[] $SwitchMap$android$graphics$Region$Op;
    public static final int[] $SwitchMap$android$graphics$Paint$Align;

    static {
        int[] ops = new int[Region.Op.values().length];
        // Catching NoSuchFieldError lets class loading finish when a constant is absent on the
        // running platform; that slot just stays 0.
        try {
            ops[Region.Op.INTERSECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ops[Region.Op.DIFFERENCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$graphics$Region$Op = ops;
        // Sized from values() at runtime, so the table covers every Align constant present, with
        // LEFT, CENTER and RIGHT mapping to 1, 2 and 3.
        int[] aligns = new int[Paint.Align.values().length];
        try {
            aligns[Paint.Align.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            aligns[Paint.Align.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            aligns[Paint.Align.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$graphics$Paint$Align = aligns;
    }
}
