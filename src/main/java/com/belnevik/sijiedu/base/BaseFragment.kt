/*
 * Base fragment for the app's screens. It inflates the subclass's layout and then calls the
 * subclass's setup hooks in a fixed order once the view exists. It offers toolbar helpers that
 * fill the title and show the student name, grade and buttons, and a loading dialog that can be
 * shown from any thread. It registers with EventBus from onStart until onDestroy. On every resume
 * it reloads the user's students from the server and stores the default student in DataUtils.
 */
package com.belnevik.sijiedu.base

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.baseview.IBaseView
import com.base.dialog.LoadingDialog
import com.base.utils.UIUtil
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.RxViewUtils
import com.trello.rxlifecycle2.components.support.RxFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.xutils.common.util.LogUtil

/**
 * Subclasses supply the layout id and the five init hooks; the hooks run only from onViewCreated
 * below.
 */
abstract class BaseFragment :RxFragment(), IBaseView {
    protected abstract fun initContentView(contentView: View)

    protected abstract fun getResLayoutId(): Int

    protected abstract fun initView()

    protected abstract fun initClick()

    protected abstract fun initData()

    protected lateinit var contentView: View

    /**
     * Built on first use, so the fragment must be attached then, or activity!! throws.
     */
    val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog(activity!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times per instance, and EventBus throws on a second register of the
        // same subscriber, so only the first call registers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            LogUtil.d("eventonStart" + className)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        contentView = inflater.inflate(getResLayoutId(), container, false)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // contentView is set in onCreateView before this runs, so the hooks always get the
        // inflated layout, in the order content, views, clicks, then data.
        initContentView(contentView)
        initView()
        initClick()
        initData()
    }

    /**
     * 默认头部
     *
     *
     * 标题
     */
    protected fun initTitle(resTitleId: String) {
        // view!! throws unless the view exists, so the initTitle helpers must be called from
        // initView or later; a layout without a toolbar id just skips that widget.
        var title: TextView? = view!!.findViewById<View>(R.id.toolbar_title) as TextView?

        if (title != null) {
            title.text = resTitleId
        }
        var name: TextView? = view!!.findViewById<View>(R.id.toolbar_name) as TextView?
        if (name != null) {
            name.text = DataUtils.getInstance().defaultStudentName
        }

        var grade: TextView? = view!!.findViewById<View>(R.id.toolbar_grade) as TextView?
        if (grade != null) {
            grade.visibility = View.GONE
        }

        val toolbarReturn: ImageView? =   view!!.findViewById<View>(R.id.toolbar_return) as ImageView?
        if (toolbarReturn != null) {
            // This plain toolbar never shows the return button.
            toolbarReturn.visibility = View.GONE
        }
    }

    /**
     * 标题 返回键
     */
    protected fun initTitle(title: String, clickBack: (() -> Unit)?) {
        var mTitle: TextView? = view!!.findViewById<View>(R.id.toolbar_title) as TextView?
        if (mTitle != null) {
            mTitle.text = title
        }
        var name: TextView? = view!!.findViewById<View>(R.id.toolbar_name) as TextView?
        if (name != null) {
            name.text = DataUtils.getInstance().defaultStudentName
        }
        var grade: TextView? = view!!.findViewById<View>(R.id.toolbar_grade) as TextView?
        if (grade != null) {
            grade.visibility = View.GONE
        }
        var toolbarReturn: ImageView? = view!!.findViewById<View>(R.id.toolbar_return) as ImageView?
        if (toolbarReturn != null) {
            toolbarReturn.visibility = View.VISIBLE
        }

        // Tapping return runs clickBack; if clickBack is null the tap does nothing.
        RxViewUtils.clicks(view!!.findViewById<View>(R.id.toolbar_return), this).subscribe{
            clickBack?.invoke()
        }
    }

    protected fun initTitle(title: String, isBack: Boolean = true) {
        var mTitle: TextView? = view!!.findViewById<View>(R.id.toolbar_title) as TextView?
        if (mTitle != null) {
            mTitle.text = title
        }
        var name: TextView? = view!!.findViewById<View>(R.id.toolbar_name)  as TextView?

        if (name != null) {
            name.text = DataUtils.getInstance().defaultStudentName
        }
        var grade: TextView? = view!!.findViewById<View>(R.id.toolbar_grade)  as TextView?

        if (grade != null) {
            grade.visibility = View.GONE
        }
        val toolbarReturn: ImageView? = view!!.findViewById<View>(R.id.toolbar_return) as ImageView?
        if (toolbarReturn != null) {
            // With the default isBack of true, initTitle("x") shows the return button but attaches
            // no click handler to it.
            toolbarReturn.visibility = if (isBack) View.VISIBLE else View.GONE
        }
    }
    /**
     * 带右侧文字
     */
    protected fun initTitle(title: String, isBack: Boolean = true, tvRight:String, click: (() -> Unit)?) {
        // isBack has a default but later parameters don't, so a caller that leaves it out must
        // pass tvRight and click by name.
        var mTitle: TextView? = view!!.findViewById<View>(R.id.toolbar_title) as TextView?
        if (mTitle != null) {
            mTitle.text = title
        }
        var name: TextView? = view!!.findViewById<View>(R.id.toolbar_name) as TextView?
        if (name != null) {
            name.text = DataUtils.getInstance().defaultStudentName
        }
        var grade: TextView? = view!!.findViewById<View>(R.id.toolbar_grade) as TextView?
        if (grade != null) {
            grade.visibility = View.GONE
        }
        val rightTv: TextView? = view!!.findViewById<View>(R.id.toolbar_right_tv) as TextView?
        if (rightTv != null) {
            rightTv.text = tvRight
        }

        val rightTv1: TextView? = view!!.findViewById<View>(R.id.toolbar_right_tv) as TextView?
        if (rightTv1 != null) {
            rightTv1.visibility = View.VISIBLE
        }

        RxViewUtils.clicks(view!!.findViewById<View>(R.id.toolbar_right_tv), this).subscribe{
            click?.invoke()
        }
    }

    /**
     * 用户名 班级 右上角图片 title
     */
    protected fun initTitle(title: String, isBack: Boolean = true, ivRight: Int, click: (() -> Unit)?) {
        var mTitle: TextView? = view!!.findViewById<View>(R.id.toolbar_title) as TextView?
        if (mTitle != null) {
            mTitle.text = title
        }

        var name: TextView? = view!!.findViewById<View>(R.id.toolbar_name) as TextView?
        if (name != null) {
            // Unlike the other overloads, this one shows the account user name instead of the
            // default student's name.
            name.text = DataUtils.getInstance().userName
        }
        var grade: TextView? = view!!.findViewById<View>(R.id.toolbar_grade) as TextView?
        if (grade != null) {
            // The grade is wrapped in parentheses, e.g. a stored grade of 3 shows as "(3)".
            grade.text = "(" + DataUtils.getInstance().defaultStudentGrade + ")"
        }
        // 设置右上角图标
        var rightIcon: ImageView? = view!!.findViewById<View>(R.id.toolbar_right_iv) as ImageView?
        if (rightIcon != null) {
            // ivRight is a drawable resource id, set as the icon's background.
            rightIcon.setBackgroundResource(ivRight)
        }


        RxViewUtils.clicks(view!!.findViewById<View>(R.id.toolbar_right_iv), this).subscribe{
            click?.invoke()
        }
    }

    override fun showLoading(text: String, cancelable: Boolean) {
        // Posted to the main thread so callers on worker threads can use it; dismissing first lets
        // a dialog that is already open take the new text and cancelable flag.
        UIUtil.postMainThread({
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss()
                mLoadingDialog.setText(text)
                mLoadingDialog.setCancelable(cancelable)
                mLoadingDialog.showDialog()
            }
        }, this)
    }

    override fun dismissLoading() {
        // Skipped once the fragment is detached, so a late network callback doesn't touch the
        // dialog.
        if (mLoadingDialog.isShowing&&!isDetached) {
            mLoadingDialog.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mLoadingDialog != null && mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
        // clear() disposes every subscription in RxViewUtils' composite but leaves it usable for
        // later adds.
        RxViewUtils.mCompositeDisposable.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe
    fun onSubscribe(str: String) {

    }

    /**
     * The fully qualified name of the runtime subclass, used in the log message when registering.
     */
    val className:String
    get() {
        return  javaClass.name
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so student data is reloaded each time the screen comes back;
        // subclasses may override getStudents.
        getStudents()
    }

    open fun  getStudents(){
        HttpUtils.getInstance().getStudents(DataUtils.getInstance().userId,
                object : HttpCallback<String>() {
                    override fun onSuccess(result: String) {
                        super.onSuccess(result)
                        // The response can arrive after the fragment has left its activity; then
                        // nothing is parsed or saved.
                        if (context == null) return
                        val studentInfo: StudentInfo = JsonUtil.getInstance().toObject(
                                result,
                                StudentInfo::class.java
                        )
                        // Only "success" and "0" change stored data; any other ret value leaves
                        // DataUtils as it was.
                        if (TextUtils.equals(studentInfo.ret, "success")) {
                            // student Amount
                            DataUtils.getInstance().saveStudentAmount(studentInfo.list.size)
                            // With exactly one student, that student becomes the default whatever
                            // its defaultX flag, and its student type is not touched; an empty
                            // list saves an amount of 0 and picks no default.
                            if (studentInfo.list.size == 1 && studentInfo.list[0] != null) {
                                DataUtils.getInstance().saveDefaultStudent(
                                        studentInfo.list[0].is_new_stu, studentInfo.list[0].name,
                                        studentInfo.list[0].studentId,
                                        studentInfo.list[0].currentRegion,
                                        studentInfo.list[0].currentCampus,
                                        studentInfo.list[0].grade, studentInfo.list[0].isSiJiStudent,studentInfo.list[0].tel
                                )
                            } else {
                                // With several students, the first one whose defaultX is "1"
                                // becomes the default; if none is marked, no default is saved.
                                for (student in studentInfo.list) {
                                    if (TextUtils.equals(student.defaultX, "1")) {
                                        DataUtils.getInstance().saveDefaultStudent(
                                                student.is_new_stu, student.name, student.studentId,
                                                student.currentRegion, student.currentCampus,
                                                student.grade, student.isSiJiStudent,student.tel
                                        )
                                        // Type 2 is kept once stored: e.g. a stored type of 1 with
                                        // isUpdated true becomes 2, but a stored 2 never goes back
                                        // to 1 even if isUpdated is false.
                                        if (DataUtils.getInstance().getStudentType
                                                        (student.studentId) != 2) {
                                            if (student.isUpdated) {
                                                // student was updated
                                                DataUtils.getInstance().saveStudentType(student
                                                        .studentId, 2)
                                            } else {
                                                DataUtils.getInstance().saveStudentType(student
                                                        .studentId, 1)
                                            }
                                        }
                                        // Stops after the first marked student, so a later one
                                        // marked "1" is ignored.
                                        break
                                    }
                                }
                            }
                        } else if (TextUtils.equals(studentInfo.ret, "0")) {
                            // A ret of "0" wipes the stored student data.
                            DataUtils.getInstance().clearStudentInfo()
                        }
                    }

                    override fun onError(ex: Throwable, isOnCallback: Boolean) {
                        // Errors only reach the base callback; stored student data stays as it
                        // was.
                        super.onError(ex, isOnCallback)
                    }
                })
    }
}
