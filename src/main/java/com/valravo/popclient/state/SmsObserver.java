/*
 * Watches the SMS content provider and, on each change, reads the newest inbox message; if its
 * body contains a fixed keyword, the subclass receives the six-digit code found in it, or an empty
 * string when there is none.
 */
package com.valravo.popclient.state;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.valravo.popclient.MyApp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SmsObserver extends ContentObserver {

	public abstract void onVerificationCode(String code);

	public SmsObserver(Handler handler) {
		super(handler);
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Uri inboxUri = Uri.parse("content://sms/inbox");
		// Sorting by date descending puts the newest message first, so only that one is checked.
		Cursor cursor = MyApp.getContext().getContentResolver().query(inboxUri, new String[] { "address", "person", "body" }, "", new String[] {}, "date desc");
		if (null != cursor) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				String body = cursor.getString(cursor.getColumnIndex("body"));
				body = body.replaceAll("\n", " ");
				if (body.contains("益盟")) {
					// 提取短信中独立的 6 位数字验证码
					String regEx = "(?<![0-9])([0-9]{6})(?![0-9])";
					Pattern p = Pattern.compile(regEx);
					Matcher m = p.matcher(body);
					onVerificationCode(m.find() ? m.group() : "");
				}
			}
			// Closed whether or not a message matched.
			cursor.close();
		}
	}
}
