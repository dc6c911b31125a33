/*
 * Turns a course detail and its solution object into what an answer screen shows: a flag for
 * whether any score is positive, lists of quiz and homework links, a video address with its
 * password, and Answer.Item wrappers for several file lists. Each init method reads one part of
 * the solution. Those given TextViews also show or hide the label, and set the content text to
 * black when material exists or to the line color when it does not. The methods keep no state
 * between calls, so they can run in any order.
 */
package com.belnevik.sijiedu.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.utils.UIUtil;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.Answer;
import com.belnevik.sijiedu.entity.RegisterCourseRet;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

public class MyAnsUtils {


    private ArrayList<String> quizList;
    private ArrayList<String> homeworkList;
    private String[] videoArray;
    private Answer.Item videoItem;
    private Answer.Item cqtPdfItem;
    private Answer.Item vipVideoItem;
    private Answer.Item vipPdfItem;
    private Answer.Item beforeItem;
    private Answer.Item voiceItem;


    /**
     * Returns true as soon as one score entry parses to a number above zero; for entries "", "0",
     * "3.5" it skips the first two and stops at the third. Any exception on the way, such as a
     * null list or a score that is not a number, makes the result false.
     */
    public boolean getShowScore(RegisterCourseRet.Detail mDetail) {
        boolean getScore = false;
        try {
            if (mDetail.getScore() != null && mDetail.getScore().getList().size() > 0) {
                if (!mDetail.getScore().getList().isEmpty()) {
                    for (int i = 0; i < mDetail.getScore().getList().size(); i++) {
                        if (!TextUtils.isEmpty(mDetail.getScore().getList().get(i).getScore()) && Double.parseDouble(mDetail.getScore().getList().get(i).getScore()) > 0) {
                            getScore = true;
                            LogUtil.d("xggetScore" + mDetail.getScore().getList().get(i).getScore());
                            LogUtil.d("xggetScore" + getScore);
                            break;
                        }
                    }
                }
            }
            LogUtil.d("xggetScore" + getScore);
        } catch (Exception e) {
            getScore = false;
            e.printStackTrace();
        }

        return getScore;
    }

    /**
     * Links built from directory names win over the comma list of files. With neither, the label
     * is hidden and an empty list is returned, never null.
     */
    public ArrayList<String> initQuizList(TextView mTvQuizLabel, TextView mTvQuizContent, RegisterCourseRet.Detail.Solution solution) {
        ArrayList<String> quiz = new ArrayList<>();

        if (solution != null && !TextUtils.isEmpty(solution.getKtlx()) && solution.getKtlxDirs() != null) {
            mTvQuizLabel.setVisibility(View.VISIBLE);
            mTvQuizContent.setTextColor(UIUtil.INSTANCE.getColor(R.color.black));
            for (int i = 0; i < solution.getKtlxDirs().size(); i++) {
                // Keeps ktlx from its first "." to the end and appends "ktlx/" and the directory
                // name, so ktlx "a.b/c/" with dir "1.pdf" ends in ".b/c/ktlx/1.pdf" after the
                // fixed host prefix. A ktlx with no "." makes indexOf return -1 and substring
                // throw.
                quiz.add("http://student.school.example"+solution.getKtlx().substring(solution.getKtlx().indexOf("."), solution.getKtlx().length()) + "ktlx/" + solution.getKtlxDirs().get(i));

            }
        } else if (solution != null && !TextUtils.isEmpty(solution.getKtlxFiles())) {
            mTvQuizLabel.setVisibility(View.VISIBLE);
            mTvQuizContent.setTextColor(UIUtil.INSTANCE.getColor(R.color.black));
            // Split drops trailing empty pieces, so "a.pdf,b.pdf," gives two entries, while
            // "a.pdf,,b.pdf" keeps an empty middle one.
            String[] split = solution.getKtlxFiles().split(",");
            for (String item : split) {
                quiz.add(item);
            }
        } else {
            mTvQuizLabel.setVisibility(View.GONE);
            mTvQuizContent.setTextColor(UIUtil.INSTANCE.getColor(R.color.line_color));
        }
        return quiz;
    }

    public ArrayList<String> initHomeworkList(TextView mTvHomeworkLabel, TextView mTvHomeworkContent, RegisterCourseRet.Detail.Solution solution) {
        ArrayList<String> homework = new ArrayList<>();
        if (solution != null && !TextUtils.isEmpty(solution.getHjzy()) && solution.getHjzyDirs() != null) {
            mTvHomeworkLabel.setVisibility(View.VISIBLE);
            mTvHomeworkContent.setTextColor(UIUtil.INSTANCE.getColor(R.color.black));
            for (int i = 0; i < solution.getHjzyDirs().size(); i++) {
                // Same pattern as the quiz links, using hjzy and the "hjzy/" folder; hjzy must
                // contain a "." for substring to succeed.
                homework.add("http://student.school.example"+solution.getHjzy().substring(solution.getHjzy().indexOf("."), solution.getHjzy().length()) + "hjzy/" + solution.getHjzyDirs().get(i));

            }
        } else if (solution != null && !TextUtils.isEmpty(solution.getHjzyFiles())) {
            mTvHomeworkLabel.setVisibility(View.VISIBLE);
            mTvHomeworkContent.setTextColor(UIUtil.INSTANCE.getColor(R.color.black));
            String[] split = solution.getHjzyFiles().split(",");
            for (String item : split) {
                homework.add(item);
            }
        } else {
            mTvHomeworkLabel.setVisibility(View.GONE);
            mTvHomeworkContent.setTextColor(UIUtil.INSTANCE.getColor(R.color.line_color));
        }
        return homework;
    }


    /**
     * Returns {video, videoPwd} when a video address exists, or null otherwise, so callers must
     * test for null before indexing.
     */
    public String[] initVideoArray(TextView mTvVideoLabel, TextView mTvVideoContent, RegisterCourseRet.Detail.Solution solution) {
        String[] videoUrl = null;
        if (solution != null && !TextUtils.isEmpty(solution.getVideo())) {
            mTvVideoLabel.setVisibility(View.VISIBLE);
            mTvVideoContent.setTextColor(UIUtil.INSTANCE.getColor(R.color.black));
            videoUrl = new String[]{solution.getVideo(), solution.getVideoPwd()};
        } else {
            mTvVideoLabel.setVisibility(View.VISIBLE);
            mTvVideoContent.setTextColor(UIUtil.INSTANCE.getColor(R.color.line_color));
        }
        return videoUrl;
    }

    /**
     * An empty file list still yields an item; null comes back only when the solution or its list
     * is null. The same holds for the VIP video and before-class items.
     */
    public Answer.Item initHandoutPdfItem(RegisterCourseRet.Detail.Solution solution) {
        if (solution != null && solution.getCqtfileList() != null) {
            Answer.Item item = new Answer.Item(R.string.handout_class, solution.getCqtfileList());
            return item;
        }
        return null;
    }

    public Answer.Item initVipPdfItem(TextView mTvVipPdfLabel, TextView mTvVipPdfContent, RegisterCourseRet.Detail.Solution solution) {
        Answer.Item item = null;
        if (solution != null && solution.getFileList() != null) {
            // The label is shown only for a non-empty list, yet an empty list still gets black
            // content text and an item; in that case the label's visibility is left as it was.
            if (solution.getFileList().size() > 0) {
                mTvVipPdfLabel.setVisibility(View.VISIBLE);
            }
            mTvVipPdfContent.setTextColor(UIUtil.INSTANCE.getColor(R.color.black));
            item = new Answer.Item(R.string.vip_pdf, solution.getFileList());
        } else {
            mTvVipPdfLabel.setVisibility(View.GONE);
            mTvVipPdfContent.setTextColor(UIUtil.INSTANCE.getColor(R.color.line_color));
        }
        return item;
    }

    public Answer.Item initVipVideoItem(RegisterCourseRet.Detail.Solution solution) {
        if (solution != null && solution.getVideoList() != null) {
            return new Answer.Item(R.string.vip_video, solution.getVideoList());
        }
        return null;
    }


    public Answer.Item initBeforeItem(RegisterCourseRet.Detail.Solution solution) {
        if (solution != null && solution.getCqtpreList() != null) {
            return new Answer.Item(R.string.before_class, solution.getCqtpreList());
        }
        return null;
    }
}
