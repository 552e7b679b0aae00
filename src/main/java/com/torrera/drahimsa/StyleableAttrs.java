/*
 * Holds five public constant int arrays with fixed values, grouped as primary through quinary.
 * Each array lists its values in ascending order. The class declares no methods.
 */
package com.torrera.drahimsa;

public final class StyleableAttrs {

    /**
     * Eight values, ascending, with two runs of consecutive numbers.
     */
    public static final int[] quaternaryAttrs = { 2130969419,
                                                    2130969533,
                                                    2130969534,
                                                    2130969535,
                                                    2130969596,
                                                    2130969597,
                                                    2130969598,
                                                    2130969599
    };
    /**
     * Nine values in ascending order; the first two are much smaller than the other seven.
     */
    public static final int[] primaryAttrs = { 16842948,
                                                16842964,
                                                2130968708,
                                                2130968941,
                                                2130969319,
                                                2130969354,
                                                2130969416,
                                                2130969456,
                                                2130969457};
    /**
     * Seven values in ascending order.
     */
    public static final int[] quinaryAttrs = { 2130968670,
                                                2130968758,
                                                2130968880,
                                                2130969124,
                                                2130969366,
                                                2130969406,
                                                2130969574};
    /**
     * Thirteen consecutive values, each one greater than the value before it.
     */
    public static final int[] secondaryAttrs = { 2130969253,
                                                    2130969254,
                                                    2130969255,
                                                    2130969256,
                                                    2130969257,
                                                    2130969258,
                                                    2130969259,
                                                    2130969260,
                                                    2130969261,
                                                    2130969262,
                                                    2130969263,
                                                    2130969264,
                                                    2130969265};
    /**
     * Seven values in ascending order; the first four are consecutive.
     */
    public static final int[] tertiaryAttrs = { 2130968800,
                                                2130968801,
                                                2130968802,
                                                2130968803,
                                                2130969016,
                                                2130969356,
                                                2130969600 };


}
