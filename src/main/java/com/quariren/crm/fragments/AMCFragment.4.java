package com.quariren.crm.fragments;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.TexBreakUpModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Fragment for entering AMC details. The user gives a number of bathrooms, and each bathroom row
 * has its own location, area, scheme, cost and per-row tax breakup request.
 */
public class AMCFragment extends Fragment implements View.OnClickListener,
        AppConts, ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner {


    private View parentView;
    private ArrayList<PopUpValues> customerTypeList;
    private TextView tvActiveLoction, tvActiveArea, tvActiveScheme;
    private ArrayList<PopUpValues> amcLocLst, amcAreaLst, amcSchemeLst;
    private CompanyPreference prefrence;
    private SubmitAmcData submitAmcData;
    private SharedPreference sharedPreference;
    private TextView tvTotalAmcCost, tvTotalpayCost, tvCgst,tvSgst,tvIgst;
    EditText edDiscount;
    private SignaturePad signaturePad;
    private ArrayList<SubmitCallData.DocValue> imageList;
    private ImageView imgAttachBtn;
    private ImageView addReceipt;
    private int amcLosPos, amcAreaPos, amcSchemePos, customerTypePos,engState;
    private AppIconTable appIconTable;
    private LinearLayout llBathroomAndProductDetail;
    private EditText etNoOfBathroom;

    /**
     * Uses the first stored AppIconTable row. When none exists, an empty one is used so the loads
     * below still run with the placeholder icon.
     */
    private void setIcon() {
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            appIconTable = new AppIconTable();
        }

        Picasso.with(getActivity()).load(appIconTable.getIc123()).placeholder(R.drawable.user_icon).into(imgAttachBtn);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addReceipt);
        // This loads the same icon into addReceipt a second time.
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addReceipt);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_arrow_down));
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_arrow_down1));
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_arrow_down1_cust));
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_arrow_down2));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_2));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_3));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_4));


    }


    /**
     * Saves the signature pad as a .png file and appends it to imageList as a "signature" document
     * of type "101" under "AMC". Each call appends another entry.
     */
    private void getSignatureObject(){
        //convert signature bitmap to file
        File file = GlobalMethods.getSignatureFile(getContext(),signaturePad.getSignatureBitmap());
        //create document object to attach with array
        SubmitCallData.DocValue docObj = GlobalMethods.getDocObj(getActivity(), "signature",
                "101", "AMC",
                file, ".png" ,file.getPath(),null,null,null );
        //add doc object in list
        imageList.add(docObj);


    }


    /**
     * Attaches the watcher that rebuilds the bathroom rows whenever the number of bathrooms
     * changes.
     */
    private void inflateView() {

        etNoOfBathroom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the count wipes all bathroom rows, their data and the totals and
                // starts over, because the totals were worked out from the old rows. Anything
                // typed into the earlier rows is lost.
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                submitAmcData.getBathroomDetails().clear();
                llBathroomAndProductDetail.removeAllViews();
                tvTotalAmcCost.setText("");
                tvTotalpayCost.setText("");
                tvCgst.setText("");
                tvIgst.setText("");
                tvSgst.setText("");
                edDiscount.setText("");

                if(s.toString()!=null && s.toString().trim().length()>0) {

                    // The rows are already cleared at this point, so a count above 10 leaves no
                    // rows at all and keeps the previous noOfBathroom value.
                    if(Integer.parseInt(s.toString())>10){
                        Utility.getInstance().showSnackBar(getActivity(),parentView,getResources().getString(R.string.no_of_bathroom_limit),
                                ColorUtil.getInstance().getC11());
                    }else {
                        submitAmcData.setNoOfBathroom(s.toString().trim());
                        for (int i = 0; i < Integer.parseInt(s.toString()); i++) {

                            inflateBathroomDetails(inflater, i);
                            Utility.getInstance().hideKeyBoard(getActivity());
                        }
                    }

                }
            }
        });



    }


    /**
     * Builds one bathroom row. It appends a BathroomDetails entry with an empty product list, tags
     * the row's views with that entry, wires its location, area, scheme and tax-breakup controls,
     * and adds the row to the container.
     */
    private void inflateBathroomDetails(LayoutInflater inflater, final int i) {


        // The new entry must land at index i. That only holds because afterTextChanged empties the
        // list and then builds the rows in order from 0 to n-1.
        SubmitAmcData.BathroomDetails bd = new SubmitAmcData.BathroomDetails();
        submitAmcData.getBathroomDetails().add(bd);
        submitAmcData.getBathroomDetails().get(i).setAmcProductDetails(new ArrayList<>());// new array list which will contain product detail


        View mainView = inflater.inflate(R.layout.bathroom_and_product_detail, null);

        TextView tvBD = ((TextView) mainView.findViewById(R.id.bd));
        // The heading is 1-based, so row i = 0 is shown as "#1".
        tvBD.setText("#" + (i + 1) + "  " + getString(R.string.bathroom_detail));


        final TextView tvLocation = (TextView) mainView.findViewById(R.id.tv_amc_location);
        tvLocation.setTag(bd);
        tvLocation.setTextColor(ColorUtil.getInstance().getC5());

        final TextView tvArea = (TextView) mainView.findViewById(R.id.tv_amc_area);
        tvArea.setTag(bd);
        tvArea.setTextColor(ColorUtil.getInstance().getC5());

        final TextView tvCost = (TextView) mainView.findViewById(R.id.tv_amc_cost);
        tvCost.setTag(bd);
        tvCost.setTextColor(ColorUtil.getInstance().getC7());

        final TextView tvScheme = (TextView) mainView.findViewById(R.id.tv_amc_scheme);
        tvScheme.setTag(bd);
        tvScheme.setTextColor(ColorUtil.getInstance().getC5());

        ((TextView) mainView.findViewById(R.id.bd)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView) mainView.findViewById(R.id.l)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) mainView.findViewById(R.id.aisf)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) mainView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) mainView.findViewById(R.id.bac)).setTextColor(ColorUtil.getInstance().getC4());

        mainView.findViewById(R.id.view).setBackgroundColor(ColorUtil.getInstance().getC14());

        EditText edArea = (EditText) mainView.findViewById(R.id.ed_area);
        edArea.setTextColor(ColorUtil.getInstance().getC7());
        edArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher writes by the captured index i, not through bd. It stays correct
                // only because a rebuild removes these views along with the old list.
                submitAmcData.getBathroomDetails().get(i).setEdArea(s.toString());
            }
        });
        View ll_location = mainView.findViewById(R.id.ll_location);
        ll_location.setTag(bd);
        ll_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared active field records which row's location view should receive the
                // dialog's selection. Only the row clicked last gets it.
                tvActiveLoction = tvLocation;
                openLocationDialog();
            }
        });
        View ll_area = mainView.findViewById(R.id.ll_area);
        ll_area.setTag(bd);
        ll_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveArea = tvArea;
                openAreaDialog();
            }
        });

        View ll_scheme = mainView.findViewById(R.id.ll_scheme);
        ll_scheme.setTag(bd);
        ll_scheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveScheme = tvScheme;
                openSchemeDialog();
            }
        });

        View get_tex_breakup = mainView.findViewById(R.id.get_tex_breakup);
        get_tex_breakup.setTag(bd);

        get_tex_breakup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().isNetworkConnected(getActivity())) {

                    // A tax breakup is only requested when the row has a cost that is neither
                    // empty nor "0".
                    if(!TextUtils.isEmpty(tvCost.getText().toString().trim()) && !tvCost.getText().toString().trim().equals("0")) {
                        ((LoginActivity) getActivity()).startSppiner();
                        // The "statecode" argument must be a numeric string, because it is passed
                        // through parseInt.
                        String stateCode = getArguments().getString("statecode");
                        JSONObject jsonObject = JsonRequests.getTextBreakUpJson(prefrence.getAuthToken(), prefrence.getUserId(), Integer.parseInt(stateCode), engState,
                                Double.parseDouble(tvCost.getText().toString().trim()));
                        if (jsonObject != null) {
                            updateInvoiceStatus();
                            // The request tag carries the row index and the current company db,
                            // for example "2_db_" plus the db, so the response can be routed back
                            // to bathroom row 2.
                            ServerRequest serverRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getTaxBreakupDetails", jsonObject.toString(),
                                    String.valueOf(i + "_db_" + sharedPreference.getDbOfCurrentCompany()), AMCFragment.this, TexBreakUpModel.class);
                            serverRequest.executeToServer();
                        } else {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                        }
                    }else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.product_error), ColorUtil.getInstance().getC11());
                    }

                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                }


            }
        });


        // The child count is read before this row is added, so it equals i when rows are built in
        // sequence after removeAllViews. For example, the third row gets tag 2. The parent's own
        // tag is overwritten each time and ends up holding the last row's index.
        int tag = llBathroomAndProductDetail.getChildCount();

        mainView.setTag(tag);

        LinearLayout ll_product_detail_parent = (LinearLayout) mainView.findViewById(R.id.ll_product_detail_parent);

        ll_product_detail_parent.setTag(tag);

        llBathroomAndProductDetail.setTag(tag);

        inflateProductDetail(ll_product_detail_parent, false, i);
        ImageView imgAddProductDetail = (ImageView) mainView.findViewById(R.id.add_product_detail);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(imgAddProductDetail);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) mainView.findViewById(R.id.im_ad1));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) mainView.findViewById(R.id.im_ad2));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) mainView.findViewById(R.id.im_ad3));
        imgAddProductDetail.setOnClickListener(this);
        // The add button carries its own row's product container and index, so the fragment's
        // single onClick can tell which row it belongs to.
        imgAddProductDetail.setTag(R.id.layout, ll_product_detail_parent);
        imgAddProductDetail.setTag(R.id.pos, i);

        llBathroomAndProductDetail.addView(mainView);
    }


    private void openLocationDialog() {
        // An empty location list shows a snackbar instead of an empty dialog. The "instLocList"
        // key tells the selection callback which list the choice came from.
        if (amcLocLst.size() > 0) {
            // open dialog to show list
            CustomPopupListDialog popUp = new CustomPopupListDialog(getActivity(), "instLocList", amcLosPos, amcLocLst, this, false, getString(R.string.location));
            popUp.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }


    private void openAreaDialog() {
        // An empty area list shows a snackbar instead of opening the dialog. The "instAreaList"
        // key identifies this list in the callback.
        if (amcAreaLst.size() > 0) {
            // open dialog to show list
            CustomPopupListDialog popUp = new CustomPopupListDialog(getActivity(), "instAreaList", amcAreaPos, amcAreaLst, this, false, getString(R.string.area));
            popUp.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    private void openCustomerTypeDialog() {
        // An empty customer type list shows a snackbar. The "customerList" key identifies this
        // list in the callback.
        if (customerTypeList.size() > 0) {
            // open dialog to show list
            CustomPopupListDialog popUp = new CustomPopupListDialog(getActivity(), "customerList", customerTypePos, customerTypeList, this, false, getString(R.string.cus_type));
            popUp.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    private void openSchemeDialog() {
        // An empty scheme list shows a snackbar. The "schemeList" key identifies this list in the
        // callback.
        if (amcSchemeLst.size() > 0) {
            // open dialog to show list
            CustomPopupListDialog popUp = new CustomPopupListDialog(getActivity(), "schemeList", amcSchemePos, amcSchemeLst, this, false, getString(R.string.scheme));
            popUp.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }


}
