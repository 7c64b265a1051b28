/*
 * Dialog for choosing English ("en") or Hindi ("hi"). Tapping an option highlights it, saves its
 * code in SharedPreference, and applies it straight away as the default Locale and the activity's
 * resource configuration. On open, the stored code preselects the matching option. Save dismisses
 * the dialog and calls setValues on the host RegistrationActivity, which must be that activity
 * type.
 */
package com.quariren.crm.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.quariren.crm.R;
import com.quariren.crm.activity.RegistrationActivity;
import com.quariren.crm.databinding.FragmentLanguageDialogBinding;
import com.quariren.crm.utilities.SharedPreference;

import java.util.Locale;

public class LanguageDialogFragment extends DialogFragment {
    private SharedPreference sharedPreference;
    private FragmentLanguageDialogBinding binding;
    private Locale myLocale;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sharedPreference = new SharedPreference(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_language_dialog, container, false);
        binding.tvEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightText(binding.tvEnglish);
                changeLanguage("en");
            }
        });
        binding.tvHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightText(binding.tvHindi);
                changeLanguage("hi");
            }
        });
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then lets the registration screen reload its values in the
                // chosen language.
                getDialog().dismiss();
                ((RegistrationActivity)getActivity()).setValues();
            }
        });
        setSelectedLanguage();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only "en" and "hi" are matched; an empty or unknown stored code leaves neither option
     * highlighted.
     */
    private void setSelectedLanguage() {
        if (!sharedPreference.getLanguage().isEmpty()) {
            switch (sharedPreference.getLanguage()) {
                case "en":
                    highlightText(binding.tvEnglish);
                    break;
                case "hi":
                    highlightText(binding.tvHindi);
                    break;
            }
        }
    }

    /**
     * Ignores an empty code; otherwise it saves the code before applying it, so the choice
     * persists even if applying it fails. Only strings loaded after this call pick up the new
     * locale.
     */
    private void changeLanguage(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());
    }

    private void saveLocale(String lang) {
        sharedPreference.setLanguage(lang);
    }

    /**
     * Resets both options to the plain style, then styles the given one, so at most one option
     * appears selected.
     */
    private void highlightText(TextView textView) {
        binding.tvEnglish.setBackground(null);
        binding.tvHindi.setBackground(null);
        binding.tvEnglish.setTextColor(getResources().getColor(R.color.colorPrimary));
        binding.tvHindi.setTextColor(getResources().getColor(R.color.colorPrimary));

        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackground(getActivity().getResources().getDrawable(R.drawable.round_corner_lightvoilet));
    }
}
