/*
 * Reads and writes the local tables built by LocalDbHelper through MyApp's shared database, taking
 * SQL text from SqlStatements. Queries are instance methods that reuse one cursor field, while
 * most writes are static and run on the caller's thread. Game inserts and action writes are handed
 * to InsertGameTask and UpdateStateTask on new threads. Each stock code-table batch runs in one
 * transaction, so a list is stored whole or not at all.
 */
package com.valravo.popclient.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.model.MyMessage;
import com.valravo.popclient.model.Mission;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.util.SqlStatements;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库操作。表结构在LocalDbHelper中定义。
 * 统一管理查询、增加、修改、删除
 */
public final class StockDao {
	// 缓存当前查询，以便关闭
	private Cursor cursor;
	/**
	 * Created on the first call to getInstance and reused afterwards; the static methods never
	 * touch it.
	 */
	private static StockDao instance = null;
	public static StockDao getInstance() {
		if (instance == null) {
			instance = new StockDao();
		}
		return instance;
	}
	/**
	 * 查询时间段内某行为的记录数
	 */
	public final int countActions(long from, long until, String type) {
		// In SQLite a count query always yields exactly one row, so -1 comes back only if no row
		// is returned; both time bounds are inclusive.
		int count = -1;
		cursor = MyApp.getDatabase().rawQuery("select count(actionTime) from action where actionTime>=? and actionTime<=? and actionType=?;",
		new String[]{from + "", until + "", type});
		while (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		return count;
	}
	/**
	 * The page number is the only bound argument. Column positions follow the chat table: 1
	 * msgType, 2 sendTime, 3 senderUserId, 4 textContent, 5 to 7 image URIs, and 8 headImg, which
	 * becomes the payload.
	 */
	public final ArrayList<MyMessage> getChatMessages(int page) {
		ArrayList<MyMessage> list = new ArrayList<MyMessage>();
		cursor = MyApp.getDatabase().rawQuery(SqlStatements.getInstance().selectChat(), new String[] {
		page + ""});
		while (cursor.moveToNext()) {
			MyMessage msg = new MyMessage();
			msg.setSentTime(cursor.getLong(2));
			msg.setSenderUserId(cursor.getString(3));
			msg.setPayload(cursor.getString(8));
			MessageContent content = null;
			// Type 0 builds a text message and type 1 an image message; any other type leaves
			// content null, and the row is still added to the list.
			if (cursor.getInt(1) == 0) { // 文字
				content = new TextMessage(cursor.getString(4));
			} else if (1 == cursor.getInt(1)) { // 图片
				content = new ImageMessage();
				((ImageMessage) content).setThumUri(Uri.parse(cursor.getString(5)));
				((ImageMessage) content).setRemoteUri(Uri.parse(cursor.getString(6)));
				((ImageMessage) content).setLocalUri(Uri.parse(cursor.getString(7)));
			}
			msg.setContent(content);
			list.add(msg);
		}
		cursor.close();
		return list;
	}
	/**
	 * 保存聊天记录
	 */
	public static void saveChatMessage(Message message, int platformId, String images1) {
		// Only text and image content are stored, as msgType 0 and 1 to match getChatMessages; any
		// other content type returns without a write. images1 is bound last in both statements.
		if (message.getContent() instanceof TextMessage) {
			TextMessage model = (TextMessage) message.getContent();
			MyApp.getDatabase().execSQL(SqlStatements.getInstance().insertChat(), new String[] {
			platformId + "", "0", message.getSentTime() + "", message.getSenderUserId(), model.getContent(), images1});
		} else if (message.getContent() instanceof ImageMessage) {
			ImageMessage model = (ImageMessage) message.getContent();
			// A missing URI is stored as an empty string, so getChatMessages always hands
			// Uri.parse a string rather than null.
			String thumUri = model.getThumUri() == null ? "" : model.getThumUri() + "";
			String remoteUri = model.getRemoteUri() == null ? "" : model.getRemoteUri() + "";
			String localUri = model.getLocalUri() == null ? "" : model.getLocalUri() + "";
			MyApp.getDatabase().execSQL(SqlStatements.getInstance().insertChatWithMedia(), new String[] {
			platformId + "", "1", message.getSentTime() + "", message.getSenderUserId(), thumUri, remoteUri,
			localUri, images1});
		}
	}

	/**
	 * 异步插入游戏
	 */
	public final void insertGameAsync(long roomid, long joinMillis, int type, int moneyType, long ticket) {
		// Each call starts its own thread and returns before the row is written. InsertGameTask's
		// constructor takes joinMillis before roomid, so the two are passed in that order here.
		new Thread(new InsertGameTask(this, joinMillis, roomid, type, moneyType, ticket)).start();
	}
	/**
	 * 异步执行写入
	 */
	public final void updateStateAsync(long roomid, String state) {
		// Returns at once; the task binds roomid and state to SqlStatements.insertAction on its
		// own thread and only prints SQL errors.
		new Thread(new UpdateStateTask(this, roomid, state)).start();
	}

	/**
	 * 插入mission
	 */
	public static void insertMyStock(Mission mission) {
		// The 11 bound values follow the mission table's column order; bonusGot is stored as "1"
		// or "0" so that getMyStocks can read it back with == 1.
		MyApp.getDatabase().execSQL(SqlStatements.getInstance().insertMission(), new String[] {
		mission.getId() + "", mission.getStartTimeMillis()+"", mission.getEndTimeMillis()+"", mission.getName(), mission.getDescription(),
		mission.getIdentification()+"", mission.getIdentiCount()+"", mission.getBonusType()+"", mission.getBonus()+"", mission.getProgress()+"",
		mission.isBonusGot () ? 1 + "" : 0 + ""});
	}


	public static void updateMissionProgress(long missionId, int progress) {
		// Only progress changes; a missionId with no matching row updates nothing and raises no
		// error.
		MyApp.getDatabase().execSQL("update mission set progress=? where missionId=?;", new String[] {
		progress + "", missionId + ""});
	}

	/**
	 * 添加股票
	 */
	public static void addStock(Stock stock) {
		// The toast runs only after execSQL returns, so a failed insert throws before any success
		// message appears.
		MyApp.getDatabase().execSQL(SqlStatements.getInstance().insertMyStock(stock));
		MyApp.showShortToast("自选股【" + stock.getStockName() + "】添加成功");
	}
	public static void removeMyStock(String stockCode) {
		MyApp.getDatabase().execSQL(SqlStatements.getInstance().deleteMyStock(stockCode));
	}
	public static void updateStockMaster(String stockCode, long masterId) {
		// Binds stockCode first and masterId second to the statement returned by
		// updateChatLocalUri.
		MyApp.getDatabase().execSQL(SqlStatements.getInstance().updateChatLocalUri(), new String[] {
		stockCode, masterId + ""});
	}

	/**
	 * 获取任务列表
	 */
	public final List<Mission> getMyStocks() {
		// Column positions 0 to 10 mirror the mission table, in the same order that insertMyStock
		// writes them.
		cursor = MyApp.getDatabase().rawQuery(SqlStatements.getInstance().selectMission(), null);
		List<Mission> list = new ArrayList<Mission>();
		while (cursor.moveToNext()) {
			Mission mission = new Mission();
			mission.setId (cursor.getLong(0));
			mission.setStartTimeMillis(cursor.getLong(1));
			mission.setEndTimeMillis(cursor.getLong(2));
			mission.setName(cursor.getString(3));
			mission.setDescription(cursor.getString(4));
			mission.setIdentification(cursor.getString(5));
			mission.setIdentiCount(cursor.getInt(6));
			mission.setBonusType(cursor.getInt(7));
			mission.setBonus(cursor.getLong(8));
			mission.setProgress(cursor.getInt(9));
			mission.setBonusGot(cursor.getInt(10) == 1);
			list.add(mission);
		}
		cursor.close();
		return list;
	}
	/**
	 * 获取本地所有股票代码
	 */
	public final List<Stock> getAllStocks() {
		List<Stock> stocks = new ArrayList<Stock>();
		cursor = MyApp.getDatabase().rawQuery(SqlStatements.getInstance().selectAllStocks(), null);
		long start = System.currentTimeMillis();
		while (cursor.moveToNext()) {
			Stock stock = new Stock();
			stock.setStockId(cursor.getString(0));
			stock.setMarket(cursor.getString(1));
			stock.setStockCode(cursor.getString(2));
			stock.setStockName(cursor.getString(3));
			stock.setStockType(cursor.getString(4));
			// Column 5 of allstocks is sad, which is kept on the Stock as its abbreviation.
			stock.setAbbreviation(cursor.getString(5));
			stocks.add(stock);
		}
		cursor.close();
		long end = System.currentTimeMillis();
		Log.i("stock", stocks.size() + "条：读取本地码表耗时" + (end - start) + "毫秒");
		return stocks;
	}
	
	/**
	 * 码表批量入库
	 */
	public static void insertStockList(List<Stock> stocks) throws Exception {
		SQLiteDatabase db = MyApp.getDatabase();
		long start = System.currentTimeMillis();
		// One transaction covers the whole list: if any execSQL throws, setTransactionSuccessful
		// is skipped and endTransaction rolls back every row.
		db.beginTransaction();
		try {
		for (int i = 0; i < stocks.size(); i++) {
			Stock stock = stocks.get(i);
			// Values go in as id, market, code, name, type and abbreviation, the same column order
			// that getAllStocks reads.
			db.execSQL(SqlStatements.getInstance().replaceAllStock(), new String[] {
			stock.getStockId(), stock.getMarket(), stock.getStockCode(), stock.getStockName(), stock.getStockType(),
			stock.getAbbreviation()});
		}
		db.setTransactionSuccessful();
		} finally {
		db.endTransaction();
		}
		long end = System.currentTimeMillis();
		Log.i("stock", stocks.size() + "条 码表入库耗时" + (end - start) + "毫秒");
	}
	public static void deleteStockList(List<Stock> stocks) {
		SQLiteDatabase db = MyApp.getDatabase();
		long start = System.currentTimeMillis();
		db.beginTransaction();
		try {
		for (int i = 0; i < stocks.size(); i++) {
			Stock stock = stocks.get(i);
			// The id is built into the SQL text, so the bind array is empty; an empty list still
			// opens and commits an empty transaction.
			db.execSQL(SqlStatements.getInstance().deleteAllStock(stock.getStockId()), new String[] {});
		}
		db.setTransactionSuccessful();
		} finally {
		db.endTransaction();
		}
		long end = System.currentTimeMillis();
		Log.i("stock", "删除 " + stocks.size() + "条 码表耗时" + (end - start) + "毫秒");
	}
	public static void updateStockList(List<Stock> stocks) {
		SQLiteDatabase db = MyApp.getDatabase();
		long start = System.currentTimeMillis();
		db.beginTransaction();
		try {
		for (int i = 0; i < stocks.size(); i++) {
			Stock stock = stocks.get(i);
			// The id is bound after the five value columns, so it must be the last placeholder in
			// updateAllStock.
			db.execSQL(SqlStatements.getInstance().updateAllStock(), new String[] {
			stock.getMarket(), stock.getStockCode(), stock.getStockName(), stock.getStockType(), stock.getAbbreviation(),
			stock.getStockId(),});
		}
		db.setTransactionSuccessful();
		} finally {
		db.endTransaction();
		}
		long end = System.currentTimeMillis();
		Log.i("stock", "更新 " + stocks.size() + "条 码表耗时" + (end - start) + "毫秒");
	}
}
