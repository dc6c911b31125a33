/*
 * Runs the app's home screen: it inflates a data-bound layout, points the toolbar and home tiles
 * at one click handler, and builds a view model that holds a banner pager adapter and HTTP
 * callbacks. Those callbacks send results back to onHttpSuccess, which fills the banner for TASK_1
 * and sets the model's showNew flag for TASK_2. Ticks from the shared CarouselUtils move the
 * banner forward one page only while the user is not dragging it. onActivityCreated must run
 * before any HTTP result or tick arrives, because that is where viewModel, the listeners and the
 * carousel registration are set up.
 */
package com.belnevik.sijiedu.main.fragment

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.databinding.FrgmHomeBinding
import com.belnevik.sijiedu.entity.AdvRet
import com.belnevik.sijiedu.entity.OldBeltNewRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.login.LoginActivity
import com.belnevik.sijiedu.main.AuditionClassActivity
import com.belnevik.sijiedu.main.CourseForNewJPActivity
import com.belnevik.sijiedu.main.CourseListAndSelectActivity
import com.belnevik.sijiedu.main.CourseSelectionActivity
import com.belnevik.sijiedu.main.MainActivity
import com.belnevik.sijiedu.main.NearSchoolActivity
import com.belnevik.sijiedu.main.NewStudentActivity
import com.belnevik.sijiedu.main.OldGetNewStudentActivity
import com.belnevik.sijiedu.main.mine.RechargeActivity
import com.belnevik.sijiedu.main.pre.ShoppingCartActivity
import com.belnevik.sijiedu.main.recent.EventActivity
import com.belnevik.sijiedu.main.vm.FragmentPagerViewModel
import com.belnevik.sijiedu.utils.CarouselUtils
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.StringUtil
import com.jalletor.goods.module.base.BasicFragmentPagerAdapter
import com.rd.PageIndicatorView

import kotlin.properties.Delegates

import org.jetbrains.anko.intentFor
import org.xutils.common.util.LogUtil

/**
 * Desc:首页
 */
class HomeFragment : StudentFragment(), View.OnClickListener, CarouselUtils.CarouseListener {
    /**
     * Delegates.notNull throws IllegalStateException if read before onActivityCreated assigns it,
     * so onHttpSuccess depends on that ordering.
     */
    private var viewModel: HomeContract.ViewModel by Delegates.notNull()
    private val dataUtils by lazy{ DataUtils.getInstance()}
    /**
     * Copies the ViewPager's latest scroll state so onCarouse can skip auto-advancing while a drag
     * or settle is in progress.
     */
    private var scrollState:Int = 0
    /**
     * Inflated with attachToRoot false; the binding is looked up again from the root view in
     * onActivityCreated to attach the view model.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            DataBindingUtil.inflate<FrgmHomeBinding>(inflater, R.layout.frgm_home, container, false).root

    companion object {
        fun newInstance(): HomeFragment = HomeFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * The same request code goes both into LoginActivity's extras and to startActivityForResult.
     */
    private val TO_LOGIN = 88

    /**
     * The login check applies only when alertUpdate() returns true. Then an empty stored user name
     * or password opens login and returns, so no tile opens. When alertUpdate() is false, the
     * click goes straight to the when below.
     */
    override fun onClick(v: View?) {
        if (((activity as MainActivity).alertUpdate())) {
            if ((TextUtils.isEmpty(dataUtils.userName) || TextUtils.isEmpty(dataUtils.password))) {
                startActivityForResult(Intent(context, LoginActivity::class.java).putExtras(LoginActivity.getExtras(TO_LOGIN)), TO_LOGIN)
                return
            }
        }

        when (v?.id) {
            // Builds a Student from the stored default-student fields with an empty last argument;
            // the gold medal branch below passes openJmjpcxDispname in that position instead.
            R.id.toolbar_right_iv ->  startActivity(Intent(context, ShoppingCartActivity::class.java).putExtras(ShoppingCartActivity.getExtras(StudentInfo.Student(dataUtils.defaultStudentId,dataUtils.defaultStudentName,dataUtils.defaultStudentRegion,dataUtils.defaultStudentCampus,dataUtils.defaultStudentGrade,dataUtils.defaultIsSiJiStudent,""))))
            // Entries "1" to "3" go to CourseSelectionActivity with no showType. Entries "4" to
            // "10" go to CourseListAndSelectActivity, each with showType "2" or "3".
            R.id.frag_home_tab_study_xq -> startActivity(activity?.intentFor<CourseSelectionActivity>("entry" to "1" ) )
            R.id.frag_home_tab_study_xx -> startActivity(activity?.intentFor<CourseSelectionActivity>("entry" to "2" ))
            R.id.frag_home_tab_study_zx -> startActivity(activity?.intentFor<CourseSelectionActivity>("entry" to "3" ))
            R.id.frag_home_tab_study_sy -> startActivity(activity?.intentFor<CourseListAndSelectActivity>("entry" to "4" , "showType" to "2"))
            R.id.frag_home_tab_study_yy -> startActivity(activity?.intentFor<CourseListAndSelectActivity>("entry" to "5" , "showType" to "2"))
            R.id.frag_home_tab_study_yz -> startActivity(activity?.intentFor<CourseListAndSelectActivity>("entry" to "6" , "showType" to "2"))
            R.id.frag_home_tab_study_ys -> startActivity(activity?.intentFor<CourseListAndSelectActivity>("entry" to "7" , "showType" to "3"))
            R.id.frag_home_tab_study_kx -> startActivity(activity?.intentFor<CourseListAndSelectActivity>("entry" to "8" , "showType" to "3"))
            R.id.frag_home_tab_study_bc -> startActivity(activity?.intentFor<CourseListAndSelectActivity>("entry" to "9" , "showType" to "2"))
            R.id.frag_home_tab_study_tb -> startActivity(activity?.intentFor<CourseListAndSelectActivity>("entry" to "10" , "showType" to "3"))
            R.id.frag_home_more_yy -> startActivity(activity?.intentFor<AuditionClassActivity>())
            R.id.frag_home_more_cz -> {
                startActivity(Intent(context, RechargeActivity::class.java).putExtras(RechargeActivity.getExtras(dataUtils.defaultStudentId)))
            }
            R.id.frag_home_more_ldx -> {
                // This local shadows the lazy field, and both come from DataUtils.getInstance().
                val dataUtils = DataUtils.getInstance()
                // Only the exact string "0" opens OldGetNewStudentActivity; any other value, empty
                // included, opens NewStudentActivity.
                if(dataUtils.defaultStudentIsNewStu == "0"){
                    startActivity(Intent(context, OldGetNewStudentActivity::class.java))
                }else{
                    startActivity(Intent(context, NewStudentActivity::class.java))
                }
            }
            R.id.frag_home_more_jq -> {
                startActivity(Intent(context, EventActivity::class.java))
            }
            R.id.frag_home_more_xq -> startActivity(activity?.intentFor<NearSchoolActivity>())
            R.id.frag_home_gold_medal_iv -> startActivity(activity?.intentFor<CourseForNewJPActivity>("info" to StudentInfo.Student(dataUtils.defaultStudentId,dataUtils.defaultStudentName,dataUtils.defaultStudentRegion,dataUtils.defaultStudentCampus,dataUtils.defaultStudentGrade,dataUtils.defaultIsSiJiStudent,dataUtils.openJmjpcxDispname)))


        }
    }

    /**
     * Every view listed here shares onClick, so an id added to its when must also be registered
     * here. The view property is the fragment's root, which exists only after onCreateView.
     */
    private fun initCLick() {
        view.findViewById<ImageView>(R.id.toolbar_right_iv).setOnClickListener(this)
        view.findViewById<TextView>(R.id.frag_home_tab_study_xq).setOnClickListener(this)
        view.findViewById<TextView>(R.id.frag_home_tab_study_xx).setOnClickListener(this)
        view.findViewById<TextView>(R.id.frag_home_tab_study_zx).setOnClickListener(this)
        view.findViewById<TextView>(R.id.frag_home_tab_study_sy).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.frag_home_tab_study_yy).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.frag_home_tab_study_yz).setOnClickListener(this)
        view.findViewById<TextView>(R.id.frag_home_tab_study_ys).setOnClickListener(this)
        view.findViewById<TextView>(R.id.frag_home_tab_study_kx).setOnClickListener(this)
        view.findViewById<TextView>(R.id.frag_home_tab_study_bc).setOnClickListener(this)
        view.findViewById<TextView>(R.id.frag_home_tab_study_tb).setOnClickListener(this)
        view.findViewById<TextView>(R.id.frag_home_more_yy).setOnClickListener(this)
        view.findViewById<TextView>(R.id.frag_home_more_cz).setOnClickListener(this)
        view.findViewById<TextView>(R.id.frag_home_more_ldx).setOnClickListener(this)
        view.findViewById<TextView>(R.id.frag_home_more_jq).setOnClickListener(this)
        view.findViewById<TextView>(R.id.frag_home_more_xq).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.frag_home_gold_medal_iv).setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initCLick()
        view.findViewById<TextView>(R.id.toolbar_title).text = "首页"
        view.findViewById<ImageView>(R.id.toolbar_return).visibility = View.GONE
        view.findViewById<ImageView>(R.id.toolbar_right_iv).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.toolbar_right_iv).setImageResource(R.mipmap.nav_shop)
        view.findViewById<TextView>(R.id.toolbar_name)?.text = DataUtils.getInstance().defaultStudentName //学生名称
        // Shows the grade in parentheses, passed through StringUtil.getSubGrade when ifSubGrade
        // accepts it and shown unchanged otherwise.
        view.findViewById<TextView>(R.id.toolbar_grade)?.text ="(${if (StringUtil.ifSubGrade(DataUtils.getInstance().defaultStudentGrade)) StringUtil.getSubGrade(DataUtils.getInstance().defaultStudentGrade) else DataUtils.getInstance().defaultStudentGrade})"

        // The gold medal image is hidden only when openJMSignup equals false; any other value
        // shows it.
        if(dataUtils.openJMSignup == false){
            view.findViewById<ImageView>(R.id.frag_home_gold_medal_iv).visibility = View.GONE
        }else{
            view.findViewById<ImageView>(R.id.frag_home_gold_medal_iv).visibility = View.VISIBLE
        }
        // ViewModelProviders scopes the view model to this fragment. The Options give it the model
        // and the banner adapter, and wire its HTTP callbacks to this fragment's onHttpSuccess and
        // onHttpError.
        viewModel = ViewModelProviders.of(this)[HomeContract.ViewModel::class.java]
        viewModel.options = FragmentPagerViewModel.Options.Builder<HomeContract.Model, AdvRet.AdvLink>()
                .setModel(HomeContract.Model())
                .setAdapter(HomeContract.Adapter(childFragmentManager) as BasicFragmentPagerAdapter<AdvRet.AdvLink>)
                .setHttpSuccessCallback { taskId, result -> onHttpSuccess(taskId, result) }
                .setHttpErrorCallback { taskId, ex, isOnCallback -> onHttpError(taskId, ex, isOnCallback) }
                .build()
        // Bound only after options is set, so the layout sees a configured view model.
        DataBindingUtil.findBinding<FrgmHomeBinding>(view!!)?.vm = viewModel

        // Of the three callbacks, only the scroll-state one does work; it feeds scrollState for
        // onCarouse.
        view.findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object:ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

        })
        // CarouselUtils is reached through getInstance, and this fragment becomes its listener, so
        // its ticks arrive in onCarouse.
        CarouselUtils.getInstance().setListener(this)
    }

    /**
     * Handles the result according to taskId. If the fragment has no context, the whole body is
     * skipped and nothing is parsed.
     */
    override fun onHttpSuccess(taskId: Int, result: String?) {
        super.onHttpSuccess(taskId, result)
        context?.let<Context, Unit> {
            if (!TextUtils.isEmpty(result)) {
                LogUtil.d(result)
            }
            // For the banner, the adapter is refreshed only when parsing succeeds and ret is
            // "success". The indicator is attached after the refresh so its page count matches the
            // new list.
            if (taskId == HttpUtils.TASK_1) {  //获取banner广告服务
                JsonUtil.getInstance().toObject(result, AdvRet::class.java)
                        ?.let {
                            if (TextUtils.equals(it.ret, "success")) {
                                viewModel.adapter.refresh(it.list)
                                view.findViewById<PageIndicatorView>(R.id.bannerIndicatorView)?.run {
                                    setViewPager(view.findViewById(R.id.viewPager))
                                }
                            }
                        }
            }else if(taskId == HttpUtils.TASK_2){
                // showNew becomes true only when parsing succeeds, ret is "success" and info.open
                // is 1. A null parse or any other ret sets it to false.
                JsonUtil.getInstance().toObject(result, OldBeltNewRet::class.java).let{
                    viewModel.model.showNew = if(it != null && TextUtils.equals(it.ret, "success")) it.info.open == 1 else false
                }
            }
        }
    }



    /**
     * Moves one page forward with wraparound. With 3 pages and currentItem 2, cur is 3 and 3 % 3
     * gives page 0. It returns early when the adapter is missing or empty, which also avoids
     * taking a modulo by zero. millisUntilFinished is ignored.
     */
    override fun onCarouse(millisUntilFinished: Long) {
        if(context != null && view.findViewById<ViewPager>(R.id.viewPager)!=null){
            if(scrollState == ViewPager.SCROLL_STATE_IDLE){
                view.findViewById<ViewPager>(R.id.viewPager)?.apply {
                    val pagerAdapter = adapter
                    if(pagerAdapter == null || pagerAdapter.count == 0)
                        return
                    val cur = this.currentItem + 1
                    setCurrentItem(cur % adapter!!.count,true)
                }

            }
        }
    }

}
