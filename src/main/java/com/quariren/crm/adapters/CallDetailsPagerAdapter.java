/*
 * Feeds a three-page fragment pager for one call: customer details, product details and call
 * details. Each page is built once in the constructor with the call id in its arguments and this
 * adapter as its listener. As their WorkStartEndTmListner, setBackgroundStartEndTm checks the
 * phone's date and time setting and the recorded dates, then writes the work start or end time to
 * the call's row. customerStartEndTimeListner then pushes that time to all three pages and
 * requests a location tagged with the event. workStartCallBack passes a status to the page chosen
 * by request code.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.CallerCallDetailFragment;
import com.quariren.crm.fragments.CustomerDetailFragment;
import com.quariren.crm.fragments.ProductDetailsFragment;
import com.quariren.crm.interfaces.WorkStartEndTmListner;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Utility;

import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;

import java.util.Date;

public class CallDetailsPagerAdapter extends FragmentPagerAdapter implements WorkStartEndTmListner {

    private CustomerDetailFragment customerDetailFragment;
    private ProductDetailsFragment productDetailsFragment;
    private CallerCallDetailFragment callerCallDetailFragment;
    private double currentLongitude;
    private double currentLatitude;
    private String callId;

    public CallDetailsPagerAdapter(FragmentManager fragmentManager, String callId) {
        super(fragmentManager);
        this.callId = callId;
        // One Bundle holding "callId" is given to all three fragments as their arguments.
        Bundle bundle = new Bundle();
        bundle.putString("callId", callId);
        customerDetailFragment = customerDetailFragment.newInstance(this);
        customerDetailFragment.setArguments(bundle);
        productDetailsFragment = productDetailsFragment.productInstance(this);
        productDetailsFragment.setArguments(bundle);
        callerCallDetailFragment = callerCallDetailFragment.getInstance(this);
        callerCallDetailFragment.setArguments(bundle);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragments created in the constructor rather than new ones, so each page
        // keeps a single instance. Positions outside 0 to 2 return null, and getCount's 3 keeps
        // the pager within those positions.
        switch (position) {
            case 0:
                Log.e("currentpage", "customer");
                return customerDetailFragment;
            case 1:
                Log.e("currentpage", "product");
                return productDetailsFragment;
            case 2:
                Log.e("currentpage", "call");
                return callerCallDetailFragment;

        }
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Request codes 0, 1 and 2 follow the page order in getItem; any other code is ignored.
     */
    public void workStartCallBack(int requestCode, int status) {
        switch (requestCode) {
            case 0:
                customerDetailFragment.workStartCallBack(status);
                break;
            case 1:
                productDetailsFragment.workStartCallBack(status);
                break;
            case 2:
                callerCallDetailFragment.workStartCallBack(status);
                break;
        }

    }


    /**
     * On start, the static CustomerDetailFragment.isStart flag is set before the time reaches the
     * three pages. On end, only the pages are updated.
     */
    private void customerStartEndTimeListner(String dateTime, boolean isStart) {

        if (isStart) {
            CustomerDetailFragment.isStart = true;
            customerDetailFragment.setWorkStart(dateTime);
            productDetailsFragment.setWorkStart(dateTime);
            callerCallDetailFragment.setWorkStart(dateTime);
            // call at work start
            try {
                // If the location request throws, it is made once more. An exception from that
                // second call is not caught and reaches the caller.
                GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "WORK_START", callId, new Date());
            }catch (Exception e){GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "WORK_START", callId, new Date());}

        } else {
            customerDetailFragment.setWorkEnd(dateTime);
            productDetailsFragment.setWorkEnd(dateTime);
            callerCallDetailFragment.setWorkEnd(dateTime);
            // call at work end
            try {
                GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "WORK_END", callId, new Date());
            }catch (Exception e){GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "WORK_END", callId, new Date());}

        }
    }

    @Override
    public void setBackgroundStartEndTm(callDetailTable callDetailTable, boolean isStart, Context context, View viewRoot, String time) {

        // Nothing is recorded and no page is told unless checkDateTimePhoneSetting returns true.
        boolean isTimeAutomatic = GlobalMethods.checkDateTimePhoneSetting(context, viewRoot);
        if (!isTimeAutomatic) {
            return;
        }

        callDetailTableDao callDetailTableDao = QuarirenApplication.getDaoSession().getCallDetailTableDao();

        // Current time in the pattern "dd-MMM hh:mm a", for example "05-Mar 02:30 PM". It carries
        // no year, and this same string is validated, stored and passed to the pages.
        String selectedDate = DateFormating.getCurrentDateByPattern("dd-MMM hh:mm a");
        if (isStart) {

            int validateTime;
            // The start time is compared with the allocation date when one is set, otherwise with
            // the registration date.
            if(callDetailTable.getAllocationDateTime()!=null){
                validateTime = GlobalMethods.validateTimes(selectedDate, DateFormating.getRegistrationDate(callDetailTable.getAllocationDateTime()));

            }else {
                validateTime = GlobalMethods.validateTimes(selectedDate, DateFormating.getRegistrationDate(callDetailTable.getRegistrationDateTime()));
            }

            // validateTimes results -1 and -2 each show their own error snackbar; any other value
            // is accepted.
            if (validateTime == -1) {
                Utility.getInstance().showSnackBar(context, viewRoot, context.getString(R.string.start_dt_error), ColorUtil.getInstance().getC11());

            } else if (validateTime == -2) {
                Utility.getInstance().showSnackBar(context, viewRoot, context.getString(R.string.regs_dt_error), ColorUtil.getInstance().getC11());
            } else {
                // An accepted start sets the flag, stores the time and updates the row before the
                // pages are notified.
                CustomerDetailFragment.isStart = true;
                callDetailTable.setWorkStartDateTime(selectedDate);
                callDetailTableDao.update(callDetailTable);
                customerStartEndTimeListner(selectedDate, isStart);

            }

        } else {
            // The end branch needs the start time passed in as time. If that is blank after
            // trimming, the method returns without any message.
            String startTime = time.trim();
            if (!TextUtils.isEmpty(startTime)) {

                int validateTime = GlobalMethods.validateWorkStartEndTimes(selectedDate, startTime);
                // Both -1 and 0 from validateWorkStartEndTimes show end_time_error. Any other
                // value records the end time and notifies the pages, and only then updates the
                // row.
                if (-1 != validateTime) {
                    if (0 != validateTime) {
                        callDetailTable.setWorkEndDateTime(selectedDate);
                        customerStartEndTimeListner(selectedDate, isStart);

                        callDetailTableDao.update(callDetailTable);
                    } else {
                        Utility.getInstance().showSnackBar(context, viewRoot, context.getString(R.string.end_time_error), ColorUtil.getInstance().getC11());
                    }
                } else {
                    Utility.getInstance().showSnackBar(context, viewRoot, context.getString(R.string.end_time_error), ColorUtil.getInstance().getC11());
                }
            }

        }


    }
}
