package com.belnevik.sijiedu.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.utils.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 微信群二维码: one WeChat group of a class, its QR code picture (content is the picture's address)
 * under the class title, to be scanned to join the group.
 */
public class WXQrCodeActivity extends MyActivity {

    public static Bundle getExtras(String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_qr_code);
        initTitle("微信群", true);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_wx_qr_title)).setText(title);
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("content"),
                (ImageView) findViewById(R.id.iv_wx_qr_code), Tools.display());
    }
}
