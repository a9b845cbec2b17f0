/*
 * Shows a two-column grid of device choices and, when one is picked, hands the chosen name back to
 * the hosting activity as its result and closes that activity.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvovo.call.history.DeviceGridAdapter;
import com.ralvovo.call.history.StringCallback;

public class DeviceListFragment extends Fragment implements StringCallback
{
    View rootView;

    private void setupRecycler()
    {
        // Setup view
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle123);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Passing this as the StringCallback routes the adapter's selection to onNameChanged.
        DeviceGridAdapter deviceGridAdapter = new DeviceGridAdapter(getActivity(), this);
        recyclerView.setAdapter(deviceGridAdapter);
    }


    // Returns back to the main activity with selected device info and closes itself
    @Override
    public void onNameChanged(String name)
    {
        Intent intent = new Intent();
        intent.putExtra("SELECTED_DEVICE", name);
        // The caller receives result code 101 with the SELECTED_DEVICE extra; the fragment must
        // still be attached, or getActivity() has nothing to return.
        getActivity().setResult(101, intent);
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view; rootView must
        // be set before setupRecycler looks up the list in it.
        rootView = inflater.inflate(R.layout.view_slash_andro, container, false);
        setupRecycler();
        return rootView;
    }
}
