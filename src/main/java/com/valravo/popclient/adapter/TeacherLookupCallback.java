/*
 * Receives the teacher pair fetched by DetailClickListener. With status 123 it stores the pair on
 * the adapter and shows its key and value in a scroll dialog. With any other status it does
 * nothing, so the adapter's pair stays as it was and a later tap fetches again if it is still
 * null.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.StringPair;
import com.valravo.popclient.util.DialogUtil;

final class TeacherLookupCallback implements ResultListener {

    TeacherLookupCallback(DetailClickListener detailclicklistener, View view) {
        owner = detailclicklistener;
        this.view = view;
    }

    public final void onResultGot(Object obj, int i) {
        StringPair stringpair = (StringPair) obj;
        if (i == 123) {
            owner.owner.teacher = stringpair;
            DialogUtil.getInstance().showScrollMsgDialog(MyApp.getContext(), view, owner.owner.teacher.getKey(), owner.owner.teacher.getValue(), "\u786E\u8BA4", null, 0, 0);
        }
    }

    final DetailClickListener owner;
    private final View view;
}
