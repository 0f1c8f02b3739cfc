/*
 * Reports the outcome of a verification-code request. With id 123 the server's message is shown as
 * a toast, and a code of 503 stops the countdown so the button is usable again. Any other id shows
 * the network-status toast instead.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;

final class GetCodeResultCallback implements ServerApi.ResultListener
{

    private final CountdownHelper.Countdown  countdown;

    @Override
    public final void onResultGot(Object data, int id)
    {
        final ApiResponse2 result = (ApiResponse2) data;
        // Only the id decides the branch; result is read only inside the id 123 branch.
        if(id == 123)
        {
            MyApp.showShortToast(result.getMessage());
            if(result.getCode() == 503)
            {
                countdown.stop();
            }
        }
        else
        {
            MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
        }
    }

    GetCodeResultCallback(GetCodeClickListener owner1, CountdownHelper.Countdown countdown1)
    {
        owner = owner1;
        countdown = countdown1;
    }

    final GetCodeClickListener owner;
}
