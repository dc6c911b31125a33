/*
 * Shows the result of one registered contest. The contest gives the title and time, the score
 * gives the total, and a grid lists the score for each question. Both objects come from the extras
 * built by getExtras. The score is also kept in a field because onClick uses its answer-card path
 * to open an image screen.
 */
package com.belnevik.sijiedu.main.contest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.RegisterContestRet;
import com.belnevik.sijiedu.main.PicActivity;
import com.belnevik.sijiedu.main.contest.adapter.ScoresAdapter;
import com.belnevik.sijiedu.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;

public class QueryScoreActivity extends MyActivity {
    /**
     * Kept past onCreate because onClick reads the answer-card path from it.
     */
    private RegisterContestRet.Detail.Score score;

    /**
     * Stored under the keys "contest" and "score", which onCreate reads back.
     */
    public static Bundle getExtras(RegisterContestRet.Detail.Contest contest, RegisterContestRet.Detail.Score score) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("contest", contest);
        bundle.putSerializable("score", score);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_query_score);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);

        RegisterContestRet.Detail.Contest contest = (RegisterContestRet.Detail.Contest) getIntent().getSerializableExtra("contest");
        score = (RegisterContestRet.Detail.Score) getIntent().getSerializableExtra("score");

        // Both extras must be present, because initViews dereferences them without checks.
        initViews(contest, score);
    }

    private void initViews(RegisterContestRet.Detail.Contest contest, RegisterContestRet.Detail.Score score) {
        TextView titleTV = findViewById(R.id.tv_query_score_title);
        titleTV.setText(getString(R.string.query_score_title, contest.getYear(), contest.getGrade(), contest.getSubject(), contest.getContestName()));

        TextView timeTV = findViewById(R.id.tv_query_score_time);
        timeTV.setText(getString(R.string.shopping_cart_content_2, contest.getContestTime()));

        TextView scoreTV = findViewById(R.id.tv_query_score_score);
        scoreTV.setText(getString(R.string.examination_results, score.getScore()));

        GridView scoresGV = findViewById(R.id.gv_query_score_scores);
        // The per-question string is comma-separated, so "5,3,0" becomes the three items "5", "3"
        // and "0".
        scoresGV.setAdapter(new ScoresAdapter(getContext(), getScores(score.getEachQuestionScore())));
    }

    private List<String> getScores(String result) {
        // An empty or null string gives the adapter a null list rather than an empty one.
        if (TextUtils.isEmpty(result)) return null;
        // Arrays.asList returns a fixed-size list backed by the split array.
        return Arrays.asList(result.split(","));
    }


    /**
     * The method is public and takes a View, which is the signature Android's XML onClick
     * attribute requires.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_query_score_answer_sheet) {
            // An empty answer-card path shows a no-result toast. Otherwise the path is appended to
            // a fixed host prefix and opened with the answer-sheet title.
            if (TextUtils.isEmpty(score.getAnswerCardUrl())) {
                ToastUtils.showShortToast(getContext(), R.string.no_result);
            } else {
                startActivity(new Intent(getContext(), PicActivity.class).
                        putExtras(PicActivity.getExtras(getString(R.string.answer_sheet), "http://portal.example" + score.getAnswerCardUrl(), "0")));
            }
        }
    }
}
