/*
 * Shows one lesson's answer page for an enrolled course as a grid of buttons. Each button's
 * visibility and enabled state come from the solution, score and test records passed to
 * newInstance, and each tap opens another screen or dialog. onCreate unpacks the arguments, and
 * onCreateView finds the views and sets most button states. onActivityCreated then builds the URL
 * lists and content items, whose helpers enable more of those views, so it has to run after
 * onCreateView. Upload and audio screens are started for a result, and onActivityResult either
 * updates the audio label or shows a ScoreDialog whose callback swaps in fresh test records.
 */
package com.belnevik.sijiedu.main.course.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyFragment;
import com.belnevik.sijiedu.entity.Answer;
import com.belnevik.sijiedu.entity.EvaluationInfo;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.main.course.AudioActivity;
import com.belnevik.sijiedu.main.course.AudioCommentActivity;
import com.belnevik.sijiedu.main.course.EvaluationActivity;
import com.belnevik.sijiedu.main.course.ForHomeworkActivity;
import com.belnevik.sijiedu.main.course.ForHwUploadActivity;
import com.belnevik.sijiedu.main.course.ForHwViewActivity;
import com.belnevik.sijiedu.main.course.ForLookViewActivity;
import com.belnevik.sijiedu.main.course.MyMistakesActivity;
import com.belnevik.sijiedu.main.course.PdfListActivity;
import com.belnevik.sijiedu.main.course.PicsActivity;
import com.belnevik.sijiedu.main.course.VideoListActivity;
import com.belnevik.sijiedu.main.course.WebVideoActivity;
import com.belnevik.sijiedu.main.course.dialog.EvaluationOrNotDialog;
import com.belnevik.sijiedu.main.course.dialog.ScoreDialog;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.ToastUtils;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

/**
 * Serves as its own click listener for every button and as the callback target for the two dialogs
 * it shows as child fragments.
 */
public class MyAnswerFragment extends MyFragment implements ScoreDialog.ScoreCallback, View.OnClickListener, EvaluationOrNotDialog.EvaluationOrNotCallback {


    /**
     * Request code for AudioActivity. Both upload screens use the literal 2, so these two codes
     * must stay distinct for onActivityResult to tell the results apart.
     */
    private static final int TO_AUDIO = 1;
    private boolean vip;
    private RegisterCourseRet.Detail detail;
    /**
     * Null when newInstance received no solution, because the key is then never written to the
     * arguments.
     */
    private RegisterCourseRet.Detail.Solution solution;
    private String studentId;
    private String courseId;
    /**
     * Kept as a string but used as a 1-based lesson number: several methods parse it and subtract
     * one to index schedules and test lists, so it must hold digits.
     */
    private String lessonId;
    private View videoView;
    private TextView quizView;
    private View homeworkView;
    private View mymistakesView;
    private View evaluationView;
    private View myscoreView;
    private View vipPdfView;
    private View vipVideoView;
    private View audioView;
    private TextView audioStateTV;

    private View videoNewView;
    private View voiceView;
    private View beforeView;
    private View handoutView;
    private View uploadView;
    private View hwuploadView;
    private View viewView;
    private View hwView;

    /**
     * Holds two entries when set, the video URL and then its password. It stays null when the
     * solution has no video.
     */
    private String[] videoArray;
    /**
     * Either full image URLs built from a base path and directory entries, or the raw
     * comma-separated file names, as chosen in initQuizList.
     */
    private ArrayList<String> quizList;
    private ArrayList<String> homeworkList;
    private ScoreInfo.Score sScore;
    private Answer.Item vipPdfItem;
    private Answer.Item cqtPdfItem;
    private Answer.Item vipVideoItem;
    private Answer.Item voiceItem;
    private Answer.Item videoItem;
    private Answer.Item beforeItem;
    /**
     * Replaced by onScoreCallback after an upload finishes, so later upload and view taps use the
     * refreshed record.
     */
    private ScoreInfo.ClassTest classTest;
    private ScoreInfo.HwTest hwTest;

    /**
     * Packs every value into the argument bundle so the fragment can be recreated from it.
     * Serializable entries are keyed by their simple class name, and onCreate must read them back
     * with the same keys.
     */
    public static MyAnswerFragment newInstance(boolean vip, RegisterCourseRet.Detail detail, ScoreInfo.Score sScore,
                                               ScoreInfo.ClassTest classTest, ScoreInfo.HwTest hwTest, RegisterCourseRet.Detail.Solution solution, String studentId, String courseId, String lessonId){
        Bundle args = new Bundle();
        args.putBoolean("vip", vip);
        args.putSerializable(RegisterCourseRet.Detail.class.getSimpleName(), detail);
        args.putSerializable(ScoreInfo.Score.class.getSimpleName(), sScore);
        args.putSerializable(ScoreInfo.ClassTest.class.getSimpleName(), classTest);
        args.putSerializable(ScoreInfo.HwTest.class.getSimpleName(), hwTest);
        // Without a solution the key is absent, so getSerializable in onCreate returns null and
        // every solution-dependent button is switched off or left unfilled.
        if (solution != null) {
            args.putSerializable(RegisterCourseRet.Detail.Solution.class.getSimpleName(), solution);
        }
        args.putString("studentId", studentId);
        args.putString("courseId", courseId);
        args.putString("lessonId", lessonId);
        MyAnswerFragment fragment = new MyAnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is assumed non-null, which holds only when the fragment was built through
        // newInstance.
        vip = getArguments().getBoolean("vip");
        detail = (RegisterCourseRet.Detail) getArguments().getSerializable(RegisterCourseRet.Detail.class.getSimpleName());
        sScore = (ScoreInfo.Score) getArguments().getSerializable(ScoreInfo.Score.class.getSimpleName());
        classTest = (ScoreInfo.ClassTest) getArguments().getSerializable(ScoreInfo.ClassTest.class.getSimpleName());
        hwTest = (ScoreInfo.HwTest) getArguments().getSerializable(ScoreInfo.HwTest.class.getSimpleName());
        solution = (RegisterCourseRet.Detail.Solution) getArguments().getSerializable(RegisterCourseRet.Detail.Solution.class.getSimpleName());
        studentId = getArguments().getString("studentId");
        courseId = getArguments().getString("courseId");
        lessonId = getArguments().getString("lessonId");

        LogUtil.d("studentId>" + studentId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_answer, container, false);

        // Every button is wired to onClick, which tells the buttons apart by view id.
        videoView = view.findViewById(R.id.tv_my_answer_video);
        videoView.setOnClickListener(this);
        quizView = (TextView) view.findViewById(R.id.tv_my_answer_quiz);
        quizView.setOnClickListener(this);
        homeworkView = view.findViewById(R.id.tv_my_answer_homework);
        homeworkView.setOnClickListener(this);
        myscoreView = view.findViewById(R.id.tv_my_score);
        myscoreView.setOnClickListener(this);
        mymistakesView = view.findViewById(R.id.tv_my_mistakes);
        mymistakesView.setOnClickListener(this);
        evaluationView = view.findViewById(R.id.tv_my_evaluation);
        evaluationView.setOnClickListener(this);
        vipPdfView = view.findViewById(R.id.tv_my_answer_vip_pdf);
        vipPdfView.setOnClickListener(this);
        vipVideoView = view.findViewById(R.id.tv_my_answer_vip_video);
        vipVideoView.setOnClickListener(this);
        audioView = view.findViewById(R.id.tv_my_answer_audio);
        audioView.setOnClickListener(this);
        audioStateTV = (TextView) view.findViewById(R.id.tv_my_answer_audio_state);

        videoNewView = view.findViewById(R.id.tv_my_video);
        videoNewView.setOnClickListener(this);
        voiceView = view.findViewById(R.id.tv_my_voice);
        voiceView.setOnClickListener(this);
        beforeView = view.findViewById(R.id.tv_before_class);
        beforeView.setOnClickListener(this);
        handoutView = view.findViewById(R.id.tv_handout_class);
        handoutView.setOnClickListener(this);

        // Upload is enabled first and view disabled, and the class test record then overrides both
        // below.
        uploadView = view.findViewById(R.id.tv_my_upload);
        uploadView.setOnClickListener(this);
        uploadView.setEnabled(true);
        viewView = view.findViewById(R.id.tv_my_view);
        viewView.setOnClickListener(this);
        viewView.setEnabled(false);
        // Upload stays open only while an upload is required and no teacher file exists yet, and
        // view opens only once a teacher file exists. A missing record, or one that needs no
        // upload, disables both.
        if (classTest != null) {
            if (!classTest.isNeedupload()) {
                uploadView.setEnabled(false);
                viewView.setEnabled(false);
            }
            else {
                if (classTest.getTeacherFile() != null) {
                    uploadView.setEnabled(false);
                    viewView.setEnabled(true);
                }
                else {
                    uploadView.setEnabled(true);
                    viewView.setEnabled(false);
                }
            }
        }
        else {
            uploadView.setEnabled(false);
            viewView.setEnabled(false);
        }

        // The homework pair follows the same rule with hwTest: upload while required and without a
        // teacher file, view once a teacher file exists, and neither when the record is null or no
        // upload is required.
        hwuploadView = view.findViewById(R.id.tv_hw_upload);
        hwuploadView.setOnClickListener(this);
        hwuploadView.setEnabled(false);
        hwView = view.findViewById(R.id.tv_hw_view);
        hwView.setOnClickListener(this);
        hwView.setEnabled(false);
        if (hwTest != null) {
            if (!hwTest.isNeedupload()) {
                hwuploadView.setEnabled(false);
                hwView.setEnabled(false);
            }
            else {
                if (hwTest.getTeacherFile() != null) {
                    hwuploadView.setEnabled(false);
                    hwView.setEnabled(true);
                }
                else {
                    hwuploadView.setEnabled(true);
                    hwView.setEnabled(false);
                }
            }
        }
        else {
            hwuploadView.setEnabled(false);
            hwView.setEnabled(false);
        }

        View item11View = view.findViewById(R.id.fl_my_answer_item_11);
        View item10View = view.findViewById(R.id.fl_my_answer_item_10);
        View item12View = view.findViewById(R.id.fl_my_answer_item_12);
        // VIP users see items 10 and 11 by default. The solution checks below can then widen or
        // narrow what is shown.
        item11View.setVisibility(vip ? View.VISIBLE : View.GONE);
        item10View.setVisibility(vip ? View.VISIBLE : View.GONE);
        // Traced cases: a VIP user or a solution requiring audio shows all three items, and a
        // non-VIP user whose solution needs no audio hides all three. A non-VIP user without a
        // solution also hides all three. A VIP user without a solution leaves item 12 as the
        // layout set it.
        if (solution != null) {
            if (vip || solution.isNeedUploadAudio()) {
                item11View.setVisibility(View.VISIBLE);
                item10View.setVisibility(View.VISIBLE);
                item12View.setVisibility(View.VISIBLE);
            }
            else {
                item12View.setVisibility(View.GONE);
            }
        }
        else {
            if (!vip) {
                item12View.setVisibility(View.GONE);
            }
        }
        // When audio is required, the label picks the furthest stage reached: already_comment if a
        // reply exists, else not_comment if audio was uploaded, else not_upload. Without that
        // requirement the button is disabled and the label hidden.
        if (solution != null) {
            if (solution.isNeedUploadAudio()) {
                audioView.setEnabled(true);
                audioStateTV.setVisibility(View.VISIBLE);
                if (solution.isHaveReply()) {
                    audioStateTV.setText(R.string.already_comment);
                }
                else {
                    if (solution.isHaveUploadAudio()) {
                        audioStateTV.setText(R.string.not_comment);
                    }
                    else {
                        audioStateTV.setText(R.string.not_upload);
                    }
                }
            }
            else {
                audioView.setEnabled(false);
                audioStateTV.setVisibility(View.GONE);
            }
        }
        else {
            audioView.setEnabled(false);
            audioStateTV.setVisibility(View.GONE);
        }
        // A non-null but empty list leaves the button's enabled state as the layout set it.
        // initBeforeItem later re-checks the same list and can only enable the button.
        if (solution != null) {
            if (solution.getCqtpreList() != null) {
                if (solution.getCqtpreList().size() > 0) {
                    beforeView.setEnabled(true);
                }
            }
            else {
                beforeView.setEnabled(false);
            }
        }
        else {
            beforeView.setEnabled(false);
        }
        // Same pattern as the before-class button, applied to the handout file list.
        // initHandoutPdfItem repeats the non-empty check later.
        if (solution != null) {
            if (solution.getCqtfileList() != null) {
                if (solution.getCqtfileList().size() > 0) {
                    handoutView.setEnabled(true);
                }
            }
            else {
                handoutView.setEnabled(false);
            }
        }
        else {
            handoutView.setEnabled(false);
        }

        // detail must be non-null here. The score button is enabled as soon as any entry has a
        // non-empty score string; for example, entries "", "" and "85" stop the loop at the third
        // and enable it.
        boolean hasScore = false;
        if (detail.getScore() != null && detail.getScore().getList().size() > 0 && !detail.getScore().getList().isEmpty()) {
            for (int i = 0; i < detail.getScore().getList().size(); i++) {
                if (!TextUtils.isEmpty(detail.getScore().getList().get(i).getScore())) {
                    hasScore = true;
                    break;
                }
            }
        }
        myscoreView.setEnabled(hasScore);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, which the init helpers depend on, since they call setEnabled on
        // views found there.
        if (solution != null) {
            videoArray = initVideoArray(solution);
            // Stage exercises relabel the quiz button and store the solution's lesson id in the
            // DataUtils singleton. Both branches build the quiz list the same way.
            if (solution.isStageExercise()) {
                quizView.setText(getString(R.string.tv_stage));
                quizList = initQuizList(solution);
                DataUtils.getInstance().saveLessonID(solution.getLessonId());
            }
            else {
                quizList = initQuizList(solution);
            }
            homeworkList = initHomeworkList(solution);
            vipPdfItem = initVipPdfItem(solution);
            cqtPdfItem = initHandoutPdfItem(solution);
            vipVideoItem = initVipVideoItem(solution);
            beforeItem = initBeforeItem(solution);
        }
        // The mistakes screen opens only when score info exists and carries a ctj item, because
        // the tap passes sScore straight to MyMistakesActivity.
        if (sScore == null) {
            mymistakesView.setEnabled(false);
        }
        else {
            if (sScore.getCtjItem() != null) {
                mymistakesView.setEnabled(true);
            }
            else {
                mymistakesView.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case starts one screen or dialog. Cases that call getActivity().startActivity send
        // any result to the host activity, not to this fragment.
        switch (v.getId()) {
            case R.id.tv_before_class:
                // beforeItem is null when the solution had no before-class list, and it is passed
                // on as is.
                startActivity(new Intent(getContext(), VideoListActivity.class).putExtras(VideoListActivity.getExtras(beforeItem)));
                break;
            case R.id.tv_handout_class:
                startActivity(new Intent(getContext(), PdfListActivity.class).putExtras(PdfListActivity.getExtras(cqtPdfItem, getString(R.string.handout_class))));
                break;
            case R.id.tv_hw_upload: {

                // The solution's own lesson id takes precedence over the argument. Request code 2
                // brings a successful upload back to onActivityResult, which then shows the score
                // dialog.
                String lId = lessonId;
                if (solution != null) {
                    lId = solution.getLessonId();
                }
                Intent uploadIntent = new Intent(getContext(), ForHwUploadActivity.class);
                uploadIntent.putExtra("lessonId", lId);
                uploadIntent.putExtra("classId", detail.getClassId());
                uploadIntent.putExtras(ForHwUploadActivity.getExtras(hwTest));
                startActivityForResult(uploadIntent, 2);
                break;
            }
            case R.id.tv_hw_view: {
                getActivity().startActivity(new Intent(getContext(), ForHwViewActivity.class).putExtras(ForHwViewActivity.getExtras(hwTest)));
                break;
            }
            case R.id.tv_my_answer_audio: {
                LogUtil.d("studentId>" + studentId);
                // Before any upload, the recorder is opened for a TO_AUDIO result. After an
                // upload, the comment screen opens with the reply flag, the teacher reply and the
                // stored audio path. Without a solution the tap does nothing.
                if (solution != null) {
                    if (!solution.isHaveUploadAudio()) {
                        startActivityForResult(new Intent(getContext(), AudioActivity.class).putExtras(AudioActivity.getExtras(studentId, courseId, lessonId)), TO_AUDIO);
                    }
                    else {
                        startActivity(new Intent(getContext(), AudioCommentActivity.class).putExtras(AudioCommentActivity.getExtras(studentId, courseId, lessonId, solution.isHaveReply(), solution.getTeacherReply(), solution.getAudioPath())));
                    }
                }
                break;
            }
            case R.id.tv_my_answer_homework: {
                // Reads solution without a null check, so this tap assumes a solution was
                // supplied. The title is formatted from season, starting grade, subject and class
                // type.
                String s = getString(R.string.course_title_2, solution.getSeason(), solution.getGradeStart(), solution.getSubject(), solution.getClassType());
                String s2 = getString(R.string.class_number_2, solution.getLessonId());
                String s3 = getString(R.string.homework);
                startActivity(new Intent(getContext(), PicsActivity.class).putExtras(PicsActivity.getExtras(s3, homeworkList, s, s2, false, detail)));
                break;
            }
            case R.id.tv_my_answer_quiz:
                // Same title construction as homework. Stage exercises swap the quiz label for the
                // stage label and pass the stage flag on to PicsActivity.
                String s = getString(R.string.course_title_2, solution.getSeason(), solution.getGradeStart(), solution.getSubject(), solution.getClassType());
                String s2 = getString(R.string.class_number_2, solution.getLessonId());
                String s3 = getString(R.string.quiz);
                if (solution.isStageExercise()) {
                    s3 = getString(R.string.tv_stage);
                }
                startActivity(new Intent(getContext(), PicsActivity.class).putExtras(PicsActivity.getExtras(s3, quizList, s, s2, solution.isStageExercise(), detail)));
                break;
            case R.id.tv_my_answer_video:
                // The password goes to the clipboard, and a toast reports it, before the web video
                // screen opens with URL and password. videoArray is set only when the solution had
                // a non-empty video.
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("VideoPwd", videoArray[1]);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showLongToast(getContext(), R.string.pwd_copy);
                startActivity(new Intent(getContext(), WebVideoActivity.class).putExtras(WebVideoActivity.getExtras(videoArray[0], videoArray[1])));
                break;
            case R.id.tv_my_answer_vip_pdf:
                startActivity(new Intent(getContext(), PdfListActivity.class).putExtras(PdfListActivity.getExtras(vipPdfItem, getString(R.string.vip_pdf))));
                break;
            case R.id.tv_my_answer_vip_video:
                startActivity(new Intent(getContext(), VideoListActivity.class).putExtras(VideoListActivity.getExtras(vipVideoItem)));
                break;
            case R.id.tv_my_evaluation:
                String lId = lessonId;
                if (solution != null) {
                    lId = solution.getLessonId();
                }
                // Adding the dialog with commitAllowingStateLoss avoids an exception if the
                // fragment's state was already saved. The dialog's result arrives in
                // onEvaluationOrNotCallback.
                getChildFragmentManager().beginTransaction().add(EvaluationOrNotDialog.newInstance(detail.getStudentId(), detail.getClassId(), lId),
                        EvaluationOrNotDialog.class.getSimpleName()).commitAllowingStateLoss();
                break;
            case R.id.tv_my_mistakes:
                getActivity().startActivity(new Intent(getContext(), MyMistakesActivity.class).putExtras(MyMistakesActivity.getExtras(sScore)));
                break;
            case R.id.tv_my_score: {
                // lessonId is 1-based, so lesson "3" reads schedule index 2. The value must lie
                // between 1 and the schedule count.
                String lessonNo = detail.getSchedules().get(Integer.valueOf(lessonId) - 1).getLessonNo();
                String lessonNo2 = detail.getSchedules().get(Integer.valueOf(lessonId) - 1).getLessonNo2();
                // The lesson numbers are only parsed; no screen is opened from here.
                if (!TextUtils.isEmpty(lessonNo) && !TextUtils.isEmpty(lessonNo2)) {
                    Integer.valueOf(lessonNo2);
                    Integer.valueOf(lessonNo);
                }
                break;
            }
            case R.id.tv_my_upload: {

                // Mirrors the homework upload case but opens ForHomeworkActivity with the class
                // test record. It uses the same request code 2, so both uploads lead to the same
                // score refresh.
                Intent uploadIntent = new Intent(getContext(), ForHomeworkActivity.class);
                String lId2 = lessonId;
                if (solution != null) {
                    lId2 = solution.getLessonId();
                }
                uploadIntent.putExtra("lessonId", lId2);
                uploadIntent.putExtra("classId", detail.getClassId());
                uploadIntent.putExtras(ForHomeworkActivity.getExtras(classTest));
                startActivityForResult(uploadIntent, 2);

                break;
            }
            case R.id.tv_my_video:
                startActivity(new Intent(getContext(), VideoListActivity.class).putExtras(VideoListActivity.getExtras(videoItem)));
                break;
            case R.id.tv_my_view: {

                getActivity().startActivity(new Intent(getContext(), ForLookViewActivity.class).putExtras(ForLookViewActivity.getExtras(classTest)));

                break;
            }
            case R.id.tv_my_voice:
                startActivity(new Intent(getContext(), VideoListActivity.class).putExtras(VideoListActivity.getExtras(voiceItem)));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes, so nothing is refreshed.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TO_AUDIO:
                if (solution != null) {
                    // Updating the in-memory solution makes the next audio tap open the comment
                    // screen instead of the recorder. Setting RESULT_OK on the host activity
                    // passes the change on to whatever started it.
                    solution.setHaveUploadAudio(true);
                    solution.setAudioPath(AudioActivity.getPath(data));
                    audioStateTV.setText(R.string.not_comment);
                    getActivity().setResult(Activity.RESULT_OK);
                }
                break;
            case 2:
                // Lesson "1" gives index 0 and shows the dialog, while "0" gives -1 and skips it.
                // The dialog's answer arrives in onScoreCallback.
                int curClass = Integer.valueOf(lessonId) - 1;
                if (curClass >= 0) {
                    ScoreDialog.newInstance(detail.getStudentId(), detail.getClassId())
                            .show(getChildFragmentManager(), ScoreDialog.class.getSimpleName());
                }
                break;
        }
    }

    /**
     * Enables the video button only when a video URL exists. Otherwise it returns null and leaves
     * the button's state untouched.
     */
    private String[] initVideoArray(RegisterCourseRet.Detail.Solution solution) {
        String[] videoArray = null;
        if (solution != null && !TextUtils.isEmpty(solution.getVideo())) {
            videoView.setEnabled(true);
            videoArray = new String[]{
                    solution.getVideo(),
                    solution.getVideoPwd()
            };
        }
        return videoArray;
    }

    /**
     * Directory entries take precedence over the comma-separated file list. The base part is cut
     * from the first "." in ktlx to its end, so ktlx must contain a dot. For example, ktlx "a.b/"
     * with directory entries "1.jpg" and "2.jpg" yields the prefix followed by ".b/ktlx/1.jpg" and
     * ".b/ktlx/2.jpg".
     */
    private ArrayList<String> initQuizList(RegisterCourseRet.Detail.Solution solution) {
        ArrayList<String> quizList = new ArrayList<>();
        if (solution != null && !TextUtils.isEmpty(solution.getKtlx()) && solution.getKtlxDirs() != null) {
            quizView.setEnabled(true);
            for (int i = 0; i < solution.getKtlxDirs().size(); i++) {
                quizList.add("http://student.example" +
                        solution.getKtlx().substring(
                                solution.getKtlx().indexOf("."), solution.getKtlx().length()) +
                        "ktlx/" + solution.getKtlxDirs().get(i));
            }
        }
        else if (solution != null && !TextUtils.isEmpty(solution.getKtlxFiles())) {
            quizView.setEnabled(true);
            // String.split keeps empty fields between commas but drops trailing ones, so
            // "x.png,,y.png," yields three entries, the middle one empty.
            String[] quizs = solution.getKtlxFiles().split(",");
            for (String quiz : quizs) {
                quizList.add(quiz);
            }
        }
        else {
            quizView.setEnabled(false);
        }
        return quizList;
    }

    /**
     * Same scheme as initQuizList, but for homework: it uses the hjzy path with the "hjzy/"
     * segment, and falls back to the comma-separated hjzy file names.
     */
    private ArrayList<String> initHomeworkList(RegisterCourseRet.Detail.Solution solution) {
        ArrayList<String> homeworkList = new ArrayList<>();
        if (solution != null && !TextUtils.isEmpty(solution.getHjzy()) && solution.getHjzyDirs() != null) {
            homeworkView.setEnabled(true);
            for (int i = 0; i < solution.getHjzyDirs().size(); i++) {
                homeworkList.add("http://student.example" +
                        solution.getHjzy().substring(
                                solution.getHjzy().indexOf("."), solution.getHjzy().length()) +
                        "hjzy/" + solution.getHjzyDirs().get(i));
            }
        }
        else if (solution != null && !TextUtils.isEmpty(solution.getHjzyFiles())){
            homeworkView.setEnabled(true);
            String[] homeworks = solution.getHjzyFiles().split(",");
            for (String homework : homeworks) {
                homeworkList.add(homework);
            }
        }
        else {
            homeworkView.setEnabled(false);
        }
        return homeworkList;
    }

    /**
     * Returns null only when there is no solution or no handout list. An empty list still yields
     * an item but does not enable the button.
     */
    private Answer.Item initHandoutPdfItem(RegisterCourseRet.Detail.Solution solution) {
        if (solution == null || solution.getCqtfileList() == null) {
            return null;
        }
        if (solution.getCqtfileList().size() > 0) {
            handoutView.setEnabled(true);
        }
        return new Answer.Item(R.string.handout_class, solution.getCqtfileList());
    }

    /**
     * Same rule for the VIP PDF list: null without a list, and the button is enabled only for a
     * non-empty one.
     */
    private Answer.Item initVipPdfItem(RegisterCourseRet.Detail.Solution solution) {
        if (solution == null || solution.getFileList() == null) {
            return null;
        }
        if (solution.getFileList().size() > 0) {
            vipPdfView.setEnabled(true);
        }
        return new Answer.Item(R.string.vip_pdf, solution.getFileList());
    }

    /**
     * Same rule for the VIP video list, feeding the VIP video button.
     */
    private Answer.Item initVipVideoItem(RegisterCourseRet.Detail.Solution solution) {
        if (solution == null || solution.getVideoList() == null) {
            return null;
        }
        if (solution.getVideoList().size() > 0) {
            vipVideoView.setEnabled(true);
        }
        return new Answer.Item(R.string.vip_video, solution.getVideoList());
    }

    /**
     * Same rule for the before-class list. A non-empty list enables the button even if
     * onCreateView left it unchanged.
     */
    private Answer.Item initBeforeItem(RegisterCourseRet.Detail.Solution solution) {
        if (solution == null || solution.getCqtpreList() == null) {
            return null;
        }
        if (solution.getCqtpreList().size() > 0) {
            beforeView.setEnabled(true);
        }
        return new Answer.Item(R.string.before_class, solution.getCqtpreList());
    }

    @Override
    public void onScoreCallback(ScoreInfo info) {
        if (info != null) {
            classTest = info.getClassTest().get(Integer.valueOf(lessonId) - 1);
            hwTest = info.getHwTest().get(Integer.valueOf(lessonId) - 1);
        }
    }

    @Override
    public void onScoreError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }

    @Override
    public void onEvaluationOrNotCallback(EvaluationInfo info) {
        if (info == null) {
            ToastUtils.showShortToast(getContext(), R.string.error_data);
        } else {
            if (TextUtils.equals(info.getRet(), "success")) {
                // The lesson is blocked only when it can neither be evaluated nor was evaluated
                // already. An evaluated lesson still opens EvaluationActivity, which receives
                // detail, the literal "2" and the parsed lesson number.
                if (!info.isCanevaluate() && !info.isEvaluated()) {
                    ToastUtils.showShortToast(getContext(), R.string.tv_can_evaluation);
                }
                else {
                    getActivity().startActivity(new Intent(getContext(), EvaluationActivity.class)
                            .putExtras(EvaluationActivity.getExtras(detail, "2", Integer.valueOf(lessonId))));
                }
            }
        }
    }

    @Override
    public void onEvaluationOrNotError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }
}
