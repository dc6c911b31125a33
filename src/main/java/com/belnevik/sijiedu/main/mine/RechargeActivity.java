/*
 * Tops up a student's account by Alipay or WeChat Pay. The user chooses a payment method with
 * radio buttons and types an amount, or taps a preset price in the grid. A text watcher keeps the
 * amount well formed. The pay button opens a signing dialog for the chosen method, and that dialog
 * reports back through the callback methods. A successful Alipay signature starts AliPayTask, and
 * a WeChat signature is turned into a PayReq sent through the WeChat SDK. A recharge note fetched
 * from the server fills the description text or hides it.
 */
package com.belnevik.sijiedu.main.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.AlipaySignRet;
import com.belnevik.sijiedu.entity.VoucherInfo;
import com.belnevik.sijiedu.entity.WeChatSignRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.mine.adapter.PriceAdapter;
import com.belnevik.sijiedu.main.mine.dialog.RechargeDialog;
import com.belnevik.sijiedu.main.mine.dialog.RechargeWechatDialog;
import com.belnevik.sijiedu.main.pay.PayResult;
import com.belnevik.sijiedu.main.pay.task.AliPayTask;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RechargeActivity extends MyActivity implements RechargeDialog.RechargeCallback, RechargeWechatDialog.RechargeWechatCallback {

    private String studentId;
    private RadioGroup rg_pay;
    private RadioButton rb_alipay, rb_wechat_alipay, bt_pay;
    private EditText priceET;
    private TextView tv_recharge_des;
    private PriceAdapter adapter;


    /**
     * Builds the extras onCreate reads; the "studentId" key must match there.
     */
    public static Bundle getExtras(String studentId) {
        Bundle extras = new Bundle();
        extras.putString("studentId", studentId);
        return extras;
    }


  /**
   * 1 means Alipay, 2 means WeChat. It starts at 1, so Alipay is used until another radio button
   * is checked.
   */
  int payID = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initTitle("充值", true);

        studentId = getIntent().getExtras().getString("studentId");
        // An empty id falls back to the default student stored in DataUtils.
        if (studentId.isEmpty()) {
            studentId = DataUtils.getInstance().getDefaultStudentId();
        }

        setupListView();
        getChargeNote();
        setupGridView();
    }

    private void setupListView() {
        rg_pay = (RadioGroup) findViewById(R.id.rg_pay);
        rb_alipay = (RadioButton) findViewById(R.id.rb_recharge_alipay);
        rb_wechat_alipay = (RadioButton) findViewById(R.id.rb_recharge_pay);
        priceET = (EditText) findViewById(R.id.et_recharge_price);
        tv_recharge_des = (TextView) findViewById(R.id.tv_recharge_des);
        rg_pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId) {
            bt_pay = (RadioButton) rg_pay.findViewById(checkedId);
            // Any checked button other than the Alipay one selects WeChat.
            if (bt_pay == rb_alipay) {
              payID = 1;
            } else {
              payID = 2;
            }
          }
        });

    // Limit the amount to two decimals and strip leading zeros
    priceET.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
          // Cuts the text after two decimals, for example "12.345" becomes "12.34". setText fires
          // this watcher again, but the shorter text passes unchanged.
          if (s.length() - 1 - s.toString().indexOf(".") > 2) {
            s = s.toString()
                .subSequence(0,
                    s.toString().indexOf(".") + 3);
            priceET.setText(s);
            priceET.setSelection(s.length());
          }
        }
        // Only when the whole text is "." it becomes "0." with the cursor after the dot.
        if (s.toString().trim().substring(0).equals(".")) {
          s = "0" + s;
            priceET.setText(s);
            priceET.setSelection(2);
        }
        // A leading zero not followed by a dot keeps only the first character, so "01" or a pasted
        // "012" becomes "0". "0.5" passes because its second character is the dot.
        if (s.toString().startsWith("0")
            && s.toString().trim().length() > 1) {
          if (!s.toString().substring(1, 2).equals(".")) {
              priceET.setText(
                  s.subSequence(0, 1));
            priceET.setSelection(1);
            return;
          }
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    }

    private void setupGridView() {
        GridView gridView = (GridView) findViewById(R.id.gv_recharge);

        String[] prices = getResources().getStringArray(R.array.prices);
        List<String> list = new ArrayList<>();
        Collections.addAll(list, prices);
        adapter = new PriceAdapter(getContext(), list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((AdapterView<?> parent, View itemView, int position, long itemId) -> {
            // Preset prices get ".00" appended, so "50" becomes "50.00", and the cursor moves to
            // the end.
            priceET.setText(adapter.getItem(position).toString().trim()+".00");
            priceET.setSelection(priceET.getText().length());
        });
    }

    private void getChargeNote() {

        HttpUtils.getInstance().getchargeNote(new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // getContext returning null means the screen is gone by the time the request
                // returns, so views are left alone. The same guard appears in every callback
                // below.
                if (getContext() == null) {
                    return;
                }
                VoucherInfo.VIPNote noteInfo = JsonUtil.getInstance().toObject(result, VoucherInfo.VIPNote.class);
                // A missing or unsuccessful note hides the description rather than showing empty
                // text.
                if (noteInfo == null || !(TextUtils.equals(noteInfo.getRet(), "success"))) {
                    tv_recharge_des.setVisibility(View.GONE);
                } else {
                    tv_recharge_des.setText(Tools.newline(noteInfo.getTxt()));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
                ToastUtils.showShortToast(getContext(), ex.getMessage());
            }
        });
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recharge_pay:
                String price = priceET.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_amount_empty);
                    return;
                }
                // payID chooses which signing dialog opens. Each dialog gets the student id and
                // the trimmed amount and answers through the matching callback below.
                if (payID == 1){
                    RechargeDialog.newInstance(studentId, price).show(getSupportFragmentManager(), RechargeDialog.class.getSimpleName());
                }else{
                    RechargeWechatDialog.newInstance(studentId, price).show(getSupportFragmentManager(), RechargeWechatDialog.class.getSimpleName());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRechargeCallback(AlipaySignRet result) {
        if (getContext() == null) {
            return;
        }
        if (result == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
            return;
        }
        // Only a "success" result carries the signed order passed to AliPayTask. Otherwise the
        // server error's message is shown.
        if(TextUtils.equals("success", result.getRet())){
            // 开始支付
            new AliPayTask(getActivity()){
                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    if (RechargeActivity.this.getContext() == null) {
                        return;
                    }
                    String status = new PayResult(s).getResultStatus();
                    // "9000" returns RESULT_OK and closes this screen. "8000" shows the
                    // pay_waiting message, returns RESULT_OK and calls finishAffinity, which also
                    // closes the activities beneath this one in the task that share its affinity.
                    // Any other status shows pay_failed and leaves the screen open.
                    if(TextUtils.equals(status, "9000")){
                        RechargeActivity.this.setResult(RESULT_OK);
                        ActivityCompat.finishAfterTransition(RechargeActivity.this.getActivity());
                    } else if(TextUtils.equals(status, "8000")){
                        ToastUtils.showLongToast(RechargeActivity.this.getContext(), R.string.pay_waiting);
                        RechargeActivity.this.setResult(RESULT_OK);
                        ActivityCompat.finishAffinity(RechargeActivity.this.getActivity());
                    } else {
                        ToastUtils.showLongToast(RechargeActivity.this.getContext(), R.string.pay_failed);
                    }
                }
            }.execute(result.getLoad());
        } else {
            ToastUtils.showShortToast(getContext(), result.getError().getMessage());
        }
    }

    @Override
    public void onRechargeError(Throwable throwable) {
        if (getContext() == null) {
            return;
        }
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }

    @Override
    public void onRechargeWechatCallback(WeChatSignRet result) {
        if (getContext() == null) {
            return;
        }
        if (result == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
            return;
        }
        if(TextUtils.equals("success", result.getRet())){
            // 开始支付
            payWeChat(result);
        } else {
            ToastUtils.showShortToast(getContext(), result.getError().getMessage());
        }
    }

  /**
   * Copies every signed field of the server's order into a PayReq without changes. The app id is
   * registered before sendReq, so the WeChat SDK accepts the request. The payment outcome does not
   * come back to this method.
   */
  private void payWeChat(WeChatSignRet result) {

    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), result.getOrder().getAppid());
    api.registerApp(result.getOrder().getAppid());

    PayReq req = new PayReq();
    req.appId = result.getOrder().getAppid();
    req.partnerId = result.getOrder().getPartnerid();
    req.prepayId = result.getOrder().getPrepayid();
    req.packageValue = result.getOrder().getPackageSign();
    req.nonceStr = result.getOrder().getNoncestr();
    req.timeStamp = result.getOrder().getTimestamp();
    req.sign = result.getOrder().getSign();
    api.sendReq(req);

  }

  @Override
    public void onRechargeWechatError(Throwable throwable) {

    }
}
