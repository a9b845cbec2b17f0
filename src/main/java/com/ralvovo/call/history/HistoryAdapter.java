/*
 * RecyclerView adapter over a caller-owned list of CallRecord. Each row shows name, time and date,
 * an icon picked by record type, and a long-click that reports the record to the
 * ItemSelectListener. The list is held by reference, so after changing it the caller calls refresh
 * to rebind the rows.
 */
package com.ralvovo.call.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvovo.call.fake.sms.callerid.R;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter {

    Context context;

    ItemSelectListener listener;

    ArrayList<CallRecord> records;

    public HistoryAdapter(Context context, ArrayList<CallRecord> records, ItemSelectListener listener){
        super();
        this.context = context;
        this.listener = listener;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        // This equals records.size(), so an empty list gives 0 rows.
        return records.size() > 0 ? records.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HistoryViewHolder)holder, position);
    }

    public void bindItem(HistoryViewHolder holder, int position) {
        holder.nameView.setText(records.get(position).getName());
        holder.timeView.setText(records.get(position).getPhoneTime());
        holder.dateView.setText(records.get(position).getDate());

        // The type must not be null. Any value other than "call" or "message" leaves the icon as
        // it already is.
        if(records.get(position).getType().equals("call")){
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.device_s_gray));
        } else if(records.get(position).getType().equals("message")){
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.device_mail));
        }

        // The listener keeps the position from this bind and uses it to look up the record when
        // the row is long-clicked.
        holder.itemView.setOnLongClickListener(
                new HistoryItemClickListener(this, position));
    }

    /**
     * Rebinds every row from the records list.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public HistoryViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_data, parent, false));
    }
}
