package com.quariren.crm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quariren.crm.R;

/**
 * AMC eligibility screen, opened only by LoginActivity.openAMCEligibilityFragment, which sets its
 * title. Nothing in the app says what it checks, so it shows only its own empty layout.
 */
public class AMCEligibility extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_amc_eligibility, container, false);
    }
}
