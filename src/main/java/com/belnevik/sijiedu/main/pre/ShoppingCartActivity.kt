/*
 * Shows a student's course shopping cart as a paged list, lets the user pick, add, drop or delete
 * seats for each course, and opens the payment screen. onCreate builds AdapterViewModel options
 * that tie the cart model, the adapter's click callbacks, refresh and load-more listeners, and the
 * HTTP callbacks to the view model. Clicks and results return here through three routes:
 * onAlertDialogClick receives dialog answers by request code, onActivityResult receives
 * SelectSeatActivity results, and onHttpSuccess receives replies by task id. All three share the
 * static AlertDialogFragment.seasonString, which is reset to "无" whenever the cart is found empty.
 * The screen registers as listener of the shared CountDownTimerUtils until it is finishing.
 */
package com.belnevik.sijiedu.main.pre

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.AlertDialogFragment
import com.belnevik.sijiedu.databinding.ActPreShoppingCartBinding
import com.belnevik.sijiedu.entity.BaseRet
import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.LoginInfo
import com.belnevik.sijiedu.entity.ShoppingCart
import com.belnevik.sijiedu.entity.ShoppingCartRule
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.CourseListDetailsNewActivity
import com.belnevik.sijiedu.main.ReLoginActivity
import com.belnevik.sijiedu.main.mine.MyOrderActivity
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.utils.CountDownTimerUtils
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.StringUtil
import com.belnevik.sijiedu.utils.ToastUtils
import com.belnevik.sijiedu.utils.Tools

import java.io.Serializable

import kotlin.properties.Delegates

import org.jetbrains.anko.startActivity
import org.xutils.common.util.LogUtil

import xiao.free.refreshlayoutlib.SwipeRefreshLayout
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener
import xiao.free.refreshlayoutlib.base.OnRefreshListener

/**
 * Serves as the dialog container, so every AlertDialogFragment answer comes back through
 * onAlertDialogClick. It also listens to the countdown timer, whose ticks come back through
 * onStateChange.
 */
class ShoppingCartActivity : ReLoginActivity(), AlertDialogFragment.AlertDialogContainer, CountDownTimerUtils.StateChangeListener{

    /**
     * These codes serve both as activity request codes and as dialog request codes. The literal 1
     * passed by onBackPressed equals TO_QUERY_COURSE, so the exit dialog is handled by that
     * branch.
     */
    companion object {
        const val TO_QUERY_COURSE = 1
        const val TO_COURSE_QUERY = 2
        const val TO_SELECT_SEAT = 3
        /**
         * Stores the student under its class's simple name, which is the same key onCreate reads
         * the extra back with.
         */
        fun getExtras(studentInfo: StudentInfo.Student): Bundle {
            var bundle = Bundle()
            bundle.putSerializable(StudentInfo.Student::class.java.simpleName, studentInfo)
            return  bundle
        }
    }
    /**
     * Delegates.notNull throws if this is read before onCreate assigns it, so nothing may touch it
     * earlier.
     */
    private var viewModel:ShoppingCartContract.ViewModel by Delegates.notNull()

    /**
     * Holds the number of displayed courses at the moment of a click. When it is 0, the clicked
     * course's season becomes the shared season.
     */
    var numb:Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The shared season starts as "無"-free marker "无" on each open. The click handlers replace
        // it only while the displayed list is empty.
        AlertDialogFragment.seasonString = "无"

        // A launch without this extra makes the non-null cast throw, so callers should build their
        // Intent with getExtras.
        val student = intent.getSerializableExtra(StudentInfo.Student::class.java.simpleName) as StudentInfo.Student
        // Scoped to this activity, so the same view model is returned after a configuration
        // change.
        viewModel = ViewModelProviders.of(this).get(ShoppingCartContract.ViewModel::class.java)
        val binding = DataBindingUtil.setContentView<ActPreShoppingCartBinding>(this, R.layout.act_pre_shopping_cart)
        binding.vm = viewModel
        // The view model loads pages through these options and reports every reply back to
        // onHttpSuccess or onHttpError with its task id.
        viewModel.options = (AdapterViewModel.Options.Builder<ShoppingCartContract.Model, ShoppingCart>()
                .setModel(ShoppingCartContract.Model(student))
                .setLoadMoreEnabled(true)
                .setLayoutManager(LinearLayoutManager(this))
                .setAdapter(ShoppingCartContract.Adapter(this)
                        .setSingleCallback { view, t, position ->
                            when(view.id) {
                                // Opens course details with the cart's student and the clicked
                                // course. The !! means a cart item without a course throws here.
                                R.id.item1 -> {
                                          startActivity<CourseListDetailsNewActivity>(
                                                  "student" to viewModel.model.student,
                                                  "course" to t?.course!!
                                          )
                                }
                                // Seat button: a 0 result from findSelectedSeatCourseId opens seat
                                // selection directly, and any other value goes through the state
                                // and seat checks below.
                                R.id.selectSeatTV -> {
                                    // Example: an empty cart (size 0) makes the clicked course's
                                    // season the shared one before any seat is taken.
                                    numb = viewModel.getDisPlayCourses().size
                                    if (numb != null){
                                        if (numb==0)
                                            AlertDialogFragment.seasonString = t!!.course!!.season
                                    }

                                    // Opened with TO_SELECT_SEAT, so the chosen seat comes back
                                    // through onActivityResult to viewModel.onSeatSelected.
                                    if(viewModel.findSelectedSeatCourseId(t!!.course!!) == 0){
                                        startActivityForResult(Intent(context, SelectSeatActivity::class.java)
                                                .putExtras(SelectSeatActivity.getExtras(t.course!!,
                                                        viewModel.model.student)), TO_SELECT_SEAT)
                                    }else{
                                        // A course whose state is not 1 only gets a toast naming
                                        // it, and nothing else happens.
                                        if(t.course!!.state != 1){
                                            ToastUtils.showShortToast(context,getString(R.string.alert_not_open, t.course!!.name))
                                        }else if(t.course!!.seat==null){
                                            // A seatless course whose chooseSeat is "否" is added
                                            // without asking. Any other seatless course gets a
                                            // TO_SELECT_SEAT dialog, whose confirm button opens
                                            // SelectSeatActivity in onAlertDialogClick.
                                            if (TextUtils.equals(t.course!!.chooseSeat, "否")){
                                                viewModel.addEmptySeat(t.course!!)
                                            }else{
                                                AlertDialogFragment.newInstance(
                                                        getString(R.string.alert),
                                                        getString(R.string.alert_not_select_seat, t.course!!.name),
                                                        getString(R.string.confirm),
                                                        getString(R.string.cancel),"",
                                                        t.course!!, TO_SELECT_SEAT
                                                ).show(supportFragmentManager, AlertDialogFragment::class.java.simpleName)
                                            }
                                        }else{
                                            // the course already has a seat: ask whether to choose it again
                                            AlertDialogFragment.newInstance(
                                                    getString(R.string.alert),
                                                    getString(R.string.reelect_course_seat),
                                                    getString(R.string.confirm),
                                                    getString(R.string.cancel),"",
                                                    t.course!!,
                                                    7
                                            ).show(supportFragmentManager, AlertDialogFragment::class.java.simpleName)
                                        }
                                    }
                                }
                            // Add/remove button: both branches first require state 1 and handle a
                            // seatless course the same way. Only the nonzero branch can remove a
                            // course from the selection.
                            R.id.addCartIB-> {
                                    numb = viewModel.getDisPlayCourses().size
                                    if (numb != null){
                                        if (numb==0)
                                            AlertDialogFragment.seasonString = t!!.course!!.season
                                    }

                                    // Read once and logged with the course id, so the branch taken
                                    // can be traced in the log.
                                    val selectedSeatCourseId = viewModel.findSelectedSeatCourseId(t!!.course!!)
                                    LogUtil.e("selectedSeatCourseId -> "+selectedSeatCourseId+"  courseId -> "+t.course!!.id)
                                    // In this branch, a course that already has a seat passes
                                    // every check and nothing is done for it.
                                    if(selectedSeatCourseId == 0){
                                        if(t.course!!.state != 1){
                                            ToastUtils.showShortToast(context,getString(R.string.alert_not_open, t.course!!.name))
                                            return@setSingleCallback
                                        }

                                        // Case order matters: a seatless "否" course is added
                                        // straight away, and only then is a seatless course asked
                                        // to choose a seat.
                                        if (t.course!!.seat==null && TextUtils.equals(t.course!!.chooseSeat, "否")){
                                            viewModel.addEmptySeat(t.course!!)
                                        }else if(t.course!!.seat==null){
                                            AlertDialogFragment.newInstance(
                                                    getString(R.string.alert),
                                                    getString(R.string.alert_not_select_seat, t.course!!.name),
                                                    getString(R.string.confirm),
                                                    getString(R.string.cancel),"",
                                                    t.course!!, TO_SELECT_SEAT
                                            ).show(supportFragmentManager, AlertDialogFragment::class.java.simpleName)
                                            return@setSingleCallback
                                        }
                                    }else{
                                        // Same state gate as above. It returns early so no dialog
                                        // or seat change follows the toast.
                                        if(t.course!!.state != 1){
                                            ToastUtils.showShortToast(context,getString(R.string.alert_not_open, t.course!!.name))
                                            return@setSingleCallback
                                        }

                                        // Same handling as the zero branch for a course without a
                                        // seat.
                                        if (t.course!!.seat==null && TextUtils.equals(t.course!!.chooseSeat, "否")){
                                            viewModel.addEmptySeat(t.course!!)
                                        }else if(t.course!!.seat==null){
                                            AlertDialogFragment.newInstance(
                                                    getString(R.string.alert),
                                                    getString(R.string.alert_not_select_seat, t.course!!.name),
                                                    getString(R.string.confirm),
                                                    getString(R.string.cancel),"",
                                                    t.course!! , TO_SELECT_SEAT
                                            ).show(supportFragmentManager, AlertDialogFragment::class.java.simpleName)

                                            return@setSingleCallback
                                        }else{
                                            // A seated "否" course is removed directly with no
                                            // dialog. The shared season returns to "无" when
                                            // getDisPlayCourses reports exactly one course at this
                                            // point.
                                            if(t.course!!.seat!=null && TextUtils.equals(t.course!!.chooseSeat, "否")){
                                                viewModel.removeEmptySeat(t.course!!)//remove where the course is empty
                                                if(viewModel.getDisPlayCourses().size==1){
                                                    AlertDialogFragment.seasonString = "无"
                                                }
                                                return@setSingleCallback
                                            }
                                            // Code 5 carries the whole cart item, so on confirm
                                            // onAlertDialogClick can unlock both the course and
                                            // any subCourse.
                                            AlertDialogFragment.newInstance(
                                                    getString(R.string.alert),
                                                    getString(R.string.alert_cancel_select_course),
                                                    getString(R.string.confirm),
                                                    getString(R.string.cancel),"",
                                                    t,
                                                    5
                                            ).show(supportFragmentManager, AlertDialogFragment::class.java.simpleName)
                                            return@setSingleCallback
                                        }
                                    }
                                }

                                // Delete asks first. Its TO_COURSE_QUERY answer deletes the item
                                // by course id in onAlertDialogClick.
                                R.id.deleteAllTV ->
                                            AlertDialogFragment.newInstance(
                                                    getString(R.string.alert),
                                                    getString(R.string.alert_delete_from_shopping_cart),
                                                    getString(R.string.confirm),
                                                    getString(R.string.cancel),"",
                                                    t,
                                                    TO_COURSE_QUERY
                                            ).show(supportFragmentManager, AlertDialogFragment::class.java.simpleName)
                        }
                        })
                .setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View) {
                        when(v.id) {
                            // Checkout goes ahead only when checkSeat passes. PackagePayActivity
                            // then gets the displayed courses and the model's student, and a
                            // failed check shows a toast and stays here.
                            R.id.makeSureIB-> {
                                if(viewModel.checkSeat()){
                                    val disPlayCourses = viewModel.getDisPlayCourses()
                                    startActivity(Intent(getContext(), PackagePayActivity::class.java)
                                            .putExtras(PackagePayActivity.getExtras(disPlayCourses,
                                                    (viewModel.model as ShoppingCartContract.Model).student)))
                                }else{
                                    ToastUtils.showShortToast(getContext(), R.string.alert_seat_not_selected)
                                    return
                                }

                            }
                        }
                    }
                })
                .setOnRefreshListener(OnRefreshListener {
                    // Pull-to-refresh reloads through the view model. onReLoginSuccess repeats
                    // this call after a TASK_1 reply required a new login.
                    viewModel.refresh()
                })
                .setOnLoadMoreListener(OnLoadMoreListener {
                    // Load-more requests the next page. Its TASK_4 reply is appended in
                    // onHttpSuccess.
                    viewModel.loadMore()
                })
                .setHttpSuccessCallback { taskId, result -> this.onHttpSuccess(taskId, result) }
                .setHttpErrorCallback { taskId, ex, isOnCallback -> this.onHttpError(taskId, ex, isOnCallback) }
                .build()
        )
        // The toolbar shows the cart title, the default student's name and a right-hand link to
        // the order list.
        findViewById<TextView>(R.id.toolbar_title)?.text = "我的购物车"
        findViewById<TextView>(R.id.toolbar_name)?.text = DataUtils.getInstance().defaultStudentName
        findViewById<TextView>(R.id.toolbar_right_tv)?.text = "我的订单"
        findViewById<TextView>(R.id.toolbar_right_tv)?.visibility = View.VISIBLE
        // The back arrow goes through onBackPressed, so it also triggers the exit confirmation
        // when seats are held.
        findViewById<ImageView>(R.id.toolbar_return_iv).apply {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    this@ShoppingCartActivity.onBackPressed()
                }

            })
        }
        findViewById<TextView>(R.id.toolbar_right_tv).apply {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    startActivity(Intent(this@ShoppingCartActivity, MyOrderActivity::class.java))
                }

            })
        }
        // The timer is a shared singleton, so it keeps this activity as its listener until
        // onDestroy or the exit confirm clears it.
        CountDownTimerUtils.getInstance().setStateChangeListener(this)

    }

    override fun onDestroy() {
        // When the screen closes without the exit confirm, the shared timer still holds this
        // activity as its listener, so it lets go of it here.
        if (isFinishing)
            // Cleared only when the activity is finishing. A recreated instance registers itself
            // again in its own onCreate.
            CountDownTimerUtils.getInstance().setStateChangeListener(null)
        super.onDestroy()
    }

    /**
     * Results arrive here from SelectSeatActivity and from screens started with the query codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val seasonString = AlertDialogFragment.seasonString
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // An OK result from either query code puts the list into its refreshing state.
                TO_COURSE_QUERY,
                TO_QUERY_COURSE -> findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(true)
                TO_SELECT_SEAT -> {
                    // An OK seat result must carry data, because the !! throws on a null Intent.
                    val leClass = SelectSeatActivity.getCourse(data!!)
                    val seat = SelectSeatActivity.getSeat(data)
                    val position = SelectSeatActivity.getPosition(data)
                    // The seat is recorded under the course's id. The returned position is read
                    // but not passed on.
                    viewModel.onSeatSelected(leClass.id, seat)
                }
            }
        }else{
            // On a cancel or any other result code, an empty cart returns the shared season to
            // "无", so the next course clicked sets it again.
            if(viewModel.getDisPlayCourses().size == 0)//that means no other courses in the shopping cart
                AlertDialogFragment.seasonString = "无"
        }
    }

    /**
     * Dispatches on request code and button together. t is the payload that was passed to
     * newInstance: a CourseListRet.Course for codes 3, 4 and 7, a ShoppingCart for codes 2 and 5,
     * and nothing for code 1.
     */
    override fun onAlertDialogClick(requestCode: Int, whichButton: Int, t: Serializable?) {
        when {
            // Exit confirmed: seats are released and the shared timer destroyed before the
            // activity finishes with its transition.
            requestCode==TO_QUERY_COURSE && whichButton== DialogInterface.BUTTON_POSITIVE -> {
                viewModel.releaseAllSeats()
                CountDownTimerUtils.getInstance().destroy()
                ActivityCompat.finishAfterTransition(this)
            }

            // Deletes the confirmed item by its course id, and throws if the item has no course.
            requestCode==TO_COURSE_QUERY && whichButton== DialogInterface.BUTTON_POSITIVE -> {
                val shoppingCart = t as ShoppingCart
                val course = shoppingCart.course
                viewModel.deleteCourse(course!!.id)
            }

            // Confirming the choose-seat prompt opens seat selection. The result returns as
            // TO_SELECT_SEAT in onActivityResult.
            requestCode==TO_SELECT_SEAT && whichButton== DialogInterface.BUTTON_POSITIVE -> {
                val course = t as CourseListRet.Course
                startActivityForResult(Intent(getContext(), SelectSeatActivity::class.java)
                        .putExtras(SelectSeatActivity.getExtras(course,
                                viewModel.model.student)), TO_SELECT_SEAT)
            }

            // Unlocks the seat held under the id found for this course, then opens seat selection
            // again for it.
            requestCode==4 && whichButton == DialogInterface.BUTTON_POSITIVE -> {
                val course = t as CourseListRet.Course
                val selectedSeatCourseId = viewModel.findSelectedSeatCourseId(course)
                viewModel.unlockSeat(selectedSeatCourseId.toString())
                startActivityForResult(Intent(getContext(), SelectSeatActivity::class.java)
                        .putExtras(SelectSeatActivity.getExtras(course,
                                viewModel.model.student)), TO_SELECT_SEAT)
            }

            // Unlocks the main course's seat and, when present, the sub-course's seat. The shared
            // season resets when exactly one course is displayed at this point.
            requestCode==5 && whichButton == DialogInterface.BUTTON_POSITIVE -> {
                val shoppingCart = t as ShoppingCart
                val course = shoppingCart.course
                viewModel.unlockSeat(course!!.id)
                if(shoppingCart.subCourse!=null){
                    viewModel.unlockSeat(shoppingCart.subCourse!!.id)
                }

                if(viewModel.getDisPlayCourses().size==1){
                    AlertDialogFragment.seasonString = "无"
                }
            }

            // Re-choose confirmed: only the course's seat is unlocked, with the same season reset
            // rule as code 5.
            requestCode==7 && whichButton == DialogInterface.BUTTON_POSITIVE ->{
                val course = t as CourseListRet.Course
                viewModel.unlockSeat(course.id)

                if(viewModel.getDisPlayCourses().size==1){
                    AlertDialogFragment.seasonString = "无"
                }

            }

            // Declining the choose-seat prompt with an empty cart returns the shared season to
            // "无".
            requestCode==TO_SELECT_SEAT && whichButton == DialogInterface.BUTTON_NEGATIVE -> {
                if(viewModel.getDisPlayCourses().size == 0){
                    AlertDialogFragment.seasonString = "无"
                }
            }

        }

    }

    /**
     * Timer callback: the price is recomputed only while a context is still available.
     */
    override fun onStateChange() {
        if(getContext()!=null){
            viewModel.refreshPrice()
        }
    }

    /**
     * Every reply is ignored once the context is gone, and each known task id gets its own parsing
     * branch.
     */
    override fun onHttpSuccess(taskId: Int, result: String?) {
        super.onHttpSuccess(taskId, result)
        if(getContext()!=null){
            if (!TextUtils.isEmpty(result))
                LogUtil.d(result)
            //return course list
            if (taskId == HttpUtils.TASK_1) {
                // A null parse means unreadable data and only shows a toast. "auth_nologin" starts
                // a new login, and any other ret changes nothing but the refresh indicator.
                val courseListRet = JsonUtil.getInstance().toObject(result, CourseListRet::class.java)
                if (courseListRet == null) {
                    ToastUtils.showShortToast(getContext(), R.string.error_data)
                } else if (TextUtils.equals(courseListRet.ret, "success")) {

                    if(courseListRet.list!=null)
                    for(course in courseListRet.list) {
                        // Example: startDate "03-01", lessons 10 and startTime "18:00" give
                        // "03-01起 | 10讲 | 18:00".
                        course.time2 = course.startDate + "起 | " + course.lessons + "讲 | " + course.startTime
                        // Equal start and end give one grade, mapped by getSubGrade when
                        // ifSubGrade accepts it. Otherwise the range is "start--end", and the
                        // start is mapped only when the end is. Example: grade "A" and gradeEnd
                        // "B", neither accepted, give "A--B".
                        if(course.grade == course.gradeEnd){
                            if (StringUtil.ifSubGrade(course.grade)) {
                                course.gradeAll = StringUtil.getSubGrade(course.grade)
                            }else
                                course.gradeAll = course.grade
                        }else{
                            if (StringUtil.ifSubGrade(course.gradeEnd)) {
                                if (StringUtil.ifSubGrade(course.grade)) {
                                    course.gradeAll = StringUtil.getSubGrade(course.grade)+"--"+StringUtil.getSubGrade(course.gradeEnd)
                                }else
                                    course.gradeAll = course.grade+"--"+StringUtil.getSubGrade(course.gradeEnd)
                            }else
                                course.gradeAll = course.grade + "--" + course.gradeEnd
                        }
                    }
                    // show the recommendation for the shopping cart
                    findViewById<TextView>(R.id.shop_car_text_one).apply {
                        // The recommendation text and image both read recommendData without a null
                        // check, so a success reply is expected to include it.
                        text = courseListRet.recommendData.desc
                    }
                    Glide.with(this)
                            .load(courseListRet.recommendData.picpath)
                            .into(findViewById<ImageView>(R.id.shop_car_img_one))

                    // Called on each successful first-page load, before the list is replaced.
                    viewModel.collectRule()

                    // refresh replaces the adapter's items with the converted page rather than
                    // appending to them, which is how this differs from TASK_4.
                    viewModel.adapter.refresh(Tools.toShoppingCart(courseListRet.list))

                    // The empty view appears for a null or empty list and hides otherwise.
                    if(courseListRet.list==null || courseListRet.list.isEmpty()) {
                        findViewById<LinearLayout>(R.id.emptyView).visibility = View.VISIBLE
                    }else
                        findViewById<LinearLayout>(R.id.emptyView).visibility = View.GONE

                } else if (TextUtils.equals(courseListRet.ret, "auth_nologin")) {
                    // After the new login succeeds, onReLoginSuccess repeats the refresh for this
                    // task id.
                    reLogin(taskId)
                }
                // The refresh indicator stops once the reply is handled, whatever its result.
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(false)

            }else if (taskId == HttpUtils.TASK_2) {
                // Any reply that parses puts the list into its refreshing state, whatever its ret
                // value.
                val baseRet = JsonUtil.getInstance().toObject(result, BaseRet::class.java)
                if (baseRet == null) {
                    ToastUtils.showShortToast(getContext(), R.string.error_data)
                } else {
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(true)
                }
            }else if (taskId == HttpUtils.TASK_4) {
                val courseListRet = JsonUtil.getInstance().toObject(result, CourseListRet::class.java)
                if (courseListRet == null) {
                    ToastUtils.showShortToast(getContext(), R.string.error_data)
                } else if (TextUtils.equals(courseListRet.ret, "success")) {

                    // Appends the converted page. An empty page also shows a "no more" toast.
                    viewModel.adapter.loadMore(Tools.toShoppingCart(courseListRet.list))

                    if(courseListRet.list==null || courseListRet.list.isEmpty())
                        ToastUtils.showShortToast(getContext(), R.string.no_more)
                    // The loading-more indicator is cleared in this success branch.
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setLoadingMore(false)

                } else if (TextUtils.equals(courseListRet.ret, "auth_nologin")) {
                    reLogin(taskId)
                }

            } else if (taskId == HttpUtils.TASK_6) {
                // The rule reply sets the shared shoppingRule flag and the rule text.
                val ret = JsonUtil.getInstance().toObject(result, ShoppingCartRule::class.java)
                if (ret == null) {
                    ToastUtils.showShortToast(getContext(), R.string.error_data)
                } else if (TextUtils.equals(ret.ret, "success")) {
                    // The message stays hidden when isAllow is true and is shown only when the
                    // cart breaks the rule.
                    AlertDialogFragment.shoppingRule = ret.detail.isAllow
                    findViewById<TextView>(R.id.tv_rule).setText(ret.detail.message)
                    if(ret.detail.isAllow)
                        findViewById<TextView>(R.id.tv_rule).visibility = View.GONE
                    else
                        findViewById<TextView>(R.id.tv_rule).visibility = View.VISIBLE

                }
            }

            // Runs after every reply handled here, including task ids with no branch of their own,
            // so the total follows the latest list and seat state.
            viewModel.refreshPrice()

        }
    }

    override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        super.onHttpError(taskId, ex, isOnCallback)
        if(getContext()!=null){
        }
    }

    /**
     * Repeats the request that needed the login: TASK_1 as a refresh and TASK_4 as a load-more.
     */
    override fun onReLoginSuccess(info: LoginInfo?, taskId: Int) {
        super.onReLoginSuccess(info, taskId)
        if(getContext()!=null){
            if (taskId == HttpUtils.TASK_1) {
                viewModel.refresh()
            } else if (taskId == HttpUtils.TASK_4) {
                viewModel.loadMore()
            }
        }
    }

    override fun onBackPressed() {
        // With any held seat in the adapter's seatArray, leaving needs confirmation. Request code
        // 1 sends the answer to the TO_QUERY_COURSE branch, which releases all seats. With no held
        // seats, back behaves normally.
        if((viewModel.adapter as ShoppingCartContract.Adapter).seatArray.size()>0)
            AlertDialogFragment.newInstance(
                    getString(R.string.alert),
                    getString(R.string.exit_course_cart),
                    getString(R.string.confirm),
                    getString(R.string.cancel),
                    "",
                    1
            ).show(supportFragmentManager, AlertDialogFragment.TAG)
        else
            super.onBackPressed()
    }

}
