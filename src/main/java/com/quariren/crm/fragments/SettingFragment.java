package com.quariren.crm.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.SettingListAdapter;
import com.quariren.crm.dto.RequestQueueModel;
import com.quariren.crm.utilities.Utility;

import java.util.ArrayList;

/**
 * Settings screen opened from the toolbar settings icon of LoginActivity. It lists the phone
 * settings the app depends on (automatic date and time, location, the app's permissions) and
 * opens the system screen of the tapped row. With the "isShowMessage" argument true, a message
 * asking the user to check these settings is shown above the list.
 */
public class SettingFragment extends Fragment {

    private View parentView;
    private RecyclerView rvSetting;
    private TextView tvSettingMessage;
    /**
     * One row per setting. The request name is the row label and the image name is the name of
     * the row's drawable, which SettingListAdapter resolves by name.
     */
    private ArrayList<RequestQueueModel> settingList;
    /**
     * The system screen opened by each row, in the order of settingList.
     */
    private ArrayList<Intent> settingIntents;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_setting, container, false);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        createList();
        setAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // LoginActivity opens this screen without setting a title, so the screen sets its own and
        // hides every toolbar icon, the settings icon included.
        ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.settings), true, View.GONE, View.GONE,
                View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
    }

    private void initViews() {
        rvSetting = parentView.findViewById(R.id.rv_setting);
        tvSettingMessage = parentView.findViewById(R.id.tv_setting_message);
        tvSettingMessage.setTextColor(ColorUtil.getInstance().getC11());
        boolean isShowMessage = getArguments() != null && getArguments().getBoolean("isShowMessage", false);
        if (isShowMessage) {
            tvSettingMessage.setText(getString(R.string.setting_message));
            tvSettingMessage.setVisibility(View.VISIBLE);
        } else {
            tvSettingMessage.setVisibility(View.GONE);
        }
    }

    private void createList() {
        settingList = new ArrayList<>();
        settingIntents = new ArrayList<>();

        addSetting(getString(R.string.date_time_setting), "ic_date_time_setting",
                new Intent(Settings.ACTION_DATE_SETTINGS));
        addSetting(getString(R.string.location_setting), "ic_location_setting",
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        addSetting(getString(R.string.app_permission_setting), "ic_app_permission_setting",
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getActivity().getPackageName(), null)));
    }

    private void addSetting(String name, String imageName, Intent intent) {
        RequestQueueModel model = new RequestQueueModel();
        model.setRequestName(name);
        model.setImageName(imageName);
        settingList.add(model);
        settingIntents.add(intent);
    }

    private void setAdapter() {
        SettingListAdapter settingListAdapter = new SettingListAdapter(getActivity(), settingList) {
            @Override
            public void onListSelecion(int position) {
                try {
                    startActivity(settingIntents.get(position));
                } catch (ActivityNotFoundException e) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.no_activity_found_error), ColorUtil.getInstance().getC11());
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSetting.setLayoutManager(layoutManager);
        rvSetting.setAdapter(settingListAdapter);
    }
}
