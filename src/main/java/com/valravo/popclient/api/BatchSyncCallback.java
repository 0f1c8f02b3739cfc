/*
 * Applies a stock sync response to the local database and then returns the full stock list. The
 * parsed SparseArray holds rows to insert under key 6, rows to update under key 8 and rows to
 * delete under key 7.
 */
package com.valravo.popclient.api;

import android.util.SparseArray;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.SuccessCallback;
import com.valravo.popclient.db.StockDao;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

/**
 * 批量同步成功回调
 *
 */
final class BatchSyncCallback implements SuccessCallback {
    final ServerApi owner;

	/**
     * 回调接口
     */
    private final ResultListener callback;

	BatchSyncCallback(ServerApi owner, ResultListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String resultStr) {
		
		// 数据处理和写入
		SparseArray resultSets = ResponseParser
				.getInstance().parseStockSync(resultStr);

		// 返回结果
		List allStocks;
		if (null != resultSets) {
			// The switch runs its four cases strictly in order, so inserts, updates and deletes
			// all land before getAllStocks reads the table.
			for (int i = 0; i < 4; i++) {
				switch (i) {
				case 0:
					List insertList = (List) resultSets.get(6);
					// Only the insert is guarded. An exception there is printed and update and
					// delete still run, while an exception from update or delete leaves the
					// listener uncalled.
					try {
						StockDao.getInstance().insertStockList(insertList);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 1:
					StockDao.getInstance().updateStockList((List) resultSets.get(8));
					break;
				case 2:
					StockDao.getInstance().deleteStockList((List) resultSets.get(7));
					break;
				case 3:
					allStocks = StockDao.getInstance().getAllStocks();
					// 同步完成后读取全部股票并返回
					callback.onResultGot(allStocks, 123);
					break;
				}
			}
		} else {
			callback.onResultGot(null, 456);
		}
	}
}
