/*
 * Receives the response to the VIP-by-code request for AnswerTypeFragment and hands a StringPair
 * to the fragment's adapter through setTeacher. When requestCode is not 123, a freshly constructed
 * StringPair is passed instead.
 */
package com.valravo.popclient.askstock;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.StringPair;

final class AnswerInfoCallback implements ServerApi.ResultListener {
	
	final AnswerTypeFragment owner;
	
	AnswerInfoCallback(AnswerTypeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onResultGot(Object result,
			int requestCode) {

		StringPair ret = (StringPair) result;
		if (requestCode == 123) {
			
			owner.answerInfo = ret;
			owner.adapter.setTeacher(owner.answerInfo);
		} else {
			
			owner.answerInfo = new StringPair();
			owner.adapter.setTeacher(owner.answerInfo);
		}
	}
}
