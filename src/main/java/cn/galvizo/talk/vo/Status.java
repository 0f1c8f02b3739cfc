/*
 * A serializable record of one command applied to a group: who issued it, the command text, a
 * boolean flag and the submission time. Each new instance gets a random UUID as its ID, which
 * setID can overwrite.
 */
package cn.galvizo.talk.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * 对群组状态的封装
 * 
 */
public class Status implements Serializable {
	private static final long serialVersionUID = 6313556301748214933L;

	/**
	 * Generated fresh for each constructed instance; deserialization restores the stored value
	 * instead, because the field is not transient and Java serialization skips this class's
	 * initializers.
	 */
	private String ID = UUID.randomUUID().toString();
	private String group_id; // 群组ID
	private String user_id;// 执行操作用户的ID
	private String command; // 命令
	private boolean flag; // 标志
	/**
	 * Unlike Message's broadcast time, this stays null until it is set.
	 */
	private Date time;// 提交时间
	private String user_name;// 执行操作用户名

	public String getCommand() {
		return command;
	}

	public String getGroup_id() {
		return group_id;
	}

	public String getID() {
		return ID;
	}

	public Date getTime() {
		return time;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	@Override
	public String toString() {
		return "Status [ID=" + ID + ", group_id=" + group_id + ", user_id="
				+ user_id + ", command=" + command + ", flag=" + flag
				+ ", time=" + time + "]";
	}

}
