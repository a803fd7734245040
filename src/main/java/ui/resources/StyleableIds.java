/*
 * Code reads element K of an array as styleableNN[styleableNNIndexK], so each index constant is
 * meaningful only for the array with the same number. Within every array the values ascend. Many
 * values recur across arrays at different positions. The index constants are compile-time
 * constants that javac copies into callers, so changing one requires recompiling every user. The
 * arrays are built once, when the class initializes.
 */
package ui.resources;

/**
 * Attribute id arrays, each followed by the positions of its attributes within it.
 */
public final class StyleableIds {

    /**
     * Two elements: styleable01Index0 selects 2130969220 and styleable01Index1 selects 2130969221,
     * the next value up.
     */
    public static final int[] styleable01 = {2130969220, 2130969221};

    /**
     * Each index constant's value equals the position it names. Inserting an element into an array
     * would shift every later element, so every later constant of that array would have to change
     * too.
     */
    public static final int styleable01Index0 = 0;

    public static final int styleable01Index1 = 1;

    /**
     * Seven values, with constants for positions 0 to 6, so styleable02[styleable02Index6] yields
     * 2130969731, the last and largest.
     */
    public static final int[] styleable02 = {2130968646, 2130968656, 2130968658, 2130969067, 2130969282, 2130969350,
            2130969731};

    public static final int styleable02Index0 = 0;

    public static final int styleable02Index1 = 1;

    public static final int styleable02Index2 = 2;

    public static final int styleable02Index3 = 3;

    public static final int styleable02Index4 = 4;

    public static final int styleable02Index5 = 5;

    public static final int styleable02Index6 = 6;

    /**
     * Eighteen values. The last two, 2130969473 and 2130969476, make up all of styleable20 and
     * recur in styleable04, styleable14 and styleable32 at other positions.
     */
    public static final int[] styleable03 = {16843039, 16843840, 2130968654, 2130968665, 2130968666, 2130968667,
            2130968668, 2130968669, 2130968671, 2130968672, 2130968673, 2130969039, 2130969364, 2130969366,
            2130969367, 2130969370, 2130969473, 2130969476};

    public static final int styleable03Index0 = 0;

    public static final int styleable03Index1 = 1;

    public static final int styleable03Index2 = 2;

    public static final int styleable03Index3 = 3;

    public static final int styleable03Index4 = 4;

    public static final int styleable03Index5 = 5;

    public static final int styleable03Index6 = 6;

    public static final int styleable03Index7 = 7;

    public static final int styleable03Index8 = 8;

    public static final int styleable03Index9 = 9;

    public static final int styleable03Index10 = 10;

    public static final int styleable03Index11 = 11;

    public static final int styleable03Index12 = 12;

    public static final int styleable03Index13 = 13;

    public static final int styleable03Index14 = 14;

    public static final int styleable03Index15 = 15;

    /**
     * Selects 2130969473. The same value sits at position 37 in styleable04 and at position 0 in
     * styleable20, so the index constants of different arrays can't be swapped.
     */
    public static final int styleable03Index16 = 16;

    /**
     * Forty-two values, so valid positions run from 0 to 41; 16843039 is at position 4 here but at
     * position 0 in styleable03.
     */
    public static final int[] styleable04 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968746, 2130968747, 2130968750, 2130968751, 2130968753, 2130968754, 2130968755, 2130968757,
            2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968768, 2130968769,
            2130968770, 2130968772, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793,
            2130968794, 2130968962, 2130969055, 2130969070, 2130969075, 2130969449, 2130969473, 2130969476,
            2130969485, 2130969629, 2130969641};

    public static final int styleable04Index0 = 0;

    public static final int styleable04Index1 = 1;

    public static final int styleable04Index2 = 2;

    public static final int styleable04Index3 = 3;

    public static final int styleable04Index4 = 4;

    public static final int styleable04Index5 = 5;

    /**
     * Selects 16843237, the same value that styleable14 holds at position 5.
     */
    public static final int styleable04Index6 = 6;

    public static final int styleable04Index7 = 7;

    public static final int styleable04Index8 = 8;

    public static final int styleable04Index9 = 9;

    public static final int styleable04Index10 = 10;

    public static final int styleable04Index11 = 11;

    public static final int styleable04Index12 = 12;

    public static final int styleable04Index13 = 13;

    public static final int styleable04Index14 = 14;

    public static final int styleable04Index15 = 15;

    public static final int styleable04Index16 = 16;

    public static final int styleable04Index17 = 17;

    public static final int styleable04Index18 = 18;

    public static final int styleable04Index19 = 19;

    public static final int styleable04Index20 = 20;

    public static final int styleable04Index21 = 21;

    public static final int styleable04Index22 = 22;

    public static final int styleable04Index23 = 23;

    public static final int styleable04Index24 = 24;

    public static final int styleable04Index25 = 25;

    public static final int styleable04Index26 = 26;

    public static final int styleable04Index27 = 27;

    public static final int styleable04Index28 = 28;

    public static final int styleable04Index29 = 29;

    public static final int styleable04Index30 = 30;

    public static final int styleable04Index31 = 31;

    public static final int styleable04Index32 = 32;

    public static final int styleable04Index33 = 33;

    public static final int styleable04Index34 = 34;

    public static final int styleable04Index35 = 35;

    public static final int styleable04Index36 = 36;

    /**
     * Selects 2130969473, which styleable03Index16 and styleable20Index0 also reach in their own
     * arrays at other positions.
     */
    public static final int styleable04Index37 = 37;

    public static final int styleable04Index39 = 39;

    public static final int styleable04Index40 = 40;

    /**
     * The highest valid position: styleable04[41] is 2130969641, and any position of 42 or more
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int styleable04Index41 = 41;

    /**
     * Seven values. 2130969470 and 2130969494 sit at positions 4 and 6 here but at positions 1 and
     * 2 in styleable15.
     */
    public static final int[] styleable05 = {2130968745, 2130968764, 2130968765, 2130968766, 2130969470, 2130969492,
            2130969494};

    public static final int styleable05Index0 = 0;

    public static final int styleable05Index1 = 1;

    public static final int styleable05Index2 = 2;

    public static final int styleable05Index3 = 3;

    public static final int styleable05Index4 = 4;

    public static final int styleable05Index5 = 5;

    public static final int styleable05Index6 = 6;

    /**
     * Two values, 2130968783 and then 2130968786, so styleable06Index1 reads the larger one.
     */
    public static final int[] styleable06 = {2130968783, 2130968786};

    public static final int styleable06Index0 = 0;

    public static final int styleable06Index1 = 1;

    /**
     * Three values. The middle one, 2130969273, is also the only element of styleable24, where it
     * is read at position 0 instead of 1.
     */
    public static final int[] styleable07 = {2130968784, 2130969273, 2130969471};

    public static final int styleable07Index0 = 0;

    public static final int styleable07Index1 = 1;

    public static final int styleable07Index2 = 2;

    /**
     * Its first value, 2130968663, is also the whole of styleable09, so styleable08Index0 and
     * styleable09Index0 read the same id.
     */
    public static final int[] styleable08 = {2130968663, 2130968664};

    public static final int styleable08Index0 = 0;

    public static final int styleable08Index1 = 1;

    public static final int[] styleable09 = {2130968663};

    public static final int styleable09Index0 = 0;

    /**
     * Two values; styleable10Index0 reads 2130969128 and styleable10Index1 reads 2130969227.
     */
    public static final int[] styleable10 = {2130969128, 2130969227};

    public static final int styleable10Index0 = 0;

    public static final int styleable10Index1 = 1;

    /**
     * Three values, with 16843017 and 16843264 ahead of 2130969035 because the values ascend.
     */
    public static final int[] styleable11 = {16843017, 16843264, 2130969035};

    public static final int styleable11Index0 = 0;

    public static final int styleable11Index1 = 1;

    public static final int styleable11Index2 = 2;

    /**
     * Four consecutive values, so styleable12IndexK reads 2130968647 + K for K from 0 to 3; for
     * example, Index3 reads 2130968650.
     */
    public static final int[] styleable12 = {2130968647, 2130968648, 2130968649, 2130968650};

    public static final int styleable12Index0 = 0;

    public static final int styleable12Index1 = 1;

    public static final int styleable12Index2 = 2;

    public static final int styleable12Index3 = 3;

    /**
     * A single value, so styleable13Index0 is the only valid position.
     */
    public static final int[] styleable13 = {16843296};

    public static final int styleable13Index0 = 0;

    /**
     * Twenty-one values. 16843191 to 16843194 fill positions 1 to 4 here but positions 0 to 3 in
     * styleable17.
     */
    public static final int[] styleable14 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968654,
            2130968655, 2130968857, 2130968947, 2130969069, 2130969071, 2130969072, 2130969073, 2130969076,
            2130969077, 2130969449, 2130969473, 2130969476, 2130969540, 2130969541};

    public static final int styleable14Index0 = 0;

    public static final int styleable14Index1 = 1;

    public static final int styleable14Index2 = 2;

    public static final int styleable14Index3 = 3;

    public static final int styleable14Index4 = 4;

    public static final int styleable14Index5 = 5;

    public static final int styleable14Index6 = 6;

    public static final int styleable14Index7 = 7;

    public static final int styleable14Index8 = 8;

    public static final int styleable14Index9 = 9;

    public static final int styleable14Index10 = 10;

    public static final int styleable14Index11 = 11;

    public static final int styleable14Index12 = 12;

    public static final int styleable14Index13 = 13;

    public static final int styleable14Index14 = 14;

    public static final int styleable14Index15 = 15;

    public static final int styleable14Index16 = 16;

    /**
     * Selects 2130969540; styleable14Index20 then reads 2130969541, the last element.
     */
    public static final int styleable14Index19 = 19;

    public static final int styleable14Index20 = 20;

    /**
     * Three values: 2130968744 followed by the two ids that styleable05 holds at positions 4 and
     * 6.
     */
    public static final int[] styleable15 = {2130968744, 2130969470, 2130969494};

    public static final int styleable15Index0 = 0;

    public static final int styleable15Index1 = 1;

    public static final int styleable15Index2 = 2;

    /**
     * Ten values, with 16843277 at position 0, so styleable16Index1 reads 2130968887 and
     * styleable16Index9 reads 2130969759.
     */
    public static final int[] styleable16 = {16843277, 2130968887, 2130968888, 2130968889, 2130968890, 2130969348,
            2130969435, 2130969757, 2130969758, 2130969759};

    public static final int styleable16Index1 = 1;

    public static final int styleable16Index2 = 2;

    public static final int styleable16Index3 = 3;

    public static final int styleable16Index4 = 4;

    public static final int styleable16Index6 = 6;

    public static final int styleable16Index7 = 7;

    public static final int styleable16Index8 = 8;

    public static final int styleable16Index9 = 9;

    /**
     * Ten values whose first four equal positions 1 to 4 of styleable14, so styleable17Index0 and
     * styleable14Index1 both read 16843191.
     */
    public static final int[] styleable17 = {16843191, 16843192, 16843193, 16843194, 2130969112, 2130969121,
            2130969122, 2130969129, 2130969130, 2130969134};

    public static final int styleable17Index0 = 0;

    public static final int styleable17Index1 = 1;

    public static final int styleable17Index2 = 2;

    public static final int styleable17Index3 = 3;

    public static final int styleable17Index4 = 4;

    public static final int styleable17Index5 = 5;

    public static final int styleable17Index6 = 6;

    public static final int styleable17Index7 = 7;

    public static final int styleable17Index8 = 8;

    public static final int styleable17Index9 = 9;

    /**
     * Same two values as styleable19, but each initializer creates its own array object, so
     * writing into one leaves the other unchanged.
     */
    public static final int[] styleable18 = {2130968712, 2130969726};

    public static final int styleable18Index0 = 0;

    public static final int styleable18Index1 = 1;

    /**
     * Its second value, 2130969726, is also the only element of styleable28, read there at
     * position 0.
     */
    public static final int[] styleable19 = {2130968712, 2130969726};

    public static final int styleable19Index0 = 0;

    public static final int styleable19Index1 = 1;

    /**
     * Holds the two values found at positions 16 and 17 of styleable03, read here at positions 0
     * and 1.
     */
    public static final int[] styleable20 = {2130969473, 2130969476};

    public static final int styleable20Index0 = 0;

    public static final int styleable20Index1 = 1;

    /**
     * Shares 16844159 and 2130969226 with styleable22 at the same positions 1 and 2; only position
     * 0 differs.
     */
    public static final int[] styleable21 = {16843958, 16844159, 2130969226};

    public static final int styleable21Index0 = 0;

    public static final int styleable21Index1 = 1;

    public static final int styleable21Index2 = 2;

    /**
     * Position 0 holds 16842804, which is also the first element of styleable04 and styleable33.
     */
    public static final int[] styleable22 = {16842804, 16844159, 2130969226};

    public static final int styleable22Index0 = 0;

    public static final int styleable22Index1 = 1;

    public static final int styleable22Index2 = 2;

    /**
     * Three values; styleable23Index2 reads 2130969669.
     */
    public static final int[] styleable23 = {2130969341, 2130969545, 2130969669};

    public static final int styleable23Index0 = 0;

    public static final int styleable23Index1 = 1;

    public static final int styleable23Index2 = 2;

    /**
     * A single value, the one that styleable07 holds at position 1.
     */
    public static final int[] styleable24 = {2130969273};

    public static final int styleable24Index0 = 0;

    /**
     * A single value, 2130968670, read through styleable25Index0.
     */
    public static final int[] styleable25 = {2130968670};

    public static final int styleable25Index0 = 0;

    /**
     * Ten values: positions 0 to 4 hold 2130968852 to 2130968856, and positions 5 to 9 hold
     * 2130968858 to 2130968862.
     */
    public static final int[] styleable26 = {2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968858,
            2130968859, 2130968860, 2130968861, 2130968862};

    public static final int styleable26Index0 = 0;

    public static final int styleable26Index1 = 1;

    public static final int styleable26Index2 = 2;

    public static final int styleable26Index3 = 3;

    public static final int styleable26Index4 = 4;

    public static final int styleable26Index5 = 5;

    public static final int styleable26Index6 = 6;

    public static final int styleable26Index7 = 7;

    public static final int styleable26Index8 = 8;

    public static final int styleable26Index9 = 9;

    /**
     * Eight values. 16843039 leads here as in styleable03, and 2130968654 and 2130968655 sit at
     * positions 4 and 5 here but at 6 and 7 in styleable14.
     */
    public static final int[] styleable27 = {16843039, 2130968611, 2130968629, 2130968651, 2130968654, 2130968655,
            2130968947, 2130969280};

    public static final int styleable27Index0 = 0;

    public static final int styleable27Index1 = 1;

    public static final int styleable27Index2 = 2;

    public static final int styleable27Index3 = 3;

    public static final int styleable27Index4 = 4;

    public static final int styleable27Index5 = 5;

    public static final int styleable27Index6 = 6;

    public static final int styleable27Index7 = 7;

    /**
     * A single value, 2130969726.
     */
    public static final int[] styleable28 = {2130969726};

    public static final int styleable28Index0 = 0;

    /**
     * Twenty-six values. Positions 0 to 22 hold 2130969567 to 2130969589 and positions 23 to 25
     * hold 2130969591 to 2130969593, so styleable29IndexK reads 2130969567 + K only up to K = 22.
     */
    public static final int[] styleable29 = {2130969567, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572,
            2130969573, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580,
            2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588,
            2130969589, 2130969591, 2130969592, 2130969593};

    public static final int styleable29Index0 = 0;

    public static final int styleable29Index1 = 1;

    public static final int styleable29Index2 = 2;

    public static final int styleable29Index3 = 3;

    public static final int styleable29Index4 = 4;

    public static final int styleable29Index5 = 5;

    public static final int styleable29Index6 = 6;

    public static final int styleable29Index7 = 7;

    public static final int styleable29Index8 = 8;

    public static final int styleable29Index9 = 9;

    public static final int styleable29Index10 = 10;

    public static final int styleable29Index11 = 11;

    public static final int styleable29Index12 = 12;

    public static final int styleable29Index13 = 13;

    public static final int styleable29Index14 = 14;

    public static final int styleable29Index15 = 15;

    public static final int styleable29Index16 = 16;

    public static final int styleable29Index17 = 17;

    public static final int styleable29Index18 = 18;

    public static final int styleable29Index19 = 19;

    public static final int styleable29Index20 = 20;

    public static final int styleable29Index21 = 21;

    public static final int styleable29Index22 = 22;

    public static final int styleable29Index23 = 23;

    public static final int styleable29Index24 = 24;

    /**
     * The last position: styleable29[25] is 2130969593.
     */
    public static final int styleable29Index25 = 25;

    /**
     * Sixteen values; positions 12 to 15 hold 2130969023, 2130969032, 2130969599 and 2130969633.
     */
    public static final int[] styleable30 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969023, 2130969032, 2130969599, 2130969633};

    public static final int styleable30Index0 = 0;

    public static final int styleable30Index1 = 1;

    public static final int styleable30Index2 = 2;

    public static final int styleable30Index3 = 3;

    public static final int styleable30Index4 = 4;

    public static final int styleable30Index5 = 5;

    public static final int styleable30Index6 = 6;

    public static final int styleable30Index7 = 7;

    public static final int styleable30Index8 = 8;

    public static final int styleable30Index9 = 9;

    public static final int styleable30Index10 = 10;

    /**
     * Selects 2130969023; styleable30Index14 below reads 2130969599.
     */
    public static final int styleable30Index12 = 12;

    public static final int styleable30Index14 = 14;

    /**
     * A single value, 2130969631.
     */
    public static final int[] styleable31 = {2130969631};

    public static final int styleable31Index0 = 0;

    /**
     * Sixty-five values, the largest array here, with valid positions 0 to 64. 16843039 sits at
     * position 2 and 2130969473 at position 55.
     */
    public static final int[] styleable32 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968683,
            2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691,
            2130968692, 2130968693, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868,
            2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968966, 2130968967,
            2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968976, 2130969050, 2130969051,
            2130969052, 2130969053, 2130969058, 2130969059, 2130969060, 2130969061, 2130969377, 2130969378,
            2130969379, 2130969380, 2130969381, 2130969392, 2130969393, 2130969394, 2130969416, 2130969417,
            2130969418, 2130969473, 2130969476, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530,
            2130969549, 2130969550, 2130969551};

    public static final int styleable32Index0 = 0;

    public static final int styleable32Index1 = 1;

    public static final int styleable32Index2 = 2;

    public static final int styleable32Index3 = 3;

    public static final int styleable32Index4 = 4;

    /**
     * Positions 5 to 15 hold the consecutive run 2130968683 to 2130968693, so Index5 reads
     * 2130968683 and Index15 reads 2130968693.
     */
    public static final int styleable32Index5 = 5;

    public static final int styleable32Index6 = 6;

    public static final int styleable32Index7 = 7;

    public static final int styleable32Index8 = 8;

    public static final int styleable32Index9 = 9;

    public static final int styleable32Index10 = 10;

    public static final int styleable32Index11 = 11;

    public static final int styleable32Index12 = 12;

    public static final int styleable32Index13 = 13;

    public static final int styleable32Index14 = 14;

    public static final int styleable32Index15 = 15;

    /**
     * Selects 2130968863, the start of a consecutive run that ends with 2130968868 at position 21.
     */
    public static final int styleable32Index16 = 16;

    public static final int styleable32Index17 = 17;

    public static final int styleable32Index18 = 18;

    public static final int styleable32Index19 = 19;

    public static final int styleable32Index20 = 20;

    public static final int styleable32Index21 = 21;

    public static final int styleable32Index22 = 22;

    public static final int styleable32Index23 = 23;

    public static final int styleable32Index24 = 24;

    public static final int styleable32Index25 = 25;

    public static final int styleable32Index26 = 26;

    public static final int styleable32Index27 = 27;

    public static final int styleable32Index28 = 28;

    public static final int styleable32Index29 = 29;

    public static final int styleable32Index30 = 30;

    public static final int styleable32Index31 = 31;

    public static final int styleable32Index32 = 32;

    public static final int styleable32Index33 = 33;

    public static final int styleable32Index34 = 34;

    public static final int styleable32Index35 = 35;

    public static final int styleable32Index36 = 36;

    public static final int styleable32Index37 = 37;

    public static final int styleable32Index38 = 38;

    public static final int styleable32Index39 = 39;

    public static final int styleable32Index40 = 40;

    public static final int styleable32Index41 = 41;

    public static final int styleable32Index42 = 42;

    public static final int styleable32Index43 = 43;

    public static final int styleable32Index44 = 44;

    public static final int styleable32Index45 = 45;

    public static final int styleable32Index46 = 46;

    public static final int styleable32Index47 = 47;

    public static final int styleable32Index48 = 48;

    public static final int styleable32Index49 = 49;

    public static final int styleable32Index50 = 50;

    public static final int styleable32Index51 = 51;

    public static final int styleable32Index52 = 52;

    public static final int styleable32Index53 = 53;

    /**
     * Selects 2130969418, the element just before 2130969473 at position 55.
     */
    public static final int styleable32Index54 = 54;

    public static final int styleable32Index57 = 57;

    public static final int styleable32Index58 = 58;

    public static final int styleable32Index59 = 59;

    public static final int styleable32Index60 = 60;

    public static final int styleable32Index61 = 61;

    public static final int styleable32Index62 = 62;

    public static final int styleable32Index63 = 63;

    /**
     * The last position: styleable32[64] is 2130969551.
     */
    public static final int styleable32Index64 = 64;

    /**
     * Three values, led by 16842804 as in styleable04 and styleable22.
     */
    public static final int[] styleable33 = {16842804, 2130968960, 2130968961};

    public static final int styleable33Index0 = 0;

    public static final int styleable33Index1 = 1;

    /**
     * Selects 2130968961, the last element.
     */
    public static final int styleable33Index2 = 2;
}
