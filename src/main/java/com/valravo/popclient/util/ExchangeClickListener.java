/*
 * Starts the follow request for a UserInfo item. On click it plays the notice sound, shows the
 * loading layout with its image, and calls followMaster with the item's id. ExchangeResultCallback
 * gets the reply and hides the same loading layout. The view passed here must therefore contain
 * both llLoading and ivLoading.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valravo.popclient.R;
import com.valravo.popclient.api.ThumbApi;
import com.valravo.popclient.model.UserInfo;

final class ExchangeClickListener implements View.OnClickListener
{

    private final UserInfo  item;
    private final View      view;

    @Override
    public final void onClick(View v)
    {
        SoundPlayer.playSound(R.raw.notice);
        final ImageView imageView = (ImageView) view.findViewById(R.id.ivLoading);
        final LinearLayout layout = (LinearLayout) view.findViewById(R.id.llLoading);
        AnimationHelper.getInstance().showLayoutWithLoading(layout, imageView);
        final ExchangeResultCallback callback = new ExchangeResultCallback(this, item, view);
        final ThumbApi thumbApi = ThumbApi.getInstance();
        thumbApi.followMaster(item.getId(), callback);
    }

    ExchangeClickListener(DialogUtil owner1, View view1, UserInfo item1)
    {
        owner = owner1;
        view = view1;
        item = item1;
    }

    final DialogUtil owner;
}
