/*
 * Holds the invitation list page. Its view model requests the list from the server, and its
 * adapter binds each invitation row. Each bound row gets a fresh row view model whose options
 * carry the invitation at that row as model.
 */
package com.belnevik.sijiedu.main.belt

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter
import com.belnevik.sijiedu.databinding.AdptBeltMyInvitationBinding
import com.belnevik.sijiedu.entity.MyInvitationRet
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.main.vm.BasicViewModel
import kotlin.reflect.KProperty

/**
 * The invitation page: the scholarship list of the signed-in user (new students its students brought).
 */
class MyInvitationContract {

    /**
     * The list is asked for as soon as the activity sets the options; it comes back on TASK_1.
     */
    class ViewModel : AdapterViewModel<Any, MyInvitationRet.Invitation>() {
        /**
         * Called when options are assigned. For that reason the activity must put its HTTP
         * callbacks into the options it builds, before the request's reply can arrive.
         */
        override fun onOptionsCreate(property: KProperty<*>, newValue: Options<Any, MyInvitationRet.Invitation>) {
            refresh()
        }

        /**
         * The reply reaches the callbacks under TASK_1. Calling refresh again sends the same
         * request again.
         */
        override fun refresh() {
            HttpUtils.getInstance().getMyInvitation(getHttpCallback(HttpUtils.TASK_1))
        }
    }

    /**
     * Inside this class, ViewModel resolves to the nested row view model declared below, not to
     * the page's ViewModel above.
     */
    class Adapter(context: Context) : BasicRecyclerViewAdapter<MyInvitationRet.Invitation, BasicRecyclerViewAdapter.BasicViewHolder>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicViewHolder {
            return BasicViewHolder(AdptBeltMyInvitationBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        override fun onBindViewHolder(holder: BasicViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            (holder.binding as AdptBeltMyInvitationBinding).vm = ViewModel()
            // The model is read through adapterPosition at bind time, which matches position
            // during a normal bind.
            holder.binding.vm?.options = BasicViewModel.Options.Builder<MyInvitationRet.Invitation>()
                    .setModel(getItem(holder.adapterPosition))
                    .build()
            // Binds the new values at once, so a recycled row does not briefly show the previous
            // invitation.
            holder.binding.executePendingBindings()
        }

        class ViewModel : BasicViewModel<MyInvitationRet.Invitation>()
    }
}
