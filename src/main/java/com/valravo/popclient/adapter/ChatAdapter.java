/*
 * Feeds a chat ListView with one row per message, using one of three layouts: the current user's
 * own messages, messages from other users, and system notices. getView inflates or reuses a row,
 * stores its holder in one of three shared holder fields, and then calls the matching bind method,
 * which reads that field to fill the row. The row kind comes from comparing each message's user id
 * with userId, so userId must be set before any row is drawn.
 */
package com.valravo.popclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.talk.vo.MyMessage;

import com.android.volley.toolbox.NetworkImageView;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public final class ChatAdapter extends BaseAdapter {

	/**
	 * Raw list exposed by getMessages so callers can add to it and then notify the adapter. Every
	 * element must be a cn.galvizo.talk.vo.Message, and messages from the current user must be
	 * MyMessage, because bindRightMessage casts to that type.
	 */
	private List messages = new ArrayList();
	private String userId;
	private final int rightType = 0;
	private final int leftType = 1;
	private final int systemType = -1;
	/**
	 * Each of these is assigned by getView just before the matching bind call. The bind methods
	 * read these fields and take no holder argument, so the assignment must happen first.
	 */
	private RightChatHolder rightHolder;
	private LeftChatHolder leftHolder;
	private SystemChatHolder systemHolder;

	public ChatAdapter(String userId) {
		this.userId = userId;
	}

	public List getMessages() {
		return messages;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getCount() {
		return messages.size();
	}

	public Object getItem(int position) {
		return messages.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * Three layouts: right, left and system.
	 */
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * System rows return -1, which equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list does not
	 * pass system rows back as convertView for reuse.
	 */
	public int getItemViewType(int position) {
		return getMessageType(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row gets the holder for its message kind, and the holder is set as the view's tag
		// so the reuse branch below can find it.
		if (convertView == null) {
			if (getMessageType(position) == rightType) {
				LayoutInflater inflater = LayoutInflater.from(MyApp
						.getContext());
				convertView = inflater.inflate(R.layout.chatting_right_listitem,
						null);
				rightHolder = new RightChatHolder(convertView);
				convertView.setTag(rightHolder);
				bindRightMessage(position);
			} else if (getMessageType(position) == systemType) {
				LayoutInflater inflater = LayoutInflater.from(MyApp
						.getContext());
				convertView = inflater.inflate(
						R.layout.chatting_system_listitem, null);
				systemHolder = new SystemChatHolder(convertView);
				convertView.setTag(systemHolder);
				bindSystemMessage(position);

			} else {
				LayoutInflater inflater = LayoutInflater.from(MyApp
						.getContext());
				convertView = inflater.inflate(R.layout.chatting_left_listitem,
						null);
				leftHolder = new LeftChatHolder(convertView);
				convertView.setTag(leftHolder);
				bindLeftMessage(position);
			}

		} else {
			// On reuse, the holder class found on the tag decides which bind method runs. This
			// relies on the list only passing back a view of the same view type as this position.
			if (convertView.getTag() instanceof LeftChatHolder) {
				leftHolder = (LeftChatHolder) convertView.getTag();
				bindLeftMessage(position);
			} else if (convertView.getTag() instanceof RightChatHolder) {
				rightHolder = (RightChatHolder) convertView.getTag();
				bindRightMessage(position);
			} else {
				systemHolder = (SystemChatHolder) convertView.getTag();
				bindSystemMessage(position);
			}
		}

		return convertView;
	}

	/**
	 * 绑定系统消息
	 * 
	 * @param position
	 */
	private void bindSystemMessage(int position) {
		systemHolder.systemMessage.setText(((cn.galvizo.talk.vo.Message) messages
				.get(position)).getMsg());

	}

	/**
	 * 绑定左边的消息
	 * 
	 * @param position
	 */
	private void bindLeftMessage(int position) {
		String time = DateUtils.getInstance().formatDate(
				"yyyy年MM月dd日 HH:mm:ss",
				((cn.galvizo.talk.vo.Message) messages.get(position))
						.getBroadcastTime().getTime());
		leftHolder.time.setText(time);
		leftHolder.content.setText(((cn.galvizo.talk.vo.Message) messages
				.get(position)).getMsg());
		// Example: with five head resources, an img_id of 7 is past the end and falls back to
		// index 0, while ids 0 to 4 are used as given.
		int size = Settings.noIds.length;
		int id = ((cn.galvizo.talk.vo.Message) messages.get(position)).getImg_id();

		leftHolder.head.setBackgroundResource(Settings.noIds[id >= size ? 0 : id]);

		leftHolder.name.setText(((cn.galvizo.talk.vo.Message) messages
				.get(position)).getUser_name());
	}

	/**
	 * 绑定右边的消息
	 * 
	 * @param position
	 */
	private void bindRightMessage(int position) {
		// The cast requires that rows of the current user hold MyMessage objects.
		MyMessage message = (MyMessage) messages.get(position);
		String time = DateUtils.getInstance().formatDate(
				"yyyy年MM月dd日 HH:mm:ss", message.getBroadcastTime().getTime());
		// 判断消息是否发送成功
		if (message.isSendFinish()) {
			// 发送成功,隐藏正在发送的菊花
			rightHolder.loading.setVisibility(View.GONE);
		} else {
			// 正在发送中,显示发送的菊花
			rightHolder.loading.setVisibility(View.VISIBLE);
		}

		rightHolder.time.setText(time);
		rightHolder.content.setText(message.getMsg());
		int size = Settings.noIds.length;
		int id = message.getImg_id();
		// This uses the same fallback as bindLeftMessage: an id at or past noIds.length uses the
		// first resource.
		rightHolder.head.setBackgroundResource(Settings.noIds[id < size ? message
				.getImg_id() : 0]);

		rightHolder.name.setText(message.getUser_name());

	}

	/**
	 * Returns rightType (0) when the message's user id equals userId, systemType (-1) when it is
	 * the string "-1", and leftType (1) otherwise. For example, with userId "42", the ids "42",
	 * "-1" and "7" give 0, -1 and 1. userId must be non-null, since equals is called on it.
	 */
	private int getMessageType(int position) {
		return userId.equals(((cn.galvizo.talk.vo.Message) messages
				.get(position)).getUser_id()) ? rightType
				: "-1".equals(((cn.galvizo.talk.vo.Message) messages
						.get(position)).getUser_id()) ? systemType : leftType;
	}

	/**
	 * The loading animation starts once here, when the row is inflated. bindRightMessage only
	 * shows or hides that image, depending on whether sending has finished.
	 */
	final class RightChatHolder {
		TextView time;
		TextView content;
		ImageView head;
		TextView username;
		TextView name;
		ImageView loading;

		public RightChatHolder(View view) {
			time = (TextView) view.findViewById(R.id.tvTime);
			content = (TextView) view.findViewById(R.id.tvChatContent);
			head = (ImageView) view.findViewById(R.id.ivHead);
			username = (TextView) view.findViewById(R.id.tvUsername);
			name = (TextView) view.findViewById(R.id.tvName);
			loading = (ImageView) view.findViewById(R.id.ivLoading);

			AnimationHelper.getInstance().startLoading(loading);

		}
	}

	/**
	 * bindLeftMessage fills the head view with a local background resource.
	 */
	final class LeftChatHolder {
		TextView time;
		TextView content;
		NetworkImageView head;
		TextView username;
		TextView name;

		public LeftChatHolder(View view) {
			time = (TextView) view.findViewById(R.id.tvTime);
			content = (TextView) view.findViewById(R.id.tvChatContent);
			head = (NetworkImageView) view.findViewById(R.id.ivHead);
			username = (TextView) view.findViewById(R.id.tvUsername);
			name = (TextView) view.findViewById(R.id.tvName);
		}
	}

	final class SystemChatHolder {
		TextView systemMessage;

		public SystemChatHolder(View view) {
			systemMessage = (TextView) view.findViewById(R.id.tvSystemMessage);
		}
	}
}
