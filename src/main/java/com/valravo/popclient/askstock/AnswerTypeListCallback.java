/*
 * Handles the expert-list response for AnswerTypeFragment. It first hides the loading indicator.
 * When requestCode is 123, it hides the no-data layout, binds a new TeacherAdapter over the list
 * and requests the VIP info. Otherwise it shows the no-data layout.
 */
package com.valravo.popclient.askstock;

import android.view.View;

import com.valravo.popclient.adapter.TeacherAdapter;
import com.valravo.popclient.api.ServerApi;

import java.util.List;

final class AnswerTypeListCallback implements ServerApi.ResultListener {
	
	final AnswerTypeFragment owner;
	
	AnswerTypeListCallback(AnswerTypeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onResultGot(Object result, int requestCode) {
		
		List list = (List) result;
		owner.host.hideLoading();
		
		if (requestCode == 123) {
			
			owner.noDataLayout.setVisibility(View.GONE);
			owner.adapter = new TeacherAdapter(
					(AskStockActivity) owner.getActivity(), 
					list, 
					owner.host);
			owner.answerList.setAdapter(owner.adapter);
			
			// Sent only after the adapter is assigned, because AnswerInfoCallback calls
			// owner.adapter.setTeacher.
			ServerApi.getInstance().fetchVipByCode(new AnswerInfoCallback(owner));
		} else {
			
			owner.noDataLayout.setVisibility(View.VISIBLE);
		}
	}
}
