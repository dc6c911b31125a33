/*
 * Shows recent events fetched over HTTP, with pull-to-refresh, and routes taps on an event by its
 * actionType. onCreate creates the ViewModel, binds it to the layout and gives it Options. Those
 * Options include a model, an adapter with a tap callback, and HTTP callbacks that send replies
 * back into this activity's onHttpSuccess and onHttpError. A successful TASK_1 reply fills both
 * the model's list and the adapter. For actionType 1, the login and student-picking screens run
 * for result, and onActivityResult continues to CourseActivity once a student is chosen.
 */
package com.belnevik.sijiedu.main.recent

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.databinding.ActRecentEventBinding
import com.belnevik.sijiedu.entity.RecentEventRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.login.LoginActivity
import com.belnevik.sijiedu.main.PicActivity
import com.belnevik.sijiedu.main.StudentListActivity
import com.belnevik.sijiedu.main.pre.CourseActivity
import com.belnevik.sijiedu.main.pre.setSingleCallback_2
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtils
import kotlin.properties.Delegates
import org.xutils.common.util.LogUtil
import xiao.free.refreshlayoutlib.SwipeRefreshLayout
import xiao.free.refreshlayoutlib.base.OnRefreshListener

class EventActivity : MyActivity() {
    companion object {
        /**
         * Request codes are matched in onActivityResult; TO_LOGIN is also passed to LoginActivity
         * in its extras.
         */
        private const val TO_SELECT_STUDENT_1 = 1
        private const val TO_LOGIN = 88
    }

    /**
     * Delegates.notNull throws if viewModel is read before onCreate assigns it.
     */
    private var viewModel: EventContract.ViewModel by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping to this activity keeps the same ViewModel across configuration changes.
        viewModel = ViewModelProviders.of(this).get(EventContract.ViewModel::class.java)
        val binding: ActRecentEventBinding = DataBindingUtil.setContentView(this, R.layout.act_recent_event)
        binding.vm = viewModel

        viewModel.options = (AdapterViewModel.Options.Builder<EventContract.Model, RecentEventRet.Event>()
                .setModel(EventContract.Model())
                .setLayoutManager(LinearLayoutManager(this))
                .setAdapter(EventContract.Adapter(this).setSingleCallback_2 { _, data, _ ->
                    val dataUtils: DataUtils = DataUtils.getInstance()
                    // A null data gives a null actionType. That, like any type other than 0 or 1,
                    // matches no branch, so the tap does nothing.
                    when (data?.actionType) {
                        0
                        -> startActivity(Intent(context, PicActivity::class.java).putExtras(PicActivity.getExtras(getString(R.string.tv_activities_details), data!!.jumpUrl, "1")))
                        1 -> {
                            if (TextUtils.isEmpty(dataUtils.userName) || TextUtils.isEmpty(dataUtils.password))
                                // When no username or password is stored, the login screen opens
                                // for result instead of the course screen.
                                startActivityForResult(Intent(context, LoginActivity::class.java).putExtras(LoginActivity.getExtras(TO_LOGIN)), TO_LOGIN)
                            else {
                                if (TextUtils.isEmpty(dataUtils.defaultStudentId) || TextUtils.isEmpty(dataUtils.defaultStudentName))
                                    // When logged in but no default student is stored, a student
                                    // is picked first. Otherwise CourseActivity opens at once for
                                    // the stored student, with the same fixed literal arguments
                                    // onActivityResult uses.
                                    startActivityForResult(Intent(context, StudentListActivity::class.java), TO_SELECT_STUDENT_1)
                                else startActivity(Intent(context, CourseActivity::class.java).putExtras(CourseActivity.getExtras(StudentInfo.Student(dataUtils.defaultStudentId,
                                        dataUtils.defaultStudentName, dataUtils.defaultStudentRegion, dataUtils.defaultStudentCampus, dataUtils.defaultStudentGrade, dataUtils.defaultIsSiJiStudent, ""),
                                        "小学部", "一年级", "", "2018春", "52.47体验课")))
                            }
                        }
                    }
                })
                .setHttpSuccessCallback { taskId, data -> onHttpSuccess(taskId, data) }
                .setHttpErrorCallback { taskId, ex, isOnCallback -> onHttpError(taskId, ex, isOnCallback) }
                .setOnRefreshListener(object : OnRefreshListener {
                    override fun onRefresh() {
                        // The reply to this refresh comes back through the HTTP callbacks above,
                        // which stop the spinner in onHttpSuccess or onHttpError.
                        viewModel.refresh()
                    }
                })
                .build())

        setupToolbar(findViewById<Toolbar>(R.id.toolbar), true)
        setTitle("近期活动")
    }

    override fun onHttpSuccess(taskId: Int, result: String?) {
        super.onHttpSuccess(taskId, result)
        // A null context means the screen is gone, so the reply is ignored.
        context ?: return

        // Only non-empty bodies are logged.
        if (!TextUtils.isEmpty(result))
            LogUtil.d(result)

        when (taskId) {
            // Only TASK_1 is handled here; the spinner stops on every reply, and one whose ret is
            // not "success" changes nothing else.
            HttpUtils.TASK_1 -> {
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(false)
                // A body that cannot be parsed yields null and shows the error_data toast, which
                // leaves the current list in place.
                val ret = JsonUtil.getInstance().toObject(result, RecentEventRet::class.java)
                if (ret == null) ToastUtils.showShortToast(context, R.string.error_data)
                else {
                    if ("success" == ret.ret) {
                        (viewModel.model as EventContract.Model).list = ret.list
                        viewModel.adapter.refresh(ret.list)
                    }
                }
            }
        }
    }

    override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        super.onHttpError(taskId, ex, isOnCallback)
        context ?: return

        // Unlike onHttpSuccess, every error stops the spinner whatever its taskId, then shows the
        // exception's message.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(false)
        ToastUtils.showShortToast(context, ex?.message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed child screen leads nowhere. Of the request codes, only
        // TO_SELECT_STUDENT_1 has a branch.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            TO_SELECT_STUDENT_1 -> {
                // StudentListActivity.getStudent reads the chosen student from the returned
                // intent, and CourseActivity opens with the same literals used in the tap path.
                startActivity(Intent(context, CourseActivity::class.java).putExtras(CourseActivity.getExtras(StudentListActivity.getStudent(data), "小学部", "一年级", "", "2018春", "52.47体验课")))
            }
        }
    }
}
