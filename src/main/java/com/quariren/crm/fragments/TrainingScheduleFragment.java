/*
 * Loads the scheduled trainings from the server, shows them in a RecyclerView and opens
 * TrainingActivity for a tapped row. onActivityCreated creates the preference, finds the list view
 * and sends a /getTrainingSchedule request with transaction id 1. A successful response replaces
 * trainingScheduleLists and setAdapter binds it, while the response callbacks stop the spinner
 * started before the request.
 */
package com.quariren.crm.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.TrainingActivity;
import com.quariren.crm.adapters.TrainingScheduleAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.TrainingScheduleResponse;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Utility;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * TrainingScheduleFragment contains the list of all scheduled trainings
 */
public class TrainingScheduleFragment extends Fragment implements View.OnClickListener, ServerResponseListener,AppConts {


    private RecyclerView recyclerView;
    private View parentView;
    /**
     * Replaced wholesale by the server's list on success rather than appended to; the adapter's
     * click handler reads this field when a row is tapped.
     */
    private ArrayList<TrainingScheduleResponse.TrainingScheduleList> trainingScheduleLists=new ArrayList<>();
    private TrainingScheduleAdapter trainingScheduleAdapter;
    private CompanyPreference preference;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView=inflater.inflate(R.layout.fragment_training_schedule,container,false);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // preference must exist before fetchListFromServer reads the user id and token, and
        // initviews must find the RecyclerView before setAdapter can bind it.
        preference = new CompanyPreference(getActivity());
        initviews();
        fetchListFromServer();
    }

    /**
     * get training scheduled list from server
     */
    private void fetchListFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner(false);
            // The request body comes from the same user-id-and-token helper used for the SMS
            // template request.
            JSONObject o = JsonRequests.getSMSCall(preference.getUserId(), preference.getAuthToken());
            if (o != null) {
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getTrainingSchedule", o,
                        1, this, TrainingScheduleResponse.class).executeToServer();
            } else {
                if (getActivity()!=null){
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg),ColorUtil.getInstance().getC11());
                    ((LoginActivity) getActivity()).stopSppiner();
                }
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error),ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Init Views
     */
    private void initviews() {
        recyclerView=(RecyclerView)parentView.findViewById(R.id.rv_training_schedule);
    }

    @Override
    public void onSuccess(BaseModel message) {

        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    @Override
    public void onSuccess(BaseModel message, int TRANSACTION_ID) {
        // The spinner is stopped first, for any response; a WSState other than "1" (compared
        // ignoring case) leaves the list unbound.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        if (message != null) {
            if(TRANSACTION_ID==1){
                if(message.getWSState().equalsIgnoreCase("1")){
                   TrainingScheduleResponse mdl=(TrainingScheduleResponse)message;
                   trainingScheduleLists=mdl.getTrainingScheduleList();
                   setAdapter();
                }
            }
        }
    }

    /**
     * Init adapter here
     */
    private void setAdapter() {
        // The tapped row's name is read from the list at the parsed position, while the id given
        // to the adapter callback becomes the trainingID extra.
        trainingScheduleAdapter=new TrainingScheduleAdapter(getActivity(),trainingScheduleLists) {
            @Override
            public void onListSelecion(View v, String id, String pos) {
                Intent intent=new Intent(getActivity(), TrainingActivity.class);
                intent.putExtra("trainingName",trainingScheduleLists.get(Integer.parseInt(pos)).getTrainingName());
                intent.putExtra("trainingID",id);
                startActivity(intent);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(trainingScheduleAdapter);
    }

    @Override
    public void onSuccess(BaseModel message, String  responseObj) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    /**
     * No view in this fragment registers this listener, so the body stays empty.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onError(String error) {
        // Error callbacks stop the spinner and show the message text, but only while the fragment
        // is attached to an activity.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, error,R.color.color_11);
        }


    }

    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, message,R.color.color_11);
        }
    }
}
