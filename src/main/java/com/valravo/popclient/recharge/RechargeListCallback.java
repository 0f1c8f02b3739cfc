/*
 * Receives the recharge amount list from ServerApi and sets up the amount area. A null or empty
 * list shows the fixed amount buttons and clears activity.adapter. Otherwise the list is shown,
 * target, targetId and amount are read from the intent, and the requested amount is given an entry
 * if it lacks one. The list is then sorted, a RechargeAdapter is installed with that amount
 * selected, and the view scrolls to it. The loading view is hidden in both cases.
 */
package com.valravo.popclient.recharge;

import android.text.TextUtils;
import android.view.View;

import com.valravo.popclient.R;
import com.valravo.popclient.adapter.RechargeAdapter;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.CompanyInfo;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.RechargeManager;

import java.util.Collections;
import java.util.List;

final class RechargeListCallback implements ResultListener {
    final RechargeActivity activity;
    RechargeListCallback(RechargeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public final void onResultGot(final Object object, int transactionCode) {
        // The unchecked cast assumes the request delivers a List of CompanyInfo.
        List<CompanyInfo> infoList = (List<CompanyInfo>) object;
        if (infoList == null || infoList.isEmpty()) {
            activity.findViewById(R.id.llRechargeList).setVisibility(View.GONE);
            activity.findViewById(R.id.llRecharges).setVisibility(View.VISIBLE);
            activity.adapter = null;
        } else {
            activity.findViewById(R.id.llRecharges).setVisibility(View.GONE);
            activity.findViewById(R.id.llRechargeList).setVisibility(View.VISIBLE);
            activity.target = activity.getIntent().getStringExtra("target");
            activity.targetId = activity.getIntent().getStringExtra("targetId");
            String amount = activity.getIntent().getStringExtra("amount");
            // Entries are matched by comparing getRegion with the amount string, and a missing
            // amount is added as a new entry at the front.
            if (!TextUtils.isEmpty(amount)) {
                amount = RechargeManager.getInstance().truncateAtDot(amount);
                boolean isContain = false;
                for (CompanyInfo info : infoList) {
                    if (TextUtils.equals(info.getRegion(), amount)) {
                        isContain = true;
                        break;
                    }
                }
                if (!isContain) {
                    CompanyInfo info = new CompanyInfo();
                    info.setRegion(amount);
                    infoList.add(0, info);
                }
            }
            // Sorting happens after the insert, so the new entry's final place is set by
            // CompanyInfoComparator rather than by add(0, ...).
            Collections.sort(infoList, new CompanyInfoComparator());
            activity.adapter = new RechargeAdapter(infoList);
            activity.rechargeList.setAdapter(activity.adapter);
            activity.adapter.selectKey(amount);
            
            // The position is searched after sorting. pos stays 0 when the amount is first or not
            // found, and position 0 needs no scroll.
            int pos = 0;
            for (int i = 0, size = infoList.size(); i < size; i++) {
            	if (TextUtils.equals(infoList.get(i).getRegion(), amount)) {
            		pos = i;
            		break;
            	}
            }
            if (pos > 0 && pos < infoList.size()) {
            	activity.rechargeList.setSelection(pos);
            }
        }
        AnimationHelper.getInstance().hideLayout(activity.loadingLayout);
    }
}
