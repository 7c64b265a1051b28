package com.quariren.crm.fragments;

import android.os.Bundle;
import android.view.View;

import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;

/**
 * Accessory selling (menu 6049): the part sale path started from the drawer. It is the customer
 * search of CollectionFormFragment in its part sale mode ("fromScreen" 7864): a found customer's
 * sales quotations are fetched, then SalesQuotationListFragment or PartSaleFragment opens.
 * LoginActivity creates it without arguments, so it sets its own.
 */
public class AccessorySelling extends CollectionFormFragment {

    public AccessorySelling() {
        Bundle bundle = new Bundle();
        bundle.putString("fromScreen", "7864");
        setArguments(bundle);
    }

    @Override
    public void onResume() {
        // CollectionFormFragment sets the part sale title; the menu's own title is put back.
        super.onResume();
        ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.accessory_selling), false, View.GONE,
                View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
    }
}
