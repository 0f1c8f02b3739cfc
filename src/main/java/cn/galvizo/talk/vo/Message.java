/*
 * A serializable value object for one chat message: an image number, message and user identifiers,
 * the sender's name, the text and the broadcast time. Every field has a plain getter and setter;
 * only the broadcast time has extra behaviour.
 */
package cn.galvizo.talk.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * 消息
 * 
 */
public class Message implements Serializable {
	private static final long serialVersionUID = -4026425925079231779L;

	private int img_id;

	private String msg_id;

	private String user_id;

	private String user_name;

	private String msg; // 消息

	private Date broadcastTime;// 发布消息时间

	public Date getBroadcastTime() {
		// A null time is replaced by the current time on first read and then kept, so later reads
		// return that same moment; toString reads the field directly and shows null until this
		// getter has run.
		if (this.broadcastTime == null)
			this.broadcastTime = new Date();
		return broadcastTime;
	}

	public int getImg_id() {
		return img_id;
	}

	public String getMsg() {
		return msg;
	}

	public String getMsg_id() {
		return msg_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setBroadcastTime(Date broadcastTime) {
		this.broadcastTime = broadcastTime;
	}

	public void setImg_id(int img_id) {
		this.img_id = img_id;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	@Override
	public String toString() {
		return "Message [img_id=" + img_id + ", msg_id=" + msg_id
				+ ", user_id=" + user_id + ", user_name=" + user_name
				+ ", msg=" + msg + ", broadcastTime=" + broadcastTime + "]";
	}

}
