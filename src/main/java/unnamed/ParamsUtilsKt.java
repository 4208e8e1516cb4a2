/*
 * Merges optional overrides into a TextParams. Each argument has an unset marker:
 * Integer.MIN_VALUE for style, synthesis and overflow; 0 for maxLines; null for the object fields;
 * and a letterSpacing for which ByteUtils.isMaskZero is true. An unset argument keeps the existing
 * value. When every argument is unset or equal to the current value, the same instance is returned
 * and nothing is allocated.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ParamsUtilsKt {
    public static final int defaultFlags = 0;
    public static final long defaultDuration;


    @NotNull
    public static final TextParams copyWith(@NotNull TextParams params, int fontStyle, int fontSynthesis, long letterSpacing, sqc textIndent, FontFamilySpec fontFamily, FontWeightSpec fontWeight, int maxLines, int overflow, nrc textMotion) {
        nrc textMotion2;
        int overflow2;
        int maxLines2;
        FontWeightSpec fontWeight2;
        FontFamilySpec fontFamily2;
        int fontSynthesis2;
        int fontStyle2;
        long letterSpacing2;
        sqc textIndent2;
        nrc textMotion3 = textMotion;
        FontFamilySpec fontFamily3 = fontFamily;
        FontWeightSpec fontWeight3 = fontWeight;
        // For example, with params.maxLines 3, calling with maxLines 3 and everything else unset
        // returns params itself; maxLines 5 falls through and builds a new object.
        if ((FontStyleUtils.isSame(fontStyle, Integer.MIN_VALUE) || FontStyleUtils.isSame(fontStyle, params.fontStyle)) && ((ByteUtils.isMaskZero(letterSpacing) || csc.a(letterSpacing, params.letterSpacing)) && ((textIndent == null || textIndent.equals(params.textIndent)) && ((FontSynthesisUtils.isSame(fontSynthesis, Integer.MIN_VALUE) || FontSynthesisUtils.isSame(fontSynthesis, params.fontSynthesis)) && ((fontFamily == null || fontFamily.equals(params.fontFamily)) && ((fontWeight == null || fontWeight.equals(params.fontWeight)) && ((maxLines == 0 || maxLines == params.maxLines) && ((OverflowUtils.isSame(overflow, Integer.MIN_VALUE) || OverflowUtils.isSame(overflow, params.overflow)) && (textMotion == null || textMotion.equals(params.textMotion)))))))))) {
            return params;
        }
        if (ByteUtils.isMaskZero(letterSpacing)) {
            letterSpacing2 = params.letterSpacing;
        } else {
            letterSpacing2 = letterSpacing;
        }
        if (textIndent == null) {
            textIndent2 = params.textIndent;
        } else {
            textIndent2 = textIndent;
        }
        if (FontStyleUtils.isSame(fontStyle, Integer.MIN_VALUE)) {
            fontStyle2 = params.fontStyle;
        } else {
            fontStyle2 = fontStyle;
        }
        if (FontSynthesisUtils.isSame(fontSynthesis, Integer.MIN_VALUE)) {
            fontSynthesis2 = params.fontSynthesis;
        } else {
            fontSynthesis2 = fontSynthesis;
        }
        // This is equivalent to the other null checks: it keeps params.fontFamily only when the
        // argument is null, and if both are null the result is null.
        if (params.fontFamily == null || fontFamily != null) {
            fontFamily2 = fontFamily3;
        } else {
            fontFamily2 = params.fontFamily;
        }
        if (fontWeight == null) {
            fontWeight2 = params.fontWeight;
        } else {
            fontWeight2 = fontWeight3;
        }
        // Because 0 means unset, this method cannot change maxLines to 0.
        if (maxLines == 0) {
            maxLines2 = params.maxLines;
        } else {
            maxLines2 = maxLines;
        }
        if (OverflowUtils.isSame(overflow, Integer.MIN_VALUE)) {
            overflow2 = params.overflow;
        } else {
            overflow2 = overflow;
        }
        if (textMotion == null) {
            textMotion2 = params.textMotion;
        } else {
            textMotion2 = textMotion3;
        }
        return new TextParams(fontStyle2, fontSynthesis2, letterSpacing2, textIndent2, fontFamily2, fontWeight2, maxLines2, overflow2, textMotion2);
    }

    static {
        dsc[] unitTypes = csc.b;
        // This is set once during class initialization from csc.c and cannot change afterward.
        defaultDuration = csc.c;
    }

}
