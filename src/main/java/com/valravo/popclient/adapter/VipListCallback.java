/*
 * Searches a fetched list of CompanyInfo entries for the first one whose website contains
 * "checkStockVIP" and shows that entry's region through ViewPagerActivity.showMessage. Nothing is
 * shown when the status is not 123 or no entry matches.
 */
package com.valravo.popclient.adapter;

import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.CompanyInfo;

import java.util.Iterator;
import java.util.List;

final class VipListCallback implements ResultListener {

    VipListCallback(VipCheckHandler vipcheckhandler) {
        owner = vipcheckhandler;
    }

    public final void onResultGot(Object obj, int i) {
        List list = (List) obj;
        if (i != 123) {
            return;
        }

        // The loop returns at the first match, so later matching entries are never shown.
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            CompanyInfo companyinfo = (CompanyInfo) iterator.next();
            if (companyinfo.getWebsite().contains("checkStockVIP")) {
                ViewPagerActivity.showMessage(companyinfo.getRegion());
                return;
            }
        }

    }

    final VipCheckHandler owner;
}
