/*
 * Maps the comma-separated names of a subtitle format line to field positions, returning null when
 * start, end or text is absent, and lets matchesFlags reuse the same four indexes and fieldCount
 * as a packed flag word and comparison operands.
 */
package app.highlight.views;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.H_2;
import com.google.android.gms.internal.ads.Qu;

// Parses a "Format:" line, tracking which field index holds start, end, style and text.
public final class AssFormatLine {
    public int startIndex;
    public int endIndex;
    /**
     * Zero-based position among the comma-separated names; styleIndex alone may stay -1, because
     * style is not required.
     */
    public int styleIndex;
    public int textIndex;
    public int fieldCount;

    /**
     * Requires the line to begin with "Format:", and substring(7) drops exactly those seven
     * characters. If a name appears twice, the later position wins. Example: names that come out
     * of trim and Qu.h as layer, start, end, style, text give start 1, end 2, style 3, text 4 and
     * fieldCount 5.
     */
    public static AssFormatLine parseFormat(String formatLine) {
        H_2.P(formatLine.startsWith("Format:"));
        String[] fieldNames = TextUtils.split(formatLine.substring(7), ",");
        int startIndex = -1;
        int endIndex = -1;
        int styleIndex = -1;
        int textIndex = -1;
        for (int i = 0; i < fieldNames.length; i++) {
            // 65535 matches no case in the second switch, so an unrecognised name leaves every
            // index untouched.
            char c8 = 65535;
            switch (Qu.h(fieldNames[i].trim())) {
                case "start":
                    c8 = 0;
                    break;
                case "end":
                    c8 = 1;
                    break;
                case "style":
                    c8 = 2;
                    break;
                case "text":
                    c8 = 3;
                    break;
            }
            switch (c8) {
                case 0:
                    startIndex = i;
                    break;
                case 1:
                    endIndex = i;
                    break;
                case 2:
                    styleIndex = i;
                    break;
                case 3:
                    textIndex = i;
                    break;
            }
        }
        // A missing start, end or text yields null instead of an object, while a missing style is
        // kept as -1.
        if (startIndex == -1 || endIndex == -1 || textIndex == -1) {
            return null;
        }
        AssFormatLine result = new AssFormatLine();
        result.startIndex = startIndex;
        result.endIndex = endIndex;
        result.styleIndex = styleIndex;
        result.textIndex = textIndex;
        result.fieldCount = fieldNames.length;
        return result;
    }

    /**
     * Treats startIndex as bit masks (1 = greater, 2 = equal, 4 = less) and checks how
     * textIndex and fieldCount compare with endIndex and styleIndex.
     */
    public boolean matchesFlags() {
        // Each 4-bit nibble of flags guards one comparison: a zero nibble skips it, and bit 8 of
        // each nibble is never tested. Example: flags 0x12, textIndex 4, endIndex 4, styleIndex 3:
        // relation 2 hits 0x2, relation 1 shifted to 0x10 hits 0x10, so the result is true. Flags
        // of -1 pass every check, and flags of 0 return true at once.
        int flags = startIndex;
        if ((flags & 7) != 0) {
            int relation = textIndex > endIndex ? 1 : textIndex == endIndex ? 2 : 4;
            if ((relation & flags) == 0) {
                return false;
            }
        }
        if ((flags & 0x70) != 0) {
            int relation = textIndex > styleIndex ? 1 : textIndex == styleIndex ? 2 : 4;
            if ((relation << 4 & flags) == 0) {
                return false;
            }
        }
        if ((flags & 0x700) != 0) {
            int relation = fieldCount > endIndex ? 1 : fieldCount == endIndex ? 2 : 4;
            if ((relation << 8 & flags) == 0) {
                return false;
            }
        }
        if ((flags & 0x7000) != 0) {
            int relation = fieldCount > styleIndex ? 1 : fieldCount == styleIndex ? 2 : 4;
            if ((relation << 12 & flags) == 0) {
                return false;
            }
        }
        return true;
    }
}
