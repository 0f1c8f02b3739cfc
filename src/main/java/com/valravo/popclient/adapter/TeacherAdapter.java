/*
 * Binds a list of ActivityNotice entries to teacher rows and wires each row's click listeners.
 * Each call to getView fills the avatar, the title as HTML, the permission, the message, the owner
 * text, an asker count animated from an AppState value picked by ask type, and the button text. It
 * then attaches an ExpandToggleListener, a DetailClickListener and an AskClickListener. The
 * adapter is the state those listeners share through their owner field: the activity for
 * membership and the banner, the loading controller, and the cached teacher pair. The pair starts
 * null and is filled by setTeacher or TeacherLookupCallback.
 */
package com.valravo.popclient.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.LoadingController;
import com.valravo.popclient.askstock.AskStockActivity;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.model.ActivityNotice;
import com.valravo.popclient.model.StringPair;
import com.valravo.popclient.state.BitmapCache;
import com.valravo.popclient.util.AnimationHelper;

import java.util.List;

public final class TeacherAdapter extends BaseAdapter {

    /**
     * The list is raw and kept by reference; getView casts each entry to ActivityNotice, so any
     * other element type throws at bind time.
     */
    public TeacherAdapter(AskStockActivity askstockactivity, List list, LoadingController loadingcontroller) {
        teacher = null;
        items = list;
        listener = loadingcontroller;
        activity = askstockactivity;
    }

    /**
     * Once a pair is set, DetailClickListener shows it without a request, and AskResultCallback
     * uses it for the 405 dialog.
     */
    public final void setTeacher(StringPair stringpair) {
        teacher = stringpair;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int i) {
        return items.get(i);
    }

    /**
     * The position doubles as the row id.
     */
    public final long getItemId(int i) {
        return (long) i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        // Rows are inflated only when none can be reused; the holder stored in the tag saves
        // repeated findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.teacher_item_ii, null);
            holder = new TeacherViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (TeacherViewHolder) view.getTag();
        }
        
        // Each bind also creates new listeners holding this notice, so a recycled row always acts
        // on the entry it is now showing; the avatar URL passes through BitmapCache.sanitizeUrl
        // before loading.
        ActivityNotice e = (ActivityNotice) items.get(i);
        
        // 头像
        holder.avatar.setImageUrl(
        		BitmapCache.sanitizeUrl(((ActivityNotice)items.get(i)).getAddress()),
        		BitmapCache.getImageLoader());
        
        // 头衔
        holder.typeText.setText(Html.fromHtml(e.getDetail().getTitle()));
        
        // 权限详情
        holder.permissionText.setText(e.getDetail().getPermission());
        
        holder.teacherMsgText.setText(e.getContent());
        
        // The notice's owner text is what fills the time field.
        holder.timeText.setText(e.getOwner());
        
        // Animated asker count, depending on the ask type
        String type = e.getDetail().getType();
        // Each count is an AppState long narrowed to int and counted up over 500 ms; a value
        // outside the int range is truncated by the cast.
        if ("VIP".equals(type)) {
        	AnimationHelper.getInstance().countUp(holder.askersCountText, (int) AppState.lastSyncTime, 500L);
        } else if ("GOLD".equals(type)) {
        	AnimationHelper.getInstance().countUp(holder.askersCountText, (int) AppState.lastRankTime, 500L);
        } else if ("SILVER".equals(type)) {
        	AnimationHelper.getInstance().countUp(holder.askersCountText, (int) AppState.lastStoreTime, 500L);
        } else {
        	// Any other type shows a fixed text instead of an animation.
        	holder.askersCountText.setText("000000");
        }
        
        // 按钮
        holder.openChatButton.setText(e.getDetail().getButtonText());
        
        // 展开收起
        holder.teacherMsgText.setOnClickListener(new ExpandToggleListener(this));
        
        // 明细
        holder.vipDetailText.setOnClickListener(new DetailClickListener(this));
        
        // 监听事件
        holder.openChatButton.setOnClickListener(new AskClickListener(this, e));
        
        // 明细布局
        if ("VIP".equals(e.getDetail().getType())) {
        	// Only VIP rows show the detail link; a type other than VIP, GOLD or SILVER leaves the
        	// visibility as the last bind of a recycled view set it.
        	holder.vipDetailText.setVisibility(View.VISIBLE);
        } else if ("GOLD".equals(e.getDetail().getType())) {
        	holder.vipDetailText.setVisibility(View.GONE);
        } else if ("SILVER".equals(e.getDetail().getType())) {
        	holder.vipDetailText.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Read and written directly by DetailClickListener, TeacherLookupCallback and
     * AskResultCallback.
     */
    StringPair teacher;
    AskStockActivity activity;
    LoadingController listener;
    /**
     * Holds only the holder of the row bound most recently.
     */
    private TeacherViewHolder holder;
    private List items;

    final class TeacherViewHolder {
        public NetworkImageView avatar;
        public TextView typeText;
        public TextView permissionText;
        public TextView teacherMsgText;
        public TextView timeText;
        public TextView vipDetailText;
        public TextView askersCountText;
        public Button openChatButton;

        /**
         * Looks up each child view once, when its row is inflated.
         */
        public TeacherViewHolder(View view) {
            avatar = (NetworkImageView) view.findViewById(R.id.ivImg);
            typeText = (TextView) view.findViewById(R.id.tvType);
            permissionText = (TextView) view.findViewById(R.id.tvPermission);
            teacherMsgText = (TextView) view.findViewById(R.id.tvTeacherMsg);
            timeText = (TextView) view.findViewById(R.id.tvTime);
            vipDetailText = (TextView) view.findViewById(R.id.tvVipDetail);
            askersCountText = (TextView) view.findViewById(R.id.tvAskersCount);
            openChatButton = (Button) view.findViewById(R.id.btnOpenChat);
            avatar = (NetworkImageView) view.findViewById(R.id.ivImg);
        }
    }
}
