/*
 * Keeps per-device usage counters and comma-joined name lists in the SQLite table intention_tag,
 * keyed by the USER_MAC value read from preferences, and uploads them. The increment and append
 * helpers read the current column value for that MAC, compute the new value and write it back
 * through updateTag. updateTag only updates existing rows, so ensureTagRow inserts the row on the
 * first getInstance and after each clear. uploadTags turns the rows into a JSON array, and
 * ClearTagCallback empties the table when the upload returns code 123. reportEvent separately
 * works out which screen is in front and reports it with a server-supplied code.
 */
package com.valravo.popclient.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.activity.ViewPagerActivity.ChildPageCallback;
import com.valravo.popclient.chat.RCChatActivity;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.market.MarketActivity;
import com.valravo.popclient.model.IndexedLinkedMap;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.recommend.FocusActivity;
import com.valravo.popclient.recommend.VideoPlayerActivity;

import java.util.Map;

public final class IntentionTagManager {
	
	private final String logTag = "MarketUtil";
	
	private IntentionTagManager() {}
	
	private static IntentionTagManager instance;
	
	/**
	 * The first call also inserts the intention_tag row for the current MAC. Static helpers such
	 * as incrementTag do not, so without that row their updates match nothing.
	 */
	public static IntentionTagManager getInstance() {
		if (instance == null) {
			instance = new IntentionTagManager();
			ensureTagRow();
		}
		return instance;
	}
	
	/**
	 * 将一条记录中的数据组装成一个JSON对象，返回其字符串值。
	 * 如果除一列外所有字段都是空，或者都是0，则不组织JSON字符串，返回空字符串
	 * @param cursor 数据库查询结果Cursor
	 * @return 代表一条记录的JSON字符串
	 */
	private static String rowToJson(Cursor cursor) {
		int nullCount = 0;
		StringBuffer buffer = new StringBuffer();
		String[] colName = cursor.getColumnNames();
		int colCount = colName.length;
		int colIndex = -1;
		boolean notFirst = false;
		buffer.append("{");
		for (String item : colName) {
			if ((colIndex = cursor.getColumnIndex(item)) != -1) {
				String value = cursor.getString(colIndex);
				// Empty and "0" both count as blank. Example: USER_MAC plus four counters all 0
				// gives nullCount 4 == 5 - 1, so the row yields "".
				if (TextUtils.isEmpty(value) || TextUtils.equals("0", value)) {
					nullCount++;
				}
				// A comma goes before every field except the first written.
				buffer.append(notFirst ? "," : "");
				buffer.append("\"").append(item).append("\"");
				buffer.append(":\"");
				// A null column is written as an empty string.
				value = TextUtils.isEmpty(value) ? "" : value;
				buffer.append(value).append("\"");
				notFirst = true;
			}
		}
		if (nullCount == colCount - 1) {
			return "";
		}
		// SEND_TIME is added after the columns, holding the current time in milliseconds as a
		// quoted string like the other values.
		buffer.append(",\"").append("SEND_TIME").append("\"");//发送时间戳
		buffer.append(":\"");
		buffer.append(System.currentTimeMillis()).append("\"");
		buffer.append("}");
		return buffer.toString();
	}
	
	/**
	 * 追加某一字段的值
	 * @param field 待更新的行的字段
	 * @param append 追加上去的值
	 */
	public static void appendTag(final String field, String append) {
		// Values are joined with commas: an old "a" plus "b" stores "a,b"; an empty or null old
		// value stores just "b".
		String oldStr = queryTagString(getMacAddress(), field);
		String newStr = TextUtils.isEmpty(oldStr) ? append : oldStr + "," + append;
		updateTag(field, newStr);
	}
	
	/**
	 * 查询AREA_EM_PACK_COUNT，AREA_STOCK_ANSWER_COUNT等字段的值
	 * @param macAddress mac地址
	 * @param field 字段名
	 * @return 各字段对应的int值
	 */
	private static int queryTagInt(String macAddress, String field) {
		// Returns 0 when the MAC is empty, the row is missing or the query fails, so a counter
		// without a row starts again from 0.
		int fieldValue = 0;
		if (TextUtils.isEmpty(macAddress)) {
			return fieldValue;
		}
		Cursor cursor = null;
		try {
			StringBuffer buffer = new StringBuffer();
			buffer.append("select ").append(field)
				.append(" from intention_tag where USER_MAC='").append(macAddress).append("'");
			cursor = rawQuery(buffer.toString());
			if (cursor != null && cursor.moveToFirst()) {
				fieldValue = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return fieldValue;
	}
	
	public static void clearTags() {
		try {
			SQLiteDatabase db = MyApp.getDatabase();
			// Deletes every row, not only the current MAC's. It then re-inserts an empty row for
			// the current MAC so later increments have a row to update.
			db.execSQL("delete from intention_tag");
			ensureTagRow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String getTagsJson() {
		Cursor cursor = null;
		String macAddress = "";
		// An empty MAC gives "", the same as no data.
		if (TextUtils.isEmpty(macAddress = getMacAddress())) {
			return "";
		}
		//查询当前MAC在intention_tag中的数据
		StringBuffer querySql = new StringBuffer();
		querySql.append("select * from intention_tag where USER_MAC='").append(macAddress).append("'");
		cursor = rawQuery(querySql.toString());
		if (cursor == null) {
			return "";
		}
		
		//将查询出的一行转化成JSON对象，组成JSON数组
		StringBuffer result = new StringBuffer();
		try {
			// No row for the MAC gives "" rather than "[]".
			if (cursor.getCount() == 0) {
				return "";
			}
			result.append("[");
			cursor.moveToFirst();
			String jsonStr = "";
			boolean notFirst = false;
			// rowToJson returns "" for rows whose counters are all blank, and those rows are
			// skipped. If every row is skipped the result is "[]", which uploadTags also treats as
			// nothing to send.
			do {
				jsonStr = rowToJson(cursor);
				if (!TextUtils.isEmpty(jsonStr)) {
					result.append(notFirst ? "," : "");
					result.append(jsonStr);
					notFirst = true;
				}
			} while (cursor.moveToNext());
			result.append("]");
			Log.i("MarketUtil", "json array = " + result.toString());
			return result.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Reached only after an exception; the cursor is closed in finally on every path.
		return "";
	}
	
	public final synchronized void uploadTags(String configFetchResult) {
		// parseHits on the config response must give a non-empty value before anything is read or
		// sent.
		if (TextUtils.isEmpty(ResponseParser.getInstance().parseHits(configFetchResult))) {
			return;
		}
		String json = getTagsJson();
		if (TextUtils.isEmpty(json) || TextUtils.equals("[]", json)) {
			Log.i(logTag, "无效数据，不发送");
			return;
		}
		// When the upload returns code 123, ClearTagCallback wipes the table, so counts already
		// sent start again from zero.
		ServerApi.getInstance().fetchHitsData(json, new ClearTagCallback(this));
	}
	
	public final boolean reportEvent(Context context, String configFetchResult) {
		//获取行为userEvent
		int userEvent = -1;
		// An empty code means no report and false. Every other path reports and returns true, with
		// userEvent left at -1 when the app is not in front or no screen matches.
		String code = ResponseParser.getInstance().parseCode(configFetchResult);
		if (TextUtils.isEmpty(code)) {
			return false;
		}
		
		//判断应用是否在前台
		boolean isReportOK = false;
		boolean isAppOnTop = MyApp.isAppOnTop(context);
		Class<?> chatActivityClass = RCChatActivity.class;
		String chatActivityClassName = chatActivityClass.getName();
		Class<?> videoActivityClass = VideoPlayerActivity.class;
		String videoActivityClassName = videoActivityClass.getName();
		if (isAppOnTop) {
			// The video player check comes before the chat check. Inside ViewPagerActivity the
			// screen is worked out from the tab position.
			if (MyApp.isActivityOnTop(context, videoActivityClassName)) {
				userEvent = 2;//视频界面
			} else if (MyApp.isActivityOnTop(context, chatActivityClassName)) {
				userEvent = 4;//聊天界面
			//在父TabActivity中的Activity
			} else {
				Activity currentActivity = NavController.getCurrentActivity();
				IndexedLinkedMap titleBarLabels = MissionUtil.getMissionCounts();
				//判断最上层Activity是否是父TabActivity
				if (currentActivity == null || 
					!(currentActivity instanceof ViewPagerActivity) || titleBarLabels == null) {

				} else {
					//获取当前的标签和子标签
					int currentTab = ((ViewPagerActivity) currentActivity).getCurrentTab();
					// Tab positions come from looking up fixed ids in
					// MissionUtil.getMissionCounts(). The tab holding id 7 gives 1, the one
					// holding id 5 checks the FocusActivity sub-tab, and the one holding id 0
					// checks the MarketActivity sub-tab.
					if (titleBarLabels.indexOf(Integer.valueOf(7)) == currentTab) {
						userEvent = 1;
					} else if (titleBarLabels.indexOf(Integer.valueOf(5)) == currentTab) {
						int childTab = -1;
						Map<Integer, ChildPageCallback> childActivities = 
								ViewPagerActivity.childActivities;
						ChildPageCallback childPage;
						if (childActivities == null) {

						} else if ((childPage = childActivities.get(currentTab)) != null) {
							
							// The child page at the current position is cast to FocusActivity.
							// Sub-tab 1 gives 2, sub-tab 2 gives 3, and any other sub-tab leaves
							// -1.
							FocusActivity focusActivity = 
									(FocusActivity) childPage;
							childTab = focusActivity.getCurrentChildTab();
							if (childTab == 1) {
								userEvent = 2;//视频视图
							} else if (childTab == 2) {
								userEvent = 3;
							}
						}
					} else if (titleBarLabels.indexOf(Integer.valueOf(0)) == currentTab) {
						int childTab = -1;
						Map<Integer, ChildPageCallback> childActivities = 
								ViewPagerActivity.childActivities;
						ChildPageCallback childPage;
						if (childActivities == null) {

						} else if ((childPage = childActivities.get(currentTab)) != null) {
							
							// Only market sub-tab type 3 gives 3; other types leave -1.
							MarketActivity marketActivity = 
								(MarketActivity) childPage;
							childTab = marketActivity.getSelectedTabType();
							if (childTab == 3) {
								userEvent = 3;
							}
						}
					}
				}
			}
		}
		// The answer goes to EmptyResultCallback, so true only means the request was issued.
		ServerApi.getInstance()
				.reportIntentionTag(code, userEvent, new EmptyResultCallback(this));
		isReportOK = true;
		return isReportOK;
	}
	
	private static void updateTag(String field, String newValue) {
		String macAddress = "";
		if (TextUtils.isEmpty(macAddress = getMacAddress())) {
			return;
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append("update intention_tag set ");
		// The column name is spliced into the SQL, while the value and the MAC are bound as
		// arguments.
		buffer.append(field).append(" = ?");
		buffer.append(" where USER_MAC=?");
		Log.i("MarketUtil", "SQL = " + buffer.toString());
		// Any database error is swallowed, so a failed write leaves the old value and the caller
		// is not told.
		try {
			SQLiteDatabase db = MyApp.getDatabase();
			db.beginTransaction();
			try {
				db.execSQL(buffer.toString(), new Object[]{newValue, macAddress});
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} catch (Exception e) {
			
		}
	}
	
	private static String getMacAddress() {
		String macAddress = "";
		try {
			// Reads the macAddress preference with an empty default. An exception also yields "",
			// which every caller treats as "do nothing".
			macAddress = Preferences.getInstance().getStringPreference
					(1, "macAddress", "");
		} catch (Exception e) {
			
		}
		return macAddress;
	}
	
	private static void ensureTagRow() {
		String macAddress = getMacAddress();
		if (TextUtils.isEmpty(macAddress)) {
			return;
		}
		try {
			SQLiteDatabase db = MyApp.getDatabase();
			db.beginTransaction();
			try {
				// With insert or ignore, a row rejected by a table constraint is skipped instead
				// of raising an error; only USER_MAC is given.
				db.execSQL("insert or ignore into intention_tag(USER_MAC) values(?);", 
						new String[]{macAddress});
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 计数清零
	 */
	public static void clearTagCount(String field) {
		updateTag(field, "0");
	}

	public static void incrementTag(String field) {
		int oldValue = queryTagInt(getMacAddress(), field);
		// Stores the count as text, so a stored 4 becomes "5". The read and the write are separate
		// statements with nothing held between them.
		updateTag(field, ++oldValue + "");
	}
	
	private static String queryTagString(String macAddress, String field) {
		String fieldValue = "";
		if (TextUtils.isEmpty(macAddress)) {
			return fieldValue;
		}
		Cursor cursor = null;
		try {
			StringBuffer buffer = new StringBuffer();
			buffer.append("select ").append(field)
				.append(" from intention_tag where USER_MAC='").append(macAddress).append("'");
			cursor = rawQuery(buffer.toString());
			if (cursor != null && cursor.moveToFirst()) {
				// A NULL column comes back as null; appendTag's isEmpty check treats it like an
				// empty value.
				fieldValue = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return fieldValue;
	}
	
	private static Cursor rawQuery(String query) {
		Cursor cursor = null;
		SQLiteDatabase db = MyApp.getDatabase();
		// The caller owns the returned cursor and must close it.
		cursor = db.rawQuery(query, null);
		return cursor;
	}

	
	/**
	 * 聊秘笈点击计数
	 * 
	 * @param token
	 *            计数字段名
	 */
	public final void countPackClick(String token) {
		// Each click is counted twice: once in the area total AREA_EM_PACK_COUNT and once in the
		// column named by token.
		incrementTag("AREA_EM_PACK_COUNT");
		incrementTag(token);
	}
	
	/**
	 * 分析记录某个聊秘笈点击名字
	 * 
	 * @param name
	 *            秘笈名称
	 */
	public final void recordPackName(String name) {
		// Counts the click in the area total and adds the name to the comma-joined
		// TAB_EM_PACK_NAME list.
		incrementTag("AREA_EM_PACK_COUNT");
		appendTag("TAB_EM_PACK_NAME", name);
	}
	
	/**
	 * 软件
	 * 
	 * @param token
	 *            计数字段名
	 */
	public final void countSoftClick(String token) {
		incrementTag("AREA_EM_SOFT_COUNT");
		incrementTag(token);
	}
	/**
	 * 老师问答-问答
	 * @param token 计数字段名
	 */
	public final void countStockAnswer(String token) {
		// One answer click bumps three columns: the area total, the teacher-answer total and the
		// caller's column.
		incrementTag("AREA_STOCK_ANSWER_COUNT");
		incrementTag("TAG_TEACHER_ANSWER_COUNT");
		incrementTag(token);
	}
	
	/**
	 * 老师问答-自选股解盘
	 * 
	 * @param units
	 *            股票代码
	 */
	public final void recordStockAnswer(String units) {
		// Bumps the area and auto-answer totals, then adds the code to the comma-joined
		// TAB_AUTO_ANSWER_STOCK_CODE list.
		incrementTag("AREA_STOCK_ANSWER_COUNT");
		incrementTag("TAB_AUTO_ANSWER_COUNT");
		appendTag("TAB_AUTO_ANSWER_STOCK_CODE", units);
	}
}
