/*
 * Renders emoticon bodies as images inside text views, inserts one at an edit field's cursor, and
 * shows or hides the soft keyboard. Each emoticon is a ResponseData: its body is the text to
 * match, and its code is the drawable resource decoded into an ImageSpan laid over that text.
 * setTextWithEmoticons first collects every match offset through findEmoticons. It then appends
 * plain and image pieces in ascending offset order.
 */
package com.valravo.popclient.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.model.ResponseData;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class EmoticonText {

	/**
	 * The span covers the whole body, so the body text stays in the editable content with the
	 * image drawn over it, inserted at the selection start.
	 */
	public static void insertEmoticon(EditText editText, ResponseData rd) {
		Bitmap bmemo = BitmapFactory.decodeResource(MyApp.getResources2(),rd.getCode());
		ImageSpan isp = new ImageSpan(MyApp.getContext(), bmemo);

		SpannableString ss = new SpannableString(rd.getBody());
		ss.setSpan(isp, 0, rd.getBody().length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		editText.getText().insert(editText.getSelectionStart(), ss);
	}
	
	public static void setTextWithEmoticons(TextView textView, String content, List responseDatas) {
		textView.setText("");

		// Start offset in content -> emoticon found there, in ascending order.
		TreeMap positions = new TreeMap();

		// Each emoticon type is searched on its own; when two types match at the same offset, the
		// later one in the list replaces the earlier in the map.
		for (Iterator iteartor = responseDatas.iterator(); iteartor.hasNext();) {
			ResponseData rd = (ResponseData) iteartor.next();
			findEmoticons(content, 0, rd, positions);
		}
		// lastIndex is the offset in the original text where the remaining content begins, so an
		// original offset minus lastIndex indexes into content.
		int lastIndex = 0;
		for (Iterator iterator = positions.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			// A match starting before lastIndex lies inside an emoticon already rendered, so it is
			// skipped.
			if ((int)entry.getKey() < lastIndex) {
				continue;
			}
			// Example: content "a:)b" with ":)" at 1 and lastIndex 0 gives x = "a", leaves content
			// "b" and sets lastIndex to 3.
			String x = content.substring(0, (int)entry.getKey() - lastIndex);
			content = content.substring((int)entry.getKey() +  ((ResponseData)entry.getValue()).getBody().length() - lastIndex, content.length());
			
			textView.append(x);
			
			ResponseData rd = (ResponseData)entry.getValue();

			Bitmap bmemo = BitmapFactory.decodeResource(MyApp.getResources2(), rd.getCode());

			ImageSpan isp = new ImageSpan(MyApp.getContext(), bmemo);

			SpannableString ss = new SpannableString(rd.getBody());
			ss.setSpan(isp, 0, rd.getBody().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);	
			
			textView.append(ss);
			lastIndex = (int)entry.getKey() + ((ResponseData)entry.getValue()).getBody().length();
		}
		// Whatever follows the last emoticon is appended as plain text.
		textView.append(content);
	}
	  
	/**
	 * Records each match of rd's body at its offset in the original string, restarting the search
	 * just past each match, so one body's matches never overlap; originlIndex carries the length
	 * already cut off. Example: "a:)b:)" finds ":)" at 1, continues in "b:)" with offset 3 and
	 * records 4.
	 */
	private static void findEmoticons(String content, int originlIndex, ResponseData rd, TreeMap positions) {
		int index = content.indexOf(rd.getBody());
		while( -1 != index ) {
			positions.put(index + originlIndex, rd);
			// A match whose index is the last character of content ends the search.
			if(index != content.length() - 1) {
				originlIndex = index + originlIndex + rd.getBody().length();
				content = content.substring(index + rd.getBody().length());
			}
			else {
				return;
			}
			index = content.indexOf(rd.getBody());
		}
	}
	  
	public static void showKeyboard(EditText editText) {
		editText.requestFocus();
		InputMethodManager im = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		im.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	  
	public static void hideKeyboard(EditText editText) {
		InputMethodManager im = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(editText.getWindowToken(), 2);
	}
}
