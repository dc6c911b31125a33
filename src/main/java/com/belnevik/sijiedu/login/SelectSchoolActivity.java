/*
 * Lets the user pick a school by searching the local database and hands the chosen name back to
 * the calling screen as the "school" extra with RESULT_OK. Each change or submit in the toolbar
 * SearchView runs the same lookup through DbUtils, feeds the matches to the adapter and updates a
 * header row. When a non-empty query has no match, the header row offers the typed text itself as
 * the choice. Tapping a list item or that header sets the result and finishes, and callers read
 * the value back with getSchool.
 */
package com.belnevik.sijiedu.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.base.OnItemClickListener;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.School;
import com.belnevik.sijiedu.login.adapter.SchoolAdapter;
import com.belnevik.sijiedu.utils.Tools;

import java.util.List;

public class SelectSchoolActivity extends MyActivity implements SearchView.OnQueryTextListener {

  /**
   * Reads the same "school" key that createResultData writes, so it expects the Intent delivered
   * with this activity's result.
   */
  public static String getSchool(Intent data) {
    return data.getStringExtra("school");
  }

  private SchoolAdapter mAdapter;
  private List<School> schools;
  private TextView hintTV;
  private View headView;
  private TextView headTextView;

  private Intent createResultData(String school) {
    Intent intent = new Intent();
    intent.putExtra("school", school);
    return intent;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_school);

    Toolbar toolbar = (Toolbar) findViewById(R.id.tb_school);
    setSupportActionBar(toolbar);
    setDisplayHomeAsUpEnabled(true);
    toolbar.setNavigationIcon(R.mipmap.back);
    setupRefreshView();
  }

  private void setupRefreshView() {
    headView = findViewById(R.id.v_school_head);
    headTextView = (TextView) headView.findViewById(R.id.text);
    headTextView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The header text was set by refreshHead with spaces removed, so this returns the typed
        // query without spaces, not a database entry.
        setResult(RESULT_OK, createResultData(headTextView.getText().toString()));
        ActivityCompat.finishAfterTransition(getActivity());
      }
    });
    hintTV = (TextView) findViewById(R.id.tv_school);
    RecyclerView rvSchool = (RecyclerView) findViewById(R.id.rv_school);
    rvSchool.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    mAdapter = new SchoolAdapter(getContext());
    rvSchool.setAdapter(mAdapter);

    mAdapter.setOnItemClickListener(new OnItemClickListener<School>() {
      @Override public void onListItemClick(School school, int position) {
        // The SearchView holds focus while the list is shown, so the keyboard is closed before the
        // screen finishes.
        Tools.closeKeyboard(getWindow(), getContext());
        setResult(RESULT_OK, createResultData(school.getName()));
        ActivityCompat.finishAfterTransition(getActivity());
      }
    });
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.search, menu);
    MenuItem searchItem = menu.findItem(R.id.action_search);
    SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
    // Together with setIconified(false) below, the search field opens expanded at once instead of
    // as a collapsed icon.
    searchView.setIconifiedByDefault(false);
    searchView.setIconified(false);
    searchView.setOnQueryTextListener(this);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onQueryTextSubmit(String s) {
    // The hint is visible only while the query is empty, and it is hidden as soon as any text is
    // typed.
    if (TextUtils.isEmpty(s)) {
      hintTV.setVisibility(View.VISIBLE);
    } else {
      hintTV.setVisibility(View.GONE);
    }
    schools = DbUtils.getInstance().getSchools(s);

    refreshHead(schools, s);
    mAdapter.refresh(schools, s);
    // Returning false leaves the SearchView's own submit handling in place.
    return false;
  }

  /**
   * Runs the same lookup as a submit, so the list follows every keystroke.
   */
  @Override public boolean onQueryTextChange(String s) {
    if (TextUtils.isEmpty(s)) {
      hintTV.setVisibility(View.VISIBLE);
    } else {
      hintTV.setVisibility(View.GONE);
    }

    schools = DbUtils.getInstance().getSchools(s);
    refreshHead(schools, s);
    mAdapter.refresh(schools, s);
    return false;
  }

  private void refreshHead(List<School> schools, String s) {
    // && binds tighter than ||, so the header hides when there are matches or the query is empty.
    // Example: "North High" with no matches shows the header as "NorthHigh", while an empty query
    // hides it even if schools is null.
    if (schools != null && !schools.isEmpty() || TextUtils.isEmpty(s)) {
      headView.setVisibility(View.GONE);
    } else {
      headView.setVisibility(View.VISIBLE);
      headTextView.setText(s.replace(" ", ""));
    }
  }
}
