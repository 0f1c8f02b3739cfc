/*
 * Abstract receiver that holds only a static smsReceived flag, which starts false; this class
 * defines no receiving logic.
 */
package com.valravo.popclient.receiver;

import android.content.BroadcastReceiver;

/**
 * 短信接收广播接收器
 */
public abstract class SMSReceiver extends BroadcastReceiver {
	
	public static boolean smsReceived = false;	
}
