/*
 * Integer constants and attribute-id arrays grouped in one final class. The first groups are small
 * enumerations stored as plain ints: modes 0 to 3, fit values, shadow levels 0 to 8, slot indexes
 * 0 to 18 and wrap values 0 to 2. The int arrays hold fixed attribute ids, each entry commented
 * with its position. The last block copies styleable arrays and indexes from another R class, so
 * those values follow that class and are not fixed here.
 */
package app.res;

public final class StyleAttrIds {
    /**
     * Mode values run from 0 to 3 with no gaps.
     */
    public static final int ModeAuto = 0;
    public static final int ModeManual = 1;
    public static final int ModeLocked = 2;
    public static final int ModeOff = 3;
    public static final int FitStart = 0;
    public static final int FitCenter = 0;
    public static final int FitEnd = 1;
    public static final int FitStretch = 2;
    /**
     * Shadow levels rise in steps of one from ShadowNone at 0 to ShadowDeep at 8, so comparing two
     * levels numerically also compares their order.
     */
    public static final int ShadowNone = 0;
    public static final int ShadowSmall = 1;
    public static final int ShadowMedium = 2;
    public static final int ShadowLarge = 3;
    public static final int ShadowHuge = 4;
    public static final int ShadowMax = 5;
    public static final int ShadowUltra = 6;
    public static final int ShadowHard = 7;
    public static final int ShadowDeep = 8;
    /**
     * SlotIndex0 to SlotIndex18 give the nineteen positions 0 to 18, the same count as the entries
     * of ThemeAttrsExtended.
     */
    public static final int SlotIndex0 = 0;
    public static final int SlotIndex1 = 1;
    public static final int SlotIndex2 = 2;
    public static final int SlotIndex3 = 3;
    public static final int SlotIndex4 = 4;
    public static final int SlotIndex5 = 5;
    public static final int SlotIndex6 = 6;
    public static final int SlotIndex7 = 7;
    public static final int SlotIndex8 = 8;
    public static final int SlotIndex9 = 9;
    public static final int SlotIndex10 = 10;
    public static final int SlotIndex11 = 11;
    public static final int SlotIndex12 = 12;
    public static final int SlotIndex13 = 13;
    public static final int SlotIndex14 = 14;
    public static final int SlotIndex15 = 15;
    public static final int SlotIndex16 = 16;
    public static final int SlotIndex17 = 17;
    public static final int SlotIndex18 = 18;
    /**
     * Wrap values run from 0 to 2.
     */
    public static final int WrapNone = 0;
    public static final int WrapLine = 1;
    public static final int WrapBlock = 2;
    /**
     * Ten ids in ascending order; the trailing comment on each gives its position in the array.
     */
    public static final int[] ThemeAttrsPrimary = {
            2130969505, // 0
            2130969506, // 1
            2130969507, // 2
            2130969508, // 3
            2130969509, // 4
            2130969510, // 5
            2130969512, // 6
            2130969513, // 7
            2130969514, // 8
            2130969515  // 9
    };

    /**
     * Nineteen ids, ascending like the other arrays here.
     */
    public static final int[] ThemeAttrsExtended = {
            2130968944, // 0
            2130968945, // 1
            2130968946, // 2
            2130968953, // 3
            2130969097, // 4
            2130969098, // 5
            2130969099, // 6
            2130969100, // 7
            2130969101, // 8
            2130969102, // 9
            2130969103, // 10
            2130969104, // 11
            2130969105, // 12
            2130969106, // 13
            2130969456, // 14
            2130969524, // 15
            2130969701, // 16
            2130969702, // 17
            2130969703  // 18
    };

    /**
     * Three ids, also in ascending order.
     */
    public static final int[] ColorAttrs = {
            16843121,   // 0
            2130968743, // 1
            2130969556  // 2
    };

    public static final int[] PaddingAttrs = {
            16842766,   // 0
            2130969374, // 1
            2130969375, // 2
            2130969376  // 3
    };

    /**
     * A one-entry array, so its only valid position is 0.
     */
    public static final int[] TextAttrs = {
            2130969249 // 0
    };

    public static final int[] ListAttrs = {
            16842901, // 0
            16842904, // 1
            16843087  // 2
    };

    /**
     * Nine ids taken from ThemeAttrsExtended: its positions 0 to 4 and 15 to 18, in the same
     * order. Positions 0 to 4 match in both arrays, but positions 5 to 8 here sit at 15 to 18
     * there.
     */
    public static final int[] ButtonAttrs = {
            2130968944, // 0
            2130968945, // 1
            2130968946, // 2
            2130968953, // 3
            2130969097, // 4
            2130969524, // 5
            2130969701, // 6
            2130969702, // 7
            2130969703  // 8
    };

    /**
     * These values are read from the styleable class of another package, not written as literals,
     * so they change whenever that class does.
     */
    public static final int[] EasySpinner = jp.co.ixvano.areainfo.R.styleable.EasySpinner;
    public static final int[] PartsPreferenceLikeSwitch = jp.co.ixvano.areainfo.R.styleable.PartsPreferenceLikeSwitch;
    public static final int[] PartsMeterView = jp.co.ixvano.areainfo.R.styleable.PartsMeterView;
    /**
     * Index constants for positions inside PartsMeterView, taken from the same class as the array.
     */
    public static final int PartsMeterView_android_entries = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_android_entries;
    public static final int PartsMeterView_startAngle = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_startAngle;
    public static final int PartsMeterView_endAngle = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_endAngle;
    public static final int PartsMeterView_initialProgress = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_initialProgress;
    public static final int PartsMeterView_trailGradient = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_trailGradient;
    public static final int PartsMeterView_trailGradientPositions = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_trailGradientPositions;
    public static final int PartsMeterView_trailWidth = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_trailWidth;
    public static final int PartsMeterView_elasticGradient = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_elasticGradient;
    public static final int PartsMeterView_elasticGradientPositions = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_elasticGradientPositions;
    public static final int PartsMeterView_elasticWidth = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_elasticWidth;
    public static final int PartsMeterView_middleTextSize = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_middleTextSize;
    public static final int PartsMeterView_middleTextColor = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_middleTextColor;
    public static final int PartsMeterView_middleTextFont = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_middleTextFont;
    public static final int PartsMeterView_text2Size = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_text2Size;
    public static final int PartsMeterView_text2Color = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_text2Color;
    public static final int PartsMeterView_text2Font = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_text2Font;
    public static final int PartsMeterView_text3Size = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_text3Size;
    public static final int PartsMeterView_text3Color = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_text3Color;
    public static final int PartsMeterView_text3Font = jp.co.ixvano.areainfo.R.styleable.PartsMeterView_text3Font;
}
