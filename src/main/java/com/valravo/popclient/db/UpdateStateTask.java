/*
 * Runnable that inserts one action row from an id and a value on its own thread;
 * StockDao.updateStateAsync builds it.
 */
package com.valravo.popclient.db;

import android.database.SQLException;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.util.SqlStatements;

/**
 * 异步执行写入
 */
final class UpdateStateTask implements Runnable {
	private final long msgId;
	private final String value;

	UpdateStateTask(StockDao dao, long msgId, String value) {
		super();
		this.msgId = msgId;
		this.value = value;
	}

	@Override
	public final void run() {
		// A SQLException is caught and printed, so a failed write ends the background thread
		// quietly instead of crashing it.
		try {
			MyApp.getDatabase().execSQL(SqlStatements.getInstance().insertAction(), new String[] {this.msgId + "", this.value + ""});
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
