/*
 * Drives the customer-service chat screen. Once a mission is known, it builds the chat list and
 * emoji panel and hands UI, network and activity events to small listener classes that read and
 * write its package-private fields. Without a mission it first connects to the IM service, and
 * InitChatCallback re-enters initViews. Each onResume restarts a ten-second poll timer and
 * rebuilds the rows from locally stored history. Incoming texts and images for the current service
 * id are appended and refreshed through uiHandler. Outgoing texts report back through
 * MessageSendCallback.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.adapter.ExpressionGridAdapter;
import com.valravo.popclient.adapter.RedChatAdapter;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;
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

public final class CustomerServiceChatFragment2 extends BaseChatFragment {

    private Button sendButton;
    EditText inputEditText;
    ListView chatListView;
    TextView unreadBadge;
    private LinearLayout bottomBar;
    RelativeLayout chatLayout;
    LinearLayout expressionPanel;
    private GridView expressionGrid;
    private TextView comeBackText;
    private ImageView comeBackIcon;
    private ImageButton expressionButton;
    private ImageButton addImageButton;
    RedChatAdapter chatAdapter;
    private ExpressionGridAdapter expressionAdapter;
    private final int sourceType = 1;
    /**
     * Counts messages that arrived while the user was scrolled up. It is shown in unreadBadge and
     * reset to 0 whenever a received-message runnable jumps to the last row.
     */
    int unreadCount = 0;
    /**
     * Height by which ExpressionToggleListener2 shifts chatLayout when it opens the emoji panel;
     * it is copied into layoutShift at that moment.
     */
    int keyboardHeight = 0;
    int expressionPanelHeight = 0;
    /**
     * True while the emoji panel is open and chatLayout carries the layoutShift offset.
     * ChatBackListener, ExpressionToggleListener2 and updateExpressionPanel each add layoutShift
     * back before clearing it.
     */
    boolean expressionShown = false;
    boolean keyboardShown = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. IM
     * and image callbacks post their list refreshes through it.
     */
    Handler uiHandler = new Handler();
    /**
     * Millisecond timestamp. A message arriving less than 500 ms after it only hides the unread
     * badge instead of counting or scrolling.
     */
    long lastScrollTime = 0;
    /**
     * Offset applied when the panel opened: top margin minus, bottom margin plus. Closing reverses
     * it with this saved value, so both margins return to where they were even if keyboardHeight
     * changes meanwhile.
     */
    int layoutShift = 0;
    /**
     * Current user: AppState.aboutMeInfo if set, else the user loaded from UserPrefs. Its id, name
     * and image index label outgoing and stored rows.
     */
    UserInfo customer;
    /**
     * Holds the head image URL given to the constructor. It is used as the adapter's default
     * avatar and as the welcome tip's avatar URL.
     */
    String targetId2;

    @Override
    protected final int getLayoutRes() {
        return R.layout.rc_ask_stock_fragment;
    }

    @Override
    protected final Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.CUSTOMER_SERVICE;
    }

    @Override
    protected final String getTargetId() {
        // Uses the current mission's service id when a mission exists and otherwise falls back to
        // the id stored in preferences, the same order MessageResendListener uses.
        String customerId;
        if (MissionUtil.missionInfo == null) {
            Preferences instance = Preferences.getInstance();
            customerId = Preferences.getStringPreference(1, "customer", "CUSTOMER_SERVICE_ID");
        } else {
            customerId = MissionUtil.missionInfo.getCustomerServiceId();
        }
        return customerId;
    }

    /**
     * Registered in initViews for connectivity broadcasts. When an active network is available it
     * reconnects the IM client with PostRefreshCallback; otherwise it shows a disconnection toast.
     */
    final class NetworkChangeReceiver extends BroadcastReceiver {
        final CustomerServiceChatFragment2 fragment = CustomerServiceChatFragment2.this;

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isAvailable()) {
                    ImConnector.getInstance().connect(new PostRefreshCallback(this));
                } else {
                    MyApp.showShortToast("您的网络已断开， 请检查网络");
                }
            }
        }
    }

    private NetworkChangeReceiver networkReceiver;

    /**
     * Closes the emoji panel and gives layoutShift back to the margins (as ChatBackListener does).
     */
    final void updateExpressionPanel() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) chatLayout.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin + layoutShift, lp.rightMargin, lp.bottomMargin - layoutShift);
        expressionPanel.setVisibility(View.GONE);
        expressionShown = false;
    }

    public CustomerServiceChatFragment2() {
        this(AppState.headImageUrl);
    }

    public CustomerServiceChatFragment2(String headImageUrl) {
        // A non-empty URL is stored both here and in AppState. A null or empty one leaves
        // targetId2 null.
        if (!TextUtils.isEmpty(headImageUrl)) {
            this.targetId2 = headImageUrl;
            AppState.headImageUrl = headImageUrl;
        } else {
            String string = AppState.headImageUrl;
        }
        if (AppState.aboutMeInfo != null) {
            this.customer = AppState.aboutMeInfo;
        } else {
            UserPrefs instance = UserPrefs.getInstance();
            this.customer = UserPrefs.loadUser();
        }
    }

    @Override
    protected final void initViews() {
        AnalyticsEvents.trackEvent("【问股】聊天界面打开");
        if (MissionUtil.missionInfo == null) {
            ImConnector.getInstance().connect(new InitChatCallback(this));
        } else {
            // Starting the clock now means messages arriving within 500 ms of setup do not raise
            // the unread badge.
            lastScrollTime = System.currentTimeMillis();
            NavController.updateChatLights(false);
            //初始化视图
            sendButton = (Button) findView(R.id.btnSend);
            inputEditText = (EditText) findView(R.id.etMsg);
            expressionButton = (ImageButton) findView(R.id.btnExpression);
            chatListView = (ListView) findView(R.id.lvChatContent);
            unreadBadge = (TextView) findView(R.id.tvUnreadMsg);
            bottomBar = (LinearLayout) findView(R.id.llBottomBar);
            chatLayout = (RelativeLayout) findView(R.id.rlChatFragment);
            expressionPanel = (LinearLayout) findView(R.id.llExpression);
            expressionGrid = (GridView) findView(R.id.gvExpression);
            addImageButton = (ImageButton) findView(R.id.btnAddImage);
            comeBackText = (TextView) findView(R.id.tvComeBack);
            comeBackIcon = (ImageView) findView(R.id.ivComeBack);
            //设置默认
            chatAdapter = new RedChatAdapter();
            chatAdapter.setDefaultHeadUrl(targetId2);
            chatListView.setAdapter(chatAdapter);
            unreadBadge.setVisibility(View.GONE);
            expressionAdapter = new ExpressionGridAdapter();
            expressionAdapter.setItems(Settings.emojis);
            expressionGrid.setAdapter(expressionAdapter);
            // Shown at first so it takes part in a layout pass, where the listener added to its
            // view tree observer below can act on the measured panel.
            expressionPanel.setVisibility(View.VISIBLE);
            //设置事件监听
            comeBackIcon.setOnClickListener(new FinishAfterSendListener(this));
            comeBackText.setOnClickListener(new FinishClickListener(this));
            chatListView.setOnScrollListener(new UnreadScrollListener2(this));
            chatAdapter.setListener(new ResendItemListener(this));
            sendButton.setOnClickListener(new SendMessageListener(this));
            expressionPanel.getViewTreeObserver().addOnGlobalLayoutListener(new HideOnLayoutListener(this));
            getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
            expressionButton.setOnClickListener(new ExpressionToggleListener2(this));
            expressionGrid.setOnItemClickListener(new ExpressionItemClickListener2(this));
            ((RCChatActivity) getActivity()).setResultListener(new ImagePickResultListener2(this));
            ((RCChatActivity) getActivity()).setBackListener(new ChatBackListener(this));
            addImageButton.setOnClickListener(new AddImageClickListener(this));
            Preferences instance = Preferences.getInstance();
            Preferences.putIntPreference("platformId", 1);
            networkReceiver = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getActivity().registerReceiver(networkReceiver, filter);
        }
    }

    /**
     * Appends a user-side row (type 0) already marked sent (count 1). The given int is stored via
     * setUnread as its avatar drawable, and the caller must call notifyDataSetChanged.
     */
    private void addUserMessage(MessageContent content, int avatarRes, long time, String name) {
        ChatSession msg = new ChatSession();
        msg.setContent(content);
        msg.setUnread(avatarRes);
        msg.setTime(time);
        msg.setType(0);
        msg.setText(name);
        msg.setCount(1);
        chatAdapter.getMessages().add(msg);
    }

    /**
     * Appends a service row (type 1, service drawable, count 1) with the given avatar URL. It is
     * package-private for CustomerServiceResultListener and, like addUserMessage, leaves the
     * adapter notify to the caller.
     */
    void addServiceMessage(MessageContent content, long time, String name, String avatarUrl) {
        ChatSession msg = new ChatSession();
        msg.setContent(content);
        msg.setUnread(R.drawable.em_service);
        msg.setTime(time);
        msg.setType(1);
        msg.setText(name);
        msg.setCount(1);
        msg.setAvatarUrl(avatarUrl);
        chatAdapter.getMessages().add(msg);
    }

    /**
     * Rebuilds rows from the local store for source 1 and notifies the adapter once at the end;
     * the caller clears the list first. Texts and images are split into service or user rows by
     * sender id, other content types are only printed, and rows from any other sender are dropped.
     */
    private void loadHistory(boolean sendWelcome) {
        List<MyMessage> history = StockDao.getInstance().getChatMessages(1);
        // A null history leaves the list untouched and also skips the welcome tip request.
        if (history != null) {
            for (MyMessage msg : history) {
                if (msg.getContent() instanceof TextMessage) {
                    TextMessage textMsg = (TextMessage) msg.getContent();
                    // A sender equal to the mission's service id makes a service row whose avatar
                    // URL is the stored payload.
                    if (MissionUtil.missionInfo.getCustomerServiceId().equals(msg.getSenderUserId())) {
                        addServiceMessage(textMsg, msg.getSentTime(), MyApp.getResources2().getString(R.string.customer_service), msg.getPayload());
                    } else if (msg.getSenderUserId().equals(customer.getId() + "") && !textMsg.getContent().contains("【系统提示】")) {
                        addUserMessage(textMsg, Settings.noIds[customer.getImgId()], msg.getSentTime(), customer.getName());
                    }
                } else if (msg.getContent() instanceof ImageMessage) {
                    ImageMessage imageMsg = (ImageMessage) msg.getContent();
                    if (MissionUtil.missionInfo.getCustomerServiceId().equals(msg.getSenderUserId())) {
                        addServiceMessage(imageMsg, msg.getSentTime(), MyApp.getResources2().getString(R.string.customer_service), msg.getPayload());
                    } else if (msg.getSenderUserId().equals(customer.getId() + "")) {
                        addUserMessage(imageMsg, Settings.noIds[customer.getImgId()], msg.getSentTime(), customer.getName());
                    }
                } else {
                    System.out.println(msg);
                }
            }
            chatAdapter.notifyDataSetChanged();
            // Example: the first reload after setup sees an empty list, so the welcome tip is
            // fetched and later added by CustomerServiceResultListener.
            if (sendWelcome) {
                ServerApi.getInstance().fetchRongCloudWelTip(new CustomerServiceResultListener(this));
            }
        }
    }

    @Override
    protected final void onTextReceived(TextMessage textMessage, Message message) {
        // Only customer-service conversations whose target is the current mission's service id are
        // shown; everything else is ignored here.
        if (Conversation.ConversationType.CUSTOMER_SERVICE.equals(message.getConversationType()) && MissionUtil.missionInfo.getCustomerServiceId().equals(message.getTargetId())) {
            ChatSession msg = new ChatSession();
            msg.setContent(textMessage);
            msg.setUnread(R.drawable.em_service);
            msg.setTime(message.getSentTime());
            msg.setType(1);
            msg.setAvatarUrl(AppState.headImageUrl);
            msg.setText(MyApp.getResources2().getString(R.string.customer_service));
            chatAdapter.getMessages().add(msg);
            // TextReceivedRunnable handles the list refresh, scroll and unread badge on uiHandler.
            uiHandler.post(new TextReceivedRunnable(this));
        }
    }

    @Override
    protected final void onVoiceReceived() {

    }

    @Override
    protected final void onImageReceived(ImageMessage imageMessage, Message message) {
        if (Conversation.ConversationType.CUSTOMER_SERVICE.equals(message.getConversationType()) && MissionUtil.missionInfo.getCustomerServiceId().equals(message.getTargetId())) {
            ChatSession msg = new ChatSession();
            msg.setContent(imageMessage);
            msg.setUnread(R.drawable.em_service);
            msg.setTime(message.getSentTime());
            msg.setType(1);
            msg.setAvatarUrl(AppState.headImageUrl);
            msg.setText(MyApp.getResources2().getString(R.string.customer_service));
            chatAdapter.getMessages().add(msg);
            uiHandler.post(new ImageReceivedRunnable(this));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (networkReceiver != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    /**
     * Recreated on every onResume because a cancelled Timer cannot be scheduled again.
     */
    private Timer refreshTimer;

    @Override
    public final void onResume() {
        super.onResume();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer(false);
        // ChatPollTask first runs after 10 000 ms and then every 10 000 ms.
        refreshTimer.schedule(new ChatPollTask(this), 1000 * 10, 1000 * 10);
        // chatAdapter is null until initViews has built the views, for example while the first IM
        // connect is pending; the poll timer is still started.
        if (chatAdapter == null) {
            return;
        }
        boolean sendWelcome = chatAdapter.getMessages().size() == 0;
        // Cleared first so loadHistory, which only appends, does not duplicate rows already shown.
        chatAdapter.getMessages().clear();
        loadHistory(sendWelcome);
    }

    @Override
    public final void onStop() {
        super.onStop();
        refreshTimer.cancel();
    }

    /**
     * Tracks one outgoing text row. position records its list index at send time, and the row
     * itself is kept for storing and for status updates.
     */
    final class MessageSendCallback extends RongIMClient.SendMessageCallback {
        final CustomerServiceChatFragment2 fragment = CustomerServiceChatFragment2.this;
        ChatSession message;
        int position;

        public MessageSendCallback(int position, ChatSession message) {
            this.position = position;
            this.message = message;
        }

        @Override
        public final void onSuccess(Object arg0) {
            // Rebuilt from the row with the current user as sender and the row's time and content,
            // so the stored copy matches what the list showed.
            Message message2 = new Message();
            message2.setSenderUserId(customer.getId() + "");
            message2.setSentTime(message.getTime());
            message2.setContent(message.getContent());
            // Stored under source 1, which loadHistory reads, so the sent message reappears after
            // the next onResume reload.
            StockDao.getInstance().saveChatMessage(message2, 1, AppState.headImageUrl);
            uiHandler.post(new NotifyReadRunnable(this));
        }

        /**
         * Reconnects and marks this callback's entry as failed (-1) directly in the callback.
         */
        @Override
        public final void onError(Integer arg0, RongIMClient.ErrorCode arg1) {
            ImConnector.getInstance().connect(new RefreshCallback(this));
            message.setCount(-1);
            chatAdapter.notifyDataSetChanged();
        }
    }
}
