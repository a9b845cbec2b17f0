/*
 * Shows a two-column grid of device models and returns the chosen name to the host activity.
 * onCreateView inflates the layout and fills the grid. ParameterizedDeviceAdapter receives this
 * fragment as its StringCallback. onNameChanged puts the name in the result intent under
 * SELECTED_DEVICE with result code 101, then finishes the activity.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvovo.call.history.ParameterizedDeviceAdapter;
import com.ralvovo.call.history.StringCallback;

public class DeviceSelectFragment extends Fragment implements StringCallback {


    View rootView;

    public DeviceSelectFragment() {

    }

    private void setupRecycler() {
        // icons and names are parallel arrays: entry i in each describes the same device. Keep
        // them the same length and order.
        Integer[] icons = new Integer[]{
                R.drawable.device_s7,
                R.drawable.device_s7,
                R.drawable.device_s7,
                R.drawable.demo_device_samsung_4,
                R.drawable.demo_device_samsung_5,
                R.drawable.demo_device_samsung_3,
                R.drawable.device_s3,
                R.drawable.demo_device_samsung_2,
                R.drawable.device_s3

        };
        // Several models share a drawable. For example, the first three entries all show device_s7
        // and the last shows device_s3.
        String[] names = new String[]{
                "Samsung S7",
                "Samsung Note 5",
                "Samsung S6",
                "Samsung Note 4",
                "Samsung S5",
                "Samsung note 3",
                "Samsung S4",
                "Samsung note 2",
                "Samsung S3"

        };
        RecyclerView rvNumbers = (RecyclerView) rootView.findViewById(R.id.recycle123);
        // A span count of 2 lays the nine entries out in five rows, and the last row holds one
        // entry.
        rvNumbers.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvNumbers.setAdapter(new ParameterizedDeviceAdapter(getActivity(), this,icons,names));
    }

    @Override
    public void onNameChanged(String name) {
        Intent i = new Intent();
        i.putExtra("SELECTED_DEVICE", name);
        // The result code is 101, not RESULT_OK, so the caller must compare against 101 to read
        // the name.
        getActivity().setResult(101, i);
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // setupRecycler looks views up through rootView, so the layout must be inflated and stored
        // before it is called.
        rootView = inflater.inflate(R.layout.view_slash_sam, container, false);

        setupRecycler();

        return rootView;
    }
}
