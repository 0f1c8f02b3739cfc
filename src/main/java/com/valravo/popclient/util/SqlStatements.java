/*
 * Builds SQLite statement strings for the game, stock, mission, action and chat tables. Some
 * builders splice values into the text, passing strings through quote first. Others leave ?
 * placeholders for the caller to bind in column order. All are reached through one lazily created
 * instance whose sql field each call overwrites and returns.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.model.Stock;

public final class SqlStatements {

	/**
	 * Holds only the statement from the latest call.
	 */
	private String sql = "";
	private static SqlStatements instance;
	
	public static SqlStatements getInstance(){
		if(instance == null){
			instance = new SqlStatements();
		}
		return instance;
	}

	// Doubles single quotes so a value can sit inside a quoted SQL literal.
	private static String quote(String value) {
		// Example: O'Neil becomes O''Neil.
		return value == null ? null : value.replace("'", "''");
	}
	
	public final String insertGame(long roomId, long joinMillis, long startMillis, int gameType, int moneyType, long ticket, long earning, int read) {
		// Numbers are spliced unquoted; "or ignore" makes SQLite skip a row that breaks a
		// uniqueness constraint instead of failing.
		sql = "insert or ignore into game(roomid,joinmillis,startmillis,gametype,moneytype,ticket,earning,read)"
				+ " values("
				+roomId+","
				+joinMillis+","
				+startMillis+","
				+gameType+","
				+moneyType+","
				+ticket+","
				+earning+","
				+read
				+");";
		System.out.println("sql="+sql);
		return sql;
	}

	public final String insertMyStock(Stock stock) {
		// The ifpool column is always written as 0.
		sql = "insert or ignore into mystock(code, master, name,ifpool)"
				+ " values('"
				+quote(stock.getStockCode())+"','"
				+quote(stock.getMarket())+"','"
				+quote(stock.getStockName())
				+"',0);";
		System.out.println("sql="+sql);
		return sql;
	}

	public final String deleteAllStock(String id) {
		sql="delete from allstocks where id='"+quote(id)+"'";
		return sql;
	}

	public final String selectAllStocks() {
		sql="select * from allstocks";
		return sql;
	}

	public final String deleteMyStock(String code) {
		sql="delete from mystock where code='"+quote(code)+"'";
		return sql;
	}

	public final String insertMission() {
		// Eleven placeholders, bound in the listed column order.
		sql="insert or ignore into mission(missionId, startTime, endTime, taskName, content, identification,"
				+" identiCount, awardName, awardNum, progress, awardGot) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?);";
		return sql;
	}

	
	public final String insertAction() {
    sql = "insert into action(actionTime,actionType) values(?,?);";
		System.out.println("sql="+sql);
		return sql;
	}

	public final String replaceAllStock() {
		// "or replace" deletes a conflicting row and inserts the new one in its place.
		sql = "insert or replace into allstocks(id,market,stockCode,stockName,stockType,sad) values(?,?,?,?,?,?);";
		return sql;
	}
  public final String updateAllStock() {
		// The id for the where clause is bound last, as the sixth parameter.
		sql = "update allstocks set market= ?,stockCode= ?,stockName= ?,stockType= ?,sad= ? where id = ?";
		return sql;
	}

  public final String selectMission(){
  	sql = "select * from mission;";
  	return sql;
  }

  public final String insertChat() {
  	sql = "insert or ignore into chat(platformId, msgType,  sendTime, senderUserId, textContent, headImg)"
  			+ " values(?, ?, ?, ?, ?, ?)";
  	return sql;
  }

	public final String updateChatLocalUri() {
		// Rows are matched by sendTime alone, so every chat row with that send time gets the new
		// localUri.
		sql = "update chat set localUri  = ? where sendTime =? ";
		return sql;
	}

  public final String insertChatWithMedia() {
  	sql = "insert or ignore into chat(platformId, msgType,  sendTime, senderUserId, thumUri, remoteUri, localUri, headImg)"
  			+ " values(?, ?, ?, ?, ?, ?, ?, ?)";
  	return sql;
  }

  public final String selectChat() {
  	sql = "select * from chat where platformId = ?";
  	return sql;
  }

}
