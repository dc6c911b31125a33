/*
 * Shows one registered course's details, lets the user open its syllabus, change class, or answer
 * and evaluate lessons, and keeps the latest score info in nInfo. onCreate reads the Detail extra,
 * looks up the campus phone and the campus address map from the local database, fills the views,
 * saves the student and class ids in DataUtils, and shows ScoreDialog, whose callback sets nInfo.
 * The schedule grid adapter receives the handler, and a nonzero message from it opens the answer
 * screen. onEvaluationOrNotCallback chooses between the evaluation popup and the answer screen.
 * onActivityResult fetches the score again using the ids saved in DataUtils.
 */
package com.belnevik.sijiedu.main.course;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.Campus;
import com.belnevik.sijiedu.entity.EvaluationInfo;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.PicActivity;
import com.belnevik.sijiedu.main.course.adapter.MyCourseGridAdapter;
import com.belnevik.sijiedu.main.course.dialog.EvaluationOrNotDialog;
import com.belnevik.sijiedu.main.course.dialog.ScoreDialog;
import com.belnevik.sijiedu.main.dialog.SelectTelDialog;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.SnackbarUtils;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

public class MyCourseDetailsActivity extends MyActivity implements ScoreDialog.ScoreCallback, EvaluationOrNotDialog.EvaluationOrNotCallback
{
	/**
	 * Read from the intent in onCreate. Only the campus lookup guards it against null; every other
	 * use dereferences it directly.
	 */
	private RegisterCourseRet.Detail detail;

	private TextView titleTV;
	private TextView titleTV2;
	private TextView contentTV;
	private TextView timeTV;
	private ImageView typeIV;

	private View rootView;
	private View syllabusView;
	private View changingView;
	/**
	 * Maps each campus name to its address, or to the name itself when the stored address is
	 * empty; filled once by initAddressMap.
	 */
	private Map<String, String> addressMap;
	/**
	 * Phone of the first campus whose name matches the class's campus. It stays null when there is
	 * no class info or no match, and it is handed to SelectTelDialog after permission request 4 is
	 * granted.
	 */
	private String tels;

	private TextView tv_cancle;
	private TextView tv_save;
	private PopupWindow poWindow;

	private TextView tv_total_num;
	/**
	 * Count taken from the last nonzero handler message; passed to MyAnswerActivity and to
	 * showPopwindow.
	 */
	private int num = 0;
	private RecyclerView recyclerView;
	/**
	 * Latest score info, set by the ScoreDialog callback and by the refetch in onActivityResult.
	 * Both paths skip null, so a failed fetch keeps the previous value; it is null until the first
	 * success.
	 */
	private ScoreInfo nInfo;

	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
            // A message with what 0 is ignored. Any other value is stored as num and opens the
            // answer screen with request code 3, whose return triggers a score refetch.
            if(msg.what==0){
                return;
            }
			num = msg.what;
			getActivity().startActivityForResult(new Intent(MyCourseDetailsActivity.this, MyAnswerActivity.class)
					.putExtras(MyAnswerActivity.getExtras(detail,nInfo, detail.getStudentId(), detail.getClassId(),num)), 3);
		}
	};


	public static Bundle getExtras(RegisterCourseRet.Detail detail)
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable("detail", detail);
		return bundle;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycourse_details);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setDisplayHomeAsUpEnabled(true);

		toolbar.setNavigationIcon(R.mipmap.back);

		rootView = findViewById(R.id.layout_root);
		// The key must match the one written by getExtras.
		detail = (RegisterCourseRet.Detail) getIntent().getSerializableExtra("detail");

		if (detail != null && detail.getClassX() != null)
		{
			// Only the first campus with a matching name supplies the phone.
			List<Campus> campuses = DbUtils.getInstance().getCampusesByName(detail.getClassX().getCampus());
			if (campuses != null && !campuses.isEmpty())
			{
				tels = campuses.get(0).getTel();
			}
		}

		initAddressMap();

		initView();
		setListeners();
		// These saved ids, not detail, are what onActivityResult uses when it fetches the score
		// again.
		DataUtils.getInstance().saveCourseDetails(detail.getStudentId(),detail.getClassId());
		// The dialog reports back through onScoreCallback or onScoreError below, which this
		// activity implements.
		ScoreDialog.newInstance(detail.getStudentId(),detail.getClassId()).show(getSupportFragmentManager(),ScoreDialog.class.getSimpleName());
	}

    @Override
    public void onScoreCallback(ScoreInfo info) {
        // A null result leaves the previous score in place.
        if(info!=null){
            nInfo=info;
        }
    }

    @Override
    public void onScoreError(Throwable throwable, boolean b) {
        ToastUtils.showShortToast(getContext(),R.string.error_net);
    }

    private void initView() {

		typeIV = (ImageView) findViewById(R.id.iv_course_type);

		timeTV = (TextView) findViewById(R.id.tv_course_time);
		titleTV = (TextView) findViewById(R.id.tv_course_title);
		titleTV2 = (TextView) findViewById(R.id.tv_course_title2);
		contentTV = (TextView) findViewById(R.id.tv_course_content);

		tv_total_num = (TextView) findViewById(R.id.tv_total_num);

		syllabusView = findViewById(R.id.tv_course_syllabus);
		changingView = findViewById(R.id.tv_course_changing);

		recyclerView =  (RecyclerView) findViewById(R.id.recycler_view);
		// Six schedule cells per row.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this,6);
		recyclerView.setLayoutManager(gridLayoutManager);
		MyCourseGridAdapter adapter = new MyCourseGridAdapter(this, handler,detail);
		recyclerView.setAdapter(adapter);

		// The same schedule list is counted for the total label in setListeners.
		adapter.refresh(detail.getSchedules());

	}

	private void setListeners() {

		// For example, 12 schedules format "12" into the total label; a null or empty list gives
		// "0".
		if(detail.getSchedules()!=null){
			if (detail.getSchedules().size() > 0) {
				tv_total_num.setText(getString(R.string.tv_total_num, "" + detail.getSchedules().size()));
			} else {
				tv_total_num.setText(getString(R.string.tv_total_num, "0"));
			}
		}else {
			tv_total_num.setText(getString(R.string.tv_total_num, "0"));

		}


		// Without class info, everything below keeps its layout defaults; only the total count
		// above has been set.
		if (detail.getClassX() == null)
		{
			return;
		}

		// The subject is compared against localized string resources; any unmatched subject gets
		// the generic lesson icon.
		if (TextUtils.equals(detail.getClassX().getSubject(), getString(R.string.course_type_chinese)))
		{
			typeIV.setBackgroundResource(R.mipmap.icon_chinese1);
		}
		else if (TextUtils.equals(detail.getClassX().getSubject(), getString(R.string.course_type_math)))
		{
			typeIV.setBackgroundResource(R.mipmap.icon_math1);
		}
		else if (TextUtils.equals(detail.getClassX().getSubject(), getString(R.string.course_type_english)))
		{
			typeIV.setBackgroundResource(R.mipmap.icon_english1);
		}
		else if (TextUtils.equals(detail.getClassX().getSubject(), getString(R.string.course_type_physics)))
		{
			typeIV.setBackgroundResource(R.mipmap.icon_physics1);
		}
		else if (TextUtils.equals(detail.getClassX().getSubject(), getString(R.string.course_type_chemistry)))
		{
			typeIV.setBackgroundResource(R.mipmap.icon_chemistry1);
		}
		else
		{
			typeIV.setBackgroundResource(R.mipmap.icon_lesson1);
		}

		String season = Tools.getSeason(detail.getClassX().getSeason());
		// The sub-season, when present, is appended in parentheses after the season label.
		if(detail.getClassX().getSubSeason()!=null){
			season += "("+detail.getClassX().getSubSeason()+")";
		}

		timeTV.setText(getString(R.string.course_title_9, detail.getClassX().getYear(), season));

		titleTV.setText(getString(R.string.course_title_10, detail.getClassX().getGradeStart(), detail.getClassX().getClassType()));
		// The second title line is hidden when there is no sub-type or when the sub-type equals
		// the class type.
		if(detail.getClassX().getSubClassType()!=null){
			if(detail.getClassX().getClassType().equals(detail.getClassX().getSubClassType())){
				titleTV2.setVisibility(View.GONE);
			}else {
				titleTV2.setVisibility(View.VISIBLE);
				titleTV2.setText(detail.getClassX().getSubClassType());
			}

		}else {
			titleTV2.setVisibility(View.GONE);
		}

		// An empty start time shows the undetermined label. The end time is derived by Tools from
		// the start time and the minutes per lesson. The address is looked up by campus name and
		// is null when that campus is not in the map.
		contentTV.setText(getString(R.string.course_content_9,
				detail.getClassX().getStartDate(),
				TextUtils.isEmpty(detail.getClassX().getStartTime()) ? getString(R.string.undetermined) : Tools.formatStartTime(detail.getClassX().getStartTime()),
				Tools.getEndTime(detail.getClassX().getStartTime(), detail.getClassX().getPerLessonMin()),
				TextUtils.isEmpty(detail.getClassX().getWeekly()) ? getString(R.string.undetermined) : detail.getClassX().getWeekly(),
				Tools.getSeat(getContext(), detail.getClassX().getClassRoomName(), detail.getSeatNO()), getAddressMap().get(detail.getClassX().getCampus())));

		// The year comes from the first "-" part of the start date, e.g. "2016-07-01" gives 2016.
		// If that fails, the class's year field is parsed instead.
		int year = 0;
		try
		{
			year = Integer.parseInt(TextUtils.split(detail.getClassX().getStartDate(), "-")[0]);
		}
		catch (Exception e)
		{
			year = Integer.parseInt(detail.getClassX().getYear());
		}

		// Classes before 2017, or in 2017 with either of the two listed season labels, use an
		// outline image from detail. Later ones open SyllabusActivity with the class's grade,
		// subject, filtered season, type and year. For example, 2016 takes the image branch and
		// 2018 takes SyllabusActivity.
		if (year < 2017 || (year == 2017 && (TextUtils.equals(Tools.getSeason(detail.getClassX().getSeason()), "春") || TextUtils.equals((Tools.getSeason(detail.getClassX().getSeason())), "寒"))))
		{
			// Without an outline path the button is disabled and gets no listener.
			if (detail.getOutline() == null || TextUtils.isEmpty(detail.getOutline().getPath()))
			{
				syllabusView.setEnabled(false);
			}
			else
			{
				syllabusView.setEnabled(true);
				syllabusView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						getContext().startActivity(new Intent(getContext(), PicActivity.class)
								.putExtras(PicActivity.getExtras(getString(R.string.syllabus), "http://student.example" + detail.getOutline().getPath() + "1.jpg", "0")));
					}
				});
			}
		}
		else
		{
			syllabusView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					getContext().startActivity(new Intent(getContext(), SyllabusActivity.class)
							.putExtras(SyllabusActivity.getExtras(1,
									detail.getClassX().getGradeStart(),
									detail.getClassX().getSubject(),
									Tools.getFilterSeason(detail.getClassX().getSeason()),
									detail.getClassX().getClassType(),
									detail.getClassX().getYear(),
									detail)));
				}
			});
		}

		// The button is enabled only when the class status equals the open label. A class type
		// containing the tv_class_type1 label then forces it off.
		changingView.setEnabled(TextUtils.equals(detail.getClassX().getClassStatus(), getString(R.string.tv_open)));
		if(detail.getClassX().getClassType().contains(getString(R.string.tv_class_type1))){
			changingView.setEnabled(false);
		}else {
			changingView.setEnabled(TextUtils.equals(detail.getClassX().getClassStatus(), getString(R.string.tv_open)));
		}
		changingView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Request code 1; onActivityResult refetches the score unless this screen returns
				// result code 1.
				startActivityForResult(new Intent(MyCourseDetailsActivity.this,LectureCourseDetailsActivity.class)
						.putExtras(LectureCourseDetailsActivity.getExtras(detail)),1);
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		LogUtil.e(requestCode + ">" + JsonUtil.getInstance().toJson(permissions) + ">" + JsonUtil.getInstance().toJson(grantResults));
		// Request 4 leads to SelectTelDialog with tels when granted, or to a snackbar when denied.
		// An empty result array, such as from an interrupted request, shows a toast instead.
		if (requestCode == 4)
		{
			if (grantResults.length > 0)
			{
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					getSupportFragmentManager().beginTransaction()
							.add(SelectTelDialog.newInstance(tels), SelectTelDialog.class.getSimpleName())
							.commitAllowingStateLoss();
				}
				else if (grantResults[0] == PackageManager.PERMISSION_DENIED)
				{
					SnackbarUtils.showPermissionDenied(rootView);
				}
			}
			else
			{
				ToastUtils.showShortToast(this, getString(R.string.permission_denied));
			}
		}
	}

	private void initAddressMap()
	{
		addressMap = new HashMap<>();

		List<Campus> campuses = DbUtils.getInstance().getCampuses();
		// A null or empty campus list leaves the map empty, so the address lookup in setListeners
		// yields null.
		if (campuses == null || campuses.isEmpty())
		{
			return;
		}

		for (Campus campus : campuses)
		{
			addressMap.put(campus.getCampusName(), TextUtils.isEmpty(campus.getAddress()) ? campus.getCampusName() : campus.getAddress());
		}
	}

	public Map<String, String> getAddressMap()
	{
		return addressMap;
	}

	private void showPopwindow(View v, final Context context, final int totalNum) {

		Display display = getWindowManager().getDefaultDisplay();

		int width = display.getWidth();
		display.getHeight();

		// All four width ranges place the popup the same way: centered with no offset.
		if (width > 1000 && width < 1100) {
			poWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		} else if (650 < width && 800 > width) {
			poWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		} else if (400 < width && 600 > width) {
			poWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		} else {
			poWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		}

		// 弹窗显示时调暗背后的窗口
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// The activity window is dimmed to 30% while the popup shows; the dismiss listener
		// restores alpha 1 and clears the dim flag.
		lp.alpha = 0.3f;
		getWindow().setAttributes(lp);
		poWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1f;
				getWindow().setAttributes(params);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			}
		});

		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The tv_cancle button still opens the answer screen with totalNum, using request
				// code 3, then closes the popup.
				getActivity().startActivityForResult(new Intent(getContext(), MyAnswerActivity.class)
						.putExtras(MyAnswerActivity.getExtras(detail,nInfo, detail.getStudentId(), detail.getClassId(),totalNum)), 3);
				poWindow.dismiss();
			}
		});

		tv_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The evaluation screen receives the displayed title text and the flag "1";
				// request code 3 makes the score refetch on return.
				getActivity().startActivityForResult(new Intent(getContext(), EvaluationActivity.class).putExtras(EvaluationActivity.getExtras(detail,nInfo, detail.getStudentId(), detail.getClassId(),totalNum,titleTV.getText().toString(),"1")), 3);
				poWindow.dismiss();
			}
		});
	}


	@Override
	public void onEvaluationOrNotCallback(EvaluationInfo info) {
		// A null result shows a data-error toast, and a ret other than "success" does nothing.
		if(info==null){
			ToastUtils.showShortToast(getContext(), R.string.error_data);
			return;
		}

		if(TextUtils.equals(info.getRet(),"success")){
			// The popup appears only when evaluation is allowed and not yet done; otherwise the
			// screen goes straight to the answers with num.
			if (info.isCanevaluate() && !info.isEvaluated()) {
				showPopwindow(recyclerView,this,num);
			} else {
				getActivity().startActivityForResult(new Intent(getContext(), MyAnswerActivity.class)
						.putExtras(MyAnswerActivity.getExtras(detail,nInfo, detail.getStudentId(), detail.getClassId(),num)), 3);
			}
		}
	}

	@Override
	public void onEvaluationOrNotError(Throwable throwable, boolean b) {
		ToastUtils.showShortToast(getContext(),R.string.error_net);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The score is refetched after the answer or evaluation screens (3), or after the lecture
		// details screen (1) unless it returned result code 1.
		if(requestCode == 3 || (requestCode == 1 && resultCode != 1)) {
			HttpUtils.getInstance().getScore(DataUtils.getInstance().getCourseStuId(), DataUtils.getInstance().getCourseClassId(),new HttpCallback<String>() {
				@Override
				public void onSuccess(String result) {
					super.onSuccess(result);
					ScoreInfo info = JsonUtil.getInstance().toObject(result,ScoreInfo.class);
					// An unparseable response gives null, which keeps the old nInfo.
					if(info!=null){
						nInfo=info;
					}
				}
				@Override
				public void onError(Throwable throwable, boolean b) {
					super.onError(throwable, b);
					ToastUtils.showShortToast(getContext(),R.string.error_net);
				}
			});

		}
	}
}
