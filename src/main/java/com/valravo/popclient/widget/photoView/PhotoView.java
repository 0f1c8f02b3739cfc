/*
 * An ImageView whose two constructors both end by setting FIT_CENTER, so the whole image shows
 * scaled to fit even when XML sets another scale type.
 */
package com.valravo.popclient.widget.photoView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture view of activity/PictureActivity: shows one bitmap, scaled to fit.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
