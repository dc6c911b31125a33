/*
 * Records microphone audio to a fixed AAC file and lets it be uploaded through a dialog. The
 * record button toggles recording. The upload button first ends any recording in progress and then
 * requires the file to exist. The recorder field is non-null exactly while a recording runs, and
 * every path that ends one releases and clears it. Upload results come back through the dialog
 * callback, which closes this screen on success.
 */
package com.belnevik.sijiedu.main.course;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.AudioRet;
import com.belnevik.sijiedu.main.course.dialog.UploadAudioDialog;
import com.belnevik.sijiedu.utils.FileUtils;
import com.belnevik.sijiedu.utils.PermissionUtils;
import com.belnevik.sijiedu.utils.ToastUtils;

import java.io.File;

/**
 * 口语跟读: records the student's oral answer for one lesson and uploads it (UploadAudioDialog). The
 * recording is kept as one file per student, class and lesson, so recording again replaces it. On a
 * successful upload the dialog sets RESULT_OK with the server's file name (read back with getPath)
 * and this screen closes.
 */
public class AudioActivity extends MyActivity implements UploadAudioDialog.OnUploadAudioCallback {
    private String studentId, courseId, lessonId;
    /**
     * Non-null only between a successful start and stopRecording, so the null checks below mean
     * "is recording".
     */
    private MediaRecorder recorder;
    private Button recordBtn;
    private Chronometer timeView;

    /**
     * These keys must match the ones onCreate reads back.
     */
    public static Bundle getExtras(String studentId, String courseId, String lessonId) {
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("courseId", courseId);
        bundle.putString("lessonId", lessonId);
        return bundle;
    }

    /** The saved file name a successful upload returned, or null. */
    public static String getPath(Intent data) {
        return data == null ? null : data.getStringExtra("saveFileName");
    }

    public static Intent createResult(String saveFileName) {
        return new Intent().putExtra("saveFileName", saveFileName);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        initTitle("口语跟读", true);
        studentId = getIntent().getStringExtra("studentId");
        courseId = getIntent().getStringExtra("courseId");
        lessonId = getIntent().getStringExtra("lessonId");
        timeView = (Chronometer) findViewById(R.id.tv_audio_time);
        recordBtn = (Button) findViewById(R.id.btn_audio_record);
        recordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap while recording stops it. When checkRecordAudio returns true,
                // permission is requested instead, and the user has to tap again after granting
                // it.
                if (recorder != null) {
                    stopRecording();
                } else if (PermissionUtils.checkRecordAudio(getContext())) {
                    PermissionUtils.requestRecordAudio(getActivity());
                } else {
                    startRecording();
                }
            }
        });
        findViewById(R.id.btn_audio_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops first, so the file on disk is complete before it is checked or sent.
                if (recorder != null) {
                    stopRecording();
                }
                // The file is missing when nothing has been recorded yet, or when the last
                // recording was deleted as empty.
                if (!new File(getRecordPath()).exists()) {
                    ToastUtils.showShortToast(getContext(), R.string.audio_record_first);
                    return;
                }
                UploadAudioDialog.newInstance(studentId, courseId, lessonId, getRecordPath())
                        .show(getSupportFragmentManager(), UploadAudioDialog.class.getSimpleName());
            }
        });
    }

    /** The recording of this student, class and lesson. */
    private String getRecordPath() {
        // For example, student "7", class "3" and lesson "12" give the audio folder path followed
        // by 7_3_12.m4a. The same ids always overwrite the same file.
        return FileUtils.getInstance().getAudioPath() + studentId + "_" + courseId + "_" + lessonId + ".m4a";
    }

    private void startRecording() {
        try {
            // MediaRecorder needs this order: source, format, encoder, output file, prepare,
            // start. Changing the order makes these calls throw.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(getRecordPath());
            recorder.prepare();
            recorder.start();
            // Resets the chronometer to zero at the moment recording starts.
            timeView.setBase(SystemClock.elapsedRealtime());
            timeView.start();
            recordBtn.setText(R.string.audio_stop);
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            ToastUtils.showShortToast(getContext(), R.string.audio_record_failed);
        }
    }

    private void stopRecording() {
        try {
            // stop throws when no audio data was written. The partial file is then removed, so
            // upload asks for a recording first.
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped right after starting: nothing was recorded
            new File(getRecordPath()).delete();
        }
        recorder.release();
        recorder = null;
        timeView.stop();
        recordBtn.setText(R.string.audio_record);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends the recording and frees the microphone. What was recorded so far
        // stays on disk.
        if (recorder != null) {
            stopRecording();
        }
    }

    @Override
    public void onUploadAudioSuccess(AudioRet ret) {
        // Only a result of "success" closes the screen. Any other reply, or none, keeps the
        // recording here to try again.
        if (ret != null && "success".equals(ret.getResult())) {
            ToastUtils.showShortToast(getContext(), R.string.audio_uploaded);
            finish();
        } else {
            ToastUtils.showShortToast(getContext(), R.string.error_data);
        }
    }

    @Override
    public void onUploadAudioError(Throwable e, boolean isOnCallback) {
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }
}
