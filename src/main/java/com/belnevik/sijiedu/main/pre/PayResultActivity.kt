/*
 * Shows the result of a payment together with a list of adverts loaded from the server. Callers
 * build the extras with getExtras, and onCreate reads them back into the contract's Model. It then
 * passes that Model, an advert adapter, a layout manager, a button listener and the two HTTP
 * callbacks to the ViewModel as one options object. The ViewModel requests the adverts under
 * HttpUtils.TASK_1, and the reply comes back through onHttpSuccess, which fills the adapter.
 */
package com.belnevik.sijiedu.main.pre

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.databinding.ActPrePayResultBinding
import com.belnevik.sijiedu.entity.AdvRet
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.MainActivity
import com.belnevik.sijiedu.main.WebViewActivity
import com.belnevik.sijiedu.main.mine.MyOrderActivity
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.utils.JsonUtil
import kotlin.properties.Delegates
import org.xutils.common.util.LogUtil

class PayResultActivity : MyActivity() {

  companion object {

    /**
     * Values for the type extra; this class only stores it in the Model and does not branch on it.
     */
    const val TYPE_1 = 1
    const val TYPE_2 = 2
    const val TYPE_3 = 3

    /**
     * The keys here must match the ones onCreate reads.
     */
    fun getExtras(orderId: String, price: Double, type: Int) = Bundle().apply {
      putString("orderId", orderId)
      putDouble("price", price)
      putInt("type", type)
    }
  }

  /**
   * Reading this before onCreate assigns it throws, so every use below must come after that
   * assignment.
   */
  private var viewModel by Delegates.notNull<PayResultContract.ViewModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val orderId = intent.extras.getString("orderId")
    val price = intent.extras.getDouble("price")
    val type = intent.extras.getInt("type")

    // The ViewModel is scoped to this activity, so it and its adapter outlive a rotation.
    viewModel = ViewModelProviders.of(this).get(PayResultContract.ViewModel::class.java)

    (DataBindingUtil.setContentView<ActPrePayResultBinding>(this, R.layout.act_pre_pay_result))
        .vm = viewModel

    // Clicking an advert opens its text and link in WebViewActivity. The HTTP callbacks send the
    // ViewModel's request results back into this activity's onHttpSuccess and onHttpError.
    viewModel.options = AdapterViewModel.Options.Builder<PayResultContract.Model, AdvRet.AdvLink>()
        .setModel(PayResultContract.Model(orderId, price, type))
        .setAdapter(AdvAdapter(context).setSingleCallback_2 { _, advLink, _ ->

          startActivity(
              Intent(context, WebViewActivity::class.java)
                  .putExtras(WebViewActivity.getExtras(advLink?.advText!!, advLink.hrefUrl!!))
          )
        })
        .setLayoutManager(LinearLayoutManager(context))
        .setOnClickListener(View.OnClickListener {
          when (it.id) {
            R.id.continue_select_course -> ActivityCompat.finishAfterTransition(activity)
            R.id.check_course -> {
              // Stores tab index 1 in MainActivity's shared field before finishing this activity
              // and the ones below it in the task that share its affinity.
              MainActivity.INDEX = 1
              ActivityCompat.finishAffinity(activity)
            }
            R.id.check_order -> {
              // The order list is started before finishAffinity, so it is not finished along with
              // this activity.
              startActivity(Intent(context, MyOrderActivity::class.java).putExtras(MyOrderActivity.getExtras(2)))
              ActivityCompat.finishAffinity(activity)
            }
          }
        })
        .setHttpSuccessCallback { taskId, result -> onHttpSuccess(taskId, result) }
        .setHttpErrorCallback { taskId, ex, isOnCallback -> onHttpError(taskId, ex, isOnCallback) }
        .build()

    setupToolbar(findViewById<Toolbar>(R.id.toolbar), true)
  }

  override fun onHttpSuccess(taskId: Int, result: String?) {
    super.onHttpSuccess(taskId, result)

    // If the activity has already lost its context when the reply arrives, the reply is ignored.
    if (context == null) return

    LogUtil.d("taskId -> $taskId")

    when (taskId) {

      HttpUtils.TASK_1 -> {

        // A reply that does not parse gives null, which is only logged, and the list stays as it
        // was.
        val advRet = JsonUtil.getInstance().toObject(result, AdvRet::class.java)

        if (advRet == null) LogUtil.d("advRet == null")
        else {
          // Any ret other than "success" leaves the adapter unchanged.
          if (TextUtils.equals(advRet.ret, "success")) {

            LogUtil.d("advRet.ret == SUCCESS")

            viewModel.adapter.refresh(advRet.list)

            LogUtil.e("isNull -> " + (findViewById<RecyclerView>(R.id.recyclerView).adapter == null))
            LogUtil.e("itemCount -> " + viewModel.adapter.itemCount)
          }
        }
      }
    }
  }

  /**
   * 创建菜单完成点击退出功能
   */
  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.finish, menu)
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * 点击后退出当前页面
   */
  override fun onOptionsItemSelected(item: MenuItem?): Boolean {

    when (item?.itemId) {
      // The selected item still goes on to the superclass call below.
      R.id.finish -> ActivityCompat.finishAfterTransition(activity)
    }
    return super.onOptionsItemSelected(item)
  }
}
