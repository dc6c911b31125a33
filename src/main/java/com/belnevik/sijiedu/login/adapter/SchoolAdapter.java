/*
 * Keeps the search letters in keywords and passes them, with each school name and colorPrimary, to
 * SpannableUtils.build for the row text. A tap reports the school and its current adapter position
 * through onItemClick.
 */
package com.belnevik.sijiedu.login.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyRecyclerViewAdapter;
import com.belnevik.sijiedu.entity.School;
import com.belnevik.sijiedu.utils.SpannableUtils;

import java.util.List;

/**
 * Schools found by a search; the letters of the search are coloured in each name.
 */
public class SchoolAdapter extends MyRecyclerViewAdapter<School, SchoolAdapter.ViewHolder> {
    /**
     * Starts empty, not null, so onBindViewHolder can pass it to SpannableUtils.build before any
     * search.
     */
    private String[] keywords = new String[0];

    public SchoolAdapter(Context context) {
        super(context);
    }

    public void refresh(List<School> list, String keyword) {
        // Blanks are dropped, and splitting on the empty pattern gives one entry per character, so
        // "a b" becomes "ab" and then single-letter keywords. A null keyword leaves no keywords.
        // The keywords are replaced before the list, so binding of the new rows sees them.
        keywords = keyword == null ? new String[0] : keyword.replace(" ", "").split("");
        refresh(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.nameTV.setText(SpannableUtils.build(getContext(), getItem(position).getName(), keywords, R.color.colorPrimary));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, as rows may have moved since binding.
                onItemClick(getItem(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTV;

        ViewHolder(View itemView) {
            super(itemView);
            nameTV = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
