/*
 * Shows a student's score for a class and shares a screenshot of it. onCreate reads the extras,
 * then requests the student's QR code URL. Whether that request succeeds or fails, ScoreDialog is
 * added next, and it answers through onScoreCallback or onScoreError. The flag and type in its
 * result pick one of three fragments, each given the QR URL, so the QR request must finish before
 * the dialog is added. The share button posts MyScoreScreenShotEvent. A bitmap returned in
 * MyScoreScreenShotImageEvent is kept by screenShot, which opens ChannelDialog, and
 * onChannelSelected sends that bitmap through ShareUtils.
 */
package com.belnevik.sijiedu.main.course;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.base.MyFragment;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.entity.respon.QrCodeResult;
import com.belnevik.sijiedu.event.MyScoreScreenShotEvent;
import com.belnevik.sijiedu.event.MyScoreScreenShotImageEvent;
import com.belnevik.sijiedu.http.BaseHttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.course.dialog.ScoreDialog;
import com.belnevik.sijiedu.main.course.score.Type1Fragment;
import com.belnevik.sijiedu.main.course.score.Type2Fragment;
import com.belnevik.sijiedu.main.course.score.Type3Fragment;
import com.belnevik.sijiedu.share.ChannelDialog;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ScreenShotUtils;
import com.belnevik.sijiedu.utils.ShareUtils;
import com.belnevik.sijiedu.utils.ToastUtil;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * 我的成绩页
**/
public class MyScoreActivity extends MyActivity implements  ScoreDialog.ScoreCallback, ChannelDialog.ChannelSelectedCallback {
    private String title;
    private String year;
    private int classNum=0;
    private Bitmap mShareBitmap;
    private IWXAPI wxApi;
    private Tencent mTencent;
    private IWeiboShareAPI mWeiboShareAPI ;
    private IUiListener qqListener;
    private String mStudentId="";
    private String mShareQrCode="";
    private String mClassId="";

    /**
     * Keys match those read in onCreate; classNum falls back to 0 there when absent.
     */
    public static Bundle getExtras(String title, String studentId, int classNum, String classId, String year) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("studentId", studentId);
        b.putInt("classNum", classNum);
        b.putString("classId", classId);
        b.putString("year", year);
        return b;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myscore);

        // Requires the extras bundle from getExtras, since getExtras() is dereferenced without a
        // null check.
        title = getIntent().getExtras().getString("title");
        year = getIntent().getExtras().getString("year");
        mStudentId = getIntent().getExtras().getString("studentId");
        classNum = getIntent().getExtras().getInt("classNum",0);
        mClassId=getIntent().getExtras().getString("classId");
        // The request runs asynchronously; the score dialog is only added from its callbacks.
        getQrCode();
        initTitle(title, true);
        getTbRightTv().setText("分享");
        getTbRightTv().setVisibility(View.VISIBLE);
        // The button does not capture anything itself; it asks subscribers for a screenshot, which
        // comes back through screenShot.
        getTbRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MyScoreScreenShotEvent());
            }
        });

        //微信分享
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.handleWeiboResponse(getIntent(), response -> {
            if (response != null) {
                switch (response.errCode) {
                    case 0:
                        LogUtil.d("WBConstants.ErrorCode.ERR_OK");
                        break;
                    case 1:
                        LogUtil.d("WBConstants.ErrorCode.ERR_CANCEL");
                        break;
                    case 2:
                        LogUtil.d("WBConstants.ErrorCode.ERR_FAIL");
                        break;
                }
            }
        });
        ShareUtils.getInstance().shareData(this, wxApi, mTencent, mWeiboShareAPI, qqListener);
    }

    /**
     * A null result or flag "2" shows a data error, and flag "0" means no score. Flag "1" selects
     * a fragment by type 1, 2 or 3 and replaces the container with it. Any other type or flag
     * leaves the page unchanged. Only type 1 also receives classNum. commitAllowingStateLoss keeps
     * the commit from throwing if the callback arrives after state was saved.
     */
    @Override
    public void onScoreCallback(ScoreInfo scoreInfo) {
        if (scoreInfo == null) {
            ToastUtils.showShortToast(getContext(), R.string.error_data);
            return;
        }

        if (TextUtils.equals(scoreInfo.getFlag(), "0")) {
            ToastUtils.showShortToast(getContext(), R.string.no_score);
        } else if (TextUtils.equals(scoreInfo.getFlag(), "1")) {
            LogUtil.d("Type>" + scoreInfo.getType());
            MyFragment myFragment = null;
            switch (scoreInfo.getType()) {
                case 1:
                    myFragment = Type1Fragment.newInstance(title,year, scoreInfo, classNum,mShareQrCode);
                    break;
                case 2:
                    myFragment = Type2Fragment.newInstance((title), year,scoreInfo,mShareQrCode);
                    break;
                case 3:
                    myFragment = Type3Fragment.newInstance((title), year,scoreInfo,mShareQrCode);
                    break;
            }

            if (myFragment != null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, myFragment).commitAllowingStateLoss();
            }

        } else if (TextUtils.equals(scoreInfo.getFlag(), "2")) {
            ToastUtils.showShortToast(getContext(), R.string.error_data);
        }
    }

    @Override
    public void onScoreError(Throwable e, boolean isOnCallback) {
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }

    @Override
    public void onChannelSelected(int index) {
        try {
            switch (index) {
                case 1:
                case 2:
                    ShareUtils.getInstance().WXsharePic(index, mShareBitmap, ScreenShotUtils.saveBitmap(this, mShareBitmap));
                    break;
                case 3:
                    ShareUtils.getInstance().shareImageToQQ(mShareBitmap,this);
                    break;
                case 4:
                    ShareUtils.getInstance().shareImageToSina(this,false, ScreenShotUtils.saveBitmap(this, mShareBitmap));
                    break;
                case 5:
                    ShareUtils.getInstance().shareImageToQQZone(this, ScreenShotUtils.saveBitmap(this, mShareBitmap));
                    break;
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenShot(MyScoreScreenShotImageEvent event){
        if (event.getBitmap()!=null) {
            mShareBitmap = event.getBitmap();
            wxApi.registerApp("YOUR_WX_APP_ID");
            mWeiboShareAPI.registerApp();
            new ChannelDialog().show(getSupportFragmentManager(), "");
        }else {
            ToastUtil.INSTANCE.toast("截屏失败");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10104) {
            // Uses ShareUtils' QQ listener because QQ sharing on this page goes through
            // ShareUtils.
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareUtils.getInstance().getQQListener());
        }
    }

    /**
     * 获取二维码url
     */
    private void getQrCode(){
        // Both branches add the same ScoreDialog, so scores still load without a QR code; on
        // failure the fragments receive an empty string. The BaseHttpCallback is given this page's
        // loading dialog.
        HttpUtils.getInstance().getStuQrCode(mStudentId, new BaseHttpCallback(getMLoadingDialog()) {
            @Override
            protected void onHttpSuccess(String result) {
                QrCodeResult qrCodeResult=JsonUtil.getInstance().toObject(result, QrCodeResult.class);
                mShareQrCode=qrCodeResult.getData().getPicurl();
                getSupportFragmentManager().beginTransaction().add(ScoreDialog.newInstance(mStudentId,mClassId), ScoreDialog.class.getSimpleName()).commitAllowingStateLoss();
            }

            @Override
            protected void onHttpFail() {
                mShareQrCode="";
                getSupportFragmentManager().beginTransaction().add(ScoreDialog.newInstance(mStudentId,mClassId), ScoreDialog.class.getSimpleName()).commitAllowingStateLoss();
            }
        });
    }
}
