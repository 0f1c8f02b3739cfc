/*
 * Applies the avatar index delivered in msg.what to InformationFragment2's edit image and user
 * info; InfoSaveListener is what later writes that model to preferences and the server.
 */
package com.valravo.popclient.aboutme;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.state.Settings;

final class InfoAvatarResultHandler extends Handler
{
    InfoAvatarResultHandler(final InfoAvatarPickListener host)
    {
        this.owner = host;
    }
    
    @Override
    public void handleMessage(final Message msg)
    {
        // msg.what must be a valid index into Settings.placeholders.
        owner.fragment.headChangeImage.setImageResource(Settings.placeholders[msg.what]);
        owner.fragment.userInfo.setImgId(msg.what);
    }
    
    final InfoAvatarPickListener owner;
}
