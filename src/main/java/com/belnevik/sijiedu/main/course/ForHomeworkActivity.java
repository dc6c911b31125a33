/*
 * Runs the class-test upload screen for one ClassTest, shown in one of two modes: an upload grid
 * when the test has no student files, or a view grid of the already submitted images. In upload
 * mode, photos taken with the camera or picked through TestPicActivity build up in the static Bimp
 * lists (drr for paths, bmp for bitmaps), which onCreate and onDestroy both reset. Tapping upload
 * saves each bitmap to a file and sends the files with HttpUtils.uploadFile. Then savePic links
 * the returned server paths to the student, class and lesson. The screen finishes with RESULT_OK
 * only after both requests report success. Background callbacks reach the UI through mHandler's
 * message codes.
 */
package com.belnevik.sijiedu.main.course;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.HeadInfo;
import com.belnevik.sijiedu.entity.ScoreInfo.ClassTest;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.course.adapter.FHwLookAdapter;
import com.belnevik.sijiedu.main.course.adapter.FHwUploadAdapter;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.FileUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.PermissionUtils;
import com.belnevik.sijiedu.utils.SnackbarUtils;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;
import com.belnevik.sijiedu.widget.bitmap.Bimp;
import com.belnevik.sijiedu.widget.bitmap.PhotoActivity;
import com.belnevik.sijiedu.widget.bitmap.TestPicActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 *@Description:堂测上传
 */
public class ForHomeworkActivity extends MyActivity implements View.OnClickListener{

	//上传
	private Toolbar toolbar;
	private GridView gv_noscroll;
	private FHwUploadAdapter gAdapter;
	private PopupWindow popWindow;
	private LinearLayout ll_upload;
	private Button btn_upload;
	private TextView tv_student_id;
	/**
	 * Cap checked before a camera photo's path is added to Bimp.drr; once nine paths are held, the
	 * camera still opens but its path is not recorded.
	 */
	private int most_num = 9;// 上传图片最大数量
	/**
	 * Path of the latest camera photo, kept from starting the capture until onActivityResult so
	 * that a cancelled capture can be taken back out of Bimp.drr.
	 */
	private String path = "";
	private DataUtils dataUtils = null;
	private ArrayList<String> types = new ArrayList<>();
	/**
	 * Both ids are replaced by getStringExtra in initView, so a missing extra leaves null, and
	 * they are only sent in savePic.
	 */
	private String lessonId = "";
    private String classId = "";
	//查看
	private LinearLayout ll_view;
	private GridView gv_photo;
	private TextView tv_student_id2,btn_edit;
	private FHwLookAdapter fHwLookAdapter;
	//弹框
	private ImageView iv_bg;
	private ProgressBar loading;

	private View rootView;//requestPermissionResult

	/**
	 * Read from the intent in initView and dereferenced there at once, so the starting intent must
	 * carry it.
	 */
	private ClassTest classTest;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, which is
	 * the main thread. The upload adapter receives this handler at construction, and code 1
	 * re-measures and refreshes its grid. Codes 100 and 101 come from the file-upload callback;
	 * both hide the overlay and toast either the network error or the server's message.
	 */
	Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                setGridViewHeightByChildren(gv_noscroll);
                gAdapter.notifyDataSetChanged();
                break;
            case 100:
            	iv_bg.setVisibility(View.GONE);
            	loading.setVisibility(View.GONE);
                ToastUtils.showShortToast(ForHomeworkActivity.this,R.string.error_net);
                break;
            case 101:
                Bundle b = msg.getData();
                String text = b.getString("text");
                iv_bg.setVisibility(View.GONE);
            	loading.setVisibility(View.GONE);
                ToastUtils.showLongToast(ForHomeworkActivity.this,text);
                break;
            }
            super.handleMessage(msg);
        }
    };
	
    /**
     * The key is the class's simple name, the same one initView reads back. Callers add "lessonId"
     * and "classId" as separate string extras.
     */
    public static Bundle getExtras(ClassTest classTest) {
        Bundle extras = new Bundle();
        extras.putSerializable(ClassTest.class.getSimpleName(), classTest);
        return extras;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_for_homework);
		initTitle("堂测上传",true);
		// Bimp's lists are static, so they are emptied here so that selections from an earlier
		// screen don't appear in this grid or get uploaded.
		Bimp.drr.clear();
		Bimp.bmp.clear();
		Bimp.max = 0;
		initView();
		setOnListers();
	}
	
	private void initView(){
		rootView = findViewById(R.id.rootView);
		classTest = (ClassTest) getIntent().getSerializableExtra(ClassTest.class.getSimpleName());
		lessonId = getIntent().getStringExtra("lessonId");
        classId = getIntent().getStringExtra("classId");
		dataUtils = DataUtils.getInstance();
		gAdapter = new FHwUploadAdapter(this, mHandler);//上传

		ll_upload = findViewById(R.id.ll_upload);
		tv_student_id = findViewById(R.id.tv_student_id);
		btn_upload = findViewById(R.id.btn_upload);
		gv_noscroll = findViewById(R.id.gv_noscroll);
		gv_noscroll.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gv_noscroll.setAdapter(gAdapter);
		tv_student_id.setText("ID:"+dataUtils.getDefaultStudentId());

		ll_view = findViewById(R.id.ll_view);//查看
		tv_student_id2 = findViewById(R.id.tv_student_id2);
		btn_edit = findViewById(R.id.btn_edit);
		gv_photo = findViewById(R.id.gv_photo);
		gv_photo.setSelector(new ColorDrawable(Color.TRANSPARENT));
		tv_student_id.setText("ID:"+dataUtils.getDefaultStudentId());
		tv_student_id2.setText("ID:"+dataUtils.getDefaultStudentId());

		iv_bg = findViewById(R.id.iv_bg);
		loading = findViewById(R.id.loading);
		iv_bg.setVisibility(View.GONE);
		loading.setVisibility(View.GONE);

		// A null student file array means nothing was submitted yet, which selects upload mode;
		// any array, even an empty one, selects view mode.
		if(classTest.getStudentFile() == null){
			ll_upload.setVisibility(View.VISIBLE);
			ll_view.setVisibility(View.GONE);
		}else{
			// Loading blocks, so each submitted image is fetched and saved off the main
			// thread. Each file is saved under its array index as the name.
			new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0;i<classTest.getStudentFile().length;i++){
                        Bitmap bitmap = Bimp.loadSync(classTest.getStudentFile()[i]);
                        // A bitmap that fails to load is skipped without shifting the names, so
                        // with three files and a failed second, only "0" and "2" are saved.
                        if (null != bitmap)
                            Tools.saveBitmap(ForHomeworkActivity.this,bitmap,"" + i);
                    }
                }
            }).start();
			ll_upload.setVisibility(View.GONE);
			ll_view.setVisibility(View.VISIBLE);
			// The view adapter is given the remote file array itself, not the saved copies.
			fHwLookAdapter = new FHwLookAdapter(this,classTest.getStudentFile());
			gv_photo.setAdapter(fHwLookAdapter);
			fHwLookAdapter.notifyDataSetChanged();
		}
	}
	
	private void setOnListers(){
		btn_upload.setOnClickListener(this);
		btn_edit.setOnClickListener(this);
		gv_noscroll.setOnItemClickListener(new GridView.OnItemClickListener() {//上传
											   @Override
											   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                   // While checkStorage returns true, a tap only
                                                   // requests storage permission and does nothing else;
                                                   // the grant handler does not repeat the tap.
                                                   if (PermissionUtils.checkStorage(getContext()))
                                                       PermissionUtils.requestStorage(ForHomeworkActivity.this);
												   else if (position == Bimp.bmp.size()) {
													   // The position equal to bmp's size is the cell just
													   // past the last chosen bitmap, which opens the
													   // picker. A lower position previews that bitmap in
													   // PhotoActivity with request code 1.
													   showPopupWindow(gv_noscroll);
												   } else {
													   Intent intent = new Intent(ForHomeworkActivity.this,PhotoActivity.class);
													   intent.putExtra("ID", position);
													   startActivityForResult(intent,1);
												   }
											   }
										   });
		gv_photo.setOnItemClickListener(new GridView.OnItemClickListener() {//查看
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Uses request code 1 like the album and the preview, so onActivityResult treats
				// its return the same way.
				Intent intent = new Intent(ForHomeworkActivity.this,Photo2Activity.class);
				intent.putExtra("ID", position);
				intent.putExtra("type","0");
				intent.putExtras(Photo2Activity.getExtras(classTest));
				startActivityForResult(intent,1);
			}
		});


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_edit:
				// Seeds the upload lists with the current submission, so editing starts from it.
				// The paths are index-numbered jpgs under sijiedu, one per submitted image.
				// Bimp.loadSubmitted loads the images off the main thread.
				Bimp.loadSubmitted(this, classTest.getStudentFile(), new Runnable() {
					@Override
					public void run() {
						// The upload grid was hidden until now, so its height is set again before
						// refreshing it.
						ll_upload.setVisibility(View.VISIBLE);
						ll_view.setVisibility(View.GONE);
						setGridViewHeightByChildren(gv_noscroll);
						gAdapter.notifyDataSetChanged();
					}
				});
				break;
			case R.id.btn_upload:
				types = new ArrayList<>();
				// The gate checks the path list, but the loop below walks the bitmap list, so the
				// files sent are fresh copies of bmp rather than the paths in drr.
				if (Bimp.drr.size() > 0) {
					iv_bg.setVisibility(View.VISIBLE);
					loading.setVisibility(View.VISIBLE);
					List<String> drr = new ArrayList<>();
					for (int i=0;i<Bimp.bmp.size();i++){
						// Each bitmap is re-saved under FileUtils' photo path; three bitmaps give
						// a three-element files array.
						drr.add(Bimp.saveMyBitmap(FileUtils.getInstance().getPhotoPath(),Bimp.bmp.get(i)));
					}
					String[] files = drr.toArray(new String[drr.size()]);//files 上传图片数组
					// The first request of two: it uploads the image files and, on success, hands
					// the server's picture paths to savePic. The overlay stays visible until one
					// of the branches hides it.
					HttpUtils.getInstance().uploadFile(files, new HttpCallback<String>(){
						@Override
						public void onSuccess(String json) {
							super.onSuccess(json);
							HeadInfo headInfo = JsonUtil.getInstance().toObject(json, HeadInfo.class);
							if (headInfo == null) {
								iv_bg.setVisibility(View.GONE);
								loading.setVisibility(View.GONE);
								ToastUtils.showLongToast(getContext(), R.string.error_data);
								return;
							}
							// Any result other than "success" is passed as code 101 with the
							// server's message under the "text" key, which the handler reads back.
							if (headInfo.getResult().equals("success")) {
                                savePic(headInfo.getPicpath());
							} else {
								Message message = new Message();
								message.what = 101;
								Bundle b = new Bundle();
								b.putString("text", headInfo.getMsg());
								message.setData(b);
								mHandler.sendMessage(message);
							}
						}
						@Override
						public void onError(Throwable ex, boolean isOnCallback) {
							super.onError(ex, isOnCallback);
							// Network failures go through the handler as code 100 instead of
							// touching views here.
							mHandler.sendEmptyMessage(100);
						}
					});
				} else {
					ToastUtils.showShortToast(getContext(),R.string.error_photo);
				}
				break;
		}
	}

	/**
	 * Second request: sends the student id from DataUtils, the class and lesson ids, an empty
	 * string and the uploaded paths. Success sets RESULT_OK and finishes; a failure only shows the
	 * server's message, leaving the grid as it was so the user can try again.
	 */
	private void savePic(String[] files) {
        HttpUtils.getInstance().uploadPhoto(dataUtils.getDefaultStudentId(), classId, lessonId, "",files, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Both callbacks return early when getContext() yields null and leave the views
                // untouched.
                if (getContext() == null)
                    return;
                HeadInfo headInfo = JsonUtil.getInstance().toObject(s, HeadInfo.class);
                if (headInfo == null) {
                    ToastUtils.showLongToast(getContext(),R.string.error_data);
                    return;
                }
                iv_bg.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                if (headInfo.getResult().equals("success")) {
                	// The result is set before finish so that the calling screen receives
                	// RESULT_OK.
                	setResult(RESULT_OK);
                    finish();
                    ToastUtils.showLongToast(getContext(),headInfo.getMsg());
                } else {
                    ToastUtils.showLongToast(getContext(),headInfo.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getContext() == null)
                    return;
                ToastUtils.showLongToast(getContext(),R.string.error_net);
                loading.setVisibility(View.GONE);
                iv_bg.setVisibility(View.GONE);
            }
        });
    }
	
	// 照相获取图片
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted IMG is literal text, so names look like "IMG_" plus eight date digits, "_",
		// six time digits and ".jpg"; two captures within the same second get the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	private void showPopupWindow(View view) {
		// The popup is inflated and wired only once, then reused. Its full-screen, focusable and
		// outside-touch settings are applied again on every show before it is centred over the
		// given view.
		if (popWindow == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
			View popVew = mLayoutInflater.inflate(R.layout.pop_select_photo, null);
			popWindow = new PopupWindow(popVew,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
			// 选择图片
			initPop(popVew);
		}
		popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}
	public void initPop(View popVew) {
		TextView photograph = (TextView) popVew.findViewById(R.id.photograph);// 拍照
		TextView albums = (TextView) popVew.findViewById(R.id.albums);// 从相册选取
		LinearLayout cancel = (LinearLayout) popVew.findViewById(R.id.cancel);// 取消
		photograph.setOnClickListener(new View.OnClickListener() {// 拍照
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
				// Photos are written to the root of external storage, not to FileUtils' photo
				// path.
				File mPhotoFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());

                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				Uri fileUri = Uri.fromFile(mPhotoFile);
                path = mPhotoFile.getPath();
				intent1.putExtra(MediaStore.EXTRA_OUTPUT,fileUri);
                if (Build.VERSION.SDK_INT < 24)
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, path);
                    Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
				// The path is recorded before the capture result is known; onActivityResult
				// removes it again if request 0 does not return RESULT_OK.
				if (Bimp.drr.size() < most_num) Bimp.drr.add(path);

				// Request code 0 marks a camera capture; the album picker and the previews use 1.
				startActivityForResult(intent1, 0);
			}
		});
		albums.setOnClickListener(new View.OnClickListener() {// 相册选择图片
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
				// The album picker works on the shared Bimp lists, and its result only triggers
				// gAdapter.update here.
				Intent intent = new Intent(ForHomeworkActivity.this,TestPicActivity.class);
				startActivityForResult(intent,1);
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {// 取消
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera leaves no photo at the path recorded when it was opened.
		if (requestCode == 0 && resultCode != RESULT_OK) {
			Bimp.drr.remove(path);
		}
		// Result codes 0 (RESULT_CANCELED), 1 (RESULT_FIRST_USER) and RESULT_OK all call update;
		// any other code skips it but still re-measures and refreshes the grid.
		if (resultCode == 0) {
			gAdapter.update();
		} else if (resultCode == 1) {
            gAdapter.update();
		} else if (resultCode == RESULT_OK) {
            gAdapter.update();
		}
		setGridViewHeightByChildren(gv_noscroll);
		gAdapter.notifyDataSetChanged();
		// A media-scan broadcast is sent after every result, whichever request returned.
		Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		scanIntent.setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + 0 + "/")));
		sendBroadcast(scanIntent);
	}

	@Override
	protected void onDestroy() {
		// The static lists are cleared again so the next screen starts empty, and clearPhotos is
		// called on the same FileUtils whose photo path received the re-saved upload files.
		Bimp.bmp.clear();
		Bimp.drr.clear();
		Bimp.max = 0;
		FileUtils.getInstance().clearPhotos();
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d(requestCode + ">" + JsonUtil.getInstance().toJson(permissions) + ">" + JsonUtil.getInstance().toJson(grantResults));
        // Only request code 3 is handled, and only the first permission and result are inspected.
        // A grant does nothing further, so the user has to tap the grid again.
        if (requestCode == 3 && permissions.length > 0 && grantResults.length > 0) {
            // Request for storage permission.
            if (TextUtils.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions[0]) && PackageManager.PERMISSION_GRANTED == grantResults[0]) {
            } else if (TextUtils.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions[0]) && PackageManager.PERMISSION_DENIED == grantResults[0]) {
                // The denial snackbar needs rootView, which initView looks up.
                if (null != rootView) {
                    SnackbarUtils.showPermissionDenied(rootView);
                }
            }

        }
    }
	
	/**
	 *@Description:重设GridView的高度
	 * @params [gv_noscroll]
	 * @return void
	 */
	public void setGridViewHeightByChildren(GridView gv_noscroll){
		if(gv_noscroll == null) {
			return;
		}
		ListAdapter gvAdapter = gv_noscroll.getAdapter();
		if (gvAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// Only every fourth adapter item is measured, one per row when the grid has four columns.
		// With 6 items, i takes 0 and 4, giving 2 × (item height + 20).
		for (int i = 0; i < gvAdapter.getCount(); i+=4) {
			View listItem = gvAdapter.getView(i, null, gv_noscroll);
			// The value 10 passed as a MeasureSpec has the UNSPECIFIED mode bits, so each item
			// reports its natural height.
			listItem.measure(10, 10);
			totalHeight += listItem.getMeasuredHeight()+20;
		}
		// The cast below requires the grid's layout params to be MarginLayoutParams; the margins
		// are set in raw pixels.
		ViewGroup.LayoutParams params = gv_noscroll.getLayoutParams();
		params.height = totalHeight;
		((ViewGroup.MarginLayoutParams) params).setMargins(8, 15, 8, 5);
		gv_noscroll.setLayoutParams(params);
	}
}
