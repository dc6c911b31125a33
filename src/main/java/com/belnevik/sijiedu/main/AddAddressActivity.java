/*
 * Collects a student's address through a form: province, city and area are chosen from three
 * chained dialogs that report back through callbacks, while street, house number, room and zip
 * code are typed in. When an existing address arrives in the intent extras, the form is prefilled
 * from it. Choosing a new province clears the city and area, and choosing a new city clears the
 * area, so the lower levels always belong to the current upper one. Submitting checks every field
 * in a fixed order, then passes the values and the student id to a dialog. That dialog's callback
 * closes the activity with RESULT_OK on a "success" reply.
 */
package com.belnevik.sijiedu.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.ResultRet;
import com.belnevik.sijiedu.entity.StuAddressRet;
import com.belnevik.sijiedu.main.dialog.ModifyAddressDialog;
import com.belnevik.sijiedu.main.dialog.SelectAreaDialog;
import com.belnevik.sijiedu.main.dialog.SelectCityDialog;
import com.belnevik.sijiedu.main.dialog.SelectProvinceDialog;
import com.belnevik.sijiedu.utils.ToastUtils;

/**
 * 添加地址
 */

public class AddAddressActivity extends MyActivity implements SelectProvinceDialog.SelectProvinceCallback,
        SelectCityDialog.SelectCityCallback, SelectAreaDialog.SelectAreaCallback, ModifyAddressDialog.ModifyAddressCallback {
    private TextView provinceTV, cityTV, areaTV;
    private EditText streetET, houseNumberET, roomET, zipCodeET;

    /* 省、城市、地区 */
    private String province, city, area;
    /**
     * Address being edited, or null when a new address is being added; it is only read once, in
     * onCreate.
     */
    private StuAddressRet.Info mInfo;
    private String stuId;

    /**
     * Puts "info" only when it is non-null, so a null info gives the same bundle as the
     * one-argument overload. The keys must match the ones onCreate reads.
     */
    public static Bundle getExtras(StuAddressRet.Info info, String stuId) {
        Bundle extras = new Bundle();
        if (null != info) {
            extras.putSerializable("info", info);
        }
        extras.putString("stuId", stuId);
        return extras;
    }

    /**
     * Bundle without "info", so the form opens empty.
     */
    public static Bundle getExtras(String stuId) {
        Bundle extras = new Bundle();
        extras.putString("stuId", stuId);
        return extras;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        // The null check keeps mInfo null when no address was passed, which initViews treats as an
        // empty form.
        if (getIntent().getSerializableExtra("info") != null) {
            mInfo = (StuAddressRet.Info) getIntent().getSerializableExtra("info");
        }
        // Requires the intent to carry extras, such as a bundle from getExtras. stuId can still be
        // null if null was passed in.
        stuId = getIntent().getExtras().getString("stuId");
        initViews(mInfo);
    }

    private void initViews(StuAddressRet.Info info) {
        provinceTV = (TextView) findViewById(R.id.tv_add_address_province);
        cityTV = (TextView) findViewById(R.id.tv_add_address_city);
        areaTV = (TextView) findViewById(R.id.tv_add_address_area);
        streetET = (EditText) findViewById(R.id.tv_add_address_street);
        houseNumberET = (EditText) findViewById(R.id.tv_add_address_house_number);
        roomET = (EditText) findViewById(R.id.tv_add_address_room);
        zipCodeET = (EditText) findViewById(R.id.tv_add_address_zip_code);

        // The province, city and area fields are set along with their labels because submit
        // validates these fields, not the label text.
        if (null != info) {
            province = info.getProvince();
            provinceTV.setText(province);

            city = info.getCity();
            cityTV.setText(city);

            area = info.getArea();
            areaTV.setText(area);

            streetET.setText(info.getCun());

            houseNumberET.setText(info.getHao());

            roomET.setText(info.getShi());

            zipCodeET.setText(info.getZipCode());
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_address_province:
                // 选择省
                SelectProvinceDialog.newInstance().show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_add_address_city:
                // 选择城市
                SelectCityDialog.newInstance(province).show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_add_address_area:
                // 选择区
                SelectAreaDialog.newInstance(city).show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_add_address_submit:
                // 提交
                if (TextUtils.isEmpty(province)) {
                    ToastUtils.showShortToast(getContext(), R.string.please_select_province);
                    return;
                }
                if (TextUtils.isEmpty(city)) {
                    ToastUtils.showShortToast(getContext(), R.string.please_select_city);
                    return;
                }
                if (TextUtils.isEmpty(area)) {
                    ToastUtils.showShortToast(getContext(), R.string.please_select_area);
                    return;
                }
                if (TextUtils.isEmpty(streetET.getText().toString())) {
                    ToastUtils.showShortToast(getContext(), R.string.please_fill_street);
                    return;
                }
                if (TextUtils.isEmpty(houseNumberET.getText().toString())) {
                    ToastUtils.showShortToast(getContext(), R.string.please_fill_hours_number);
                    return;
                }
                if (TextUtils.isEmpty(roomET.getText().toString())) {
                    ToastUtils.showShortToast(getContext(), R.string.please_fill_room);
                    return;
                }
                if (TextUtils.isEmpty(zipCodeET.getText().toString())) {
                    ToastUtils.showShortToast(getContext(), R.string.please_fill_zip_card);
                    return;
                }

                // The text is taken untrimmed, so a field holding only spaces passes the isEmpty
                // checks above.
                String street = streetET.getText().toString();
                String houseNumber = houseNumberET.getText().toString();
                String room = roomET.getText().toString();
                String zipCode = zipCodeET.getText().toString();

                // The activity does not finish here; it waits for onModifyAddressCallback.
                ModifyAddressDialog.newInstance(stuId, province, city, area, street, houseNumber, room, zipCode).
                        show(getSupportFragmentManager(), "");

                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectAreaCallback(String area) {
        // Picking the same area again changes nothing.
        if (!TextUtils.equals(this.area, area)) {
            this.area = area;
            areaTV.setText(area);
        }
    }

    @Override
    public void onSelectCityCallback(String city) {
        if (!TextUtils.equals(this.city, city)) {
            this.city = city;
            cityTV.setText(city);

            // The old area belongs to the previous city. The label goes back to the prompt and
            // area becomes null, so submit asks for a new pick.
            areaTV.setText(R.string.please_select_area);
            area = null;
        }
    }

    @Override
    public void onSelectProvinceCallback(String province) {
        if (!TextUtils.equals(this.province, province)) {
            this.province = province;
            provinceTV.setText(province);

            // A new province invalidates both the city and the area, so both labels and both
            // fields are reset.
            cityTV.setText(R.string.please_select_city);
            areaTV.setText(R.string.please_select_area);

            city = null;
            area = null;
        }
    }

    @Override
    public void onModifyAddressCallback(ResultRet ret) {
        // A null reply shows the error toast and leaves the form open for another try.
        if (null == ret) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
        } else {
            // Only the exact string "success" finishes the activity, returning RESULT_OK to the
            // activity that started it.
            if (TextUtils.equals(ret.getRet(), "success")) {
                setResult(RESULT_OK);
                ActivityCompat.finishAfterTransition(this);
            } else {
                // For any other reply, the error message is shown if one is present; otherwise no
                // toast appears and the form stays open.
                if (null != ret.getError()) {
                    ToastUtils.showShortToast(getContext(), ret.getError().getMessage());
                }
            }
        }
    }
}
