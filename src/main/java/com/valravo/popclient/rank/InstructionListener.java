/*
 * Opens InstructionActivity on click. The screen receives a title and a body text, both looked up
 * from the app's string resources, as the extras "title" and "text".
 */
package com.valravo.popclient.rank;

import android.content.Intent;
import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.InstructionActivity;

final class InstructionListener implements android.view.View.OnClickListener {

	final RankActivity activity;

	InstructionListener(RankActivity rankactivity) {
		activity = rankactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, InstructionActivity.class);
		// Both strings are read through MyApp.getResources2() on each click, so they follow the
		// current resources.
		intent.putExtra("title", MyApp.getResources2().getString(R.string.three_explain));
		intent.putExtra("text", MyApp.getResources2().getString(R.string.three_instruction));
		activity.startActivity(intent);
	}
}
