/*
 * Delayed task that ends the chat button flash by replacing the animation with the steady light
 * image.
 */
package com.valravo.popclient.state;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

final class RestoreBackgroundTask implements Runnable {
    private final AnimationDrawable flashDrawable;
    private final Drawable          restoreDrawable;

    RestoreBackgroundTask(AnimationDrawable flashDrawable, Drawable restoreDrawable) {
        this.flashDrawable = flashDrawable;
        this.restoreDrawable = restoreDrawable;
    }

    @Override
    public final void run() {
        // Identity check: if the background was changed while the flash ran, the newer background
        // is kept.
        if (NavController.settingButton.getBackground() == flashDrawable) {
            NavController.settingButton.setBackgroundDrawable(restoreDrawable);
        }
    }
}
