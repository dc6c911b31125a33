/*
 * Shows one advertising banner page and routes taps on it. newInstance stores the link in the
 * arguments under the AdvLink class's simple name, and onCreate reads it back. onCreateView
 * inflates the data-binding layout. onActivityCreated then builds the view model options from the
 * link and a click listener, and sets that view model on the binding.
 */
package com.belnevik.sijiedu.main.fragment

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyFragment
import com.belnevik.sijiedu.databinding.FrgmHomeAdvBinding
import com.belnevik.sijiedu.entity.AdvRet
import com.belnevik.sijiedu.main.WebViewActivity
import com.belnevik.sijiedu.main.belt.MyInvitationActivity
import com.belnevik.sijiedu.main.fragment.HomeAdvContract.Model
import com.belnevik.sijiedu.main.fragment.HomeAdvContract.ViewModel
import com.belnevik.sijiedu.main.vm.BasicViewModel

import java.io.Serializable

import kotlin.properties.Delegates

import org.xutils.common.util.LogUtil

class HomeAdvFragment : MyFragment() {

    /**
     * Delegates.notNull throws if read before assignment; it is assigned in onActivityCreated, adv
     * in onCreate.
     */
    private var viewModel: ViewModel by Delegates.notNull()

    private var adv: AdvRet.AdvLink by Delegates.notNull()

    companion object {
        fun newInstance(adv: AdvRet.AdvLink): HomeAdvFragment {
            val args = Bundle()
            // The key must match the one read in onCreate, since both use the AdvLink class's
            // simple name.
            args.putSerializable(AdvRet.AdvLink::class.java.simpleName, adv as Serializable)
            val fragment = HomeAdvFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d(this::class.java.simpleName + " ->onCreate")
        // A cast of a missing argument to the non-null type throws, so this fragment must be
        // created through newInstance.
        adv = arguments?.get(AdvRet.AdvLink::class.java.simpleName) as AdvRet.AdvLink
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FrgmHomeAdvBinding = DataBindingUtil.inflate(inflater, R.layout.frgm_home_adv, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        LogUtil.d(adv.advImg)

        // Scoped to this fragment, so it is kept with the fragment instance.
        this.viewModel = ViewModelProviders.of(this).get(ViewModel::class.java)

        viewModel.options = (BasicViewModel.Options.Builder<Model>()
                .setModel(Model(adv))
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // actionType 0 opens WebViewActivity with the link's text and URL as
                        // extras, 1 opens MyInvitationActivity, and any other value does nothing
                        // on tap.
                        when(adv.actionType){
                            0 -> {
                                startActivity(
                                        Intent(context, WebViewActivity::class.java).putExtras(WebViewActivity.getExtras(adv.advText, adv.hrefUrl))
                                )
                            }
                            1 -> {
                                startActivity(Intent(context, MyInvitationActivity::class.java))
                            }
                            else -> {

                            }
                        }
                    }
                })
                .build())
        // Gets back the binding made in onCreateView from its root view, so the layout can read
        // the options through vm.
        val binding: FrgmHomeAdvBinding? = DataBindingUtil.findBinding(view!!)
        binding?.vm = viewModel
    }

}
