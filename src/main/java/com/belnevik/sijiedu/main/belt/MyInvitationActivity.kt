/*
 * Shows a list of invitations through an adapter driven by MyInvitationContract's view model, and
 * keeps a second scroll view moving in step with the main one. onCreate wires the binding, adapter
 * options, click handling and HTTP callbacks into the view model, then sets up the toolbar and the
 * scroll sync. A click on the check view routes by stored login state to the course screen, a
 * student picker or login. A click on share opens SelectStudentActivity. TASK_1 responses are
 * parsed into MyInvitationRet and pushed into the adapter, and errors surface as toasts.
 */
package com.belnevik.sijiedu.main.belt

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.databinding.ActBeltMyInvitationBinding
import com.belnevik.sijiedu.entity.MyInvitationRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.login.LoginActivity
import com.belnevik.sijiedu.main.StudentListActivity
import com.belnevik.sijiedu.main.pre.CourseActivity
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtils
import kotlin.properties.Delegates
import org.xutils.common.util.LogUtil

//------------------------------------------------------------------------------------------------------------------------
class MyInvitationActivity: MyActivity() {
    //------------------------------------------------------------------------------------------------------------------------
    companion object {
        /**
         * Request code for StudentListActivity, used when logged in without a default student.
         * onActivityResult checks only resultCode, not this code.
         */
        private const val TO_SELECT_STUDENT_1 = 1
        /**
         * Serves both as the login request code and as the value passed to
         * LoginActivity.getExtras.
         */
        private const val TO_LOGIN = 88
    }
    //------------------------------------------------------------------------------------------------------------------------
    private var viewModel by Delegates.notNull<MyInvitationContract.ViewModel>()
    //------------------------------------------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before any read, because the notNull delegate throws
        // IllegalStateException when read unset. ViewModelProviders returns the same instance
        // across configuration changes.
        viewModel= ViewModelProviders.of(this).get(MyInvitationContract.ViewModel::class.java)
        val dataBinding = DataBindingUtil.setContentView<ActBeltMyInvitationBinding>(this, R.layout.act_belt_my_invitation)
        dataBinding.vm = viewModel
        // The callbacks bundled here forward to this activity's onHttpSuccess and onHttpError
        // overrides, so responses handled by the view model land in those methods.
        viewModel.options = (AdapterViewModel.Options.Builder<Any, MyInvitationRet.Invitation>()
                .setAdapter(MyInvitationContract.Adapter(this))
                .setLayoutManager(LinearLayoutManager(this))
                .setOnClickListener(View.OnClickListener {
                    view ->
                    val dataUtils=DataUtils.getInstance()
                    // Only the check and share ids are handled, so clicks on any other view do
                    // nothing.
                    when(view.id){
                        R.id.check->{
                            // Treats the user as logged in only when both the stored user name and
                            // the password are non-empty.
                            if (!TextUtils.isEmpty(dataUtils.userName) && (!TextUtils.isEmpty(dataUtils.password))) {
                                // A default student needs both an id and a name. Region, campus,
                                // grade and defaultIsSiJiStudent are passed as stored, without
                                // checks.
                                if (!TextUtils.isEmpty(dataUtils.defaultStudentId) && (!TextUtils.isEmpty(dataUtils.defaultStudentName))) {
                                    // Builds the Student from the stored defaults. The remaining
                                    // getExtras arguments are fixed literal strings, not values
                                    // taken from the clicked item.
                                    startActivity(Intent(context, CourseActivity::class.java)
                                            .putExtras(CourseActivity.getExtras(StudentInfo.Student(dataUtils.defaultStudentId, dataUtils.defaultStudentName, dataUtils.defaultStudentRegion, dataUtils.defaultStudentCampus
                                                    , dataUtils.defaultStudentGrade, dataUtils.defaultIsSiJiStudent, ""),"小学部","一年级","","2018春","52.47体验课")))
                                } else {
                                    // Without a usable default student, the user picks one in
                                    // StudentListActivity.
                                    startActivityForResult(Intent(context, StudentListActivity::class.java), TO_SELECT_STUDENT_1)
                                }
                            } else {
                                startActivityForResult(Intent(context, LoginActivity::class.java)
                                        .putExtras(LoginActivity.getExtras(TO_LOGIN)),TO_LOGIN)
                            }                        }
                        R.id.share->{
                            // Unlike check, share opens its screen without testing login state.
                            startActivity(Intent(context,SelectStudentActivity::class.java))
                        }
                    }
                })
                .setHttpSuccessCallback { taskId, result -> this.onHttpSuccess(taskId, result) }
                .setHttpErrorCallback { taskId, ex, ooc -> this.onHttpError(taskId, ex, ooc) }
                .build())
        // Runs after setContentView because it looks up the toolbar by id.
        setupToolbar(findViewById<Toolbar>(R.id.toolbar),true)
        // Must also follow setContentView, since bindScrollModel finds both scroll views by id.
        bindScrollModel()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode==Activity.RESULT_OK){
        }
    }
    /**
     * After the base call and logging, any task id other than HttpUtils.TASK_1 is ignored.
     */
    override fun onHttpSuccess(taskId: Int, result: String?) {
        super.onHttpSuccess(taskId, result)
        // Returns before any toast or adapter update when there is no context.
        if (context==null)return
        if (!TextUtils.isEmpty(result)){
            LogUtil.d(result)
        }
        if (taskId==HttpUtils.TASK_1){
            var ret=JsonUtil.getInstance().toObject(result,MyInvitationRet::class.java)
            // A null parse result shows the generic error_data toast and leaves the list
            // untouched.
            if (ret==null){
                ToastUtils.showShortToast(context,R.string.error_data)
                return
            }
            // Only the exact string success refreshes the adapter with ret.list. Any other ret
            // value shows the server-supplied msg instead.
            if (TextUtils.equals(ret.ret,"success")){
                viewModel.adapter.refresh(ret.list)
            }else{
                ToastUtils.showShortToast(context,ret.msg)
            }
        }
    }
    override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        super.onHttpError(taskId, ex, isOnCallback)
        if (context==null)return
        // A null ex passes a null message to the toast.
        ToastUtils.showShortToast(context,ex?.message)
    }
    /**
     * Ratio of the ScrollView's content height to the NestedScrollView's content height. It is
     * computed on the first scroll that yields a positive value and then reused, even if either
     * height changes later.
     */
    private var scale=0.0f
    private fun bindScrollModel() {
        var nestedScrollView=findViewById<NestedScrollView>(R.id.nestedScrollView)
        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener {
            _, scrollX, scrollY, _, _ ->
            if (scale<=0){
                scale=findViewById<ScrollView>(R.id.scrollView).getChildAt(0).height*1.0f/findViewById<NestedScrollView>(R.id.nestedScrollView).getChildAt(0).height
            }
            // Caps the ratio. A ScrollView child of 1500 px over a nested child of 1000 px gives
            // 1.5, which is cut to 1.2.
            if (scale>1.2f){
                scale=1.2f
            }
            // scrollX passes through unchanged and scrollY is scaled. With scale 0.8, a scrollY of
            // 250 moves the ScrollView to 200, and smoothScrollTo animates the move instead of
            // jumping.
            findViewById<ScrollView>(R.id.scrollView).smoothScrollTo(scrollX,(scrollY*scale).toInt())
        })
    }
}
//------------------------------------------------------------------------------------------------------------------------
