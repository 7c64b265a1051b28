/*
 * Supplies the three pages of a call's work detail pager: customer details, product details, and
 * either the cancel page or the caller detail page depending on isShowCancelCall. The adapter also
 * serves as the service charge and service type listener that it passes to the customer and
 * product fragments. It forwards those callbacks to the caller detail fragment, so that fragment
 * can recompute its charge or rebuild its service list.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.fragments.CallerWorkDetailFragment;
import com.quariren.crm.fragments.CancelCallFragment;
import com.quariren.crm.fragments.CustomerWorkDetailFragment;
import com.quariren.crm.fragments.ProductWorkDetailFragment;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.interfaces.ChangeServiceChargeListner;
import com.quariren.crm.interfaces.ChangeServiceTypeListner;

public class WorkDetailPagerAdapter extends FragmentPagerAdapter implements ChangeServiceChargeListner, ChangeServiceTypeListner{
    private CustomerWorkDetailFragment customerWDetailFragment;
    private ProductWorkDetailFragment productWDetailsFragment;
    private CallerWorkDetailFragment callerWDetailFragment;
    private CancelCallFragment cancelFragment;
    private boolean isShowCancelCall,isCallForClosure;

    public WorkDetailPagerAdapter(FragmentManager supportFragmentManager, String callId, boolean isCallForClosure, boolean isShowCancelCall, Context context) {
        super(supportFragmentManager);
        this.isShowCancelCall=isShowCancelCall;
        this.isCallForClosure=isCallForClosure;
        // One Bundle object is given to all four fragments, so each reads the same callId and
        // call_closure values.
        Bundle bundle=new Bundle();
        bundle.putString("callId",callId);
        bundle.putBoolean("call_closure",isCallForClosure);
        // Passing this makes the adapter the target for the changeServiceCharge and
        // changeServiceType callbacks.
        customerWDetailFragment= CustomerWorkDetailFragment.newInstance(callId, isCallForClosure,context,this);
        customerWDetailFragment.setArguments(bundle);
        productWDetailsFragment= ProductWorkDetailFragment.productInstance(callId, isCallForClosure,context,this);
        productWDetailsFragment.setArguments(bundle);
        callerWDetailFragment= CallerWorkDetailFragment.getInstance(callId, isCallForClosure, context);
        callerWDetailFragment.setArguments(bundle);
        cancelFragment= CancelCallFragment.getInstance(callId);
        cancelFragment.setArguments(bundle);


    }




    public WorkDetailPagerAdapter(FragmentManager supportFragmentManager, CallListResponse.CallDetails callDetails, boolean call_closure) {
        super(supportFragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return customerWDetailFragment;
            case 1:
                return productWDetailsFragment;
            // The third page is chosen on each call from isShowCancelCall: true shows
            // cancelFragment and false shows callerWDetailFragment. The fragment not shown is
            // still created in the constructor.
            case 2:
                if (isShowCancelCall)
                    return cancelFragment;
                else
                    return callerWDetailFragment;
            default:
                return null;
        }
    }

    @Override
    public void changeServiceCharge() {
        // When the cancel page takes the caller page's place, the charge update is skipped.
        if (!isShowCancelCall){
            // This is an exact, case-sensitive match, so only the string "TRUE" selects the asset
            // charge path.
            if (AppConfig.getInstance().getAssetEnable().equals("TRUE")){
                callerWDetailFragment.setServiceChargeForAsset();
            }else {
                callerWDetailFragment.setServiceCharge();
            }
        }

    }

    @Override
    public void changeServiceType() {
        // Forwarded to the caller fragment whatever the value of isShowCancelCall.
        callerWDetailFragment.createServiceList();
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Returning POSITION_NONE makes the ViewPager treat every page as gone after
     * notifyDataSetChanged, so it calls getItem again for each position.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
