/*
 * Holds two kinds of static lookup data that share no state: eight 26-entry string tables read by
 * index, and five methods that each map a fixed set of lowercase hex strings such as "0x1f600" to
 * the int written with the same literal. The tables are public arrays, so callers index them
 * directly; the methods are pure switches, independent of each other and callable in any order.
 * Every method returns 0 for a string it doesn't list, and the five case lists share no string, so
 * for any input at most one of them returns nonzero.
 */
package com.calvolix;

/**
 * Has only static members; the implicit public constructor still exists, but an instance carries
 * no state of its own.
 */
public class Util {
    /**
     * Holds twenty-six consecutive code points, U+24D0 at index 0 through U+24E9 at index 25, so
     * the entry at index i is the single character U+24D0 + i. Like every table here, the field is
     * public, static and not final, so any code can replace the array or overwrite entries, and
     * every later reader sees the change.
     */
    public static String[] toreplaceon1=new String[]{"\u24D0", "\u24D1", "\u24D2", "\u24D3", "\u24D4", "\u24D5", "\u24D6", "\u24D7",
            "\u24D8", "\u24D9", "\u24DA", "\u24DB", "\u24DC", "\u24DD", "\u24DE", "\u24DF",
            "\u24E0", "\u24E1", "\u24E2", "\u24E3", "\u24E4", "\u24E5", "\u24E6", "\u24E7",
            "\u24E8", "\u24E9"};
    /**
     * Each table in this class has exactly 26 entries, and a plain ASCII letter always sits at
     * that letter's alphabet position: here "g" at 6, "j" at 9, "k" at 10, "Q" at 16 and "w" at
     * 22. Index 4 holds the digit "3", so not every entry is a letter. Any index outside 0 to 25
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String[] toreplaceon2={"\u0414", "\u00FE", "\u00A2", "\u00D0", "3", "\u0192", "g", "\u0452", "\u00EE", "j", "k", "\u2113", "\u043C",
            "\u20AA", "\u00F8", "\u00DE", "Q", "\u042F", "\u00A7", "\u2020", "\u00FB", "\u221A", "w", "\u00D7", "\u00A5", "\u017E"};
    /**
     * Plain letters again land on their alphabet positions, here in upper case: "B" at 1, "M" at
     * 12, "P" at 15, "V" at 21 and "X" at 23.
     */
    public static String[] toreplaceon3={"\u00C4", "B", "\u010A", "\u0110", "\u00CB", "\u20A3", "\u0120", "\u0126", "\u00CF", "\u0134", "\u0136", "\u013B",
            "M", "\u0145", "\u00D6", "P", "\u04A8", "\u0156", "\u015A", "\u0164", "\u016E", "V", "\u0174", "X", "\u0178", "\u0179"};
    public static String[] toreplaceon4={"\u03B1", "\u0432", "\u00A2", "\u2202", "\u0454", "\u0192", "g", "\u043D", "\u03B9",
            "\u05E0", "\u043A", "\u2113", "\u043C", "\u03B7", "\u03C3", "\u03C1", "q", "\u044F", "\u0455",
            "\u0442", "\u03C5", "\u03BD", "\u03C9", "\u03C7", "\u0443", "z"};
    /**
     * Mostly plain lowercase ASCII at its alphabet position, "a" at 0 through "z" at 25. Ten
     * indexes hold escaped characters instead: 1, 5, 7, 8, 10, 12, 18, 19, 20 and 23.
     */
    public static String[] toreplaceon5={"a", "\u0432", "c", "d", "e", "\u0493", "g", "\u043D", "\u03B9", "j", "\u0138",
            "l", "\u043C", "n", "o", "p", "q", "r", "\u0455", "\u0442", "\u03C5",
            "v", "w", "\u0445", "y", "z"};
    /**
     * Mixes escaped characters with plain lowercase letters at their alphabet positions: "j" to
     * "m" at 9 to 12, "o" and "p" at 14 and 15, "r" at 17, "t" at 19 and "w" at 22. Index 25 holds
     * the digit "2" rather than a letter.
     */
    public static String[] toreplaceon6={"\u039B", "\u00DE", "\u2282", "\u00D0", "\u03BE", "\u222B", "g", "\u220F",
            "\u00A1", "j", "k", "l", "m", "\u2229", "o", "p", "\u03C3", "r",
            "\u00A7", "t", "\u222A", "\u03BD", "w", "\u00D7", "\u00FF", "2"};
    /**
     * Uses the same layout as the other tables. Plain capitals "M", "P", "Q" and "V" sit at 12,
     * 15, 16 and 21, and escaped characters fill the rest.
     */
    public static String[] toreplaceon7={"\u00C1", "\u00DF", "\u010C", "\u010E", "\u0114", "\u0166", "\u011E", "\u0124", "\u0128", "\u0134", "\u0136",
            "\u0139", "M", "\u0143", "\u0150", "P", "Q", "\u0154", "\u015A", "\u0164", "\u00DA", "V",
            "\u0174", "\u0416", "\u0176", "\u0179"};

    /**
     * Each entry is three characters long: the plain lowercase letter for its index, "a" at 0 to
     * "z" at 25, between the same two escaped characters. Every entry of the other seven tables is
     * a single char, so code that assumes length 1 breaks only on this table.
     */
    public static String[] toreplaceon8={"\u250Ca\u2510",	"\u250Cb\u2510",	"\u250Cc\u2510",	"\u250Cd\u2510",
            "\u250Ce\u2510",	"\u250Cf\u2510", "\u250Cg\u2510", "\u250Ch\u2510",
            "\u250Ci\u2510",	"\u250Cj\u2510", "\u250Ck\u2510", "\u250Cl\u2510",
            "\u250Cm\u2510",	"\u250Cn\u2510", "\u250Co\u2510", "\u250Cp\u2510",
            "\u250Cq\u2510",	"\u250Cr\u2510", "\u250Cs\u2510", "\u250Ct\u2510",
            "\u250Cu\u2510",	"\u250Cv\u2510", "\u250Cw\u2510", "\u250Cx\u2510",
            "\u250Cy\u2510",	"\u250Cz\u2510"};

    /**
     * Looks up the exact string in a switch and returns the int written with the same hex literal,
     * e.g. "0x1f600" gives 0x1f600, which is 128512. Matching uses String equality, so case,
     * prefix and padding must agree exactly: "0x1F600", "1f600" and " 0x1f600" all fall through to
     * 0. A null argument throws NullPointerException, as any switch on a null String does. Values
     * above 0xFFFF, like this one, don't fit in one Java char; Character.toChars turns such a
     * value into two chars.
     */
    public static int getFirtEmogiKeyboard(String emogi) {
        // Zero is the no-match result. It can't be mistaken for a hit, because every case assigns
        // a nonzero value.
        int face = 0;
        // Case order has no effect on the result: "0x1f60e" is listed before "0x1f60d", and
        // "0x1f607" comes after "0x263a", yet each string maps only to its own value. This method
        // has 28 cases.
        switch (emogi) {
            case "0x1f600":
                face = 0x1f600;
                break;
            case "0x1f601":
                face = 0x1f601;
                break;
            case "0x1f602":
                face = 0x1f602;
                break;
            case "0x1f603":
                face = 0x1f603;
                break;
            case "0x1f604":
                face = 0x1f604;
                break;
            case "0x1f605":
                face = 0x1f605;
                break;
            case "0x1f606":
                face = 0x1f606;
                break;
            case "0x1f609":
                face = 0x1f609;
                break;
            case "0x1f60a":
                face = 0x1f60a;
                break;
            case "0x1f60b":
                face = 0x1f60b;
                break;
            case "0x1f60e":
                face = 0x1f60e;
                break;
            case "0x1f60d":
                face = 0x1f60d;
                break;
            case "0x1f618":
                face = 0x1f618;
                break;
            case "0x1f617":
                face = 0x1f617;
                break;
            case "0x1f619":
                face = 0x1f619;
                break;
            case "0x1f61a":
                face = 0x1f61a;
                break;
            // This is the only four-digit entry in this method, so it matches only when written
            // "0x263a"; a padded form such as "0x0263a" returns 0. Its value is 9786.
            case "0x263a":
                face = 0x263a;
                break;
            case "0x1f607":
                face = 0x1f607;
                break;
            case "0x1f610":
                face = 0x1f610;
                break;
            case "0x1f611":
                face = 0x1f611;
                break;
            case "0x1f636":
                face = 0x1f636;
                break;
            case "0x1f60f":
                face = 0x1f60f;
                break;
            case "0x1f623":
                face = 0x1f623;
                break;
            case "0x1f625":
                face = 0x1f625;
                break;
            case "0x1f62e":
                face = 0x1f62e;
                break;
            case "0x1f62f":
                face = 0x1f62f;
                break;
            case "0x1f62a":
                face = 0x1f62a;
                break;
            case "0x1f62b":
                face = 0x1f62b;
                break;
        }
        // Still 0 here unless one of the 28 cases matched.
        return face;
    }

    /**
     * Follows the same exact-match rule as getFirtEmogiKeyboard over a different set of 28
     * strings, none of which the first method lists. For instance "0x1f608" lives here while its
     * neighbours "0x1f607" and "0x1f609" live there, so callers must try the right method or get
     * 0. Null throws NullPointerException.
     */
    public static int getSecondEmogiKeyboard(String emogi) {
        int face = 0;
        switch (emogi) {
            case "0x1f47f":
                face = 0x1f47f;
                break;
            case "0x1f608":
                face = 0x1f608;
                break;
            case "0x1f466":
                face = 0x1f466;
                break;
            case "0x1f467":
                face = 0x1f467;
                break;
            case "0x1f468":
                face = 0x1f468;
                break;
            case "0x1f469":
                face = 0x1f469;
                break;
            case "0x1f474":
                face = 0x1f474;
                break;
            case "0x1f475":
                face = 0x1f475;
                break;
            case "0x1f476":
                face = 0x1f476;
                break;
            case "0x1f471":
                face = 0x1f471;
                break;
            case "0x1f46e":
                face = 0x1f46e;
                break;
            case "0x1f472":
                face = 0x1f472;
                break;
            case "0x1f473":
                face = 0x1f473;
                break;
            case "0x1f477":
                face = 0x1f477;
                break;
            case "0x1f478":
                face = 0x1f478;
                break;
            case "0x1f482":
                face = 0x1f482;
                break;
            case "0x1f385":
                face = 0x1f385;
                break;
            case "0x1f47c":
                face = 0x1f47c;
                break;
            case "0x1f46f":
                face = 0x1f46f;
                break;
            case "0x1f486":
                face = 0x1f486;
                break;
            case "0x1f487":
                face = 0x1f487;
                break;
            case "0x1f470":
                face = 0x1f470;
                break;
            case "0x1f64d":
                face = 0x1f64d;
                break;
            case "0x1f64e":
                face = 0x1f64e;
                break;
            case "0x1f645":
                face = 0x1f645;
                break;
            case "0x1f646":
                face = 0x1f646;
                break;
            case "0x1f481":
                face = 0x1f481;
                break;
            case "0x1f64b":
                face = 0x1f64b;
                break;
        }
        return face;
    }

    /**
     * Follows the same pattern with its own 28 strings, each "0x1f" followed by three hex digits.
     * For example "0x1f34a" returns 0x1f34a, which is 126976 + 842 = 127818. Any string not
     * listed, including one matched by another method, returns 0.
     */
    public static int getThirdEmogiKeyboard(String emogi) {
        int animal = 0;
        switch (emogi) {
            case "0x1f40a":
                animal = 0x1f40a;
                break;
            case "0x1f422":
                animal = 0x1f422;
                break;
            case "0x1f40d":
                animal = 0x1f40d;
                break;
            case "0x1f432":
                animal = 0x1f432;
                break;
            case "0x1f409":
                animal = 0x1f409;
                break;
            case "0x1f433":
                animal = 0x1f433;
                break;
            case "0x1f40b":
                animal = 0x1f40b;
                break;
            case "0x1f42c":
                animal = 0x1f42c;
                break;
            case "0x1f41f":
                animal = 0x1f41f;
                break;
            case "0x1f420":
                animal = 0x1f420;
                break;
            case "0x1f339":
                animal = 0x1f339;
                break;
            case "0x1f33a":
                animal = 0x1f33a;
                break;
            case "0x1f33b":
                animal = 0x1f33b;
                break;
            case "0x1f33c":
                animal = 0x1f33c;
                break;
            case "0x1f337":
                animal = 0x1f337;
                break;
            case "0x1f347":
                animal = 0x1f347;
                break;
            case "0x1f348":
                animal = 0x1f348;
                break;
            case "0x1f349":
                animal = 0x1f349;
                break;
            case "0x1f34a":
                animal = 0x1f34a;
                break;
            case "0x1f34b":
                animal = 0x1f34b;
                break;
            case "0x1f34c":
                animal = 0x1f34c;
                break;
            case "0x1f34d":
                animal = 0x1f34d;
                break;
            case "0x1f34e":
                animal = 0x1f34e;
                break;
            case "0x1f34f":
                animal = 0x1f34f;
                break;
            case "0x1f350":
                animal = 0x1f350;
                break;
            case "0x1f354":
                animal = 0x1f354;
                break;
            case "0x1f35f":
                animal = 0x1f35f;
                break;
            case "0x1f355":
                animal = 0x1f355;
                break;
        }
        return animal;
    }

    /**
     * Runs the same exact-match switch over 28 more strings. Its result variable has a different
     * name from the other methods' but plays the same role, staying 0 unless a case assigns it.
     * For example "0x1f3a9" returns 127913.
     */
    public static int getFourthEmogiKeyboard(String emogi) {
        int thing = 0;
        switch (emogi) {
            case "0x1f453":
                thing = 0x1f453;
                break;
            case "0x1f47d":
                thing = 0x1f47d;
                break;
            case "0x1f454":
                thing = 0x1f454;
                break;
            case "0x1f455":
                thing = 0x1f455;
                break;
            case "0x1f456":
                thing = 0x1f456;
                break;
            case "0x1f457":
                thing = 0x1f457;
                break;
            case "0x1f45b":
                thing = 0x1f45b;
                break;
            case "0x1f45c":
                thing = 0x1f45c;
                break;
            case "0x1f45d":
                thing = 0x1f45d;
                break;
            case "0x1f392":
                thing = 0x1f392;
                break;
            case "0x1f45e":
                thing = 0x1f45e;
                break;
            case "0x1f45f":
                thing = 0x1f45f;
                break;
            case "0x1f460":
                thing = 0x1f460;
                break;
            case "0x1f461":
                thing = 0x1f461;
                break;
            case "0x1f462":
                thing = 0x1f462;
                break;
            case "0x1f451":
                thing = 0x1f451;
                break;
            case "0x1f452":
                thing = 0x1f452;
                break;
            case "0x1f3a9":
                thing = 0x1f3a9;
                break;
            case "0x1f484":
                thing = 0x1f484;
                break;
            case "0x1f48d":
                thing = 0x1f48d;
                break;
            case "0x1f48e":
                thing = 0x1f48e;
                break;
            case "0x1f479":
                thing = 0x1f479;
                break;
            case "0x1f47a":
                thing = 0x1f47a;
                break;
            case "0x1f47b":
                thing = 0x1f47b;
                break;
            case "0x1f480":
                thing = 0x1f480;
                break;
            case "0x1f47e":
                thing = 0x1f47e;
                break;
            case "0x1f4a9":
                thing = 0x1f4a9;
                break;
            case "0x1f429":
                thing = 0x1f429;
                break;
        }
        return thing;
    }

    /**
     * Follows the same pattern over 28 strings. Four of them, "0x261d", "0x270c", "0x270a" and
     * "0x270b", are four hex digits long and, like "0x263a" in the first method, match only
     * without padding. Their values are below 0xFFFF, so unlike the other results they fit in a
     * single char.
     */
    public static int getFifthEmogiKeyboard(String emogi) {
        int other = 0;
        switch (emogi) {
            case "0x1f498":
                other = 0x1f498;
                break;
            case "0x1f491":
                other = 0x1f491;
                break;
            case "0x1f46a":
                other = 0x1f46a;
                break;
            case "0x1f46b":
                other = 0x1f46b;
                break;
            case "0x1f46c":
                other = 0x1f46c;
                break;
            case "0x1f46d":
                other = 0x1f46d;
                break;
            case "0x1f448":
                other = 0x1f448;
                break;
            case "0x1f449":
                other = 0x1f449;
                break;
            case "0x261d":
                other = 0x261d;
                break;
            case "0x1f446":
                other = 0x1f446;
                break;
            case "0x1f447":
                other = 0x1f447;
                break;
            case "0x270c":
                other = 0x270c;
                break;
            case "0x270a":
                other = 0x270a;
                break;
            case "0x270b":
                other = 0x270b;
                break;
            case "0x1f44a":
                other = 0x1f44a;
                break;
            case "0x1f44c":
                other = 0x1f44c;
                break;
            case "0x1f44d":
                other = 0x1f44d;
                break;
            case "0x1f44e":
                other = 0x1f44e;
                break;
            case "0x1f44b":
                other = 0x1f44b;
                break;
            case "0x1f44f":
                other = 0x1f44f;
                break;
            case "0x1f444":
                other = 0x1f444;
                break;
            case "0x1f450":
                other = 0x1f450;
                break;
            case "0x1f485":
                other = 0x1f485;
                break;
            case "0x1f463":
                other = 0x1f463;
                break;
            case "0x1f440":
                other = 0x1f440;
                break;
            case "0x1f443":
                other = 0x1f443;
                break;
            case "0x1f445":
                other = 0x1f445;
                break;
            case "0x1f48b":
                other = 0x1f48b;
                break;
        }
    // A 0 result means only that the string is not among the 28 listed here; one of the other four
    // methods may still match it.
    return other;
    }
}
