/*
 * Runnable that writes one game row on whatever thread runs it, built by StockDao.insertGameAsync;
 * earning and read always start at 0.
 */
package com.valravo.popclient.db;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.util.SqlStatements;

/**
 * 异步插入游戏记录
 */
final class InsertGameTask implements Runnable {
	private final long roomid;
	private final long joinMillis;
	private final int gameType;
	private final int moneyType;
	private final long ticket;
	private final long earning ;
	private final int read ;
	InsertGameTask(StockDao dao, long joinMillis, long roomid, int type, int moneyType, long ticket) {
		super();
		this.joinMillis = joinMillis;
		this.roomid = roomid;
		this.gameType = type;
		this.moneyType = moneyType;
		this.ticket = ticket;
		this.earning = 0L ;
		this.read = 0 ;
	}
	@Override
	public final void run() {
		// The end time is fixed at five minutes after joining: joinMillis 1,000,000 gives
		// endMillis 1,300,000.
		long endMillis = joinMillis + 5 * 60 * 1000L;
		MyApp.getDatabase().execSQL(SqlStatements.getInstance().insertGame(roomid, joinMillis, endMillis, gameType, moneyType,
		ticket,earning,read));
	}
}
