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
import com.quariren.crm.adapters.SalesQuotationListAddapter;
import com.quariren.crm.gsonModels.QuotationSalesListModel;

import java.util.ArrayList;

/**
 * Part sales and sales quotations of one customer, opened by LoginActivity.openSalesQuotationPage
 * from the collection form (menu 7864) with the customer's details and the "quotationList" from
 * "/fetchSalesQuotations" in its arguments. A row opens the part sale screen for that sale
 * (isfromquotation, salesID); the toolbar logo, set through LoginActivity.setLogo(…, 2), opens a
 * new part sale for the same customer.
 */
public class SalesQuotationListFragment extends Fragment {

    private View parentView;
    private RecyclerView rvQuotationList;
    private ArrayList<QuotationSalesListModel.SalesQuotationList> quotationLists;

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
        quotationLists = (ArrayList<QuotationSalesListModel.SalesQuotationList>) getArguments().getSerializable("quotationList");
        setAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume, because the part sale screen removes the logo and changes
        // the title. setLogo takes the list out of the bundle it gets, so it gets a copy.
        ((LoginActivity) getActivity()).setLogo(new Bundle(getArguments()), getString(R.string.quotation_list_page), 2);
    }

    private void setAdapter() {
        SalesQuotationListAddapter adapter = new SalesQuotationListAddapter(quotationLists, getActivity(),
                getArguments().getString("customerName"), getArguments().getString("customerMobile"),
                getArguments().getString("area")) {
            @Override
            public void onListSelecion(QuotationSalesListModel.SalesQuotationList quotationList) {
                Bundle bundle = new Bundle(getArguments());
                bundle.remove("quotationList");
                bundle.putBoolean("isfromquotation", true);
                bundle.putString("salesID", quotationList.getSalesId());
                ((LoginActivity) getActivity()).openPartSale(getString(R.string.part_sale), true, bundle);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvQuotationList.setLayoutManager(layoutManager);
        rvQuotationList.setAdapter(adapter);
    }
}
