/*
 * Shows a loading layout with its animated image while WinnerAdapter adds an entry, and hides it
 * afterwards. onBeforeAdd and onAfterAdd are expected in pairs, since nothing else here hides the
 * layout. Each call fetches the AnimationHelper singleton.
 */
package com.valravo.popclient.util;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valravo.popclient.adapter.WinnerAdapter;

final class ProgressCallback implements WinnerAdapter.WinnerActionCallback
{
    @Override
    public final void onBeforeAdd()
    {
        final AnimationHelper animationHelper = AnimationHelper.getInstance();
        animationHelper.showLayoutWithLoading(layout, imageView);
    }

    @Override
    public final void onAfterAdd()
    {
        final AnimationHelper animationHelper = AnimationHelper.getInstance();
        animationHelper.hideLayout(layout);
    }

    ProgressCallback(DialogUtil owner1, LinearLayout layout1, ImageView imageView1)
    {
        owner = owner1;
        layout = layout1;
        imageView = imageView1;
    }

    final DialogUtil owner;
    private final ImageView imageView;
    private final LinearLayout layout;
}
