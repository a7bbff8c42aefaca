/*
 * Defines a fixed set of command codes plus an Unknown fallback, and offers two ways to reach
 * them. getAll returns a freshly built array of the constants. Companion.getByName maps a string
 * to the constant whose identifier text matches it, scanning values() from the first constant and
 * stopping at the first match. It returns Unknown instead of null when nothing matches, so callers
 * never get null from it. The only shared state is the single static Companion instance created
 * when the enum class initializes, so lookups have no required call order. getAll is a
 * hand-written list while getByName reads values(), so the two agree only if every new constant is
 * added to both places.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Declaration order fixes each constant's ordinal, its compareTo order, the order of values(), and
 * EnumSet and EnumMap iteration order. Inserting a constant in the middle shifts the ordinal of
 * everything after it. That matters to any code that stores or compares ordinals instead of names.
 * Constants are grouped by the part after M_, and blank lines between blocks have no effect on
 * ordinals or lookup.
 */
public enum CommandCode {
    /**
     * M_21_00 has ordinal 0. The M_21 group ends with M_21_29 at ordinal 39, so the ABS group
     * begins at ordinal 40.
     */
    M_21_00,
    M_21_01,
    M_21_02,
    M_21_03,
    M_21_04,
    M_21_05,
    M_21_06,
    M_21_07,
    M_21_08,
    M_21_09,
    M_21_10,
    M_21_11,
    M_21_12,
    M_21_13,
    /**
     * No M_21_14 is declared, so getByName("M_21_14") finds no match and returns Unknown. The same
     * holds for every suffix skipped in any group below.
     */
    M_21_15,
    M_21_16,
    M_21_17,
    M_21_18,
    /**
     * The lettered suffixes 0A through 0E come after M_21_18, not between 09 and 10, so ordinal
     * order is not the order of the suffixes sorted as text. M_21_18 has ordinal 17 while M_21_0A
     * has ordinal 18, and no M_21_0F exists.
     */
    M_21_0A,
    M_21_0B,
    M_21_0C,
    M_21_0D,
    M_21_0E,
    /**
     * Numbering resumes at 19 after the lettered entries. M_21_19 has ordinal 23, and M_21_20 has
     * ordinal 30 once the six constants from 1A to 1F are counted.
     */
    M_21_19,
    M_21_1A,
    M_21_1B,
    M_21_1C,
    M_21_1D,
    M_21_1E,
    M_21_1F,
    M_21_20,
    M_21_21,
    M_21_22,
    M_21_23,
    M_21_24,
    M_21_25,
    M_21_26,
    M_21_27,
    M_21_28,
    M_21_29,

    /**
     * The ABS group has 22 constants at ordinals 40 to 61: the numbered run from 00 to 14 first,
     * then 16, then the lettered run.
     */
    M_ABS_00,
    M_ABS_01,
    M_ABS_02,
    M_ABS_03,
    M_ABS_04,
    M_ABS_05,
    M_ABS_06,
    M_ABS_07,
    M_ABS_08,
    M_ABS_09,
    M_ABS_10,
    M_ABS_11,
    M_ABS_12,
    M_ABS_13,
    M_ABS_14,
    /**
     * M_ABS_16 follows M_ABS_14 directly, at ordinal 55. No M_ABS_15 is declared, so that name
     * resolves to Unknown.
     */
    M_ABS_16,
    /**
     * As in M_21, the lettered suffixes sit after the numbered ones, so M_ABS_0A (ordinal 56)
     * compares greater than M_ABS_16.
     */
    M_ABS_0A,
    M_ABS_0B,
    M_ABS_0C,
    M_ABS_0D,
    M_ABS_0E,
    M_ABS_0F,

    /**
     * The FCP group spans ordinals 62 to 82 across three blocks: 00 to 09, then 10 to 14, then 0A
     * to 0F.
     */
    M_FCP_00,
    M_FCP_01,
    M_FCP_02,
    M_FCP_03,
    M_FCP_04,
    M_FCP_05,
    M_FCP_06,
    M_FCP_07,
    M_FCP_08,
    M_FCP_09,

    M_FCP_10,
    M_FCP_11,
    M_FCP_12,
    M_FCP_13,
    M_FCP_14,

    /**
     * The lettered FCP suffixes come after M_FCP_14, so M_FCP_0A.compareTo(M_FCP_14) is positive
     * even though 0A sorts before 14 as text.
     */
    M_FCP_0A,
    M_FCP_0B,
    M_FCP_0C,
    M_FCP_0D,
    M_FCP_0E,
    M_FCP_0F,

    /**
     * The small groups from M_14 to M_05 are each contiguous runs except for the gaps noted on
     * M_61, M_6D and M_64.
     */
    M_14_20,
    M_14_21,
    M_14_22,

    M_01_20,
    M_01_21,
    M_01_22,
    M_01_23,
    M_01_24,
    M_01_25,
    M_01_26,

    /**
     * M_61 has 00 and 01, then 20 to 26, then 34 and 35. Suffixes 27 to 33 have no constant here.
     */
    M_61_00,
    M_61_01,
    M_61_20,
    M_61_21,
    M_61_22,
    M_61_23,
    M_61_24,
    M_61_25,
    M_61_26,
    M_61_34,
    M_61_35,

    M_02_20,
    M_02_21,

    M_62_20,
    M_62_21,

    /**
     * No M_6D_21 or M_6D_22 is declared, so the block jumps from 20 to 23 and later from 26 to 34.
     */
    M_6D_20,
    M_6D_23,
    M_6D_24,
    M_6D_25,
    M_6D_26,
    M_6D_34,
    M_6D_35,
    M_6D_36,
    M_6D_37,

    /**
     * M_6E has a single constant, M_6E_20.
     */
    M_6E_20,

    M_13_20,
    M_13_21,
    M_13_22,
    M_13_23,
    M_13_24,
    M_13_25,

    M_06_20,
    M_06_21,
    M_06_22,
    M_06_23,

    M_0E_20,
    M_0E_21,

    M_04_20,
    M_04_21,
    M_04_22,
    M_04_23,

    /**
     * M_64 has no 21 suffix, so M_64_20 is followed directly by M_64_22.
     */
    M_64_00,
    M_64_01,
    M_64_20,
    M_64_22,
    M_64_23,
    M_64_34,
    M_64_35,

    M_05_20,
    M_05_21,
    M_05_22,

    /**
     * M_03 runs from 20 to 2F, then has 32 to 35 and a lone 38. Suffixes 30, 31, 36 and 37 are
     * absent.
     */
    M_03_20,
    M_03_21,
    M_03_22,
    M_03_23,
    M_03_24,
    M_03_25,
    M_03_26,
    M_03_27,
    M_03_28,
    M_03_29,
    M_03_2A,
    M_03_2B,
    M_03_2C,
    M_03_2D,
    M_03_2E,
    M_03_2F,
    M_03_32,
    M_03_33,
    M_03_34,
    M_03_35,
    M_03_38,

    M_08_20,
    M_08_21,

    M_68_20,
    M_68_21,

    /**
     * M_09_12 is declared before the 20 series and is the only M_09 constant below 20.
     */
    M_09_12,

    M_09_20,
    M_09_21,
    M_09_22,
    M_09_23,
    M_09_24,
    M_09_25,
    M_09_26,
    M_09_27,
    M_09_28,
    M_09_29,
    /**
     * M_09_30 and M_09_31 come before M_09_2A to M_09_2F. So M_09_31.compareTo(M_09_2A) is
     * negative, even though 2A sorts before 31 as text.
     */
    M_09_30,
    M_09_31,
    M_09_2A,
    M_09_2B,
    M_09_2C,
    M_09_2D,
    M_09_2E,
    M_09_2F,
    M_09_32,
    M_09_33,
    M_09_34,
    M_09_35,
    M_09_36,
    M_09_37,
    M_09_38,

    /**
     * M_0D has 20 and 21, then jumps to 30 through 37.
     */
    M_0D_20,
    M_0D_21,
    M_0D_30,
    M_0D_31,
    M_0D_32,
    M_0D_33,
    M_0D_34,
    M_0D_35,
    M_0D_36,
    M_0D_37,

    /**
     * M_18 declares 20 to 23, then 30 to 37, leaving 24 to 2F without constants.
     */
    M_18_20,
    M_18_21,
    M_18_22,
    M_18_23,
    M_18_30,
    M_18_31,
    M_18_32,
    M_18_33,
    M_18_34,
    M_18_35,
    M_18_36,
    M_18_37,

    /**
     * M_0B opens with 02, 03, 08 and 09 before its 20 series.
     */
    M_0B_02,
    M_0B_03,
    M_0B_08,
    M_0B_09,

    M_0B_20,
    M_0B_21,
    M_0B_22,
    M_0B_23,
    M_0B_24,
    M_0B_25,
    M_0B_26,
    M_0B_27,
    M_0B_28,
    M_0B_29,
    M_0B_2A,
    M_0B_2D,
    M_0B_2E,
    /**
     * M_0B_0A and M_0B_0B are declared after M_0B_2E, not beside M_0B_09. M_0B_33 closes the
     * group, and 2B, 2C and 2F to 32 are absent.
     */
    M_0B_0A,
    M_0B_0B,
    M_0B_33,

    /**
     * Within M_22 the order is irregular. 0B precedes 0A, 07 to 09 come after both, and 2A, 29 and
     * 28 appear in descending order after 2E. As a result, EnumSet iteration over this group does
     * not follow the suffixes sorted as text.
     */
    M_22_00,
    M_22_01,
    M_22_02,
    M_22_03,
    M_22_0B,
    M_22_0A,
    M_22_07,
    M_22_08,
    M_22_09,
    M_22_0D,
    M_22_24,
    M_22_25,
    M_22_26,
    M_22_27,
    M_22_2D,
    M_22_2E,
    M_22_2A,
    M_22_29,
    M_22_28,
    M_22_2F,
    M_22_30,
    M_22_31,
    M_22_32,
    M_22_33,
    M_22_34,
    M_22_35,
    M_22_36,
    M_22_37,
    M_22_38,
    M_22_39,
    M_22_3A,
    M_22_3B,
    M_22_3C,
    M_22_3D,
    M_22_3E,
    M_22_3F,
    M_22_40,
    M_22_41,
    M_22_42,
    /**
     * M_22_43 is not declared, so the group jumps from 42 to 44.
     */
    M_22_44,


    /**
     * N_01 is the only constant besides Unknown without the M_ prefix. getByName compares the
     * given string against name(), which for this constant is "N_01".
     */
    N_01,

    /**
     * M_1E, M_1F and M_12 share one suffix layout: 20 to 2A, then 2C and 2D, then 33 to 39, then
     * 40 to 47.
     */
    M_1E_20,
    M_1E_21,
    M_1E_22,
    M_1E_23,
    M_1E_24,
    M_1E_25,
    M_1E_26,
    M_1E_27,
    M_1E_28,
    M_1E_29,
    M_1E_2A,
    /**
     * There is no M_1E_2B, so 2A is followed by 2C. The same gap appears in M_1F and M_12.
     */
    M_1E_2C,
    M_1E_2D,

    M_1E_33,
    M_1E_34,
    M_1E_35,

    M_1E_36,
    M_1E_37,
    M_1E_38,
    M_1E_39,

    M_1E_40,
    M_1E_41,
    M_1E_42,
    M_1E_43,
    M_1E_44,
    M_1E_45,
    M_1E_46,
    M_1E_47,

    /**
     * M_1F repeats the M_1E layout exactly, so the two groups have the same number of constants.
     */
    M_1F_20,
    M_1F_21,
    M_1F_22,
    M_1F_23,
    M_1F_24,
    M_1F_25,
    M_1F_26,
    M_1F_27,
    M_1F_28,
    M_1F_29,
    M_1F_2A,
    M_1F_2C,
    M_1F_2D,

    M_1F_33,
    M_1F_34,
    M_1F_35,
    M_1F_36,
    M_1F_37,
    M_1F_38,
    M_1F_39,

    M_1F_40,
    M_1F_41,
    M_1F_42,
    M_1F_43,
    M_1F_44,
    M_1F_45,
    M_1F_46,
    M_1F_47,

    /**
     * M_12 also repeats the M_1E layout, including the missing 2B and the jump from 2D to 33.
     */
    M_12_20,
    M_12_21,
    M_12_22,
    M_12_23,
    M_12_24,
    M_12_25,
    M_12_26,
    M_12_27,
    M_12_28,
    M_12_29,
    M_12_2A,
    M_12_2C,
    M_12_2D,

    M_12_33,
    M_12_34,
    M_12_35,
    M_12_36,
    M_12_37,
    M_12_38,
    M_12_39,

    M_12_40,
    M_12_41,
    M_12_42,
    M_12_43,
    M_12_44,
    M_12_45,
    M_12_46,
    M_12_47,

    /**
     * M_07 starts with 10 and 11 before its 20 to 23 run.
     */
    M_07_10,
    M_07_11,

    M_07_20,
    M_07_21,
    M_07_22,
    M_07_23,

    /**
     * M_46 has two runs of four: 20 to 23 and 30 to 33.
     */
    M_46_20,
    M_46_21,
    M_46_22,
    M_46_23,

    M_46_30,
    M_46_31,
    M_46_32,
    M_46_33,

    /**
     * M_0A, M_6A, M_19 and M_43 each declare 20 to 2A, then 2D to 34, skipping 2B and 2C.
     */
    M_0A_20,
    M_0A_21,
    M_0A_22,
    M_0A_23,
    M_0A_24,
    M_0A_25,
    M_0A_26,
    M_0A_27,
    M_0A_28,
    M_0A_29,
    M_0A_2A,
    M_0A_2D,
    M_0A_2E,
    M_0A_2F,
    M_0A_30,
    M_0A_31,
    M_0A_32,
    M_0A_33,
    M_0A_34,

    M_6A_20,
    M_6A_21,
    M_6A_22,
    M_6A_23,
    M_6A_24,
    M_6A_25,
    M_6A_26,
    M_6A_27,
    M_6A_28,
    M_6A_29,
    M_6A_2A,
    M_6A_2D,
    M_6A_2E,
    M_6A_2F,
    M_6A_30,
    M_6A_31,
    M_6A_32,
    M_6A_33,
    M_6A_34,

    M_19_20,
    M_19_21,
    M_19_22,
    M_19_23,
    M_19_24,
    M_19_25,
    M_19_26,
    M_19_27,
    M_19_28,
    M_19_29,
    M_19_2A,
    M_19_2D,
    M_19_2E,
    M_19_2F,
    M_19_30,
    M_19_31,
    M_19_32,
    M_19_33,
    M_19_34,

    M_43_20,
    M_43_21,
    M_43_22,
    M_43_23,
    M_43_24,
    M_43_25,
    M_43_26,
    M_43_27,
    M_43_28,
    M_43_29,
    M_43_2A,
    M_43_2D,
    M_43_2E,
    M_43_2F,
    M_43_30,
    M_43_31,
    M_43_32,
    M_43_33,
    M_43_34,

    /**
     * M_41 follows the same pattern as M_0A but runs on to 37.
     */
    M_41_20,
    M_41_21,
    M_41_22,
    M_41_23,
    M_41_24,
    M_41_25,
    M_41_26,
    M_41_27,
    M_41_28,
    M_41_29,
    M_41_2A,
    M_41_2D,
    M_41_2E,
    M_41_2F,
    M_41_30,
    M_41_31,
    M_41_32,
    M_41_33,
    M_41_34,
    M_41_35,
    M_41_36,
    M_41_37,

    M_0F_20,
    M_0F_21,
    M_0F_22,
    M_0F_23,
    M_0F_24,
    M_0F_25,
    /**
     * The space before the comma is ignored by the compiler and is not part of the constant's
     * name, so name() returns "M_0F_26" and getByName matches it normally.
     */
    M_0F_26 ,

    M_0F_30,
    M_0F_31,
    M_0F_32,
    M_0F_33,

    /**
     * M_6F has 00 and 01, 20 to 26, and 30 to 35.
     */
    M_6F_00,
    M_6F_01,

    M_6F_20,
    M_6F_21,
    M_6F_22,
    M_6F_23,
    M_6F_24,
    M_6F_25,
    M_6F_26,

    M_6F_30,
    M_6F_31,
    M_6F_32,
    M_6F_33,
    M_6F_34,
    M_6F_35,

    /**
     * M_11 jumps from 22 to 26, skipping 23 to 25. It then runs without gaps from 30 to 44.
     */
    M_11_20,
    M_11_21,
    M_11_22,

    M_11_26,
    M_11_30,
    M_11_31,
    M_11_32,
    M_11_33,
    M_11_34,
    M_11_35,
    M_11_36,
    M_11_37,
    M_11_38,
    M_11_39,
    M_11_3A,
    M_11_3B,
    M_11_3C,
    M_11_3D,
    M_11_3E,
    M_11_3F,

    M_11_40,
    M_11_41,
    M_11_42,
    M_11_43,
    M_11_44,

    /**
     * M_23, M_24 and M_25 each hold only the suffixes 08 and 09.
     */
    M_23_08,
    M_23_09,

    M_24_08,
    M_24_09,

    M_25_08,
    M_25_09,

    M_26_00,
    M_26_01,

    M_26_20,
    M_26_21,
    M_26_22,
    M_26_23,
    M_26_24,
    M_26_25,
    /**
     * After 25, M_26 lists 0A, 0B, 0E, 0F, 10 and 14, leaving out 0C and 0D. So its lettered
     * constants have higher ordinals than its 20 series.
     */
    M_26_0A,
    M_26_0B,
    M_26_0E,
    M_26_0F,
    M_26_10,
    M_26_14,

    M_0C_02,
    M_0C_03,
    M_0C_08,
    M_0C_09,

    /**
     * M_0C_20 sits between M_0C_09 and M_0C_0A, so the lettered pair follows the 20 entry, not the
     * 09 entry.
     */
    M_0C_20,
    M_0C_0A,
    M_0C_0B,
    M_0C_30,
    M_0C_31,
    M_0C_32,
    M_0C_33,
    M_0C_34,
    M_0C_35,
    M_0C_36,
    M_0C_37,

    M_28_00,
    M_28_01,
    M_28_04,
    M_28_05,
    M_28_0A,
    M_28_0B,
    M_28_0C,
    M_28_0D,
    M_28_0E,
    M_28_0F,

    M_28_14,

    M_28_20,
    M_28_21,
    M_28_22,
    M_28_23,

    /**
     * M_28_30 and M_28_31 are declared before M_28_24. So within M_28, the 30 and 31 codes come
     * ahead of the 24 to 2F run in ordinal order.
     */
    M_28_30,
    M_28_31,
    M_28_24,
    M_28_25,
    M_28_26,
    M_28_27,
    M_28_28,
    M_28_29,
    M_28_2A,
    M_28_2D,
    M_28_2E,
    M_28_2F,
    M_28_32,

    M_29_08,
    M_29_09,

    /**
     * M_29 has no 23 suffix, so 22 is followed by 24, and 2B and 2C are also absent.
     */
    M_29_20,
    M_29_21,
    M_29_22,
    M_29_24,
    M_29_25,
    M_29_26,
    M_29_27,
    M_29_28,
    M_29_29,
    M_29_2A,
    M_29_2D,
    M_29_2E,

    /**
     * M_2B and M_2F use only suffixes of 40 and above.
     */
    M_2B_40,
    M_2B_41,

    M_2F_40,
    M_2F_41,
    M_2F_42,
    M_2F_43,

    /**
     * M_2A, like M_29, has 08 and 09 followed by a 20 series without 23, 2B or 2C, and adds 33 at
     * the end.
     */
    M_2A_08,
    M_2A_09,

    M_2A_20,
    M_2A_21,
    M_2A_22,
    M_2A_24,
    M_2A_25,
    M_2A_26,
    M_2A_27,
    M_2A_28,
    M_2A_29,
    M_2A_2A,
    M_2A_2D,
    M_2A_2E,
    M_2A_33,

    M_1B_20,
    M_1B_21,
    M_1B_22,

    M_1C_20,
    M_1C_21,
    M_1C_22,
    M_1C_23,
    M_1C_24,
    M_1C_25,
    M_1C_26,
    M_1C_27,
    /**
     * M_1C_0F is declared before M_1C_0E, the reverse of their text order. M_7C below repeats this
     * ordering.
     */
    M_1C_0F,
    M_1C_0E,

    M_7C_20,
    M_7C_21,
    M_7C_22,
    M_7C_23,
    M_7C_24,
    M_7C_25,
    M_7C_26,
    M_7C_27,
    M_7C_28,
    M_7C_29,
    M_7C_0F,
    M_7C_0E,

    /**
     * M_1D lacks 26 to 2F and also 41 and 42, so its 40 is followed directly by 43.
     */
    M_1D_20,
    M_1D_21,
    M_1D_22,
    M_1D_23,
    M_1D_24,
    M_1D_25,
    M_1D_30,
    M_1D_31,
    M_1D_32,
    M_1D_33,
    M_1D_34,
    M_1D_35,
    M_1D_36,
    M_1D_37,
    M_1D_38,
    M_1D_39,
    M_1D_3A,
    M_1D_3B,
    M_1D_3C,
    M_1D_3D,
    M_1D_3E,
    M_1D_3F,
    M_1D_40,
    M_1D_43,
    M_1D_44,
    M_1D_45,
    M_1D_46,
    M_1D_47,
    M_1D_48,

    M_42_20,
    M_42_21,
    /**
     * M_42 declares its lettered pair after 20 and 21.
     */
    M_42_0A,
    M_42_0B,

    M_1A_20,
    M_1A_21,
    M_1A_22,
    M_1A_23,
    M_1A_24,
    M_1A_25,

    /**
     * M_2E shares the M_2A layout, including the missing 23, 2B and 2C, and adds 35 to 37 after
     * 33.
     */
    M_2E_08,
    M_2E_09,

    M_2E_20,
    M_2E_21,
    M_2E_22,
    M_2E_24,
    M_2E_25,
    M_2E_26,
    M_2E_27,
    M_2E_28,
    M_2E_29,
    M_2E_2A,
    M_2E_2D,
    M_2E_2E,
    M_2E_33,
    M_2E_35,
    M_2E_36,
    M_2E_37,

    M_45_20,
    M_45_21,
    M_45_22,
    M_45_23,
    /**
     * M_45_2C follows M_45_23 directly, with nothing declared between them.
     */
    M_45_2C,

    /**
     * M_4C skips 25, 2B, 32 and 3A through 3F.
     */
    M_4C_20,
    M_4C_21,
    M_4C_22,
    M_4C_23,
    M_4C_24,
    M_4C_26,
    M_4C_27,
    M_4C_28,
    M_4C_29,
    M_4C_2A,
    M_4C_2C,
    M_4C_2D,
    M_4C_2E,
    M_4C_2F,
    M_4C_30,
    M_4C_31,
    M_4C_33,
    M_4C_34,
    M_4C_35,
    M_4C_36,
    M_4C_37,
    M_4C_38,
    M_4C_39,
    M_4C_40,
    M_4C_41,
    M_4C_42,
    M_4C_43,
    M_4C_44,
    M_4C_45,
    M_4C_46,
    M_4C_47,
    M_4C_48,

    /**
     * M_74 has the same layout as M_61: 00 and 01, 20 to 26, then 34 and 35.
     */
    M_74_00,
    M_74_01,

    M_74_20,
    M_74_21,
    M_74_22,
    M_74_23,
    M_74_24,
    M_74_25,
    M_74_26,

    M_74_34,
    M_74_35,

    M_7B_20,
    M_7B_21,
    M_7B_22,

    /**
     * M_44 skips 22, 23, 27 and 29 through 2B, then runs without gaps from 2C to 3A.
     */
    M_44_20,
    M_44_21,
    M_44_24,
    M_44_25,
    M_44_26,
    M_44_28,

    M_44_2C,
    M_44_2D,
    M_44_2E,
    M_44_2F,
    M_44_30,
    M_44_31,
    M_44_32,
    M_44_33,
    M_44_34,
    M_44_35,
    M_44_36,
    M_44_37,
    M_44_38,
    M_44_39,
    M_44_3A,

    /**
     * M_30 has 08 and 09, then a 20 series that lacks 23, 2B, 2C, 30 and 34.
     */
    M_30_08,
    M_30_09,

    M_30_20,
    M_30_21,
    M_30_22,
    M_30_24,
    M_30_25,
    M_30_26,
    M_30_27,
    M_30_28,
    M_30_29,
    M_30_2A,
    M_30_2D,
    M_30_2E,
    M_30_2F,
    M_30_31,
    M_30_32,
    M_30_33,
    M_30_35,
    M_30_36,

    /**
     * M_40 consists of three pairs: 04 and 05, 0A and 0B, and 20 and 21.
     */
    M_40_04,
    M_40_05,

    M_40_0A,
    M_40_0B,

    M_40_20,
    M_40_21,

    /**
     * M_47_2C is declared first in its group, so its ordinal is lower than M_47_20's. The space
     * before the comma does not change its name.
     */
    M_47_2C ,
    M_47_20,
    M_47_21,
    M_47_22,
    M_47_23,
    M_47_24,
    M_47_25,
    M_47_26,
    M_47_27,
    M_47_28,
    M_47_29,
    M_47_2A,

    M_47_30,
    M_47_31,

    /**
     * M_4D lacks 26 to 29, then runs from 2A through 3E.
     */
    M_4D_20,
    M_4D_21,
    M_4D_22,
    M_4D_23,
    M_4D_24,
    M_4D_25,
    M_4D_2A,
    M_4D_2B,
    M_4D_2C,
    M_4D_2D,
    M_4D_2E,
    M_4D_2F,

    M_4D_30,
    M_4D_31,
    M_4D_32,
    M_4D_33,
    M_4D_34,
    M_4D_35,
    M_4D_36,
    M_4D_37,
    M_4D_38,
    M_4D_39,
    M_4D_3A,
    M_4D_3B,
    M_4D_3C,
    M_4D_3D,
    M_4D_3E,

    /**
     * M_48 is scattered: 20 to 24, 29, 2A, 2C, 2E, 2F, 33 to 39, 40, 41 and 46.
     */
    M_48_20,
    M_48_21,
    M_48_22,
    M_48_23,
    M_48_24,

    M_48_29,
    M_48_2A,
    M_48_2C,
    M_48_2E,
    M_48_2F,
    M_48_33,
    M_48_34,
    M_48_35,
    M_48_36,
    M_48_37,
    M_48_38,
    M_48_39,

    M_48_40,
    M_48_41,
    M_48_46,

    /**
     * M_76 is the only group here that starts at 21, so getByName("M_76_20") returns Unknown.
     */
    M_76_21,
    M_76_22,
    M_76_23,
    M_76_24,
    M_76_25,
    M_76_26,
    M_76_27,
    M_76_28,
    M_76_29,

    M_76_30,
    M_76_31,
    M_76_32,
    M_76_33,

    
    
    /**
     * Unknown is declared last, so it has the highest ordinal. getByName returns it both for the
     * string "Unknown" and when nothing matches, so the result alone cannot tell those cases
     * apart.
     */
    Unknown;

    /**
     * Builds a new array on every call, so a caller that writes into the result does not affect
     * other callers. The list is written out by hand instead of taken from values(). A constant
     * added above is therefore missing from getAll until it is also added here, while getByName
     * sees it at once. Unknown is the last element, so callers wanting only real codes must skip
     * it.
     */
    public static final CommandCode[] getAll() {
        // The order written here decides the order callers of getAll see. It is separate from
        // ordinals, so reordering this list changes getAll's output without changing any ordinal
        // or compareTo result. No reference to the array is kept, so the caller owns it outright.
        return new CommandCode[]{
                M_21_00,
                M_21_01,
                M_21_02,
                M_21_03,
                M_21_04,
                M_21_05,
                M_21_06,
                M_21_07,
                M_21_08,
                M_21_09,
                M_21_10,
                M_21_11,
                M_21_12,
                M_21_13,
                M_21_15,
                M_21_16,
                M_21_17,
                M_21_18,
                M_21_0A,
                M_21_0B,
                M_21_0C,
                M_21_0D,
                M_21_0E,
                M_21_19,
                M_21_1A,
                M_21_1B,
                M_21_1C,
                M_21_1D,
                M_21_1E,
                M_21_1F,
                M_21_20,
                M_21_21,
                M_21_22,
                M_21_23,
                M_21_24,
                M_21_25,
                M_21_26,
                M_21_27,
                M_21_28,
                M_21_29,

                M_ABS_00,
                M_ABS_01,
                M_ABS_02,
                M_ABS_03,
                M_ABS_04,
                M_ABS_05,
                M_ABS_06,
                M_ABS_07,
                M_ABS_08,
                M_ABS_09,
                M_ABS_10,
                M_ABS_11,
                M_ABS_12,
                M_ABS_13,
                M_ABS_14,
                M_ABS_16,
                M_ABS_0A,
                M_ABS_0B,
                M_ABS_0C,
                M_ABS_0D,
                M_ABS_0E,
                M_ABS_0F,

                M_FCP_00,
                M_FCP_01,
                M_FCP_02,
                M_FCP_03,
                M_FCP_04,
                M_FCP_05,
                M_FCP_06,
                M_FCP_07,
                M_FCP_08,
                M_FCP_09,

                M_FCP_10,
                M_FCP_11,
                M_FCP_12,
                M_FCP_13,
                M_FCP_14,

                M_FCP_0A,
                M_FCP_0B,
                M_FCP_0C,
                M_FCP_0D,
                M_FCP_0E,
                M_FCP_0F,

                M_14_20,
                M_14_21,
                M_14_22,

                M_01_20,
                M_01_21,
                M_01_22,
                M_01_23,
                M_01_24,
                M_01_25,
                M_01_26,

                M_61_00,
                M_61_01,
                M_61_20,
                M_61_21,
                M_61_22,
                M_61_23,
                M_61_24,
                M_61_25,
                M_61_26,
                M_61_34,
                M_61_35,

                M_02_20,
                M_02_21,

                M_62_20,
                M_62_21,

                M_6D_20,
                M_6D_23,
                M_6D_24,
                M_6D_25,
                M_6D_26,
                M_6D_34,
                M_6D_35,
                M_6D_36,
                M_6D_37,

                M_6E_20,

                M_13_20,
                M_13_21,
                M_13_22,
                M_13_23,
                M_13_24,
                M_13_25,

                M_06_20,
                M_06_21,
                M_06_22,
                M_06_23,

                M_0E_20,
                M_0E_21,

                M_04_20,
                M_04_21,
                M_04_22,
                M_04_23,

                M_64_00,
                M_64_01,
                M_64_20,
                M_64_22,
                M_64_23,
                M_64_34,
                M_64_35,

                M_05_20,
                M_05_21,
                M_05_22,

                M_03_20,
                M_03_21,
                M_03_22,
                M_03_23,
                M_03_24,
                M_03_25,
                M_03_26,
                M_03_27,
                M_03_28,
                M_03_29,
                M_03_2A,
                M_03_2B,
                M_03_2C,
                M_03_2D,
                M_03_2E,
                M_03_2F,
                M_03_32,
                M_03_33,
                M_03_34,
                M_03_35,
                M_03_38,

                M_08_20,
                M_08_21,

                M_68_20,
                M_68_21,

                M_09_12,

                M_09_20,
                M_09_21,
                M_09_22,
                M_09_23,
                M_09_24,
                M_09_25,
                M_09_26,
                M_09_27,
                M_09_28,
                M_09_29,
                M_09_30,
                M_09_31,
                M_09_2A,
                M_09_2B,
                M_09_2C,
                M_09_2D,
                M_09_2E,
                M_09_2F,
                M_09_32,
                M_09_33,
                M_09_34,
                M_09_35,
                M_09_36,
                M_09_37,
                M_09_38,

                M_0D_20,
                M_0D_21,

                M_0D_30,
                M_0D_31,
                M_0D_32,
                M_0D_33,
                M_0D_34,
                M_0D_35,
                M_0D_36,
                M_0D_37,

                M_18_20,
                M_18_21,
                M_18_22,
                M_18_23,
                M_18_30,
                M_18_31,
                M_18_32,
                M_18_33,
                M_18_34,
                M_18_35,
                M_18_36,
                M_18_37,

                M_0B_02,
                M_0B_03,
                M_0B_08,
                M_0B_09,

                M_0B_20,
                M_0B_21,
                M_0B_22,
                M_0B_23,
                M_0B_24,
                M_0B_25,
                M_0B_26,
                M_0B_27,
                M_0B_28,
                M_0B_29,
                M_0B_2A,
                M_0B_2D,
                M_0B_2E,
                M_0B_0A,
                M_0B_0B,
                M_0B_33,

                M_22_00,
                M_22_01,
                M_22_02,
                M_22_03,
                M_22_0B,
                M_22_0A,
                M_22_07,
                M_22_08,
                M_22_09,
                M_22_0D,
                M_22_24,
                M_22_25,
                M_22_26,
                M_22_27,
                M_22_2D,
                M_22_2E,
                M_22_2A,
                M_22_29,
                M_22_28,
                M_22_2F,
                M_22_30,
                M_22_31,
                M_22_32,
                M_22_33,
                M_22_34,
                M_22_35,
                M_22_36,
                M_22_37,
                M_22_38,
                M_22_39,
                M_22_3A,
                M_22_3B,
                M_22_3C,
                M_22_3D,
                M_22_3E,
                M_22_3F,
                M_22_40,
                M_22_41,
                M_22_42,
                M_22_44,

                N_01,

                M_1E_20,
                M_1E_21,
                M_1E_22,
                M_1E_23,
                M_1E_24,
                M_1E_25,
                M_1E_26,
                M_1E_27,
                M_1E_28,
                M_1E_29,
                M_1E_2A,
                M_1E_2C,
                M_1E_2D,

                M_1E_33,
                M_1E_34,
                M_1E_35,

                M_1E_36,
                M_1E_37,
                M_1E_38,
                M_1E_39,

                M_1E_40,
                M_1E_41,
                M_1E_42,
                M_1E_43,
                M_1E_44,
                M_1E_45,
                M_1E_46,
                M_1E_47,

                M_1F_20,
                M_1F_21,
                M_1F_22,
                M_1F_23,
                M_1F_24,
                M_1F_25,
                M_1F_26,
                M_1F_27,
                M_1F_28,
                M_1F_29,
                M_1F_2A,
                M_1F_2C,
                M_1F_2D,

                M_1F_33,
                M_1F_34,
                M_1F_35,
                M_1F_36,
                M_1F_37,
                M_1F_38,
                M_1F_39,

                M_1F_40,
                M_1F_41,
                M_1F_42,
                M_1F_43,
                M_1F_44,
                M_1F_45,
                M_1F_46,
                M_1F_47,

                M_12_20,
                M_12_21,
                M_12_22,
                M_12_23,
                M_12_24,
                M_12_25,
                M_12_26,
                M_12_27,
                M_12_28,
                M_12_29,
                M_12_2A,
                M_12_2C,
                M_12_2D,

                M_12_33,
                M_12_34,
                M_12_35,
                M_12_36,
                M_12_37,
                M_12_38,
                M_12_39,

                M_12_40,
                M_12_41,
                M_12_42,
                M_12_43,
                M_12_44,
                M_12_45,
                M_12_46,
                M_12_47,

                M_07_10,
                M_07_11,

                M_07_20,
                M_07_21,
                M_07_22,
                M_07_23,

                M_46_20,
                M_46_21,
                M_46_22,
                M_46_23,

                M_46_30,
                M_46_31,
                M_46_32,
                M_46_33,

                M_0A_20,
                M_0A_21,
                M_0A_22,
                M_0A_23,
                M_0A_24,
                M_0A_25,
                M_0A_26,
                M_0A_27,
                M_0A_28,
                M_0A_29,
                M_0A_2A,
                M_0A_2D,
                M_0A_2E,
                M_0A_2F,
                M_0A_30,
                M_0A_31,
                M_0A_32,
                M_0A_33,
                M_0A_34,

                M_6A_20,
                M_6A_21,
                M_6A_22,
                M_6A_23,
                M_6A_24,
                M_6A_25,
                M_6A_26,
                M_6A_27,
                M_6A_28,
                M_6A_29,
                M_6A_2A,
                M_6A_2D,
                M_6A_2E,
                M_6A_2F,
                M_6A_30,
                M_6A_31,
                M_6A_32,
                M_6A_33,
                M_6A_34,

                M_19_20,
                M_19_21,
                M_19_22,
                M_19_23,
                M_19_24,
                M_19_25,
                M_19_26,
                M_19_27,
                M_19_28,
                M_19_29,
                M_19_2A,
                M_19_2D,
                M_19_2E,
                M_19_2F,
                M_19_30,
                M_19_31,
                M_19_32,
                M_19_33,
                M_19_34,

                M_43_20,
                M_43_21,
                M_43_22,
                M_43_23,
                M_43_24,
                M_43_25,
                M_43_26,
                M_43_27,
                M_43_28,
                M_43_29,
                M_43_2A,
                M_43_2D,
                M_43_2E,
                M_43_2F,
                M_43_30,
                M_43_31,
                M_43_32,
                M_43_33,
                M_43_34,

                M_41_20,
                M_41_21,
                M_41_22,
                M_41_23,
                M_41_24,
                M_41_25,
                M_41_26,
                M_41_27,
                M_41_28,
                M_41_29,
                M_41_2A,
                M_41_2D,
                M_41_2E,
                M_41_2F,
                M_41_30,
                M_41_31,
                M_41_32,
                M_41_33,
                M_41_34,
                M_41_35,
                M_41_36,
                M_41_37,

                M_0F_20,
                M_0F_21,
                M_0F_22,
                M_0F_23,
                M_0F_24,
                M_0F_25,
                M_0F_26,

                M_0F_30,
                M_0F_31,
                M_0F_32,
                M_0F_33,

                M_6F_00,
                M_6F_01,

                M_6F_20,
                M_6F_21,
                M_6F_22,
                M_6F_23,
                M_6F_24,
                M_6F_25,
                M_6F_26,

                M_6F_30,
                M_6F_31,
                M_6F_32,
                M_6F_33,
                M_6F_34,
                M_6F_35,

                M_11_20,
                M_11_21,
                M_11_22,

                M_11_26,
                M_11_30,
                M_11_31,
                M_11_32,
                M_11_33,
                M_11_34,
                M_11_35,
                M_11_36,
                M_11_37,
                M_11_38,
                M_11_39,
                M_11_3A,
                M_11_3B,
                M_11_3C,
                M_11_3D,
                M_11_3E,
                M_11_3F,

                M_11_40,
                M_11_41,
                M_11_42,
                M_11_43,
                M_11_44,

                M_23_08,
                M_23_09,

                M_24_08,
                M_24_09,

                M_25_08,
                M_25_09,

                M_26_00,
                M_26_01,

                M_26_20,
                M_26_21,
                M_26_22,
                M_26_23,
                M_26_24,
                M_26_25,
                M_26_0A,
                M_26_0B,
                M_26_0E,
                M_26_0F,
                M_26_10,
                M_26_14,

                M_0C_02,
                M_0C_03,
                M_0C_08,
                M_0C_09,

                M_0C_20,
                M_0C_0A,
                M_0C_0B,
                M_0C_30,
                M_0C_31,
                M_0C_32,
                M_0C_33,
                M_0C_34,
                M_0C_35,
                M_0C_36,
                M_0C_37,

                M_28_00,
                M_28_01,
                M_28_04,
                M_28_05,
                M_28_0A,
                M_28_0B,
                M_28_0C,
                M_28_0D,
                M_28_0E,
                M_28_0F,

                M_28_14,

                M_28_20,
                M_28_21,
                M_28_22,
                M_28_23,

                M_28_30,
                M_28_31,
                M_28_24,
                M_28_25,
                M_28_26,
                M_28_27,
                M_28_28,
                M_28_29,
                M_28_2A,
                M_28_2D,
                M_28_2E,
                M_28_2F,
                M_28_32,

                M_29_08,
                M_29_09,

                M_29_20,
                M_29_21,
                M_29_22,
                M_29_24,
                M_29_25,
                M_29_26,
                M_29_27,
                M_29_28,
                M_29_29,
                M_29_2A,
                M_29_2D,
                M_29_2E,

                M_2B_40,
                M_2B_41,

                M_2F_40,
                M_2F_41,
                M_2F_42,
                M_2F_43,

                M_2A_08,
                M_2A_09,

                M_2A_20,
                M_2A_21,
                M_2A_22,
                M_2A_24,
                M_2A_25,
                M_2A_26,
                M_2A_27,
                M_2A_28,
                M_2A_29,
                M_2A_2A,
                M_2A_2D,
                M_2A_2E,
                M_2A_33,

                M_1B_20,
                M_1B_21,
                M_1B_22,

                M_1C_20,
                M_1C_21,
                M_1C_22,
                M_1C_23,
                M_1C_24,
                M_1C_25,
                M_1C_26,
                M_1C_27,
                M_1C_0F,
                M_1C_0E,

                M_7C_20,
                M_7C_21,
                M_7C_22,
                M_7C_23,
                M_7C_24,
                M_7C_25,
                M_7C_26,
                M_7C_27,
                M_7C_28,
                M_7C_29,
                M_7C_0F,
                M_7C_0E,

                M_1D_20,
                M_1D_21,
                M_1D_22,
                M_1D_23,
                M_1D_24,
                M_1D_25,
                M_1D_30,
                M_1D_31,
                M_1D_32,
                M_1D_33,
                M_1D_34,
                M_1D_35,
                M_1D_36,
                M_1D_37,
                M_1D_38,
                M_1D_39,
                M_1D_3A,
                M_1D_3B,
                M_1D_3C,
                M_1D_3D,
                M_1D_3E,
                M_1D_3F,
                M_1D_40,
                M_1D_43,
                M_1D_44,
                M_1D_45,
                M_1D_46,
                M_1D_47,
                M_1D_48,

                M_42_20,
                M_42_21,
                M_42_0A,
                M_42_0B,

                M_1A_20,
                M_1A_21,
                M_1A_22,
                M_1A_23,
                M_1A_24,
                M_1A_25,

                M_2E_08,
                M_2E_09,

                M_2E_20,
                M_2E_21,
                M_2E_22,
                M_2E_24,
                M_2E_25,
                M_2E_26,
                M_2E_27,
                M_2E_28,
                M_2E_29,
                M_2E_2A,
                M_2E_2D,
                M_2E_2E,
                M_2E_33,
                M_2E_35,
                M_2E_36,
                M_2E_37,

                M_45_20,
                M_45_21,
                M_45_22,
                M_45_23,
                M_45_2C,

                M_4C_20,
                M_4C_21,
                M_4C_22,
                M_4C_23,
                M_4C_24,
                M_4C_26,
                M_4C_27,
                M_4C_28,
                M_4C_29,
                M_4C_2A,
                M_4C_2C,
                M_4C_2D,
                M_4C_2E,
                M_4C_2F,
                M_4C_30,
                M_4C_31,
                M_4C_33,
                M_4C_34,
                M_4C_35,
                M_4C_36,
                M_4C_37,
                M_4C_38,
                M_4C_39,
                M_4C_40,
                M_4C_41,
                M_4C_42,
                M_4C_43,
                M_4C_44,
                M_4C_45,
                M_4C_46,
                M_4C_47,
                M_4C_48,

                M_74_00,
                M_74_01,

                M_74_20,
                M_74_21,
                M_74_22,
                M_74_23,
                M_74_24,
                M_74_25,
                M_74_26,

                M_74_34,
                M_74_35,

                M_7B_20,
                M_7B_21,
                M_7B_22,

                M_44_20,
                M_44_21,
                M_44_24,
                M_44_25,
                M_44_26,
                M_44_28,

                M_44_2C,
                M_44_2D,
                M_44_2E,
                M_44_2F,
                M_44_30,
                M_44_31,
                M_44_32,
                M_44_33,
                M_44_34,
                M_44_35,
                M_44_36,
                M_44_37,
                M_44_38,
                M_44_39,
                M_44_3A,

                M_30_08,
                M_30_09,

                M_30_20,
                M_30_21,
                M_30_22,
                M_30_24,
                M_30_25,
                M_30_26,
                M_30_27,
                M_30_28,
                M_30_29,
                M_30_2A,
                M_30_2D,
                M_30_2E,
                M_30_2F,
                M_30_31,
                M_30_32,
                M_30_33,
                M_30_35,
                M_30_36,

                M_40_04,
                M_40_05,

                M_40_0A,
                M_40_0B,

                M_40_20,
                M_40_21,

                M_47_2C,
                M_47_20,
                M_47_21,
                M_47_22,
                M_47_23,
                M_47_24,
                M_47_25,
                M_47_26,
                M_47_27,
                M_47_28,
                M_47_29,
                M_47_2A,

                M_47_30,
                M_47_31,

                M_4D_20,
                M_4D_21,
                M_4D_22,
                M_4D_23,
                M_4D_24,
                M_4D_25,
                M_4D_2A,
                M_4D_2B,
                M_4D_2C,
                M_4D_2D,
                M_4D_2E,
                M_4D_2F,

                M_4D_30,
                M_4D_31,
                M_4D_32,
                M_4D_33,
                M_4D_34,
                M_4D_35,
                M_4D_36,
                M_4D_37,
                M_4D_38,
                M_4D_39,
                M_4D_3A,
                M_4D_3B,
                M_4D_3C,
                M_4D_3D,
                M_4D_3E,

                M_48_20,
                M_48_21,
                M_48_22,
                M_48_23,
                M_48_24,

                M_48_29,
                M_48_2A,

                M_48_2C,
                M_48_2E,

                M_48_2F,

                M_48_33,
                M_48_34,
                M_48_35,
                M_48_36,
                M_48_37,
                M_48_38,
                M_48_39,

                M_48_40,
                M_48_41,

                M_48_46,

                M_76_21,
                M_76_22,
                M_76_23,
                M_76_24,
                M_76_25,
                M_76_26,
                M_76_27,
                M_76_28,
                M_76_29,

                M_76_30,
                M_76_31,
                M_76_32,
                M_76_33,

                Unknown
        };

    }

    /**
     * Created once during class initialization. All name lookups go through this one instance,
     * reached as CommandCode.Companion.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Declares no fields, so the single instance carries no state and getByName can be called from
     * anywhere at any time.
     */
    public static final class Companion {
        /**
         * Does nothing; the instance needs no setup.
         */
        public Companion() {
        }

        /**
         * The marker argument is never read. Passing null, as the static field does, only selects
         * this overload, which hands off to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to Unknown when no constant has the given name.
        public final CommandCode getByName(String name) {
            // Stays null until a match is found. The check after the loop turns a miss into
            // Unknown, so the method never returns null.
            CommandCode commandCode = null;
            // values() returns all constants in declaration order, so the scan tests the
            // earliest-declared constants first. A miss costs one comparison per constant.
            CommandCode[] codes = CommandCode.values();
            int length = codes.length;

            // The length is read once before the loop; the array cannot change size, so this
            // matches reading codes.length on each pass.
            for (int i = 0; i < length; ++i) {
                CommandCode type = codes[i];
                // Compares the given string with the constant's identifier text from name(). For
                // example, getByName("M_21_0A") matches at ordinal 18 and returns M_21_0A, while
                // "M_21_14" matches nothing because no such constant is declared.
                if (Intrinsics.areEqual(type.name(), name)) {
                    commandCode = type;
                    // Enum names are unique, so at most one constant can match, and stopping at
                    // the first match loses nothing.
                    break;
                }
            }
            // A miss such as "M_76_20" arrives here with commandCode still null and yields
            // Unknown.
            if (commandCode == null) {
                return Unknown;
            } else {
                return commandCode;
            }
        }
    }
}
