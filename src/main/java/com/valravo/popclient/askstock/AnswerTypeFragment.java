/*
 * Fragment that lists entries in a ListView through a TeacherAdapter. initViews shows the host's
 * loading indicator and requests the expert list. AnswerTypeListCallback then hides the indicator,
 * builds the adapter and chains a second request, and AnswerInfoCallback pushes the resulting
 * StringPair into that adapter. The callbacks write straight into the package-private fields, so
 * those fields are state shared with them.
 */
package com.valravo.popclient.askstock;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.LoadingController;
import com.valravo.popclient.adapter.TeacherAdapter;
import com.valravo.popclient.api.Refreshable;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.fragment.BaseViewFragment;
import com.valravo.popclient.model.StringPair;

/**
 * 	AskStock-墙壁
 */
public class AnswerTypeFragment extends BaseViewFragment implements Refreshable {
	
	/**
	 * Set in onAttach and used by initViews and by both callbacks to show and hide loading.
	 */
	LoadingController host;
	
	ListView answerList;
	LinearLayout noDataLayout;
	TeacherAdapter adapter;
	StringPair answerInfo;
	
	private final String logTag = AnswerTypeFragment.class.getSimpleName() + " ";
	

	@Override
	protected final void initViews() {
		// 墙壁
		answerList = (ListView) findView(R.id.lvAnswerType);
		noDataLayout = (LinearLayout) findView(R.id.llNodata);
		
		// The loading shown here is hidden by AnswerTypeListCallback when the list response
		// arrives.
		host.showLoading();
		ServerApi.getInstance().fetchCheckStocksExpert(new AnswerTypeListCallback(this));
	}

	@Override
	protected final int getLayoutRes() {
		return R.layout.teacher_fragment;
	}

	@Override
	public final void refresh() {
		MyApp.logDebug("temp", logTag + "onLatestSalesDataChaged()");
		// adapter stays null until the expert list arrives, so a refresh before then does nothing.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onAttach(Activity activity) {
		
		// The cast throws ClassCastException if the activity is not a LoadingController; host must
		// be set before initViews or any callback uses it.
		this.host = (LoadingController) activity;
		super.onAttach(activity);
	}
}
