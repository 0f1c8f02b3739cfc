/*
 * Receives the avatar picked in the dialog as msg.what and applies it to InformationFragment's
 * edit image and its in-memory user info.
 */
package com.valravo.popclient.aboutme;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.state.Settings;

final class AvatarResultHandler extends Handler
{
    AvatarResultHandler(final AvatarPickListener host)
    {
        this.owner = host;
    }
    
    @Override
    public void handleMessage(final Message msg)
    {
        // msg.what must be a valid index into Settings.placeholders, and the same index is stored
        // as the image id.
        owner.fragment.headChangeImage.setImageResource(Settings.placeholders[msg.what]);
        owner.fragment.userInfo.setImgId(msg.what);
    }
    
    final AvatarPickListener owner;
}
