/*
 * Declares an Activity subclass that adds no members of its own.
 */
package com.valravo.popclient.aboutme;

import android.app.Activity;

public class InformationContext extends Activity {
}
