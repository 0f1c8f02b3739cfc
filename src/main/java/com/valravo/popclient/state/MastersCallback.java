/*
 * Handles the server's progress result for the "masters" mission category. Code 123 recomputes the
 * progress of matching missions and notifies every MastersObserver. Code 123456 shows the server's
 * message, 456 shows a network-error toast, and any other code shows a toast with MissionUtil.TAG.
 */
package com.valravo.popclient.state;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.model.MissionProgressResult;
import com.valravo.popclient.api.ServerApi.ResultListener;

import java.util.Iterator;
import java.util.Set;

final class MastersCallback implements ResultListener {
	@Override
	public final void onResultGot(Object result, int resultCode) {
		// This cast happens for every code, so the listener must be given a MissionProgressResult
		// or null, never another type.
		MissionProgressResult resultBean = (MissionProgressResult) result;
		switch (resultCode) {
			case 123:
				MissionUtil.updateMissionProgress("masters", resultBean.getIdentiCount());
				Set observerObjs = MissionUtil.mastersObservers.keySet();
				// Values must be MastersObserver instances. Changing mastersObservers inside
				// onMastersChanged breaks this HashMap iteration with
				// ConcurrentModificationException.
				for (Iterator iterator = observerObjs.iterator(); iterator.hasNext();) {
					String observerId = (String) iterator.next();
					MissionUtil.MastersObserver mission = (MissionUtil.MastersObserver) MissionUtil.mastersObservers.get(observerId);
					mission.onMastersChanged();
				}
				break;
			case 123456:
				MyApp.showShortToast(resultBean.getMessage());
				break;
			case 456:
				MyApp.showShortToast("网络通信异常，请检查您的网络连接");
				break;
			default:
				MyApp.showShortToast("where amazing happens: " + MissionUtil.TAG);
				break;
		}
	}
}
