/*
 * Shows a mistake collection read from a ScoreInfo.Score in the intent extras, in two lists filled
 * with the same items: a normal list and a non-scrolling cut list inside a ScrollView. Choosing a
 * share menu entry sets a cut mode on the cut adapter and shows a loading dialog. After a delay it
 * captures the ScrollView as a bitmap and opens a ChannelDialog. The chosen channel then sends
 * that bitmap through ShareUtils to WeChat, QQ, Weibo or QZone, using the SDK handles created once
 * in onCreate. The capture has to succeed first, because mShareBitmap is only set there.
 */
package com.belnevik.sijiedu.main.course;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ScrollView;

import com.bear.screenshot.ScreenShotTools;
import com.bear.screenshot.model.ScreenBitmap;
import com.bear.screenshot.model.i.IScreenShotCallBack;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.main.adapter.MyMisTakeAdapter;
import com.belnevik.sijiedu.main.course.adapter.MyCutMistakeAdapter;
import com.belnevik.sijiedu.share.ChannelDialog;
import com.belnevik.sijiedu.utils.PopupMenuUtils;
import com.belnevik.sijiedu.utils.RecyclerViewUtils;
import com.belnevik.sijiedu.utils.RxViewUtils;
import com.belnevik.sijiedu.utils.ScreenShotUtils;
import com.belnevik.sijiedu.utils.ShareUtils;
import com.belnevik.sijiedu.utils.ToastUtil;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.xutils.common.util.LogUtil;

/**
 *
 * @Description: 错题集界面
 */
@SuppressWarnings("ALL")
public class MyMistakesActivity extends MyActivity implements PopupMenuUtils.MenuItemClick, ChannelDialog.ChannelSelectedCallback {

    private RecyclerView mListView;
    /**
     * Holds the copy of the items that is captured for sharing. It sits inside mScrollView, which
     * is the view passed to the capture.
     */
    private RecyclerView mCutListView;
    private MyMisTakeAdapter myMistakeAdapter;
    private MyCutMistakeAdapter myCutMistakeAdapter;
    private ScoreInfo.Score score;
    private ScrollView mScrollView;
    private IWXAPI wxApi;//微信
    private Tencent mTencent;//QQ
    private IWeiboShareAPI mWeiboShareAPI;//微博
    private IUiListener qqListener;//QQ回调
    /**
     * Last captured image. It is set only in a successful capture callback and read by every share
     * channel.
     */
    private Bitmap mShareBitmap;

    /**
     * Stores the score under its class's simple name, which is the same key init uses to read it
     * back.
     */
    public static Bundle getExtras(ScoreInfo.Score score) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ScoreInfo.Score.class.getSimpleName(), score);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mistakes);
        initTitle("错题集", true, "分享", null);
        init();
        // Attaches the share popup menu to the title bar's right text; selections come back to
        // onMenuItemClick.
        PopupMenuUtils.INSTANCE.showMenu("分享照片", getTbRightTv(), this, R.menu.my_mistakes, this::onMenuItemClick);
        //微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        //QQ
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        //新浪
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // Handles a Weibo share result delivered in the launching intent. Codes 0, 1 and 2 are
        // only logged under their matching ERR_ names; other codes are ignored.
        mWeiboShareAPI.handleWeiboResponse(getIntent(), response -> {
            if (response != null) {
                switch (response.errCode) {
                    case 0:
                        LogUtil.d("WBConstants." + "ErrorCode.ERR_OK");
                        break;
                    case 1:
                        LogUtil.d("WBConstants." + "ErrorCode.ERR_CANCEL");
                        break;
                    case 2:
                        LogUtil.d("WBConstants." + "ErrorCode.ERR_FAIL");
                        break;
                    default:
                        break;
                }
            }
        });
        // Runs after all three SDK handles are created, because it receives them as arguments.
        ShareUtils.getInstance().shareData(this, wxApi, mTencent, mWeiboShareAPI, qqListener);
    }

    private void init() {
        mListView = findViewById(R.id.lv_mistake);
        mScrollView = findViewById(R.id.mScrollView);
        mCutListView = findViewById(R.id.mCutListView);
        // With vertical scrolling turned off, the list does not scroll by itself inside the
        // ScrollView.
        mCutListView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        score = (ScoreInfo.Score) getIntent().getSerializableExtra(ScoreInfo.Score.class.getSimpleName());
        // Both adapters are created only when ctjType is non-null, and both get the same ctjItem
        // list. Otherwise they stay null, which onMenuItemClick checks for.
        if (score.getCtjType() != null) {
            myMistakeAdapter = new MyMisTakeAdapter(R.layout.adapter_mistakes_item_new);
            mListView.setAdapter(myMistakeAdapter);
            myCutMistakeAdapter = new MyCutMistakeAdapter(R.layout.screenshot_mistakes_view_item);
            mCutListView.setAdapter(myCutMistakeAdapter);
            myCutMistakeAdapter.setNewData(score.getCtjItem());
            myMistakeAdapter.setNewData(score.getCtjItem());
        }
        // Called even when the adapters were not created in the branch above.
        RecyclerViewUtils.INSTANCE.initRecView(mListView, myMistakeAdapter);
        RecyclerViewUtils.INSTANCE.initRecView(mCutListView, myCutMistakeAdapter);
    }

    @Override
    public boolean onMenuItemClick(@org.jetbrains.annotations.Nullable MenuItem item) {
        // Without a cut adapter there is nothing to capture, so the menu click is ignored.
        if (myCutMistakeAdapter == null) {
            return false;
        }
        switch (item.getItemId()) {
            case R.id.share_mis_topic:
                // Mode 1 is set for the share_mis_topic entry and mode 2 for share_mis_ans; the
                // rest of the flow is the same for both.
                myCutMistakeAdapter.setmCutType(1);
                getMLoadingDialog().showDialog();
                try {
                    // The capture runs in the delayDo subscription rather than right away, so it
                    // happens after the mode change above. The catch only covers exceptions thrown
                    // while setting this up.
                    RxViewUtils.INSTANCE.delayDo(1, this).subscribe((o) ->
                            startScreenShot()
                    );

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.INSTANCE.toast("截屏分享失败");
                }
                break;
            case R.id.share_mis_ans:
                myCutMistakeAdapter.setmCutType(2);
                getMLoadingDialog().showDialog();
                try {
                    RxViewUtils.INSTANCE.delayDo(1, this).subscribe((o) ->
                            startScreenShot()
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.INSTANCE.toast("截屏分享失败");
                }
                break;
        }
        return false;
    }

    private void startScreenShot() {

        ScreenShotTools.Companion.getInstance().takeCapture(this, mScrollView, new IScreenShotCallBack() {

            @Override
            public void onResult(@org.jetbrains.annotations.Nullable ScreenBitmap bitmap) {
                // The loading dialog is dismissed whether or not the capture produced a bitmap.
                getMLoadingDialog().dismissDialog();
                if (bitmap != null) {
                    mShareBitmap = bitmap.getBitmap();
                    // The WeChat and Weibo apps are registered and mShareBitmap is stored before
                    // the channel dialog opens, so a selected channel finds both ready.
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    mWeiboShareAPI.registerApp();
                    new ChannelDialog().show(getSupportFragmentManager(), "");
                } else {
                    ToastUtil.INSTANCE.toast("截屏分享失败");
                }
            }
        });
    }

    @Override
    public void onChannelSelected(int type) {
        try {
            // Types 1 and 2 both go to WeChat with the type passed on, 3 sends the bitmap to QQ,
            // and 4 and 5 save it to a file first for Weibo or QZone. Any other type does nothing.
            switch (type) {
                case 1:
                case 2:
                    ShareUtils.getInstance().WXsharePic(type, mShareBitmap, ScreenShotUtils.saveBitmap(this, mShareBitmap));
                    break;
                case 3:
                    ShareUtils.getInstance().shareImageToQQ(mShareBitmap, this);
                    break;
                case 4:
                    ShareUtils.getInstance().shareImageToSina(this, false, ScreenShotUtils.saveBitmap(this, mShareBitmap));
                    break;
                case 5:
                    ShareUtils.getInstance().shareImageToQQZone(this, ScreenShotUtils.saveBitmap(this, mShareBitmap));
                    break;
            }
        } catch (Exception e) {
            // A share failure is only logged; no message is shown to the user.
            LogUtil.e(e.getMessage(), e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 10104 is forwarded to Tencent with the QQ listener from
            // ShareUtils; all other results go to the superclass alone.
            case 10104:
                Tencent.onActivityResultData(requestCode, resultCode, data, ShareUtils.getInstance().getQQListener());
                break;
            default: break;
        }
    }

}
