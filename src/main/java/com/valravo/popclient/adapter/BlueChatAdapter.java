/*
 * Feeds a ListView with chat rows from a raw list of ChatSession objects, picking one of three
 * layouts from each session's type: -1 for a system notice, 0 for an outgoing message and 1 for an
 * incoming one. getView inflates or recycles a row, stores its holder in the field for that type,
 * then calls the matching bind method. That method reads the session at the same position and
 * fills time, sender text, emoticon text or an image thumbnail and, for outgoing rows, the send
 * state. The bind methods read only those holder fields, so getView must set one before each bind.
 */
package com.valravo.popclient.adapter;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.ChatSession;
import com.valravo.popclient.state.BitmapCache;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.DateUtils;
import com.valravo.popclient.util.EmoticonText;
import com.valravo.popclient.widget.CircleLoading;

import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BlueChatAdapter extends BaseAdapter {
    /**
     * Callback for a tap on a message, given its list position; stored in listener by setListener.
     */
    public interface OnMessageClickListener {
        void onMessageClick(int position);
    }

    /**
     * Caches the views of an incoming row so recycled rows are rebound without new findViewById
     * lookups; the head image shows the em_service drawable while loading and when loading fails.
     */
    final class LeftHolder {
        TextView timeView,// 时间
                contentView,// 内容
                usernameView, nameView;// 名称

        CircleLoading loadingView;
        NetworkImageView headView;
        ImageView imageView;

        public LeftHolder(View v) {
            timeView = (TextView) v.findViewById(R.id.tvTime);
            contentView = (TextView) v.findViewById(R.id.tvChatContent);
            headView = (NetworkImageView) v.findViewById(R.id.ivHead);
            usernameView = (TextView) v.findViewById(R.id.tvUsername);
            nameView = (TextView) v.findViewById(R.id.tvName);
            imageView = (ImageView) v.findViewById(R.id.ivContent);
            loadingView = (CircleLoading) v.findViewById(R.id.clProgress);
            headView.setDefaultImageResId(R.drawable.em_service);
            headView.setErrorImageResId(R.drawable.em_service);
        }
    }

    /**
     * Caches the views of an outgoing row. The sending indicator's loading animation starts once,
     * here, when the holder is created; each bind afterwards only switches its visibility.
     */
    final class RightHolder {
        Button errorButton;
        TextView timeView,// 时间
                contentView,// 内容
                usernameView, nameView;;// 名称
        ImageView headView,
                sendingView, imageView;;
        CircleLoading progressView;

        public RightHolder(View v) {
            errorButton = (Button) v.findViewById(R.id.btnError);
            timeView = (TextView) v.findViewById(R.id.tvTime);
            contentView = (TextView) v.findViewById(R.id.tvChatContent);
            headView = (ImageView) v.findViewById(R.id.ivHead);
            usernameView = (TextView) v.findViewById(R.id.tvUsername);
            nameView = (TextView) v.findViewById(R.id.tvName);
            sendingView = (ImageView) v.findViewById(R.id.ivLoading);
            imageView = (ImageView) v.findViewById(R.id.ivContent);
            progressView = (CircleLoading) v.findViewById(R.id.clProgress);
            AnimationHelper.getInstance().startLoading(sendingView);
        }
    }

    final class SystemHolder {
        TextView systemMessageView;

        public SystemHolder(View v) {
            systemMessageView = (TextView) v
                    .findViewById(R.id.tvSystemMessage);
        }
    }

    /**
     * Backing list of ChatSession entries, left untyped, so every read casts; an element of any
     * other type fails with a ClassCastException when its row is bound.
     */
    List messages = new ArrayList();
    /**
     * These three fields hold the holder of the row being bound right now, not one per row; a bind
     * method called without getView first assigning its field would fill whichever row was bound
     * last.
     */
    private LeftHolder leftHolder;
    private RightHolder rightHolder;
    private SystemHolder systemHolder;

    /**
     * Head image address for incoming rows, built at first from Settings.serverNet;
     * setDefaultHeadUrl can replace it.
     */
    private String defaultHeadUrl = "http://" + Settings.serverNet + ".10/service_head.jpg";
    private int totalHeight = 0;
    /**
     * Maps a list position to the progress view that shows an image download for that row;
     * bindLeftItem only re-points entries that already exist and never adds or removes one.
     */
    HashMap<Integer, CircleLoading> loadingViews = new HashMap<Integer, CircleLoading>();
    OnMessageClickListener listener;

    /**
     * Shows a system notice with emoticons from Settings.emojis. Only TextMessage content is
     * written, so a row bound to other content keeps the text its recycled view already had.
     */
    private void bindSystemItem(int position) {
        if (((ChatSession) messages.get(position)).getContent() instanceof TextMessage) {
            TextMessage txtbody = (TextMessage) ((ChatSession) messages
                    .get(position)).getContent();
            EmoticonText.setTextWithEmoticons(systemHolder.systemMessageView,
                    txtbody.getContent(), Settings.emojis);
        }
    }

    /**
     * Fills an incoming row: time, head image, sender text from getText, then either a text body
     * or an image thumbnail with its progress view and click handler. The head always loads
     * defaultHeadUrl here, whatever the session holds.
     */
    private void bindLeftItem(int position) {
        String time = DateUtils.getInstance().formatDate(
                "yyyy年MM月dd日 HH:mm:ss",
                ((ChatSession) messages.get(position)).getTime());
        leftHolder.timeView.setText(time);
        leftHolder.headView.setImageUrl(BitmapCache
                .sanitizeUrl(defaultHeadUrl), BitmapCache
                .getImageLoader());
        leftHolder.nameView.setText(((ChatSession) messages
                .get(position)).getText());
        ChatSession message = (ChatSession) messages.get(position);


        if (((ChatSession) messages.get(position)).getContent() instanceof TextMessage) {
            leftHolder.imageView.setVisibility(View.GONE);
            leftHolder.contentView.setVisibility(View.VISIBLE);
            TextMessage textBody = (TextMessage) message.getContent();
            leftHolder.loadingView.setVisibility(View.GONE);
            EmoticonText.setTextWithEmoticons(leftHolder.contentView,
                    textBody.getContent(), Settings.emojis);
        }
        else if (((ChatSession) messages.get(position)).getContent() instanceof ImageMessage) {
            leftHolder.imageView.setVisibility(View.VISIBLE);
            leftHolder.contentView.setVisibility(View.GONE);

            // a download still running for this row reports to the recycled progress view
            if (loadingViews.containsKey(position)) {
                // Putting the current progress view under the same key keeps updates on the view
                // now showing this row; the else branch hides a progress view that a recycled row
                // may still show.
                loadingViews.put(position, leftHolder.loadingView);
                leftHolder.loadingView.setVisibility(View.VISIBLE);
            } else {
                leftHolder.loadingView.setVisibility(View.GONE);
            }

            final ImageMessage image = (ImageMessage) message.getContent();
            leftHolder.imageView.setImageURI(image.getThumUri());

            // With inJustDecodeBounds set, decodeFile only reads the thumbnail's width and height
            // into opt and allocates no bitmap.
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            if (image.getThumUri() != null) {
                BitmapFactory.decodeFile(image.getThumUri().getPath(), opt);
                // The image view is three times the thumbnail's size: an 80 by 60 thumbnail gives
                // a 240 by 180 view.
                leftHolder.imageView.getLayoutParams().width = opt.outWidth * 3;
                leftHolder.imageView.getLayoutParams().height = opt.outHeight * 3;
            }
            // The progress view is captured now because leftHolder will point at another row after
            // the next bind.
            final CircleLoading loadingView = leftHolder.loadingView;
            leftHolder.imageView.setOnClickListener(new ImageClickListener2(this, image, position, loadingView));
        }
    }

    /**
     * Fills an outgoing row: text or image body, send-state views, the error button's handler,
     * time, head background and sender text. The progress view is hidden on every bind, and
     * nothing in this method shows it again.
     */
    private void bindRightItem(int position) {
        rightHolder.progressView.setVisibility(View.GONE);
        if (((ChatSession) messages.get(position)).getContent() instanceof TextMessage) {
            rightHolder.imageView.setVisibility(View.GONE);
            rightHolder.contentView.setVisibility(View.VISIBLE);
            TextMessage txtbody = (TextMessage) ((ChatSession) messages
                    .get(position)).getContent();
            EmoticonText.setTextWithEmoticons(rightHolder.contentView,
                    txtbody.getContent(), Settings.emojis);
        }
        else if (((ChatSession) messages.get(position)).getContent() instanceof ImageMessage) {
            rightHolder.imageView.setVisibility(View.VISIBLE);
            rightHolder.contentView.setVisibility(View.GONE);
            ImageMessage imageBody = (ImageMessage) ((ChatSession) messages
                    .get(position)).getContent();
            // A null thumbnail skips only the thumbnail; the send state, time and name below are
            // still set.
            if (imageBody.getThumUri() != null) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageBody.getThumUri().getPath(), opt);
                // The view is 1.5 times the decoded size, truncated to int: an 81 by 60 thumbnail
                // gives 121 by 90.
                rightHolder.imageView.getLayoutParams().width = (int) (opt.outWidth * 1.5);
                rightHolder.imageView.getLayoutParams().height = (int) (opt.outHeight * 1.5);
                rightHolder.imageView.setImageURI(imageBody.getThumUri());
                rightHolder.imageView.setOnClickListener(new ImageViewClickListener(this, imageBody));
            }
        }

        // getCount carries the send state: 1 hides both the sending animation and the error
        // button, 0 shows the animation, -1 shows the error button. Any other value leaves both
        // views as the recycled row had them.
        if (((ChatSession) messages.get(position)).getCount() == 1) {
            rightHolder.sendingView.setVisibility(View.GONE);
            rightHolder.errorButton.setVisibility(View.GONE);
        } else if (((ChatSession) messages.get(position)).getCount() == 0) {
            rightHolder.sendingView.setVisibility(View.VISIBLE);
            rightHolder.errorButton.setVisibility(View.GONE);
        } else if (((ChatSession) messages.get(position)).getCount() == -1) {
            rightHolder.errorButton.setVisibility(View.VISIBLE);
            rightHolder.sendingView.setVisibility(View.GONE);
        }
        // A new handler is set on every bind, so it always carries the position of the session now
        // in this row.
        rightHolder.errorButton.setOnClickListener(new LoadMoreClickListener(this, position));

        DateUtils instance = DateUtils.getInstance();
        String time = instance.formatDate(
                "yyyy年MM月dd日 HH:mm:ss",
                ((ChatSession) messages.get(position)).getTime());
        rightHolder.timeView.setText(time);
        // getUnread is passed as a drawable resource id for the head's background.
        rightHolder.headView.setBackgroundResource(((ChatSession) messages
                .get(position)).getUnread());
        rightHolder.nameView.setText(((ChatSession) messages
                .get(position)).getText());
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    public void setListener(OnMessageClickListener listener) {
        this.listener = listener;

    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike; both restore the address built
     * from Settings.serverNet.
     */
    public void setDefaultHeadUrl(String headUrl) {
        this.defaultHeadUrl = (!TextUtils.isEmpty(headUrl) ? headUrl
                : "http://" + Settings.serverNet + ".10/service_head.jpg");
    }

    /**
     * Returns the backing list itself, not a copy, so edits made through it change what getCount
     * and getView read.
     */
    public List<ChatSession> getMessages() {
        return messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int pos) {
        return messages.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The session type is the view type, so ListView only hands a row back to getView for a
        // session of the same type.
        return ((ChatSession) messages.get(position)).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row: the session type picks the layout, a holder is built
        // and stored as the view's tag, and the row is bound.
        if (convertView == null) {
            switch (((ChatSession) messages.get(position)).getType()) {
                case -1:
                    convertView = LayoutInflater.from(MyApp.getContext())
                            .inflate(R.layout.chatting_system_listitem, null);
                    systemHolder = new SystemHolder(convertView);
                    convertView.setTag(systemHolder);
                    bindSystemItem(position);
                    break;
                // 发送消息Render
                case 0:
                    convertView = LayoutInflater.from(MyApp.getContext())
                            .inflate(
                                    R.layout.rc_blue_chatting_right_listitem,
                                    null);
                    rightHolder = new RightHolder(convertView);
                    convertView.setTag(rightHolder);
                    bindRightItem(position);
                    break;
                case 1:
                    // 接收消息Render
                    convertView = LayoutInflater.from(MyApp.getContext())
                            .inflate(R.layout.rc_chatting_left_listitem, null);
                    leftHolder = new LeftHolder(convertView);
                    convertView.setTag(leftHolder);
                    bindLeftItem(position);
                    break;
                default:
                    break;
            }
        } else {
            // A recycled row is rebound by the class of its tag; any tag that is neither a left
            // nor a right holder is treated as a system holder.
            if (convertView.getTag() instanceof LeftHolder) {
                leftHolder = (LeftHolder) convertView.getTag();
                bindLeftItem(position);
            } else if (convertView.getTag() instanceof RightHolder) {
                rightHolder = (RightHolder) convertView.getTag();
                bindRightItem(position);
            } else {
                systemHolder = (SystemHolder) convertView.getTag();
                bindSystemItem(position);
            }
        }

        // Adds the returned row's current height on every call, so a row bound again is counted
        // again; nothing in this class resets the total.
        totalHeight += convertView.getHeight();
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }
}
