/*
 * Opens the app's local SQLite file and owns its schema. onCreate builds every table through
 * createTables. onUpgrade runs when the stored schema number is below version; it drops all
 * tables, resets saved preferences and builds the tables again empty. No data is migrated, so any
 * version bump wipes every cached row. StockDao and the task classes rely on the table and column
 * layouts defined here.
 */
package com.valravo.popclient.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valravo.popclient.util.Preferences;

/**
 * 本地缓存数据库
 */
public final class LocalDbHelper extends SQLiteOpenHelper
{
	/**
	 * Read only when the helper is constructed; raising it makes SQLiteOpenHelper call onUpgrade
	 * on the next open, which discards all local data.
	 */
	public static int version = 18;
	public LocalDbHelper(Context context)
	{
		super(context, "POPLocal.db", null, version);
	}

	/**
	 * 所有表结构一次创建
	 */
	private static void createTables(SQLiteDatabase db) {
		// 创建所有股票代码表
		db.execSQL("create table allstocks (id varchar primary key not null, market varchar, stockCode varchar, stockName varchar, stockType varchar, sad varchar);");
		// 创建自选股列表
		db.execSQL("create table mystock (code varchar primary key not null unique, name varchar, master varchar, ifpool integer);");
		// 创建大炒客代码
		db.execSQL("create table master (id long primary key not null unique, name varchar, ifmaster integer);");
		// 创建大炒客对应股票代码
		db.execSQL("create table masterstock (code varchar primary key not null unique, name varchar, masterid long);");
		// 创建世界消息表
		db.execSQL("create table worldmsg (msgid long primary key not null unique, title varchar, timemillis long, level integer );");
		// 创建客服聊天记录表
		db.execSQL("create table servicechat (timemillis long, fromid long, text varchar, expressionid long);");
		// 创建礼品表
		db.execSQL("create table gift (id long primary key not null unique, name varchar, imgurl varchar, fromid varchar, recept_type int, price long, timemillis long, func_type int, address varchar, tel varchar, declare varchar, state int,username varchar, password varchar );");
		// 创建游戏列表
		db.execSQL("create table game (roomid long primary key not null unique, joinmillis long, startmillis long, endmillis long, gametype int, moneytype int, ticket long, earning long, read integer);");
		// 创建推荐列表
		db.execSQL("create table em_recommend(id long primary key not null unique, name varchar,price long,imgUrl varchar,hot int,shortDesc varchar,longDesc varchar,purchaserState int);");
		// 创建任务
		db.execSQL("create table mission (missionId long primary key not null unique, startTime long, endTime long, taskName varchar, content varchar, identification varchar, identiCount int, awardName int, awardNum long, progress int, awardGot int);");
		// 创建行为记录表
		db.execSQL("create table action (actionTime long, actionType varchar );");
		// 创建聊天记录
		db.execSQL("create table chat(platformId int,msgType int, sendTime long,senderUserId varchar, textContent varchar, thumUri varchar, remoteUri varchar, localUri varchar, headImg varchar);");
		// intention_tag keeps one row per USER_MAC, and its counters default to 0, so an insert
		// naming only the key starts every count at zero.
		db.execSQL("create table intention_tag (USER_MAC varchar primary key not null unique,AREA_STOCK_ANSWER_COUNT integer DEFAULT 0,TAG_TEACHER_ANSWER_COUNT  integer DEFAULT 0,TAG_TEACHER_ANSWER_VIP integer DEFAULT 0,TAG_TEACHER_ANSWER_GOLD  integer DEFAULT 0,TAG_TEACHER_ANSWER_SILVER integer DEFAULT 0,TAB_AUTO_ANSWER_COUNT  integer DEFAULT 0,TAB_AUTO_ANSWER_STOCK_CODE varchar,AREA_EM_SOFT_COUNT  integer DEFAULT 0,TAG_EM_SOFT_CONTACT_BUY integer DEFAULT 0,TAG_EM_SOFT_CONTACT_ONLINE  integer DEFAULT 0,TAG_EM_SOFT_CONTACT_PHONE_CALL integer DEFAULT 0,TAG_NEWSPAPER_BUY  integer DEFAULT 0,TAG_NEWSPAPER_COUNT integer DEFAULT 0,TAB_VIDEO_WATCH_COUNT  integer DEFAULT 0,TAB_VIDEO_LIST varchar,AREA_VIDEO_COUNT  integer DEFAULT 0,TAB_VIDEO_WATCH_SUCCESS_COUNT integer DEFAULT 0,TAB_VIDEO_WATCH_TIMEOUT_COUNT integer DEFAULT 0,AREA_EM_PACK_COUNT integer DEFAULT 0,TAB_EM_PACK_CONTACT_PHONE_CALL integer DEFAULT 0,TAB_EM_PACK_CONTACT_ONLINE integer DEFAULT 0,TAB_EM_PACK_CONTACT_BUY  integer DEFAULT 0,TAB_EM_PACK_NAME  varchar,AREA_RONGCLOUD_COUNT  integer DEFAULT 0);");
	}
	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		// Runs only when the file has no tables yet, so a fresh install gets the full schema in
		// one step.
		createTables(db);
	}

	/**
	 * oldversion is never consulted, so upgrading from 1 or from 17 to 18 performs the same full
	 * reset.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldversion,int newVersion)
	{
		// The version pair goes to standard output, while logcat only records that the drop ran.
		System.out.println("LocalDB onUpgrade:" + oldversion + ">>>" + newVersion);
		Log.i("stock", "dropTables excute");
		// 所有表重新创建，并将将缓存清除
		db.execSQL("drop table if exists allstocks;");
		db.execSQL("drop table if exists mystock;");
		db.execSQL("drop table if exists master;");
		db.execSQL("drop table if exists masterstock;");
		db.execSQL("drop table if exists worldmsg;");
		db.execSQL("drop table if exists servicechat;");
		db.execSQL("drop table if exists gift;");
		db.execSQL("drop table if exists game;");
		db.execSQL("drop table if exists em_recommend;");
		db.execSQL("drop table if exists mission;");
		db.execSQL("drop table if exists action;");
		db.execSQL("drop table if exists chat;");
		// This drop list must name every table that createTables makes; a table left out would
		// still exist, and its create statement would then fail with "table already exists",
		// aborting the upgrade.
		db.execSQL("drop table if exists intention_tag;");
		// Cached preferences are cleared along with the tables; latestVersion is then written back
		// as 0, so it holds a zero value instead of being absent after the clear.
		Preferences.clearPreferences();
		Preferences.putIntPreference("latestVersion", 0);
		// Recreates the same schema that onCreate builds, so an upgraded database ends up
		// identical to a fresh install.
		createTables(db);
	}
}
