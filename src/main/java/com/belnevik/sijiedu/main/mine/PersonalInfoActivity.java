/*
 * Shows the user's name, phone, city with district, and portrait, all read from DataUtils. Taps on
 * the rows open the screens for editing them. The portrait and area screens are started for a
 * result, and on RESULT_OK the matching view is refreshed by reading DataUtils again. A changed
 * portrait also sets RESULT_OK, so the caller of this screen can refresh too.
 */
package com.belnevik.sijiedu.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.utils.BitmapUtils;
import com.belnevik.sijiedu.utils.DataUtils;

public class PersonalInfoActivity extends MyActivity {

	private static final int TO_PORTRAIT = 201;
	private static final int TO_AREA = 204;

	private ImageView portraitIV;
	private TextView areaTV;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_info);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationIcon(R.mipmap.back);
		initViews();
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_personal_name)).setText(DataUtils.getInstance().getUserName());
		((TextView) findViewById(R.id.tv_personal_phone)).setText(DataUtils.getInstance().getUserPhone());
		areaTV = (TextView) findViewById(R.id.tv_personal_area);
		// R.string.two is formatted with the city first and the district second.
		areaTV.setText(getString(R.string.two, DataUtils.getInstance().getCity(),
				DataUtils.getInstance().getDistrict()));
		portraitIV = (ImageView) findViewById(R.id.iv_personal_portrait);
		// set user face
		BitmapUtils.displayUserFace(DataUtils.getInstance().getPortrait(), portraitIV);
	}

	/**
	 * Picks a screen by the clicked view's id, and ids not listed are ignored. Only the portrait
	 * and area screens are started for a result.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_personal_portrait:
				startActivityForResult(new Intent(getContext(), PortraitActivity.class), TO_PORTRAIT);
				break;
			case R.id.ll_personal_pwd:
				startActivity(new Intent(getContext(), ModifyPasswordActivity.class));
				break;
			case R.id.ll_personal_trainee:
				startActivity(new Intent(getContext(), StudentInfoActivity.class));
				break;
			case R.id.ll_personal_area:
				startActivityForResult(new Intent(getContext(), ModifyAreaActivity.class), TO_AREA);
				break;
			default:
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case TO_PORTRAIT:
				// Reloads the portrait from DataUtils rather than from the returned Intent, then
				// reports RESULT_OK to whoever opened this screen.
				BitmapUtils.displayUserFace(DataUtils.getInstance().getPortrait(), portraitIV);
				setResult(RESULT_OK);
				break;
			case TO_AREA:
				areaTV.setText(getString(R.string.two, DataUtils.getInstance().getCity(),
						DataUtils.getInstance().getDistrict()));
				break;
		}
	}
}
