package com.quariren.crm.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eze.api.EzeAPI;
import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.PosDeviceDetailsModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import fenraDor.DaoSession;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.userTable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.greenrobot.greendao.query.Query;
import org.json.JSONObject;

public class AMCFragment extends Fragment
        implements View.OnClickListener, AppConts, ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener,
        ImageNameListner, PermissionListener, RemoveImageListner {
    private List<masterDataTable> prodList,productCatList;
    private TextView cgst,igst,sgst;
    LinearLayout llIgst,llcgst,llSgst;
    private SharedPreference sharedPreference;
    private View parentView;

    private Query<modelMaster> modelQuery;
    private LinearLayout llamc;

    private SubmitAmcData submitAmcData;

    private MasterDataFilter mstDataFilter;
 private Calendar minCalendar,maxCalendar,calendar,endDateCalender,startCalender;
    /**
     * Static, so these lists are shared by every instance and replaced each time createObjects
     * runs.
     */
    private static ArrayList<PopUpValues>payment_typelist, payment_option_list, receipt_source_list, service_type_list,
            bank_name_list, ewallet_list;
    private int engState,custstateCode;
    private CompanyPreference prefrence;
    private RecyclerView recycleView;
    private ImageListAdapter adapter;
    private ArrayList<SubmitCallData.DocValue>imageList;
    private String imageName,imageId;

    private masterDataTableDao masterDataTbDao;

    private ArrayList<PopUpValues> amcTypeLst, amcSchemeLst, amcLocLst, amcCustTypeLst,amcStatusLst,amcSubCatLst,amcModelRangeLst,amcSKULst,amcBrandLst,amcInvoiceLst,amcAreaLst,amcPaymentTypeLst,customerTypeList;

    private PosDeviceDetailsModel.POSDeviceDetailList posDeviceDetailList;



    /**
     * Must run after the tax views and layouts are bound, since it changes their visibility, and
     * before any list builder runs, because it creates the lists those builders add to.
     */
    private void createObjects() {
        // Reads the state from the first user row, so an empty user table or a non-numeric state
        // throws here before any view is touched.
        engState = Integer.parseInt(QuarirenApplication.getDaoSession().getUserTableDao().loadAll().get(0).getUserState());
        // The fragment must be created with a "statecode" argument holding a whole number; a
        // missing or non-numeric value throws.
        custstateCode = Integer.parseInt(getArguments().getString("statecode"));
        // Matching state codes hide the IGST row and keep CGST and SGST; differing codes do the
        // reverse, so exactly one tax layout stays visible.
        if(engState == custstateCode){
            igst.setVisibility(View.GONE);
            llIgst.setVisibility(View.GONE);
        }else {
            cgst.setVisibility(View.GONE);
            llcgst.setVisibility(View.GONE);
            sgst.setVisibility(View.GONE);
            llSgst.setVisibility(View.GONE);
        }


        masterDataTbDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        payment_typelist = new ArrayList<>();
        mstDataFilter = new MasterDataFilter();
        payment_option_list = new ArrayList<>();
        receipt_source_list = new ArrayList<>();
        service_type_list = new ArrayList<>();
        bank_name_list = new ArrayList<>();
        ewallet_list = new ArrayList<>();
        // The shared AMC submission object is reused, so its bathroom and invoice details are
        // emptied here; anything left from an earlier form is discarded.
        submitAmcData = SubmitAmcData.getInstance();
        submitAmcData.setBathroomDetails(new ArrayList<>());
        submitAmcData.setInvoiceDetails(new ArrayList<>());
        amcTypeLst = new ArrayList<>();
        amcCustTypeLst = new ArrayList<>();
        amcLocLst = new ArrayList<>();
        minCalendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        calendar=Calendar.getInstance();
        endDateCalender=Calendar.getInstance();
        startCalender=Calendar.getInstance();
        amcAreaLst=new ArrayList<>();
        customerTypeList=new ArrayList<>();
        amcSchemeLst=new ArrayList<>();
        amcStatusLst=new ArrayList<>();
        amcInvoiceLst =new ArrayList<>();
        amcPaymentTypeLst=new ArrayList<>();
        amcBrandLst=new ArrayList<>();
        amcSubCatLst=new ArrayList<>();
        imageList = new ArrayList<>();
        amcModelRangeLst=new ArrayList<>();
        amcSKULst=new ArrayList<>();
        prodList=new ArrayList<>();
        productCatList=new ArrayList<>();
        prefrence=new CompanyPreference(getActivity());
        sharedPreference =new SharedPreference(getActivity());
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        // Built once and reused: the "?" is only the starting value of parameter 0, which is
        // replaced before each run. Only rows with DeleteFlag "F" match.
        modelQuery = daoSession.getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq("?"), modelMasterDao.Properties.DeleteFlag.eq("F")).build();

        // receipt sources
        List<masterDataTable> receiptList = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("RECEIPTS"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (receiptList.size() > 0) {
            for (masterDataTable master : receiptList) {
                PopUpValues values = new PopUpValues();
                values.setValue(master.getLookupCode());
                values.setName(master.getDescription());
                receipt_source_list.add(values);
            }
        }

        // payment types
        PopUpValues cash = new PopUpValues();
        cash.setValue("3");
        cash.setName(getString(R.string.cash));
        payment_typelist.add(cash);
        PopUpValues cheque = new PopUpValues();
        cheque.setValue("4");
        cheque.setName(getString(R.string.cheque));
        payment_typelist.add(cheque);
        // Case-sensitive match; only the exact string "TRUE" adds the e-wallet option.
        if (AppConfig.getInstance().getEwalletEnable().equals("TRUE")) {
            PopUpValues ewallet = new PopUpValues();
            ewallet.setValue("7");
            ewallet.setName(getString(R.string.ewalet));
            payment_typelist.add(ewallet);
        }
        // The POS option's value is the configured POS code itself, not a fixed number, and it is
        // added only when that code is non-empty.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getPosCode())) {
            PopUpValues pos = new PopUpValues();
            pos.setValue(AppConfig.getInstance().getPosCode());
            pos.setName(getString(R.string.pos));
            payment_typelist.add(pos);
        }

        // bank names
        List<masterDataTable> bankList = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.LookupType.eq("BANK")).list();
        if (bankList.size() > 0) {
            for (masterDataTable master : bankList) {
                PopUpValues values = new PopUpValues();
                values.setValue(master.getLookupCode());
                values.setName(master.getDescription());
                bank_name_list.add(values);
            }
        }

        // e-wallets
        List<masterDataTable> walletList = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.LookupType.eq("EWALLET")).list();
        if (walletList.size() > 0) {
            for (masterDataTable master : walletList) {
                PopUpValues values = new PopUpValues();
                values.setValue(master.getLookupCode());
                // The shown name carries the code in front, e.g. code "AB" and description
                // "Wallet" become "(AB) Wallet".
                values.setName("(" + master.getLookupCode() + ") " + master.getDescription());
                ewallet_list.add(values);
            }
        }


    }


    private void setAdapter() {
        adapter = new ImageListAdapter(getActivity(), this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }
    /**
     * Builds the lookup lists off the main thread. The host must be a LoginActivity, or the
     * spinner casts fail.
     */
    private void fetchAllList() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((LoginActivity) getActivity()).startSppiner();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                createAMCTypeLst();
                createAMCCustLst();
                createAMCLocLst();
                createAmcAreaLst();
                createAMCSchemeLst();
                createAMCInvoiceLst();
                createCustomerTypeList();

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // By the time the task ends, the fragment may be detached, so the spinner is
                // stopped only while an activity is still attached.
                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).stopSppiner();
                }
            }
        }.execute();
    }

    private void createCustomerTypeList() {
        List<masterDataTable>custList=   masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        // The "Select" entry is added only when rows exist, so an empty master type gives an empty
        // list rather than a lone placeholder. This list takes getValue, not the lookup code, and
        // is left in query order.
        if(custList.size()>0) {
            PopUpValues temp =new PopUpValues();
            temp.setValue(ParserString.SELECT_VALUE);
            temp.setName("Select");
            customerTypeList.add(temp);
            for (masterDataTable master : custList) {
                PopUpValues values=new PopUpValues();
                values.setValue(master.getValue());
                values.setName(master.getDescription());
                customerTypeList.add(values);

            }
        }
    }
    private void createAmcAreaLst() {

        List<masterDataTable>arealist=   masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("IBAREA"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if(arealist.size()>0)
        {
            PopUpValues temp = new PopUpValues();
            temp.setValue(ParserString.SELECT_VALUE);
            temp.setName("Select");
            amcAreaLst.add(temp);
            // Orders entries by description after the "Select" entry, which stays first. compareTo
            // is case-sensitive, so uppercase names sort before lowercase ones, and a null
            // description throws.
            Collections.sort(arealist, new Comparator<masterDataTable>() {
                public int compare(masterDataTable s1, masterDataTable s2) {
                    return s1.getDescription().compareTo(s2.getDescription());
                }
            });
            for (masterDataTable master : arealist) {
                PopUpValues values=new PopUpValues();
                values.setValue(master.getLookupCode());
                values.setName(master.getDescription());
                amcAreaLst.add(values);
            }

        }
    }




 @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            super.onActivityResult(requestCode, resultCode, intent);
            // 1111: image picked, 2222: document picked
            if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
                // true marks the image path; the document path below passes false.
                new DocumentAsyncTask(true, imageName, imageId, "AMC", getContext(),"") {
                    @Override
                    protected void onPreExecute() {
                        ((BaseActivity) getActivity()).startSppiner(false);

                    }

                    @Override
                    protected void onPostExecute(SubmitCallData.DocValue docValue) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).stopSppiner();
                        }
                        // A null result means the upload failed; the message includes the size
                        // limit.
                        if (docValue != null) {
                            // The local list and the adapter are both updated so they stay in
                            // step.
                            imageList.add(docValue);
                            adapter.addObject(docValue);
                        } else {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                        }

                    }
                }.execute(intent);

            } else if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {
                try {
                    if (getActivity() != null && intent.getData() != null) {
                        // Keeps only the read grant from the returned flags, since only read
                        // access is persisted for the picked document.
                        int takeFlags = intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
                        getActivity().getContentResolver().takePersistableUriPermission(intent.getData(), takeFlags);
                    }
                } catch (Exception e) {
                    // A failed grant is only logged; the upload below still runs.
                    Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(getActivity()).getDbOfCurrentCompany());
                    GlobalMethods.logNonFatalError(e);
                }
                new DocumentAsyncTask(false, imageName, imageId, "AMC", getContext(),"") {
                    @Override
                    protected void onPreExecute() {
                        ((BaseActivity) getActivity()).startSppiner(false);
                    }

                    @Override
                    protected void onPostExecute(SubmitCallData.DocValue docValue) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).stopSppiner();
                        }
                        if (docValue != null) {
                            imageList.add(docValue);
                            adapter.addObject(docValue);
                        } else {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                        }

                    }
                }.execute(intent);
            } else if (requestCode == 10001) {
                // POS device connection
                if (resultCode == Activity.RESULT_OK) {
                    // Starts the POS chain: 10001 connects, 10002 prepares the device, 10016
                    // checks for an unfinished transaction. Each step's request code must match
                    // the branch that handles its result.
                    EzeAPI.prepareDevice(getActivity() , 10002);
                } else {

                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setTitle(getString(R.string.alert));
                    dialog.setCancelable(false);
                    // Relies on posDeviceDetailList having been set before the connection attempt;
                    // it is read here to name the model and serial number.
                    dialog.setMessage(getString(R.string.connect_device_to_model) + " :-" + posDeviceDetailList.getDeviceModel() + getString(R.string.and_Device_serial_no) + " :" + posDeviceDetailList.getDeviceSerialNo())
                            .setPositiveButton(getString(R.string.zxing_button_ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            } else if (requestCode == 10002) {
                // device prepared
                if (resultCode == Activity.RESULT_OK) {
                    // Nothing happens here when preparing the device fails or is cancelled.
                    EzeAPI.checkForIncompleteTransaction(getActivity(), 10016);
                }
            } else if (requestCode == 10016) {
                // incomplete transaction check

                if (resultCode == Activity.RESULT_OK) {
                    // No unfinished transaction is pending, so the payment request is built.
                    createJsonRequest();

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    try {
                        if (intent.getExtras() != null && intent.getExtras().getString("response") != null) {

                            Logger.getInstance().LogD("REQUEST_CODE_GET_INCOMPLETE_TXN", intent.getExtras().getString("response"), sharedPreference.getDbOfCurrentCompany());

                            JSONObject response = new JSONObject(intent.getExtras().getString("response"));
                            // A NONCE_NOT_FOUND failure is handled the same as success: the
                            // payment request is built. The return skips the error message below.
                            if ("fail".equalsIgnoreCase(response.getString("status")) && response.getJSONObject("error") != null && "NONCE_NOT_FOUND".equalsIgnoreCase(response.getJSONObject("error").getString("code"))) {
                                createJsonRequest();
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure shows its own message and returns, so the generic
                        // message is not shown as well.
                        Utility.getInstance().showSnackBar(getActivity(), llamc, "Error in check trnasaction " + e.getMessage(), ColorUtil.getInstance().getC11());
                        return;
                    }


                    // Every other cancelled result ends here without building a request.
                    Utility.getInstance().showSnackBar(getActivity(), llamc, "Error in check trnasaction", ColorUtil.getInstance().getC11());
                }

            }
    }

    private void createAMCInvoiceLst() {
        List<masterDataTable>invoicelist=   masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if(invoicelist.size()>0)
        {
            PopUpValues temp = new PopUpValues();
            temp.setValue(ParserString.SELECT_VALUE);
            temp.setName("Select");
            amcInvoiceLst.add(temp);
            Collections.sort(invoicelist, new Comparator<masterDataTable>() {
                public int compare(masterDataTable s1, masterDataTable s2) {
                    return s1.getDescription().compareTo(s2.getDescription());
                }
            });
            for (masterDataTable master : invoicelist) {
                PopUpValues values=new PopUpValues();
                values.setValue(master.getLookupCode());
                values.setName(master.getDescription());
                amcInvoiceLst.add(values);
            }

        }
    }

    /**
     * Reads AMCTYPE rows and fills amcTypeLst, with the same "Select"-first, sorted-by-description
     * layout as the other builders.
     */
    private void createAMCStatusLst() {
        List<masterDataTable> status = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("AMCTYPE"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (status.size() > 0) {

            PopUpValues temp = new PopUpValues();
            temp.setValue(ParserString.SELECT_VALUE);
            temp.setName("Select");
            amcTypeLst.add(temp);
            Collections.sort(status, new Comparator<masterDataTable>() {
                public int compare(masterDataTable s1, masterDataTable s2) {
                    return s1.getDescription().compareTo(s2.getDescription());
                }
            });
            for (masterDataTable master : status) {
                PopUpValues values=new PopUpValues();
                values.setValue(master.getLookupCode());
                values.setName(master.getDescription());
                amcTypeLst.add(values);
            }
        }

    }
}
