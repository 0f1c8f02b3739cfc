package com.valravo.popclient.state;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide static fields. pendingText starts as "" rather than null.
 */
public final class AppState {
	public static String pendingText = "";
	public static List messages = new ArrayList();
}
