/*
 * Lists the files attached to an Answer.Item and opens the tapped one as a PDF. A tap records the
 * file and position, then either requests storage permission or calls openPDF; the permission
 * result resumes openPDF with the recorded values. openPDF builds totalTitle, which also names the
 * cached file. It then starts PdfActivity if that file exists, or adds DownloadPDFDialog, whose
 * success callback starts PdfActivity with the downloaded path.
 */
package com.belnevik.sijiedu.main.course;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.ListView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.Answer;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.main.course.adapter.FileInfoAdapter;
import com.belnevik.sijiedu.main.course.dialog.DownloadPDFDialog;
import com.belnevik.sijiedu.utils.FileUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.PermissionUtils;
import com.belnevik.sijiedu.utils.SnackbarUtils;
import com.belnevik.sijiedu.utils.StringUtil;
import com.belnevik.sijiedu.utils.ToastUtils;

import java.io.File;

import org.xutils.common.util.LogUtil;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class PdfListActivity extends MyActivity implements DownloadPDFDialog.DownloadPDFCallback {
  private String title;
  private RegisterCourseRet.Detail detail;
  private String num;
  private String totalTitle;
  private Answer.Item item;
  private SwipeRefreshLayout refreshLayout;
  /**
   * Position of the last tapped file, kept with info so the permission callback can reopen the
   * same entry.
   */
  private int mPosition;
  /**
   * Last tapped file; both the permission callback and the download callback read it, so a tap
   * must happen before either runs.
   */
  private RegisterCourseRet.Detail.Solution.FileInfo info;

  /**
   * Stores the lesson number under "num", and both objects under their class simple names, which
   * are the keys onCreate reads back.
   */
  public static Bundle getExtras(Answer.Item item, String name, RegisterCourseRet.Detail detail, String episode) {
    Bundle extras = new Bundle();
    extras.putString("title", name);
    extras.putString("num", episode);
    extras.putSerializable(Answer.Item.class.getSimpleName(), item);
    extras.putSerializable(RegisterCourseRet.Detail.class.getSimpleName(), detail);
    return extras;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pdf_list);
    title = getIntent().getStringExtra("title");
    num = getIntent().getStringExtra("num");
    detail = (RegisterCourseRet.Detail) getIntent().getSerializableExtra(RegisterCourseRet.Detail.class.getSimpleName());
    // Appending "" turns a missing title into the text "null" rather than passing null.
    initTitle(getIntent().getStringExtra("title") + "", true);
    item = (Answer.Item) getIntent().getSerializableExtra(Answer.Item.class.getSimpleName());
    // Without an item there is nothing to list, so the activity finishes and skips the list setup.
    if (item == null) {
      ActivityCompat.finishAfterTransition(getActivity());
      return;
    }
    setupListView();
  }

  /**
   * Leaves out detail and the lesson number, so openPDF takes its short title branch.
   */
  public static Bundle getExtras(Answer.Item item, String name) {
    Bundle extras = new Bundle();
    extras.putString("title", name);
    extras.putSerializable(Answer.Item.class.getSimpleName(), item);
    return extras;
  }


  /**
   * Pull-to-refresh and load-more are both turned off, so the list only shows the item's files.
   */
  private void setupListView() {
    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
    refreshLayout.setRefreshEnabled(false);
    refreshLayout.setLoadMoreEnabled(false);
    ListView listView = (ListView) findViewById(R.id.swipe_target);
    FileInfoAdapter mAdapter = new FileInfoAdapter(getContext(), item.getFileList());
    mAdapter.setOnListItemClickListener(new MyBaseAdapter.OnListItemClickListener() {
      @Override
      public void onListItemClick(Object item, int position) {
        info = (RegisterCourseRet.Detail.Solution.FileInfo) item;
        mPosition = position;
        // When checkStorage returns true the permission is requested and opening waits for
        // onRequestPermissionsResult; otherwise the file opens at once.
        if (PermissionUtils.checkStorage(getActivity())) {
          PermissionUtils.requestStorage(getActivity());
        } else {
          openPDF(info, position);
        }
      }
    });
    listView.setAdapter(mAdapter);
  }

  /**
   * totalTitle joins season, grade, subject, class type, title and lesson number, adds the
   * sub-season when present, and ends with two spaces and the 1-based position.
   */
  private void openPDF(RegisterCourseRet.Detail.Solution.FileInfo info, int position) {
    if (detail != null) {
      // When ifSubGrade accepts the grade text, getSubGrade's result replaces the raw grade in the
      // title.
      if (StringUtil.INSTANCE.ifSubGrade(detail.getClassX().getGradeAll())) {
        if (detail.getClassX().getSubSeason() != null) {
          totalTitle = detail.getClassX().getSeason() + StringUtil.INSTANCE.getSubGrade(detail.getClassX().getGradeAll()) + detail.getClassX().getSubject() + detail.getClassX().getClassType() + title + "第" + num + "讲" + detail.getClassX().getSubSeason() + "  " + String.valueOf(position + 1);
        } else {
          totalTitle = detail.getClassX().getSeason() + StringUtil.INSTANCE.getSubGrade(detail.getClassX().getGradeAll()) + detail.getClassX().getSubject() + detail.getClassX().getClassType() + title + "第" + num + "讲  " + String.valueOf(position + 1);
        }
      } else {
        if (detail.getClassX().getSubSeason() != null) {
          totalTitle = detail.getClassX().getSeason() + detail.getClassX().getGradeAll() + detail.getClassX().getSubject() + detail.getClassX().getClassType() + title + "第" + num + "讲" + detail.getClassX().getSubSeason() + "  " + String.valueOf(position + 1);
        } else {
          totalTitle = detail.getClassX().getSeason() + detail.getClassX().getGradeAll() + detail.getClassX().getSubject() + detail.getClassX().getClassType() + title + "第" + num + "讲  " + String.valueOf(position + 1);
        }

      }
    } else {
      // Without detail only the title and lesson number are used; title "A", num "3" and position
      // 1 give "A第3讲  2".
      this.totalTitle = title + "第" + num + "讲  " + String.valueOf(position + 1);

    }
    // The cached file is looked up by totalTitle, so it must be set above before this check.
    if (isPDFExists(info.getPath())) {
      // PdfActivity gets the file name as its title, the remote path as its URL and the cached
      // local file as the path to render.
      Intent intent = new Intent(PdfListActivity.this, PdfActivity.class).putExtras(PdfActivity.getExtras(info.getName(), info.getPath(), getPDFPath(info.getPath()), totalTitle));
      startActivity(intent);
    } else {
      getSupportFragmentManager().beginTransaction()
              .add(DownloadPDFDialog.newInstance(info.getPath(), totalTitle), DownloadPDFDialog.class.getSimpleName())
              .commitAllowingStateLoss();
    }
  }

  /**
   * Only request code 3 is handled, and only when the first permission is WRITE_EXTERNAL_STORAGE:
   * granted reopens the recorded file, denied shows a snackbar.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    String sPermissions = JsonUtil.getInstance().toJson(permissions);
    String sGrantResults = JsonUtil.getInstance().toJson(grantResults);
    LogUtil.d(requestCode + ">" + sPermissions + ">" + sGrantResults);
    // an interrupted request delivers empty arrays
    if (requestCode == 3 && permissions.length > 0 && grantResults.length > 0) {
      if (TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE)
              && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        openPDF(info, mPosition);
      } else if (TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE)
              && grantResults[0] == PackageManager.PERMISSION_DENIED) {
        SnackbarUtils.showPermissionDenied(refreshLayout);
      }
    }
  }

  /**
   * Opens the downloaded file using the name and remote path of the last tapped entry.
   */
  @Override
  public void onDownloadPDFSuccess(File destFile) {
    Intent intent = new Intent(getContext(), PdfActivity.class).putExtras(PdfActivity.getExtras(info.getName(), info.getPath(), destFile.getPath(), totalTitle));
    startActivity(intent);
  }

  @Override
  public void onDownloadPDFError(Throwable throwable, boolean b) {
    ToastUtils.showShortToast(getContext(), R.string.error_net);
  }

  /**
   * The file name is built from totalTitle alone inside the PDF folder, so "A第3讲  2" maps to "A第3讲
   * 2.pdf".
   */
  public String getPDFPath(String url) {
    return FileUtils.getInstance().getPdf() + File.separator + this.totalTitle + ".pdf";
  }

  /**
   * True when a file for the current totalTitle already exists, which decides between opening it
   * and downloading.
   */
  public boolean isPDFExists(String url) {
    return new File(getPDFPath(url)).exists();
  }


}
