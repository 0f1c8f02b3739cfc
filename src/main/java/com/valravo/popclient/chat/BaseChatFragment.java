/*
 * Base for chat screens that send text and image messages to one RongIM conversation and pass
 * incoming messages to subclass hooks. Subclasses supply the conversation type and target id,
 * which onCreateView reads once along with an enterHint intent extra. The package helpers read
 * these fields directly. The first text or image send goes through sendHandshake. On success,
 * HandshakeCallback reinstalls ReceiveListener and runs a SendTextAfterReady or
 * SendImageAfterReady to deliver the message that was waiting. ReceiveListener handles incoming
 * messages from onResume on, and onStop hands them back to a ChatMessageListener.
 */
package com.valravo.popclient.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valravo.popclient.api.AppState;
import com.valravo.popclient.db.StockDao;
import com.valravo.popclient.fragment.BaseViewFragment;
import com.valravo.popclient.model.ChatSession;
import com.valravo.popclient.model.UserInfo;
import com.valravo.popclient.receiver.ChatMessageListener;
import com.valravo.popclient.util.FileCleaner;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.HandshakeMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.UUID;

public abstract class BaseChatFragment extends BaseViewFragment {

    /**
     * Set from getConversationType and getTargetId in onCreateView; a send made before that would
     * pass null values to the client.
     */
    Conversation.ConversationType conversationType;
    String targetId;
    /**
     * Optional intent extra; when it is non-empty, the ready callbacks send it as a text message
     * right after the handshake succeeds.
     */
    String enterHint;

    //发送第一条消息前是否需要先发送一条握手消息
    private boolean needHandshake = true;



    /**
     * Maps the EXIF orientation tag to clockwise degrees: only the 90, 180 and 270 rotations
     * count. Normal, undefined or flipped orientations, an empty path and any read error all give
     * 0.
     */
    private static int getExifRotation(String imgPath){
        int degree = 0;
        if(!TextUtils.isEmpty(imgPath)){
            try {
                ExifInterface exifInterface = null;
                exifInterface = new ExifInterface(imgPath);
                // 读取图片中相机方向信息
                int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
                switch (ori) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
            } catch (Exception e1) {
            }
        }
        return degree;
    }

    /**
     * Copies the stream to a JPEG under dir/imgcache and writes a rotated thumbnail beside it.
     * Both files get random UUID names, so calls never overwrite each other. If copying or
     * decoding fails (a file that is no picture), it throws and no message is built.
     */
    protected static ImageMessage createImageMessage(String dir, InputStream inputStream){

        // The directory must exist before createNewFile below, or that call throws.
        FileCleaner.ensureDirectory(dir + "/imgcache/");
        File file = new File(dir, "imgcache/" + UUID.randomUUID().toString() + ".jpg");
        File thumbFile = new File(dir, "imgcache/" + UUID.randomUUID().toString() + ".jpg");

        try {

            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            // Copies in 1 KB chunks until read returns -1; the caller's stream is read to its end
            // but is not closed here.
            byte[] bytes = new byte[1024];
            int readCount;
            while ((readCount = inputStream.read(bytes))!=-1){
                out.write(bytes,0,readCount);
            }
            out.close();

            // Decodes from the saved copy, not the caller's stream, which is already used up. If
            // the bytes are not an image, decodeStream returns null and getWidth throws, which the
            // catch below wraps.
            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file));

            Matrix matrix = new Matrix();
            // Scales to fit inside 200x200, keeping the aspect ratio. For example, 1000x500 scales
            // by 0.2 to 200x100; with EXIF 90 degrees the rotated thumbnail is 100x200.
            matrix.setRectToRect(new RectF(0,0,bitmap.getWidth(),bitmap.getHeight()),new RectF(0,0,200,200), Matrix.ScaleToFit.CENTER);
            // The rotation is applied after the scale, so the fit is computed on the unrotated
            // size and the 200 bound still holds after a 90 or 270 turn.
            matrix.postRotate(getExifRotation(file.getAbsolutePath()));
            Bitmap thumb = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);

            thumbFile.createNewFile();
            FileOutputStream thumbOutputStream = new FileOutputStream(thumbFile);
            // JPEG quality 60 keeps the thumbnail small; the full copy keeps the original bytes
            // unchanged.
            thumb.compress(Bitmap.CompressFormat.JPEG,60,thumbOutputStream);

            // Only the in-memory bitmaps are freed; both files stay on disk because the returned
            // message points at them.
            bitmap.recycle();
            thumb.recycle();

        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }

        // The thumbnail URI comes first and the full-size copy second.
        return ImageMessage.obtain(Uri.fromFile(thumbFile),Uri.fromFile(file));
    }



    /**
     * 接口：握手消息发送成功后的回调
     */
    interface ConnectCallback{
        void onReady();
    }


    /**
     * 方法描述：发送一条握手消息，成功后重新注册消息接收事件并执行回调
     * @param messageCallback ,消息回调
     */
    private void sendHandshake(ConnectCallback messageCallback){
        // Fixed-text handshake, sent with empty push strings; what happens next is decided by the
        // ConnectCallback passed in.
        HandshakeMessage message = HandshakeMessage.obtain("握手信息");
        RongIMClient.getInstance().sendMessage(conversationType,targetId,message,"","",new HandshakeCallback(this, messageCallback));
    }

    protected final void sendImage(ChatSession info, UserInfo userInfo, RongIMClient.SendImageMessageCallback sendMessageCallback){
        // Builds a local copy of the outgoing image so it can be stored before sending. The
        // database index is 0 for CustomerServiceChatFragment and 1 for
        // CustomerServiceChatFragment2, and other subclasses store nothing.
        Message message = new Message();
        message.setSenderUserId(userInfo.getId()+"");
        message.setSentTime(info.getTime());
        message.setContent(info.getContent());
        if(this instanceof CustomerServiceChatFragment) {
            StockDao.getInstance().saveChatMessage(message,0, AppState.headImageUrl);
        }else if(this instanceof CustomerServiceChatFragment2){
            StockDao.getInstance().saveChatMessage(message,1, AppState.headImageUrl);
        }
        // The flag is cleared as soon as the handshake is sent, not when it succeeds, so later
        // sends go straight to the client even while the handshake is still pending.
        if(needHandshake) {
            sendHandshake(new SendImageAfterReady(this,info,sendMessageCallback));
            needHandshake = false;
        }else{
            RongIMClient.getInstance().sendImageMessage(conversationType,targetId,info.getContent(),"","",sendMessageCallback);
        }
    }

    /**
     * 方法描述：发送一个文本消息
     * @param session ，要发送的文本消息
     * @param user ，当前登陆用户的信息
     * @param sendMessageCallback ，消息发送的回调
     */
    protected final void sendMessage(ChatSession session, UserInfo user, RongIMClient.SendMessageCallback sendMessageCallback) {
        // With a null user nothing is sent and the callback is never called. Text messages are not
        // stored locally here, unlike images.
        if(user!= null) {
            if (needHandshake) {
                sendHandshake(new SendTextAfterReady(this, session, sendMessageCallback));
                needHandshake = false;
            } else {
                RongIMClient.getInstance().sendMessage(conversationType, targetId, session.getContent(), "", "", sendMessageCallback);
            }
        }
    }

    /**
     * 方法描述：发送一个退出通知
     * @param sendMessageCallback ，消息发送的回调
     */
    protected final void sendExitNotice(RongIMClient.SendMessageCallback sendMessageCallback) {
        // The notice goes out only if a handshake was already started, that is, only after this
        // fragment has sent something.
        if(!needHandshake) {
            TextMessage message = TextMessage.obtain("【系统提示】用户退出聊天界面");
            ChatSession info = new ChatSession();
            info.setContent(message);
            RongIMClient.getInstance().sendMessage(conversationType, targetId, message, "", "", sendMessageCallback);
        }else{
            // When nothing was ever sent, success is reported with 0 without contacting the
            // server, so callers can run their exit path either way.
            sendMessageCallback.onSuccess(0);
        }
    }

    /**
     * 方法描述：注册聊天界面的消息接收事件
     */
    public final void registerReceiveListener(){
        // Each call installs a new listener, replacing any earlier one, including the
        // ChatMessageListener set in onStop.
        RongIMClient.setOnReceiveMessageListener(new ReceiveListener(this));
    }

    protected abstract Conversation.ConversationType getConversationType();

    protected abstract String getTargetId();

    protected abstract void onTextReceived(TextMessage textMessage,Message message);

    protected abstract void onVoiceReceived();

    protected abstract void onImageReceived(ImageMessage imageMessage,Message message);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields are filled before the superclass builds the view, so they are ready for any
        // send made from the UI.
        conversationType = getConversationType();
        targetId = getTargetId();
        enterHint = getActivity().getIntent().getStringExtra("enterHint");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        // Registering on every resume takes incoming messages back from the listener installed in
        // onStop.
        registerReceiveListener();
        super.onResume();
    }

    @Override
    public void onStop() {
        // When the screen is no longer visible, incoming messages go to a ChatMessageListener tied
        // to the activity; the Handler binds to the looper of the calling thread.
        RongIMClient.setOnReceiveMessageListener(new ChatMessageListener(new Handler(),getActivity()));
        super.onStop();
    }
}
