/*
 * Shows one campus's details. initView reads the campus id, title and coordinates from the intent
 * and asks NearSchoolDetailViewModel for the details. initData observes the view model's results:
 * it binds the detail to the layout, rebuilds the phone list, shows or hides the QR code and feeds
 * the picture list to the banner. The click handlers use the state that observer fills in:
 * navigation, the phone dialog and saving the QR image. initData depends on initView having
 * assigned the lateinit view model and binding first.
 */
package com.belnevik.sijiedu.main

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast

import com.amap.api.maps.AMap
import com.bumptech.glide.Glide
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.databinding.ActivityNearSchoolDetailBinding
import com.belnevik.sijiedu.entity.respon.NearSchoolDetailResult
import com.belnevik.sijiedu.main.dialog.SelectPhoneDialog
import com.belnevik.sijiedu.main.vm.NearSchoolDetailViewModel
import com.belnevik.sijiedu.utils.AMyMapUtils
import com.belnevik.sijiedu.utils.FileUtils
import com.belnevik.sijiedu.utils.GlideImageLoader
import com.belnevik.sijiedu.utils.PermissionUtils

import java.io.BufferedInputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

import kotlinx.android.synthetic.main.activity_near_school_detail.*
import org.jetbrains.anko.startActivity

class NearSchoolDetailActivity : BaseActivity() {

    /**
     * Taken from the base class's viewBinding by a cast in initView; reading it before then
     * throws.
     */
    private lateinit var databing: ActivityNearSchoolDetailBinding
    /**
     * Stays empty when the extra is missing, and that empty id is still sent as campus_id.
     */
    var mCampusId = ""
    //校区详情标题
    var campusTitle = "校区详情"
    private var aMap: AMap? = null
    private lateinit var nearSchoolDetailViewModel: NearSchoolDetailViewModel
    /**
     * Null until the first detail arrives, so tapping navigation or the QR code earlier passes a
     * null address or URL.
     */
    private var detailsData: NearSchoolDetailResult.CampusDetailDto? = null
    //        定位经纬度（用户位置)
    private var startLat: Double? = null
    private var startLng: Double? = null

    /**
     * Cleared and refilled on each detail emission; the dialog's callback returns this same list,
     * so it sees the contents at the time it asks.
     */
    val phoneList = ArrayList<String>()
    /**
     * Kept as the raw intent strings and passed unchanged to MapRouterActivity.
     */
    private var  campusLat:String?=null
    private var  campusLon:String?=null
    /**
     * Intent extra keys that callers use to start this activity.
     */
    companion object {
        //校区ID
        const val campusId = "campusId"
        //校区标题
        const val campus_title = "campus_title"
        //  纬度
        const val campus_lat = "campus_lat"
        //经度
        const val campus_lon = "campus_lon"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    override fun initClick() {
//一键导航
        iv_navigation.setOnClickListener {
            // The receiving activity reads these three keys, and the values may be null.
            startActivity<MapRouterActivity>(
                "campus_address" to detailsData?.address,
                "end_lat" to campusLat,
                "end_lon" to campusLon
            )
        }
//            联系电话
        tv_phone.setOnClickListener {

            // 防止重复点击
            val selectPhoneDialog = if (supportFragmentManager.findFragmentByTag(SelectPhoneDialog::class.java.simpleName) != null) {
                supportFragmentManager.findFragmentByTag(SelectPhoneDialog::class.java.simpleName) as SelectPhoneDialog
            } else {

                SelectPhoneDialog()
            }
            // The callback is set again on each tap, including on a dialog found by its tag, so it
            // always points at this activity's phoneList.
            selectPhoneDialog.callback = (object :SelectPhoneDialog.Callback{
                override fun mData(): List<String> {
                    return phoneList
                }

            })
            // Together with the tag lookup, this stops a fast second tap from adding a second copy
            // of the dialog.
            if (selectPhoneDialog != null && !selectPhoneDialog.isRemoving && !selectPhoneDialog.isVisible && !selectPhoneDialog.isAdded) {
                selectPhoneDialog.show(supportFragmentManager, SelectPhoneDialog::class.java.simpleName)
            }

        }
//        二维码点击
        iv_qr_code.setOnClickListener {
            // When checkStorage returns true, this tap only requests storage permission and saves
            // nothing; otherwise the QR image is downloaded.
            if (PermissionUtils.checkStorage(this)) {
                PermissionUtils.requestStorage(this)
            } else {
                saveImg(detailsData?.qrcode)
            }


        }
    }
    /**
     * Runs on a new thread because Android forbids network access on the main thread. A bad URL or
     * an IO failure is only printed, so the user gets no toast in those cases.
     */
    private fun saveImg(urls:String?) {
        Thread(Runnable {
            var bitmap: Bitmap? = null
            try {
                val imageUrl = URL(urls)
                try {
                    val `is` = imageUrl.openConnection().getInputStream()
                    // use closes the stream after decoding; BitmapFactory returns null when the
                    // bytes cannot be decoded.
                    bitmap = `is`.use { BitmapFactory.decodeStream(BufferedInputStream(it)) }
                    if (FileUtils.saveImageToGallery(
                            applicationContext,
                            bitmap
                        )) {
                        // Toast is shown from the main thread, so the call is posted there
                        // instead of running a Looper on this worker thread.
                        runOnUiThread {
                        Toast.makeText(
                            this@NearSchoolDetailActivity,
                            "保存二维码成功",
                            Toast.LENGTH_SHORT
                        ).show()
                        }

                    } else {
                        runOnUiThread {
                        Toast.makeText(
                            this@NearSchoolDetailActivity,
                            "保存二维码失败,请稍后重试",
                            Toast.LENGTH_SHORT
                        ).show()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }

        }).start()
    }

    /**
     * Each extra replaces its default only when present; for example, with no title extra the
     * title stays "校区详情".
     */
    override fun initView() {
//校区id
        if (intent.getStringExtra(campusId) != null) {
            mCampusId = intent.getStringExtra(campusId)

        }
        //        校区Title
        if (intent.getStringExtra(campus_title) != null) {
            campusTitle = intent.getStringExtra(campus_title)
        }
if (intent.getStringExtra(campus_lat) != null) {
            campusLat = intent.getStringExtra(campus_lat)
        }
        if (intent.getStringExtra(campus_lon) != null) {
            campusLon = intent.getStringExtra(campus_lon)
        }
        initTitle(campusTitle)
        // ViewModelProviders returns the same instance across configuration changes for this
        // activity.
        nearSchoolDetailViewModel =
                ViewModelProviders.of(this).get(NearSchoolDetailViewModel::class.java)
        databing = viewBinding as ActivityNearSchoolDetailBinding
        // The request carries a single parameter, campus_id.
        var map = HashMap<String, String>()
        map["campus_id"] = mCampusId
        nearSchoolDetailViewModel.getNearSchoolDetail(
            map, this
        )

        observe()
    }

    /**
     * Observes nothing; it only copies the user's last location from
     * AMyMapUtils.locationUpLoadBean.
     */
    private fun observe() {
        startLat = AMyMapUtils.locationUpLoadBean.latitude
        startLng = AMyMapUtils.locationUpLoadBean.longitude
        Log.e("xg", "$startLat" + "$startLng" + "====")

    }

    override fun initData() {

        // The observer is tied to the activity lifecycle; every emission while active runs this block.
        nearSchoolDetailViewModel.nearSchoolDetailResult.observe(this, Observer {
            // executePendingBindings applies the new data right away instead of on the next frame.
            databing.data = (it)
            databing.executePendingBindings()
            detailsData = it
//            初始化电话列表
            phoneList.clear()
            // Only non-empty numbers are added, in order; for example, if only telephone1 and
            // telephone3 are set, the list holds two entries.
            if (!it?.telephone1.isNullOrEmpty()) {
                phoneList.add(it?.telephone1!!)
            }
            if (!it?.telephone2.isNullOrEmpty()) {
                phoneList.add(it?.telephone2!!)
            }
            if (!it?.telephone3.isNullOrEmpty()) {
                phoneList.add(it?.telephone3!!)
            }
            if (!it?.telephone4.isNullOrEmpty()) {
                phoneList.add(it?.telephone4!!)
            }
            if (!it?.telephone5.isNullOrEmpty()) {
                phoneList.add(it?.telephone5!!)
            }
//            二维码
            if (it?.qrcode.isNullOrEmpty()) {
                qr_layout.visibility = View.GONE
            } else {
                qr_layout.visibility = View.VISIBLE
                Glide.with(this)
                    .load(it?.qrcode)
                    .into(iv_qr_code)
            }
        })

        // The banner is set up again on each picList emission, with 3000 ms between slides.
        nearSchoolDetailViewModel.picList.observe(this, Observer {


            banner.setImageLoader(GlideImageLoader())
            banner.setImages(it)
//                设置轮播时间
            banner.setDelayTime(3000)
            banner.start()


        })
    }

    override fun getResLayoutId(): Int {
        return R.layout.activity_near_school_detail
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner's resources when the activity is destroyed, if the banner view is
        // present.
        if (banner != null){
            banner.releaseBanner()
        }
    }
}
