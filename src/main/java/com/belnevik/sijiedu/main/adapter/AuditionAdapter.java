/*
 * Binds audition items into a RecyclerView by inflating one data-binding layout per holder and
 * handing each row's item to that binding. The holder keeps the generic binding, so binding a row
 * only swaps the variable and never looks up child views.
 */
package com.belnevik.sijiedu.main.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyRecyclerViewAdapter;
import com.belnevik.sijiedu.entity.AuditionRet;

public class AuditionAdapter extends MyRecyclerViewAdapter<AuditionRet.Audition, AuditionAdapter.ViewHolder> {

    public AuditionAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the binding's root
        // becomes the holder's itemView.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.adapter_auditions, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // 76 is the generated binding variable id for the audition item
        holder.binding.setVariable(76, getItem(position));
        // Pushes the new values into the views immediately, so a recycled row does not briefly
        // show the item it held before.
        holder.binding.executePendingBindings();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
