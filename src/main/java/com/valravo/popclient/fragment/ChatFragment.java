/*
 * Chat screen for one room, built on a ChatConnection over a NioSocketConnector, with messages
 * listed in a ChatAdapter and UI updates routed through a ChatMessageHandler. startChat builds the
 * connection with initChat and then starts a ConnectThread; connectAndSend does the blocking
 * connect-and-retry and reports back with handler codes 2 and 3. sendMessage builds a Message and
 * a MyMessage that share one UUID and hands them to the handler at once; if that throws, it shows
 * a loading state and resends on a SendMessageThread. onMessage, the MinaMessageHandler listener
 * callback, uses that UUID to mark an echo of our own message as finished, or posts a peer's
 * message. In mode 0 a cover over the input is shown beside a list of preset messages, and the
 * cover's text is what gets sent.
 */
package com.valravo.popclient.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.talk.vo.Message;
import cn.galvizo.talk.vo.MyMessage;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.adapter.ChatAdapter;
import com.valravo.popclient.adapter.StringListAdapter;
import com.valravo.popclient.chat.ChatConnection;
import com.valravo.popclient.chat.MinaMessageHandler;
import com.valravo.popclient.model.UserInfo;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.EmoticonText;
import com.valravo.popclient.util.Preferences;

import java.net.InetSocketAddress;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class ChatFragment extends Fragment implements MinaMessageHandler.MessageListener {

	/**
	 * -1 means no mode; only 0 is tested, where the input cover and preset list replace the text
	 * box (see updateInputCover and sendInput).
	 */
	int mode = -1;
	private UserInfo userInfo;

	ListView messageList;
	ChatAdapter messageAdapter;
	private Button sendButton;
	EditText inputEdit;
	private ImageButton tipButton;
	Dialog loadingDialog;
	LinearLayout loadingLayout;
	private ImageView loadingImage;

	/**
	 * Replaced on every initChat call, so each retry in connectAndSend works with a fresh
	 * ChatConnection.
	 */
	public ChatConnection chat;

	private String userId;

	/**
	 * Default room for the no-argument constructor; setRoomId only affects connections built by
	 * later initChat calls.
	 */
	private String roomId = "20";

	TextView inputCover;
	ListView defaultMsgList;
	StringListAdapter defaultMsgAdapter;

	/**
	 * Created anew by each initChat; connectAndSend disposes a connector whose connect failed
	 * before replacing it.
	 */
	NioSocketConnector connector;

	public ChatFragment() {
		initUserId();
	}

	public ChatFragment(int mode, String roomId) {
		initUserId();
		this.mode = mode;
		this.roomId = roomId;
	}

	// 隐藏loading并关闭重连对话框
	static void resetChat(ChatFragment fragment) {
		// Nulling the dialog lets the next failed send in sendMessage open a new one, since it
		// only creates a dialog while the field is null.
		AnimationHelper.getInstance().hideLayout(fragment.loadingLayout);
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
			fragment.loadingDialog = null;
		}
	}

	/**
	 * Reads the stored "macAddress" preference, falling back to a new random UUID string;
	 * setUserInfo later overwrites userId with the user's id.
	 */
	private void initUserId() {
		Preferences p = Preferences.getInstance();
		userId = p.getStringPreference(1, "macAddress",
				UUID.randomUUID().toString());
	}

	/**
	 * Both objects share msgid so that onMessage can find this local copy when the server echoes
	 * it back, and then flip its sendFinish flag.
	 */
	final void sendMessage(String msg) {
		try {
			String msgid = UUID.randomUUID().toString();// uuid作为识别该消息的编号
            Message message = new Message();
			message.setMsg(msg);// 消息内容
			message.setBroadcastTime(new Date());// 消息广播时间
			message.setUser_id(userId);// 发送消息的userId
			message.setImg_id(userInfo.getImgId());
			message.setUser_name(userInfo.getName());// 显示在消息上方的名字

			message.setMsg_id(msgid);// 消息的id标识
			// 发送的时候因需要回调，所以将message转换成mymessage
			MyMessage myMessage = new MyMessage();
			myMessage.setMsg_id(msgid);// 消息的id标识
			myMessage.setMsg(msg);// 消息内容
			myMessage.setBroadcastTime(new Date());// 消息广播时间
			myMessage.setUser_id(userId);// 发送消息的userId
			myMessage.setImg_id(userInfo.getImgId());
			myMessage.setUser_name(userInfo.getName());// 显示在消息上方的名字
			myMessage.setSendFinish(false);// 是否发送完毕

			// The input is cleared before dispatch, so on failure the text survives only in msg,
			// which is what the resend thread receives.
			inputEdit.setText("");// 清空
			android.os.Message handlerMessage = handler.obtainMessage();
			handlerMessage.obj = myMessage;
			handlerMessage.what = 1;
			Bundle bundle = new Bundle();
			bundle.putSerializable("message", message);
			handlerMessage.setData(bundle);
			// Handled at once, so that a failed send below this try is caught as a lost connection.
			handler.dispatchMessage(handlerMessage);
		} catch (Throwable ex) {
			// 出现异常说明之前的连接已悄然失去
			// 所以这里需要重新连接并且重新发送消息
			// 所以需要提供一个低调的loading
			AnimationHelper.getInstance().showLayoutWithLoading(loadingLayout,
					loadingImage);
			if (loadingDialog == null) {
				loadingDialog = DialogUtil.getInstance().showLoadingDialog(
						getActivity(), "重新连接聊天服务器中....");
			}
			// 连接并且重新发送消息
			List<Message> list = messageAdapter.getMessages();
			// Drops the newest entry of the adapter's list before the resend; an empty list is
			// left as is.
			if (list.size() > 0) {
				list.remove(list.size() - 1);
			}
			SendMessageThread thread = new SendMessageThread(this, msg);
			thread.start();
		}

	}

	// 发送输入框或默认消息框中的内容
	static void sendInput(ChatFragment fragment) {
		// In mode 0 the cover's text is sent instead of the EditText's, and an open preset list is
		// animated away first.
		if (fragment.mode == 0) {
			if (fragment.defaultMsgList.getVisibility() == View.VISIBLE) {
				fragment.hideDefaultMessages();
			}
			if (!fragment.inputCover.getText().equals("")) {
				fragment.sendMessage(fragment.inputCover.getText().toString());
			}
		} else if (!"".equals(fragment.inputEdit.getText().toString())) {
			fragment.sendMessage(fragment.inputEdit.getText().toString());
		}
	}

	/**
	 * Restores normal input; setInputEnabled(true) calls this to undo the NoChat listeners and the
	 * TYPE_NULL input type.
	 */
	private void bindListeners() {
		inputEdit.setOnClickListener(null);
		inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		sendButton.setOnClickListener(new SendClickListener(this));
		tipButton.setOnClickListener(new ChatTargetClickListener(this));
		inputEdit.setOnEditorActionListener(new SendEditorActionListener(this));
	}

	/**
	 * Can run many times: each call makes a new handler, connector and ChatConnection. userInfo
	 * and messageAdapter are only created while still null, so loaded user data and shown messages
	 * are kept.
	 */
	private void initChat() {

		MinaMessageHandler messageHandler = new MinaMessageHandler(this);

		connector = new NioSocketConnector();

		if (userInfo == null) {
			userInfo = new UserInfo();
			Preferences p = Preferences.getInstance();
			// Defaults when nothing is stored: image id 1 and a placeholder name.
			userInfo.setImgId(p.getIntPreference(
					0, "headImage", 1));
			userInfo.setName(p.getStringPreference(
					0, "userName", "未设置昵称"));
		}
		if (messageAdapter == null) {
			messageAdapter = new ChatAdapter(userId);
		}

		chat = new ChatConnection("" + Settings.dataVersion, roomId,
				userInfo.getName(), messageHandler);

	}

	private final int selfType = 1, peerType = 2;
	private final int systemType = 3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.chat_fragment, container, false);

		messageList = (ListView) view.findViewById(R.id.lvChatContent);
		sendButton = (Button) view.findViewById(R.id.btnSend);
		inputEdit = (EditText) view.findViewById(R.id.etMsg);
		tipButton = (ImageButton) view.findViewById(R.id.btnTip);
		loadingLayout = (LinearLayout) view.findViewById(R.id.llLoading);
		loadingImage = (ImageView) view.findViewById(R.id.ivLoading);
		inputCover = (TextView) view.findViewById(R.id.tvInputCover);
		defaultMsgList = (ListView) view.findViewById(R.id.lvDefaultMsg);
		defaultMsgAdapter = new StringListAdapter();
		String[] msgs = MyApp.getResources2()
				.getStringArray(R.array.default_chatmsgs);
		defaultMsgAdapter.setItems(msgs);
		defaultMsgList.setAdapter(defaultMsgAdapter);

		defaultMsgList.setOnItemClickListener(new SelectItemClickListener(this));

		bindListeners();

		updateInputCover();

		// initChat may already have created the adapter; reusing it keeps earlier messages when
		// the view is rebuilt.
		if (messageAdapter == null) {
			messageAdapter = new ChatAdapter(userId);
		}
		messageList.setAdapter(messageAdapter);

		return view;
	}

	final void hideDefaultMessages() {
		AnimationHelper.getInstance().animateViewAndNotify(defaultMsgList,
				R.anim.scale_downward_out,
				new HidePanelHandler(this), true);
	}

	static void showPanel(ChatFragment fragment) {
		AnimationHelper.getInstance().animateViewWithHandler(fragment.defaultMsgList,
				R.anim.scale_upward_in,
				new ShowPanelHandler(fragment), true);
	}

	static void closeConnector(ChatFragment fragment) {
		fragment.connector = null;
	}

	private void updateInputCover() {
		// Null until onCreateView has run, for example when resetState is called earlier; in that
		// case only the mode changes.
		if (inputCover != null) {
			if (mode == 0) {
				inputCover.setVisibility(View.VISIBLE);
			} else {
				inputCover.setVisibility(View.GONE);
			}
			inputCover.setOnClickListener(new PanelToggleClickListener(this));
		}
	}

	private Handler handler = new ChatMessageHandler(this);

	@Override
	public void onDestroy() {
		// Cleanup runs on its own thread, so onDestroy on the main thread does not wait for it.
		ChatCleanupThread cleanupThread = new ChatCleanupThread(this);
		cleanupThread.start();
		super.onDestroy();
	}

    public final void resetState(){
        this.mode = -1;
        updateInputCover();
    }

	// 当有新消息连接过来
	@Override
	public final void onMessage(Message message) {
		android.os.Message handlerMessage = handler.obtainMessage();

		handlerMessage.what = 1;
		// 判断是不是推送给自己的消息
		if (userId.equals(message.getUser_id())) {
			// 找到它发送的那条消息，然后更改发送状态
			for (int i = messageAdapter.getMessages().size() - 1; i >= 0; i--) {
				Message msg = (Message) messageAdapter.getMessages().get(i);
				if (msg.getMsg_id().equals(message.getMsg_id())) {
					((MyMessage) msg).setSendFinish(true);
					break;
				}
			}
		} else {
			handlerMessage.obj = message;
		}
		handlerMessage.sendToTarget();

	}

	public final void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
		userId = userInfo.getId() + "";
		// messageAdapter must already exist, meaning onCreateView or initChat has run, or this
		// throws NullPointerException.
		messageAdapter.setUserId(userId);
	}

	public final void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public final void setInputEnabled(boolean enabled) {
		// Disabled input swaps in the NoChat listeners and TYPE_NULL, so the keyboard does not
		// open; enabling rebinds the normal listeners.
		if (!enabled) {
			sendButton.setOnClickListener(new NoChatClickListener(this));
			inputEdit.setInputType(InputType.TYPE_NULL);
			inputEdit.setOnClickListener(new NoChatButtonListener(this));

		} else {
			bindListeners();
		}
	}

	public final void startChat() {
		// initChat runs on the caller's thread, so chat and connector are set before ConnectThread
		// starts.
		initChat();
		new ConnectThread(this).start();
	}

	/**
	 * Blocking. After each failed connect it releases that connector, waits a second and tries
	 * again, re-running initChat with a new connector each time. It returns only after a connect
	 * succeeds or something throws. On success it posts what=2 with the text under "message"; a
	 * throw posts what=3.
	 */
	public final void connectAndSend(final String message) {
		try {
			initChat();
			// The address is built from Settings.serverNet with a fixed suffix, on port 80.
			InetSocketAddress address = new InetSocketAddress(
					Settings.serverNet + ".13", 80);
			// 直到连上服务器，否则一直重试
			while (!chat.connect(connector, address)) {
				// An interrupt during the sleep throws InterruptedException, which leaves the loop
				// through the catch and posts what=3; otherwise the loop keeps going while the
				// server stays unreachable.
				connector.dispose();
				Thread.sleep(1000);
				initChat();
			}
			android.os.Message handlerMessage = handler.obtainMessage();
			handlerMessage.what = 2;
			Bundle bundle = new Bundle();
			bundle.putString("message", message);
			handlerMessage.setData(bundle);
			handlerMessage.sendToTarget();

		} catch (Throwable ex) {
			ex.printStackTrace();
			handler.sendEmptyMessage(3);
		}

	}

	public final int getMessageCount() {
		// Needs messageAdapter, like setUserInfo.
		return messageAdapter.getMessages().size();
	}

	public final void hideKeyboard() {
		EmoticonText.hideKeyboard(inputEdit);
	}

}
