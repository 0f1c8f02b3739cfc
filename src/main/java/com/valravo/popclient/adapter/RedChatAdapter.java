/*
 * Turns a raw list of ChatSession objects into ListView rows, choosing one of three layouts from
 * each session's type: -1 for a system notice, 0 for an outgoing message, 1 for an incoming one.
 * getView inflates or recycles the row, stores its holder in the field for that type and calls the
 * matching bind method, which reads the session at that position. Incoming image taps go to
 * ImageClickListener, which registers the row's progress view in loadingViews for
 * ImageDownloadCallback to update and clear. Outgoing thumbnails open through OpenPictureListener,
 * and the error button reports its position through ItemClickListener.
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

public final class RedChatAdapter extends BaseAdapter {
    /**
     * ItemClickListener, attached to each outgoing row's error button, calls this with that row's
     * position.
     */
    public interface OnMessageClickListener {
        void onMessageClick(int position);
    }

    /**
     * Caches an incoming row's views for reuse; the head image shows the em_service drawable while
     * loading and when loading fails.
     */
    final class LeftHolder {
        CircleLoading loadingView;
        TextView timeView,// 时间
                contentView,// 内容
                usernameView, nameView;// 名称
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
     * Caches an outgoing row's views. The sending indicator's animation is started once, when the
     * holder is created; binds only change its visibility.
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
     * Untyped backing list of ChatSession entries; every read casts, so an element of another type
     * fails with a ClassCastException when bound. ImageDownloadCallback also reads it by position.
     */
    List messages = new ArrayList();
    /**
     * Each of these three fields holds the holder of the row being bound right now, assigned by
     * getView just before the matching bind method reads it.
     */
    private LeftHolder leftHolder;
    private RightHolder rightHolder;
    private SystemHolder systemHolder;
    /**
     * Head image address for incoming rows without an avatar; it stays null until
     * setDefaultHeadUrl is called.
     */
    private String defaultHeadUrl;
    private int totalHeight = 0;
    /**
     * Maps a position to the progress view showing that row's image download: ImageClickListener
     * adds the entry when a download starts, bindLeftItem moves it to the recycled row's view, and
     * ImageDownloadCallback updates it and then removes it.
     */
    HashMap<Integer, CircleLoading> loadingViews = new HashMap<Integer, CircleLoading>();

    /**
     * Set through setListener; ItemClickListener skips the call while it is null.
     */
    OnMessageClickListener listener;

    /**
     * Shows a system notice with emoticons from Settings.emojis. Only TextMessage content is
     * written; for other content the recycled view keeps its earlier text.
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
     * Fills an incoming row: time, head image, sender text from getText, then a text body or an
     * image thumbnail with progress and click handling. A null entry at this position leaves the
     * recycled row's views as they were.
     */
    private void bindLeftItem(int position) {
        ChatSession message = (ChatSession) messages.get(position);
        if (message != null) {
            String time = DateUtils.getInstance().formatDate(
                    "yyyy年MM月dd日 HH:mm:ss",
                    ((ChatSession) messages.get(position)).getTime());
            leftHolder.timeView.setText(time);
            System.out.println(message);
            System.out.println(message.getAvatarUrl());
            // A null or empty avatar URL falls back to defaultHeadUrl; otherwise the session's own
            // avatar is loaded, both through sanitizeUrl and the shared image loader.
            if (message.getAvatarUrl() == null
                    || ""
                            .equals(message.getAvatarUrl())) {
                leftHolder.headView.setImageUrl(BitmapCache
                        .sanitizeUrl(defaultHeadUrl), BitmapCache
                        .getImageLoader());
            } else {
                leftHolder.headView.setImageUrl(BitmapCache
                        .sanitizeUrl(message.getAvatarUrl()), BitmapCache
                        .getImageLoader());
            }

            leftHolder.nameView.setText(((ChatSession) messages
                    .get(position)).getText());

            if (((ChatSession) messages.get(position)).getContent() instanceof TextMessage) {
                leftHolder.imageView.setVisibility(View.GONE);
                leftHolder.contentView.setVisibility(View.VISIBLE);
                TextMessage txtbody = (TextMessage) message.getContent();
                // Text rows hide the progress view too, so a recycled image row's download
                // indicator does not show here.
                leftHolder.loadingView.setVisibility(View.GONE);
                EmoticonText.setTextWithEmoticons(leftHolder.contentView,
                        txtbody.getContent(), Settings.emojis);
            }
            else if (((ChatSession) messages.get(position)).getContent() instanceof ImageMessage) {
                leftHolder.imageView.setVisibility(View.VISIBLE);
                leftHolder.contentView.setVisibility(View.GONE);

                // a download still running for this row reports to the recycled progress view
                if (loadingViews.containsKey(position)) {
                    // Overwriting the entry keeps the download reporting to the view now on
                    // screen; rows without an entry hide any progress view left from recycling.
                    loadingViews.put(position, leftHolder.loadingView);
                    leftHolder.loadingView.setVisibility(View.VISIBLE);
                } else {
                    leftHolder.loadingView.setVisibility(View.GONE);
                }

                final ImageMessage image = (ImageMessage) message.getContent();
                leftHolder.imageView.setImageURI(image.getThumUri());

                BitmapFactory.Options opt = new BitmapFactory.Options();
                // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight, without
                // allocating a bitmap.
                opt.inJustDecodeBounds = true;
                if (image.getThumUri() != null) {
                    BitmapFactory.decodeFile(image.getThumUri().getPath(), opt);
                    // The view gets three times the thumbnail's size: an 80 by 60 thumbnail gives
                    // 240 by 180.
                    leftHolder.imageView.getLayoutParams().width = opt.outWidth * 3;
                    leftHolder.imageView.getLayoutParams().height = opt.outHeight * 3;
                }
                // Captured now, since leftHolder points at a different row after the next bind.
                final CircleLoading loadingView = leftHolder.loadingView;

                leftHolder.imageView.setOnClickListener(new ImageClickListener(this, image, position, loadingView));
            }
        }
    }

    /**
     * Fills an outgoing row: text or image body, send-state views, the error button's handler,
     * time, head background and sender text. The progress view is hidden on every bind and nothing
     * here shows it again.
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
            // A null thumbnail skips only the thumbnail sizing and click handler; the send state,
            // time and name below are still set.
            if (imageBody.getThumUri() != null) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageBody.getThumUri().getPath(), opt);
                // The view is 1.5 times the decoded size, truncated to int: an 81 by 60 thumbnail
                // gives 121 by 90.
                rightHolder.imageView.getLayoutParams().width = (int) (opt.outWidth * 1.5);
                rightHolder.imageView.getLayoutParams().height = (int) (opt.outHeight * 1.5);
                rightHolder.imageView.setImageURI(imageBody.getThumUri());
                rightHolder.imageView.setOnClickListener(new OpenPictureListener(this, imageBody));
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

        // Replaced on each bind so a tap reports the position of the session now in this row.
        rightHolder.errorButton.setOnClickListener(new ItemClickListener(this, position));

        String time = DateUtils.getInstance().formatDate(
                "yyyy年MM月dd日 HH:mm:ss",
                ((ChatSession) messages.get(position)).getTime());
        rightHolder.timeView.setText(time);
        // getUnread is used as a drawable resource id for the head background.
        rightHolder.headView.setBackgroundResource(((ChatSession) messages
                .get(position)).getUnread());
        rightHolder.nameView.setText(((ChatSession) messages
                .get(position)).getText());
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    public void setListener(final OnMessageClickListener listener) {
        this.listener = listener;

    }

    /**
     * Null or empty input restores an address built from Settings.serverNet; this is the only
     * place defaultHeadUrl gets a value.
     */
    public void setDefaultHeadUrl(String headUrl) {
        this.defaultHeadUrl = (!TextUtils.isEmpty(headUrl) ? headUrl
                : "http://" + Settings.serverNet + ".10/service_head.jpg");
    }

    public List getMessages() {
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
        // The session type is the view type, so ListView only recycles rows between sessions of
        // the same type.
        return ((ChatSession) messages.get(position)).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row: the session type picks the layout, a holder is made
        // and stored as the tag, and the row is bound.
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
                                    R.layout.rc_red_chatting_right_listitem,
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
            // A recycled row is rebound by its tag's class; any tag that is not a left or right
            // holder is taken as a system holder.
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

        // Adds the row's current height on every call, so a row bound again is counted again;
        // nothing in this class resets the total.
        totalHeight += convertView.getHeight();
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }
}
