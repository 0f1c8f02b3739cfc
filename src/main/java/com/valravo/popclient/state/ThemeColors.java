/*
 * Resolves twenty colour resources into static final ints once, when the class is first loaded, so
 * the rest of the app can read them as plain constants.
 */
package com.valravo.popclient.state;

import com.valravo.popclient.MyApp;

public final class ThemeColors {
	/**
	 * These initialisers run on first use of the class and call MyApp.getResources2(), so nothing
	 * may touch ThemeColors before MyApp can return its resources. If any call throws, class
	 * initialisation fails, and every later access throws NoClassDefFoundError. The values stay
	 * fixed for the life of the process, so a colour changed at runtime never reaches these
	 * fields.
	 */
	public static final int themeColor1 = MyApp.getResources2().getColor(2131099675);
	public static final int themeColor2 = MyApp.getResources2().getColor(2131099686);
	public static final int themeColor3 = MyApp.getResources2().getColor(2131099681);
	public static final int themeColor4 = MyApp.getResources2().getColor(2131099676);
	public static final int themeColor5 = MyApp.getResources2().getColor(2131099689);
	public static final int themeColor6 = MyApp.getResources2().getColor(2131099688);
	public static final int themeColor7 = MyApp.getResources2().getColor(2131099665);
	public static final int themeColor8 = MyApp.getResources2().getColor(2131099699);
	public static final int themeColor9 = MyApp.getResources2().getColor(2131099669);
	public static final int themeColor10 = MyApp.getResources2().getColor(2131099702);
	public static final int themeColor11 = MyApp.getResources2().getColor(2131099678);
	public static final int themeColor12 = MyApp.getResources2().getColor(2131099668);
	public static final int themeColor13 = MyApp.getResources2().getColor(2131099679);
	public static final int themeColor14 = MyApp.getResources2().getColor(2131099677);
	public static final int themeColor15 = MyApp.getResources2().getColor(2131099678);
	public static final int themeColor16 = MyApp.getResources2().getColor(2131099663);
	public static final int themeColor17 = MyApp.getResources2().getColor(2131099683);
	public static final int themeColor18 = MyApp.getResources2().getColor(2131099720);
	public static final int themeColor19 = MyApp.getResources2().getColor(2131099666);
	public static final int themeColor20 = MyApp.getResources2().getColor(2131099672);
}
