package com.calvolix;

/**
 * Key codes of the keyboard's own keys, as the layouts in res/xml send them. All are negative and
 * clash with no Keyboard.KEYCODE_* (-1 to -6) and not with -100, the key with no action.
 */
public class EnumUtil {

	public static final int ABC = -10;
	public static final int EMOGI = -11;
	public static final int FONTS = -12;
	public static final int PRESETVALUE = -13;
	public static final int SETTING = -14;

	public static final int BACKGROUND1 = -21;
	public static final int BACKGROUND2 = -22;
	public static final int BACKGROUND3 = -23;
	public static final int BACKGROUND4 = -24;
	public static final int BACKGROUND5 = -25;
	public static final int BACKGROUND6 = -26;

	public static final int FONT1 = -31;
	public static final int FONT2 = -32;
	public static final int FONT3 = -33;
	public static final int FONT4 = -34;
	public static final int FONT5 = -35;
	public static final int FONT6 = -36;
	public static final int FONT7 = -37;
	public static final int FONT8 = -38;

	public static final int emoji_option1 = -41;
	public static final int emoji_option2 = -42;
	public static final int emoji_option3 = -43;
	public static final int emoji_option4 = -44;
	public static final int emoji_option5 = -45;

	public static final int preset1 = -51;
	public static final int preset2 = -52;
	public static final int preset3 = -53;
	public static final int preset4 = -54;
	public static final int preset5 = -55;
	public static final int preset6 = -56;
}
