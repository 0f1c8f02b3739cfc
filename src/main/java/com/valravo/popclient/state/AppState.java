package com.valravo.popclient.state;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide static fields. announcement starts as "" rather than null.
 */
public final class AppState {
	public static String announcement = "";
	public static List stockCodes = new ArrayList();
}
