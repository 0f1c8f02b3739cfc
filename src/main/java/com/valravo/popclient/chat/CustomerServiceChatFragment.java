/*
 * Hosts the customer service chat screen: it binds the views, wires this package's listener
 * classes to them, and shows stored and live service messages in one adapter list. initViews binds
 * only once MissionUtil.missionInfo is set, connecting first otherwise. onResume then clears and
 * reloads history, and a timer re-registers the receive listener every ten seconds between
 * onResume and onStop. Incoming messages and send callbacks change adapter items and post list
 * refreshes to the shared handler. Each item's count records send state: 0 while an image sends, 1
 * once sent or loaded, -1 after a failure.
 */
package com.valravo.popclient.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.adapter.BlueChatAdapter;
import com.valravo.popclient.adapter.ExpressionGridAdapter;
import com.valravo.popclient.db.StockDao;
import com.valravo.popclient.model.ChatSession;
import com.valravo.popclient.model.MyMessage;
import com.valravo.popclient.model.UserInfo;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.ImConnector;
import com.valravo.popclient.util.Preferences;
import com.valravo.popclient.util.UserPrefs;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Timer;

public final class CustomerServiceChatFragment extends BaseChatFragment
{
    /**
     * Item type for customer service messages; the user's own messages use 0.
     */
    private final int CHAT_TYPE_FLAG = 1;
    private Button sendButton;
    EditText messageInput;
    ListView chatList;
    TextView unreadText;
    private LinearLayout bottomBar;
    RelativeLayout chatLayout;
    LinearLayout expressionLayout;
    private GridView expressionGrid;
    WebView adWebView;

    private ImageButton expressionButton;
    BlueChatAdapter chatAdapter;
    private ExpressionGridAdapter expressionAdapter;
    private TextView comeBackText;
    private ImageView comeBackImage;

    private ConnectivityReceiver receiver;
    /**
     * Recreated on every onResume and cancelled in onStop and onDestroy.
     */
    private Timer pollTimer;
    private String avatarUrl;
    private ImageButton addImageButton;
    /**
     * Number of arrived messages below the visible part of the list, shown in unreadText; the
     * refresh runnables raise it and UnreadScrollListener lowers it.
     */
    int unreadCount = 0;
    /**
     * Last keyboard height measured by KeyboardLayoutListener2; it stays 0 until a keyboard has
     * been seen.
     */
    int keyboardHeight = 0;
    /**
     * Previous measured height; KeyboardLayoutListener2 treats 0 as "no keyboard seen yet" when
     * deciding whether to close an open panel.
     */
    int lastKeyboardHeight = 0;
    UserInfo currentUser;

    /**
     * True while the emoticon panel is open and chatLayout carries the scrollOffset shift.
     */
    boolean expressionShown = false;
    boolean keyboardVisible = false;
    /**
     * Created with the fragment; timer ticks and send callbacks post their UI work through it.
     */
    Handler handler = new Handler();
    /**
     * Set when the views are bound; the refresh runnables show no unread badge for messages within
     * 500 ms of it.
     */
    long lastOpenTime = 0L;
    /**
     * Amount chatLayout was shifted when the panel opened. It is kept so closing reverses the same
     * amount even if keyboardHeight changes in the meantime.
     */
    int scrollOffset = 0;

    @Override
    protected int getLayoutRes()
    {
        return R.layout.rc_chat_fragment;
    }

    public CustomerServiceChatFragment()
    {
        this(null);
    }

    public CustomerServiceChatFragment(String avatarUrl)
    {
        // Without a supplied avatar, the service avatar address is built from Settings.serverNet.
        if (!TextUtils.isEmpty(avatarUrl))
        {
            this.avatarUrl = avatarUrl;
        }
        else
        {
            this.avatarUrl = "http://" + Settings.serverNet + ".11/service_head.jpg";
        }

        // The user is captured once here. Own items use its name and image index, so later changes
        // to AppState.aboutMeInfo are not seen by this fragment.
        if (AppState.aboutMeInfo != null)
        {
            currentUser = AppState.aboutMeInfo;
        }
        else
        {
            currentUser = UserPrefs.loadUser();
        }
    }

    @Override
    protected void initViews()
    {
        AnalyticsEvents.trackEvent("【公共区】客服聊天界面打开");

        // Without mission info the service id is unknown, so the method connects first and
        // ChatInitListener calls it again on connection.
        if (MissionUtil.missionInfo == null)
        {
            ImConnector.getInstance().connect(new ChatInitListener(this));
        }
        else
        {
            // Set before the listeners are attached, so messages arriving during setup stay
            // unbadged.
            lastOpenTime = System.currentTimeMillis();

            NavController.updateChatLights(false);
            sendButton = (Button) findView(R.id.btnSend);
            messageInput = (EditText) findView(R.id.etMsg);
            expressionButton = (ImageButton) findView(R.id.btnExpression);
            chatList = (ListView) findView(R.id.lvChatContent);
            unreadText = (TextView) findView(R.id.tvUnreadMsg);
            bottomBar = (LinearLayout) findView(R.id.llBottomBar);
            chatLayout = (RelativeLayout) findView(R.id.rlChatFragment);
            expressionLayout = (LinearLayout) findView(R.id.llExpression);
            expressionGrid = (GridView) findView(R.id.gvExpression);
            addImageButton = (ImageButton) findView(R.id.btnAddImage);
            comeBackText = (TextView) findView(R.id.tvComeBack);
            comeBackImage = (ImageView) findView(R.id.ivComeBack);
            adWebView = (WebView) findView(R.id.wvAdvertisement);
            chatAdapter = new BlueChatAdapter();
            chatAdapter.setDefaultHeadUrl(avatarUrl);

            chatList.setAdapter(chatAdapter);
            unreadText.setVisibility(View.GONE);

            expressionAdapter = new ExpressionGridAdapter();
            expressionAdapter.setItems(Settings.emojis);
            expressionGrid.setAdapter(expressionAdapter);
            expressionLayout.setVisibility(View.VISIBLE);

            comeBackImage.setOnClickListener(new SendAndFinishClickListener(this));

            comeBackText.setOnClickListener(new CloseClickListener(this));

            chatList.setOnScrollListener(new UnreadScrollListener(this));
            chatAdapter.setListener(new MessageResendListener(this));
            sendButton.setOnClickListener(new SendTextClickListener(this));
            expressionLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ExpressionPanelMeasureListener(this));
            getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener2(this));
            expressionButton.setOnClickListener(new ExpressionToggleListener(this));
            expressionGrid.setOnItemClickListener(new ExpressionItemClickListener(this));
            ((RCChatActivity) getActivity()).setResultListener(new ImagePickResultListener(this));
            ((RCChatActivity) getActivity()).setBackListener(new BackPressListener(this));

            addImageButton.setOnClickListener(new AddImageClickListener(this));

            Preferences.putIntPreference("platformId", 0);

            // Registered here and unregistered in onDestroy; receiver stays null if this branch
            // never runs, and onDestroy checks for that.
            receiver = new ConnectivityReceiver();
            IntentFilter i = new IntentFilter();
            i.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            getActivity().registerReceiver(receiver, i);

            adWebView.setWebViewClient(new UrlOverrideClient(this));

            WebSettings adSettings = adWebView.getSettings();
            adSettings.setBuiltInZoomControls(false);
            adSettings.setSupportZoom(false);
            adSettings.setDisplayZoomControls(false);
            adSettings.setJavaScriptEnabled(true);
            // The ad stays hidden until AdResultListener loads one.
            adWebView.setVisibility(View.GONE);
            ServerApi.getInstance().fetchAdvertisementByCode("客服聊天", new AdResultListener(this));
        }
    }

    @Override
    protected void onVoiceReceived()
    {
    }

    @Override
    protected void onImageReceived(ImageMessage imageMessage, Message message)
    {
        // Only messages in the customer service conversation from the current service id are
        // shown; the item is added directly and the refresh is posted to the handler.
        if (Conversation.ConversationType.CUSTOMER_SERVICE.equals(message.getConversationType()))
        {
            if (MissionUtil.missionInfo.getCustomerServiceId().equals(message.getTargetId()))
            {
                ChatSession chatItem = new ChatSession();
                chatItem.setContent(imageMessage);
                chatItem.setUnread(R.drawable.em_service);
                chatItem.setTime(message.getSentTime());
                chatItem.setType(CHAT_TYPE_FLAG);
                chatItem.setText(MyApp.getResources2().getString(R.string.customer_service));
                chatAdapter.getMessages().add(chatItem);

                handler.post(new RefreshOnReceiveRunnable(this));
            }
        }
    }

    @Override
    protected void onTextReceived(TextMessage textMessage, Message message)
    {
        if (Conversation.ConversationType.CUSTOMER_SERVICE.equals(message.getConversationType()))
        {
            if (MissionUtil.missionInfo.getCustomerServiceId().equals(message.getTargetId()))
            {
                ChatSession chatItem = new ChatSession();
                chatItem.setContent(textMessage);
                chatItem.setUnread(R.drawable.em_service);
                chatItem.setTime(message.getSentTime());
                chatItem.setType(CHAT_TYPE_FLAG);
                chatItem.setText(MyApp.getResources2().getString(R.string.customer_service));
                chatAdapter.getMessages().add(chatItem);

                handler.post(new RefreshRunnable(this));
            }
        }
    }

    @Override
    protected io.rong.imlib.model.Conversation.ConversationType getConversationType()
    {
        return Conversation.ConversationType.CUSTOMER_SERVICE;
    }

    @Override
    protected String getTargetId()
    {
        // Falls back to the stored customer preference when mission info is not loaded yet.
        String targetId;
        if (MissionUtil.missionInfo != null)
        {
            targetId = MissionUtil.missionInfo.getCustomerServiceId();
        }
        else
        {
            targetId = Preferences.getStringPreference(1, "customer", "YOUR_CUSTOMER_SERVICE_ID");
        }
        return targetId;
    }

    /**
     * Appends an item marked as sent (count 1) without notifying the adapter; callers refresh once
     * after all their additions, as loadHistory does.
     */
    final void addMessage(MessageContent content, int unread, long timeStamp, int type, String text)
    {
        ChatSession chatItem = new ChatSession();
        chatItem.setContent(content);
        chatItem.setUnread(unread);
        chatItem.setTime(timeStamp);
        chatItem.setType(type);
        chatItem.setText(text);
        chatItem.setCount(1);
        chatAdapter.getMessages().add(chatItem);
    }

    private void loadHistory(boolean sendMessage)
    {
        // Reads the stored messages under key 0, the same key SendMessageCallback.onSuccess saves
        // with.
        List<MyMessage> messages = StockDao.getInstance().getChatMessages(0);
        if (messages != null)
        {
            for (Message m : messages)
            {
                MessageContent content;
                if (m.getContent() instanceof TextMessage)
                {
                    content = (TextMessage) m.getContent();
                    // The sender decides the side: the service id gives a service item, and any
                    // other sender is shown as the current user.
                    if (MissionUtil.missionInfo.getCustomerServiceId().equals(m.getSenderUserId()))
                    {
                        addMessage(content, R.drawable.em_service, m.getSentTime(), CHAT_TYPE_FLAG,
                                MyApp.getResources2().getString(R.string.customer_service));
                    }
                    else if (!((TextMessage) content).getContent().contains("【系统提示】"))
                    {
                        // Own texts containing the bracketed notice marker are not shown. Own
                        // items take their avatar from Settings.noIds at the user's image index.
                        addMessage(content, Settings.noIds[currentUser.getImgId()], m.getSentTime(), 0, currentUser.getName());
                    }
                }
                else if (m.getContent() instanceof ImageMessage)
                {
                    content = (ImageMessage) m.getContent();

                    if (MissionUtil.missionInfo.getCustomerServiceId().equals(m.getSenderUserId()))
                    {
                        addMessage(content, R.drawable.em_service, m.getSentTime(), CHAT_TYPE_FLAG,
                                MyApp.getResources2().getString(R.string.customer_service));
                    }
                    else
                    {
                        addMessage(content, Settings.noIds[currentUser.getImgId()], m.getSentTime(), 0, currentUser.getName());
                    }
                }
            }
            // The welcome text is requested only when the caller asks for it; it arrives later and
            // is appended after the history.
            if (sendMessage)
            {
                ServerApi.getInstance().fetchRongCloudWelTip(new ServiceMessageResultListener(this));
            }
            // One notify covers all additions. If no stored list is returned, neither the refresh
            // nor the welcome request happens, and the list onResume cleared stays empty.
            chatAdapter.notifyDataSetChanged();
        }
    }

    final class ConnectivityReceiver extends BroadcastReceiver
    {
        final CustomerServiceChatFragment fragment = CustomerServiceChatFragment.this;

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE"))
            {
                // 获得网络连接服务
                ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // When a network is available again, the client reconnects and
                // ReloadHistoryPostCallback handles what follows; losing the network only shows a
                // toast.
                if (info != null && info.isAvailable())
                {
                    ImConnector.getInstance().connect(new ReloadHistoryPostCallback(this));
                }
                else
                {
                    MyApp.showShortToast("您的网络已断开， 请检查网络");
                }
            }
        }
    }

    final class SendMessageCallback extends RongIMClient.SendMessageCallback
    {
        final CustomerServiceChatFragment fragment = CustomerServiceChatFragment.this;
        int position;
        ChatSession chatItem;

        /**
         * position is the item's list index and chatItem is the sent item itself.
         */
        public SendMessageCallback(int position, ChatSession chatItem)
        {
            this.position = position;
            this.chatItem = chatItem;
        }

        @Override
        public final void onError(Integer code, RongIMClient.ErrorCode errorCode)
        {
            // A failed send triggers a reconnect and marks the item failed (count -1) so the
            // adapter shows it.
            ImConnector.getInstance().connect(new ReloadHistoryCallback(this));
            chatItem.setCount(-1);
            chatAdapter.notifyDataSetChanged();
        }

        @Override
        public final void onSuccess(Object result)
        {
            // On success a Message is rebuilt from the item and stored under the current user's
            // id, so the next loadHistory shows it on the user's side.
            Message message = new Message();
            message.setSenderUserId(currentUser.getId() + "");
            message.setSentTime(chatItem.getTime());
            message.setContent(chatItem.getContent());
            StockDao.saveChatMessage(message, 0, AppState.headImageUrl);
            handler.post(new MarkMessageSentRunnable(this));
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (receiver != null)
        {
            getActivity().unregisterReceiver(receiver);
        }
        if (pollTimer != null)
        {
            pollTimer.cancel();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Any earlier timer is cancelled so only one timer polls.
        if (pollTimer != null)
        {
            pollTimer.cancel();
        }
        pollTimer = new Timer(false);
        // First tick after 10 s, then every 10 s; Timer(false) runs on a non-daemon thread.
        pollTimer.schedule(new PollTimerTask(this), 10000, 10000);

        // Before the views are bound there is no adapter, so only the timer starts.
        if (chatAdapter == null)
        {
            return;
        }
        // The welcome text is requested only when the list was empty before this reload, which is
        // the first resume after initViews.
        boolean sendWelcome = chatAdapter.getMessages().size() == 0;
        chatAdapter.getMessages().clear();
        loadHistory(sendWelcome);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Stops polling while not visible; onResume starts a fresh timer.
        pollTimer.cancel();
    }
}
