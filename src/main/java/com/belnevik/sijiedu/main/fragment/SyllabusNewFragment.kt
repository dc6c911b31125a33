/*
 * Shows a course syllabus screen with a video player above two lists: a head list of base info and
 * a numbered bottom list of details. The course info comes in as a serializable argument, read in
 * onCreate. Once the view exists, initView sets up the player and both lists, and initData then
 * fetches the syllabus by the course id and fills them. The player goes through the shared
 * MediaPlayerManager instance, which pauses on onPause or on a SyllabusVideoEvent of type "0" and
 * releases on onDestroy. A SyllabusEvent is posted when the response carries non-empty base info.
 */
package com.belnevik.sijiedu.main.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.base.adapter.MyBaseDataBingAdapter
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyFragment
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.respon.CourseSyllBusResult
import com.belnevik.sijiedu.event.SyllabusEvent
import com.belnevik.sijiedu.event.SyllabusVideoEvent
import com.belnevik.sijiedu.http.HttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.RecyclerViewUtils
import com.belnevik.sijiedu.utils.ToastUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.salient.artplayer.MediaPlayerManager
import org.salient.artplayer.VideoView
import org.salient.artplayer.exo.ExoPlayer
import org.salient.artplayer.ui.ControlPanel

class SyllabusNewFragment : MyFragment() {
    private var root: View? = null
    /**
     * Set in onCreate from the arguments and read by initData for the request id, so onCreate must
     * run before any request.
     */
    private lateinit var info: PreCourseRet.Info
    private val baseDataBingHeadAdapter : MyBaseDataBingAdapter<CourseSyllBusResult.DataBean.BaseinfoBean> by lazy {
        MyBaseDataBingAdapter<CourseSyllBusResult.DataBean.BaseinfoBean>(R.layout.item_fragment_new_syllabus_head)
    }

    private val baseDataBingBottomAdapter : MyBaseDataBingAdapter<CourseSyllBusResult.DataBean.DetailsBean> by lazy {
        MyBaseDataBingAdapter<CourseSyllBusResult.DataBean.DetailsBean>(R.layout.item_fragment_new_syllabus_bottom)
    }

    companion object {
        fun newInstance(info: PreCourseRet.Info): SyllabusNewFragment {
            val bundle = Bundle()
            // The key is the simple name of the Info class, the same key onCreate reads back.
            bundle.putSerializable(PreCourseRet.Info::class.java.simpleName, info)
            val fragment = SyllabusNewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null cast needs the argument that newInstance stores, so the fragment must be
        // created through newInstance.
        info = arguments?.getSerializable(PreCourseRet.Info::class.java.simpleName) as PreCourseRet.Info
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =let {
        root = inflater.inflate(R.layout.frgm_pre_course_new_syllabus,
                container, false)
        root!!
    }

    /**
     * Both steps call requireView, so they run here, after onCreateView has inflated and returned
     * root.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initView()
        initData()
    }

    private fun initView() {
        initPlayer()
        RecyclerViewUtils.initRecView(requireView().findViewById(R.id.mRecyclerViewHead), baseDataBingHeadAdapter)
        RecyclerViewUtils.initRecView(requireView().findViewById(R.id.mRecyclerViewBottom), baseDataBingBottomAdapter)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerViewHead).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.mRecyclerViewBottom).isNestedScrollingEnabled = false
    }

    private var pathVideo = ""

    private fun initPlayer() {
        requireView().findViewById<VideoView>(R.id.mVideoView).setControlPanel(ControlPanel(requireActivity()))
        MediaPlayerManager.instance().setMediaPlayer(ExoPlayer(requireActivity().applicationContext))
        // At first creation pathVideo still holds its initial value, and onSuccess calls setUp
        // again once a url arrives.
        requireView().findViewById<VideoView>(R.id.mVideoView).setUp(pathVideo)
    }

    //Syllabus request: fills the head and bottom lists
    private fun initData() {
        HttpUtils.getInstance().getSyllabusNew(info.id, object : HttpCallback<String>() {
            override fun onSuccess(string: String?) {
                super.onSuccess(string)
                // The response can arrive after the view is destroyed, and requireView would then
                // throw, so the handler stops here.
                if (view == null) return
                val result = JsonUtil.getInstance().toObject(string, CourseSyllBusResult::class.java)
                // Non-empty base info shows the description label. A null result, null data or an
                // empty list shows the empty view instead.
                if (result?.data != null && result.data.baseinfo != null&& !result.data.baseinfo.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.mCourseDescription).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<View>(R.id.mNoneEmptyview).visibility = View.VISIBLE
                }

                if (result != null) {
                    var data = result.data
                    if (data != null) {
                        // This local shadows the field. The qualified assignment below stores a
                        // non-empty url in the field so later setups reuse it.
                        var pathVideo  = data.videourl
                        if (pathVideo.isNullOrEmpty()){
                            requireView().findViewById<VideoView>(R.id.mVideoView).visibility = View.GONE
                        } else {
                            this@SyllabusNewFragment.pathVideo = pathVideo
                            requireView().findViewById<VideoView>(R.id.mVideoView).setUp(pathVideo)
                        }
                        baseDataBingHeadAdapter.setNewData(data.baseinfo)
                        // Numbers the details from 1 as strings before they reach the adapter. For
                        // example, three details get "1", "2" and "3".
                        data.details?.forEachIndexed { index, detailsBean ->
                            detailsBean.postiton = (index+1).toString()
                        }
                        baseDataBingBottomAdapter.setNewData(data.details)
                    }
                }

                // Uses the same condition as the visibility check above, so the event is posted
                // only when base info is present and non-empty.
                if (result!=null&&result.data!=null&&result.data.baseinfo!=null&&result.data.baseinfo.size>0){
                    EventBus.getDefault().post(SyllabusEvent())
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ToastUtil.toastError()
            }
        })
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(syllabusEvent: SyllabusVideoEvent) {
        // Only type "0" pauses playback, and any other type is ignored.
        if (syllabusEvent.type=="0"){
            MediaPlayerManager.instance().pause()
        }
    }

    fun onBackPressed() {
        if (MediaPlayerManager.instance().backPress()) {
            return
        }
    }

    override fun onPause() {
        super.onPause()
        MediaPlayerManager.instance().pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player and its view against the host activity, matching the player
        // set up in initPlayer.
        MediaPlayerManager.instance().releasePlayerAndView(activity)
    }
}
