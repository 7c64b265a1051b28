package com.quariren.crm.fragments;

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
import com.quariren.crm.adapters.QuotationListAddapter;
import com.quariren.crm.gsonModels.QuotationListModel;

import java.util.ArrayList;

/**
 * AMC contracts and quotations of one customer, opened by LoginActivity.openQuotationPage from
 * the collection form (menu 6008) with the customer's details and the "quotationList" from
 * "/fetchQuotations" in its arguments. A row opens the AMC screen for that contract
 * (isfromquotation, amcId, isAmcPurchased); the toolbar logo, set through
 * LoginActivity.setLogo(…, 1), opens a new AMC registration for the same customer.
 */
public class QuotationListFragment extends Fragment {

    private View parentView;
    private RecyclerView rvQuotationList;
    private ArrayList<QuotationListModel.AMCQuotationList> quotationLists;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_quotation_list, container, false);
        return parentView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parentView.setBackgroundColor(ColorUtil.getInstance().getC12());
        rvQuotationList = parentView.findViewById(R.id.rv_quotation_list);
        quotationLists = (ArrayList<QuotationListModel.AMCQuotationList>) getArguments().getSerializable("quotationList");
        setAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume, because the AMC screen removes the logo and changes the
        // title. setLogo takes the list out of the bundle it gets, so it gets a copy.
        ((LoginActivity) getActivity()).setLogo(new Bundle(getArguments()), getString(R.string.quotation_list_page), 1);
    }

    private void setAdapter() {
        QuotationListAddapter adapter = new QuotationListAddapter(quotationLists, getActivity(),
                getArguments().getString("customerName"), getArguments().getString("customerMobile"),
                getArguments().getString("area")) {
            @Override
            public void onListSelecion(QuotationListModel.AMCQuotationList quotationList) {
                Bundle bundle = new Bundle(getArguments());
                bundle.remove("quotationList");
                bundle.putBoolean("isfromquotation", true);
                bundle.putString("amcId", quotationList.getAmcId());
                bundle.putString("isAmcPurchased", quotationList.getIsAmcPurchased());
                ((LoginActivity) getActivity()).openAmcRegistration(getString(R.string.amc_registration), true, bundle);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvQuotationList.setLayoutManager(layoutManager);
        rvQuotationList.setAdapter(adapter);
    }
}
