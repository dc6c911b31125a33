/*
 * Validates the account and password form and hands login to the host LoginActivity. It also
 * routes to registration, skipping, password recovery and the two agreement pages. Password
 * recovery chains two activities: the first one's result extras are passed to the second, and the
 * second one's result fills the form and logs in. Every login and register action casts the host
 * to LoginActivity, so this fragment works only inside that activity.
 */
package com.belnevik.sijiedu.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyFragment;
import com.belnevik.sijiedu.login.ForgetActivity;
import com.belnevik.sijiedu.login.ForgetResultActivity;
import com.belnevik.sijiedu.login.LoginActivity;
import com.belnevik.sijiedu.main.MainActivity;
import com.belnevik.sijiedu.main.mine.MyContractActivity;
import com.belnevik.sijiedu.utils.SpannableUtils;
import com.belnevik.sijiedu.utils.ToastUtils;

public class LoginFragment extends MyFragment implements View.OnClickListener {
    /**
     * Request codes for the two recovery screens; onActivityResult uses them to tell which step
     * returned.
     */
    private static final int TO_FORGET = 1;
    private static final int TO_FORGET_RESULT = 3;

    private EditText accountET;
    private EditText passwordET;
    private CheckBox checkLogin;
    private TextView tvUserAgreement;
    /**
     * 0：跳过时进入首页
     * 其他：跳过时直接关闭
     */
    private int taskId;

    /**
     * taskId goes into the arguments and is read back in onCreate, with 0 as the default when it
     * is absent.
     */
    public static LoginFragment newInstance(int taskId) {
        Bundle bundle = new Bundle();
        bundle.putInt("taskId", taskId);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = getArguments().getInt("taskId", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        TextView privacyTV = view.findViewById(R.id.tv_privacy_protocol);
        checkLogin = view.findViewById(R.id.check_login);

        view.findViewById(R.id.btn_register).setOnClickListener(this);
        view.findViewById(R.id.tv_login_skip).setOnClickListener(this);
        view.findViewById(R.id.tv_login_forget).setOnClickListener(this);
        view.findViewById(R.id.btn_login).setOnClickListener(this);
        privacyTV.setOnClickListener(this);
        String protocol = getString(R.string.login_privacy_protocol);
        // Passes the range that covers the last six characters of the protocol string, with the
        // text_main colour; for a 20-character string that range is 14 to 20.
        privacyTV.setText(SpannableUtils.build(getActivity(),
                protocol,protocol.length()-6,protocol.length(),1f,R.color.text_main));
        accountET = view.findViewById(R.id.et_login_account);
        passwordET = view.findViewById(R.id.et_login_pwd);
        tvUserAgreement=view.findViewById(R.id.tv_user_agreement);
        tvUserAgreement.setOnClickListener(this);
        return view;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The keyboard is hidden first, whether or not validation then passes.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                final String account = accountET.getText().toString();
                final String password = passwordET.getText().toString();
                // Checks run in order: account, password, then the agreement checkbox. The first
                // failure shows its toast and stops, so login is reached only when all three pass.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_empty_name);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_empty_password);
                    return;
                }

                if (!checkLogin.isChecked()) {
                    ToastUtils.showToast(getContext(), R.string.login_assess);
                    return;
                }
                ((LoginActivity) getActivity()).login(account, password);
                break;
            // Switching to the registration form is left to LoginActivity.toggle.
            case R.id.btn_register:
                ((LoginActivity) getActivity()).toggle();
                break;
            case R.id.tv_login_skip:
                // In both branches finishAfterTransition lets an exit transition run before the
                // activity finishes, where the platform supports it.
                if (taskId == 0) {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    ActivityCompat.finishAfterTransition(getActivity());
                } else {
                    ActivityCompat.finishAfterTransition(getActivity());
                }
                break;
            case R.id.tv_login_forget:
                // The result comes back to onActivityResult under TO_FORGET.
                startActivityForResult(new Intent(getContext(), ForgetActivity.class), TO_FORGET);
                break;
            case R.id.tv_privacy_protocol:
                // Both agreement links open MyContractActivity with a title string and a fixed
                // page address, packed by its getExtras.
                startActivity(new Intent(getContext(), MyContractActivity.class)
                        .putExtras(MyContractActivity.getExtras(getString(R.string.privacy_protocol),
                                "http://api.vendor.example/protocol.html")));
                break;
            case R.id.tv_user_agreement:
                startActivity(new Intent(getActivity(), MyContractActivity.class).
                        putExtras(MyContractActivity.getExtras(
                        getString(R.string.yonghu_xieyi),
                        "http://task.vendor.example/agreement")));
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so no step of the recovery chain continues
        // without RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TO_FORGET:
                // Forwards all extras from the first recovery screen unchanged to the result
                // screen.
                startActivityForResult(new Intent(getContext(), ForgetResultActivity.class)
                        .putExtras(data.getExtras()), TO_FORGET_RESULT);
                break;
            // Reads the account and password from the result screen's extras under the name and
            // pwd keys and shows them in the form. It then logs in without the agreement checkbox
            // check that the login button makes.
            case  TO_FORGET_RESULT:
                // 自动登录
                String account = data.getExtras().getString("name");
                String password = data.getExtras().getString("pwd");
                accountET.setText(account);
                passwordET.setText(password);
                ((LoginActivity) getActivity()).login(account, password);
                break;
        }
    }


}
