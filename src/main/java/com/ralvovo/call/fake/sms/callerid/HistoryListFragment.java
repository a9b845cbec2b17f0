/*
 * Shows the saved call history as a list and handles deleting it. onCreateView inflates the
 * layout, and initViews loads all records from HistoryDatabase into a HistoryAdapter. The adapter
 * reports a tapped row through onItemSelected, which asks for confirmation before
 * DeleteRecordListener removes it. The delete-all icon in the host activity opens a second
 * confirmation, handled by DeleteAllListener. Both delete listeners read and replace this
 * fragment's database, adapter and recyclerView fields, so those fields stay package-visible and
 * must be set before any dialog opens.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvovo.call.history.CallRecord;
import com.ralvovo.call.history.HistoryAdapter;
import com.ralvovo.call.history.HistoryDatabase;
import com.ralvovo.call.history.ItemSelectListener;

import java.util.ArrayList;

public class HistoryListFragment extends Fragment implements View.OnClickListener, ItemSelectListener {
    View rootView;
    Context context;
    HistoryAdapter adapter;
    HistoryDatabase database;
    RecyclerView recyclerView;
    ImageView deleteAllButton;

    /**
     * Needs rootView assigned first. The delete-all icon is found in the activity layout shared
     * with CallSetupFragment, which hides it; this method only sets its click listener.
     */
    private void initViews(){
        context= getActivity();

        database = new HistoryDatabase(context);
        recyclerView=(RecyclerView) rootView.findViewById(R.id.recycle123);

        ArrayList<CallRecord> dataList=database.getRecords();
        // Passing this fragment lets the adapter report row taps to onItemSelected.
        adapter= new HistoryAdapter(context,dataList,this);

        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.refresh();

        deleteAllButton = (ImageView) getActivity().findViewById(R.id.imgDeleteHistory);

        deleteAllButton.setOnClickListener(this);
    }


    @Override
    public void onItemSelected(CallRecord record) {
        // A null record is ignored and no dialog is shown.
        if (record!=null) {
            AlertDialog.Builder builder=new AlertDialog.Builder(context);
            builder.setTitle("Delete Record?");
            builder.setMessage("Are you sure you want to delete ?");
            builder.setPositiveButton("Yes", new DeleteRecordListener(this, record));
            builder.setNegativeButton("No", new CancelDialogListener(this));
            AlertDialog dialog=builder.create();
            dialog.show();
        }
    }
    @Override
    public void onClick(View view) {
        // The delete-all icon is the only view registered with this listener, and it is compared
        // by identity.
        if (view== deleteAllButton){
            AlertDialog.Builder builder=new AlertDialog.Builder(context);
            builder.setTitle("Delete All?");
            builder.setMessage("Are you sure you want to delete all?");
            builder.setPositiveButton("Yes", new DeleteAllListener(this));
            builder.setNegativeButton("No", new CancelAllDialogListener(this));
            AlertDialog dialog=builder.create();
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching because the fragment manager adds the view; initViews needs
        // rootView assigned first.
        rootView=inflater.inflate(R.layout.view_slash_data, container, false);
        initViews();
        return rootView;
    }
}
