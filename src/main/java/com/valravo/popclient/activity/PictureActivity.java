/*
 * Loads the image at the launching intent's data URI through MediaStore and shows it in the
 * layout's PhotoView; any exception during loading produces a short toast instead of an image.
 */
package com.valravo.popclient.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.widget.photoView.PhotoView;

public class PictureActivity extends Activity {
    private PhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.picture_activity);
        photoView = (PhotoView) findViewById(R.id.imageView);
         
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), getIntent().getData());// uri为图片地址
             photoView.setImageBitmap(bitmap);
        } catch (Exception e) {
            MyApp.showShortToast("图片过大");
        }
    }
}
