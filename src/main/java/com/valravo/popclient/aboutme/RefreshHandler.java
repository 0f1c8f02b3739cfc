/*
 * Re-applies InformationFragment2's member status when it receives a message whose what is 10; any
 * other message is ignored.
 */
package com.valravo.popclient.aboutme;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler
{
    RefreshHandler(final InformationFragment2 host)
    {
        this.owner = host;
    }

    @Override
    public void handleMessage(final Message msg)
    {
        if (msg.what == 10)
        {
            owner.showMemberStatus();
        }
    }
    
    final InformationFragment2 owner;
}
