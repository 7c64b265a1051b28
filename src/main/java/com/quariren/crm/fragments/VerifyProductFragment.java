/*
 * Lets the user type or scan a product serial and a part serial, checks them with the server, and
 * shows the matching product and part details. A tap on verify goes to fetchFromServer, which
 * posts both serials with request id 1 and starts the host's spinner. The reply comes back in
 * onSuccess(BaseModel, int), which on success hands it to setValues. setValues looks up brand,
 * category and part codes in the local master tables and shows or hides each result section. The
 * host activity is cast to LoginActivity for the spinner. Each scan icon first stores the field
 * that the scan result should fill.
 */
package com.quariren.crm.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.VerifyResponse;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Takes clicks from its own views and the server callbacks for the verify request.
 */
public class VerifyProductFragment extends Fragment implements View.OnClickListener,ServerResponseListener, AppConts {

    /**
     * The emptiness check before verifying trims these fields, but the request carries their text
     * untrimmed.
     */
    private EditText et_productSN, et_partSN;
    private TextView tv_verify;
    private TextView tv_modelRange;
    private TextView tvPartCodeHeading;
    private View parentView,divider;


    private TextView tvHeadingCombi;

    /**
     * Gives the user id and auth token for the verify request; it is built in onCreateView before
     * any click can reach fetchFromServer.
     */
    private CompanyPreference preference;


    /**
     * Product sections are hidden when the reply has no product, and part sections when it has no
     * part code.
     */
    private LinearLayout llProductCat,llSubCat,llModelrange,llSKU,llPartCode,llPartDesc;
    /**
     * The whole result panel; setValues makes it visible, and nothing here hides it again.
     */
    private ScrollView scl_visibility;


    /**
     * Value views that setValues fills; their labels are separate local views set up in initView.
     */
    private TextView tv_Brand, tv_productCategory, tv_product,
            tv_model, tv_partCode, tv_partDescription, tv_combination;
    private ImageView iv_productQr,iv_partQr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_verify_product, container, false);
        preference = new CompanyPreference(getActivity());
        // initView must run before setIcon, because setIcon loads images into iv_productQr and
        // iv_partQr, which initView assigns.
        initView();
        setIcon();
        return parentView;
    }



    /**
     * Uses the first AppIconTable row, or a new empty row when the table is empty, and loads its
     * ic19 image into both scan icons, showing user_icon until the load ends.
     */
    private void setIcon() {
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao()
                .queryBuilder()
                .limit(1)
                .list();
        AppIconTable icon = null;
        if(!list.isEmpty()){
            icon = list.get(0);
        } else {
            icon = new AppIconTable();
        }
        Picasso.with(getActivity()).load(icon.getIc19()).placeholder(R.drawable.user_icon).into(iv_productQr);
        Picasso.with(getActivity()).load(icon.getIc19()).placeholder(R.drawable.user_icon).into(iv_partQr);
    }

    /**
     * Finds every view, colours it from ColorUtil (C7 inputs, C1 verify button, C5 values, C4
     * labels) and wires the verify button and both scan icons to onClick.
     */
    private void initView() {
        llProductCat = (LinearLayout) parentView.findViewById(R.id.ll_prod_cat);
        llSubCat = (LinearLayout) parentView.findViewById(R.id.ll_sub_cat);
        llModelrange = (LinearLayout) parentView.findViewById(R.id.ll_model_range);
        llSKU = (LinearLayout) parentView.findViewById(R.id.ll_sku);
        tv_modelRange = (TextView) parentView.findViewById(R.id.tv_model_range);
        tvPartCodeHeading = (TextView) parentView.findViewById(R.id.tv_partCode_Heading);
        llPartCode = (LinearLayout) parentView.findViewById(R.id.ll_partCode);
        llPartDesc = (LinearLayout) parentView.findViewById(R.id.ll_partDesc);
        tvHeadingCombi = (TextView) parentView.findViewById(R.id.tv_headingCombination);

        et_productSN = (EditText) parentView.findViewById(R.id.tv_product_sn);
        et_partSN = (EditText) parentView.findViewById(R.id.tv_part_sn);
        iv_productQr = (ImageView) parentView.findViewById(R.id.iv_product_qr_code);
        iv_partQr = (ImageView) parentView.findViewById(R.id.iv_part_qr_code);
        tv_verify = (TextView) parentView.findViewById(R.id.tv_verify);

        et_productSN.setTextColor(ColorUtil.getInstance().getC7());
        et_partSN.setTextColor(ColorUtil.getInstance().getC7());
        tv_verify.setTextColor(ColorUtil.getInstance().getC1());

        iv_productQr.setOnClickListener(this);
        iv_partQr.setOnClickListener(this);
        tv_verify.setOnClickListener(this);


        tv_Brand = (TextView) parentView.findViewById(R.id.tv_brand);
        tv_productCategory = (TextView) parentView.findViewById(R.id.tv_product_category);
        tv_product = (TextView) parentView.findViewById(R.id.tv_product);
        tv_model = (TextView) parentView.findViewById(R.id.tv_model);
        tv_partCode = (TextView) parentView.findViewById(R.id.tv_part_code);
        tv_partDescription = (TextView) parentView.findViewById(R.id.tv_part_desc);
        tv_combination = (TextView) parentView.findViewById(R.id.tv_combination);

        tv_Brand.setTextColor(ColorUtil.getInstance().getC5());
        tv_productCategory.setTextColor(ColorUtil.getInstance().getC5());
        tv_product.setTextColor(ColorUtil.getInstance().getC5());
        tv_model.setTextColor(ColorUtil.getInstance().getC5());
        tv_partCode.setTextColor(ColorUtil.getInstance().getC5());
        tv_partDescription.setTextColor(ColorUtil.getInstance().getC5());
        tv_combination.setTextColor(ColorUtil.getInstance().getC5());


        // Label views are needed only here, to set their colour and text, so they stay local.
        TextView tv_SNO = (TextView) parentView.findViewById(R.id.ssn);
        tv_SNO.setTextColor(ColorUtil.getInstance().getC4());

        TextView tv_partSNO = (TextView) parentView.findViewById(R.id.psn);
        tv_partSNO.setTextColor(ColorUtil.getInstance().getC4());


        TextView tv_brand = (TextView) parentView.findViewById(R.id.brnd);
        tv_brand.setTextColor(ColorUtil.getInstance().getC4());

        TextView tvproduct_cat = (TextView) parentView.findViewById(R.id.prd_cat);
        tvproduct_cat.setTextColor(ColorUtil.getInstance().getC4());

        TextView tvproduct = (TextView) parentView.findViewById(R.id.prd);
        tvproduct.setTextColor(ColorUtil.getInstance().getC4());

        TextView tvModel = (TextView) parentView.findViewById(R.id.model);
        tvModel.setTextColor(ColorUtil.getInstance().getC4());

        // Label texts come from AppConfig rather than fixed strings, so the headings follow the
        // app's configuration.
        tv_brand.setText(AppConfig.getInstance().getBrand());
        tvproduct_cat.setText(AppConfig.getInstance().getProductCategory());
        tvproduct.setText(AppConfig.getInstance().getProduct());
        tvModel.setText(AppConfig.getInstance().getModel());


       scl_visibility = (ScrollView)parentView.findViewById(R.id.scl_visibility);

    }

    /**
     * The cast holds only for replies to the request sent with VerifyResponse.class in
     * fetchFromServer.
     */
    private void setValues(BaseModel mBaseModel) {
        VerifyResponse mVerifyResponse = (VerifyResponse) mBaseModel;
        com.quariren.crm.gsonModels.VerifyResponse.Product mProduct  = mVerifyResponse.getProducts();
        scl_visibility.setVisibility(View.VISIBLE);



        // One product check drives six views, so the product block shows or hides as a unit.
        if(mProduct!=null)
        {
            tv_modelRange.setVisibility(View.VISIBLE);
            tv_model.setVisibility(View.VISIBLE);

            llProductCat.setVisibility(View.VISIBLE);
            llSubCat.setVisibility(View.VISIBLE);
            llModelrange.setVisibility(View.VISIBLE);
            llSKU.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_modelRange.setVisibility(View.GONE);
            tv_model.setVisibility(View.GONE);
            llProductCat.setVisibility(View.GONE);
            llSubCat.setVisibility(View.GONE);
            llModelrange.setVisibility(View.GONE);
            llSKU.setVisibility(View.GONE);
        }

        // These start empty so the size checks below skip when there is no product or no code. A
        // reply with an empty brand leaves tv_Brand with the text it already had.
        List<masterDataTable> cat = new ArrayList<>();
        List<masterDataTable> brnd = new ArrayList<>();

        // Looks for rows of type "PCAT" whose lookup code equals the reply's category and whose
        // delete flag is "F"; only the first match's description is shown.
        if(mProduct!=null &&  !TextUtils.isEmpty(mProduct.getProductCategory())) {
            cat = QuarirenApplication.getDaoSession()
                    .getMasterDataTableDao()
                    .queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                           masterDataTableDao.Properties.LookupCode.eq(mProduct.getProductCategory()),
                           masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .list();
        }

        // Same lookup as the category, but for master type "BRND" and the reply's brand code.
        if(mProduct!=null &&  !TextUtils.isEmpty(mProduct.getBrand())) {
            brnd = QuarirenApplication.getDaoSession()
                    .getMasterDataTableDao()
                    .queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("BRND"),
                           masterDataTableDao.Properties.LookupCode.eq(mProduct.getBrand()),
                           masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .list();

        }




        // If there is no matching brand row, the brand text is left as it was.
        if(brnd.size() > 0)
            tv_Brand.setText(brnd.get(0).getDescription());

        if (cat.size() > 0)
            tv_productCategory.setText(cat.get(0).getDescription());

        // Product and model are shown straight from the reply, with no lookup.
        if(mProduct!=null)
        {
            tv_product.setText(mProduct.getProduct());
            tv_model.setText(mProduct.getModel());
        }


        // The part section depends only on the part code being non-empty, whatever the product
        // result was.
        String partCode = mVerifyResponse.getPartCode();
        if (!TextUtils.isEmpty(partCode)) {
            tvPartCodeHeading.setVisibility(View.VISIBLE);
            llPartCode.setVisibility(View.VISIBLE);
            llPartDesc.setVisibility(View.VISIBLE);
            // Matches part rows on PartNo equal to the code and Status "F".
            List<partMaster> dbPartMaster = QuarirenApplication.getDaoSession()
                    .getPartMasterDao()
                    .queryBuilder()
                    .where(partMasterDao.Properties.PartNo.eq(partCode),
                            partMasterDao.Properties.Status.eq("F"))
                    .list();
            // The raw code is shown even if no row matches; the description changes only when a
            // row is found.
            tv_partCode.setText(partCode);
            if (dbPartMaster != null && dbPartMaster.size() > 0)
                tv_partDescription.setText(dbPartMaster.get(0).getDescEng());
        } else {
            tvPartCodeHeading.setVisibility(View.GONE);
            llPartCode.setVisibility(View.GONE);
            llPartDesc.setVisibility(View.GONE);
        }

        // The combination message is set in every case, whether or not a product or part came
        // back.
        tv_combination.setText(mVerifyResponse.getCombinationMessage());

        // The success path in onSuccess(BaseModel, int) leaves the spinner running, so it is
        // stopped here once the views are filled.
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();

    }



    /**
     * parseActivityResult returns null for results that did not come from the scanner, and those
     * go to super. A cancelled scan has null contents and shows the generic error. A successful
     * scan fills the serial field whose scan icon was tapped. The scan is started through the
     * activity, so this method only runs if the host forwards the result to it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            if (scanningResult.getContents() == null) {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            } else {
                // scanField was set in onClick just before the scanner opened, so the text goes to
                // the field whose icon was tapped.
                scanField.setText(scanningResult.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * The field the next scan result goes into; it stays null until a scan icon is tapped.
     */
    private EditText scanField;

    private void openScannner() {
        // The integrator gets the activity rather than this fragment, which is why the result
        // arrives through the activity.
        IntentIntegrator scanIntegrator = new IntentIntegrator(getActivity());
        scanIntegrator.initiateScan();
    }

    /**
     * Handles clicks on the verify button and
     * the two QR code scan icons.
     *
     * @param v view that is clicked
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_verify:
                // Either serial is enough; the check fails only if both are blank after trimming.
                // Example: part "  " and product "ABC" still go to fetchFromServer.
                if (et_partSN.getText().toString().trim().length() == 0 &&
                        et_productSN.getText().toString().trim().length() == 0) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.error_part_mssg), ColorUtil.getInstance().getC11());
                } else {
                    fetchFromServer();
                }

                break;

            // Both scan icons start the same scanner; the result fills the tapped icon's field.
            case R.id.iv_part_qr_code:
                scanField = et_partSN;
                openScannner();
                break;

            case R.id.iv_product_qr_code:
                scanField = et_productSN;
                openScannner();
                break;
        }


    }

    /**
     * Sends the entered part and product serial
     * numbers to the server for verification.
     *
     */
    private void fetchFromServer() {

        // The connection is checked first, so the spinner starts only when a request is really
        // sent.
        if (Utility.getInstance().isNetworkConnected(getActivity())) {

            // Arguments are user id, auth token, part serial, then product serial. If null comes
            // back, a generic error shows and no request starts.
            JSONObject mJsonObject = JsonRequests
                    .getJSONforVerify(preference.getUserId(),
                            preference.getAuthToken(), et_partSN.getText().toString(),
                            et_productSN.getText().toString());
            if (mJsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                // Request id 1 sends the reply to the case 1 branch of onSuccess(BaseModel, int),
                // and VerifyResponse.class is the type setValues casts to.
                new ServerRequest(getActivity(),
                        Utility.getInstance().getBaseUrl() + "/verifySerialNumber",
                        mJsonObject, 1,
                        this, VerifyResponse.class).executeToServer();

            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView,
                        getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }

        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Stops the spinner and shows the server's message; it does nothing once the fragment is
     * detached, since there is no activity to show it in.
     */
    @Override
    public void onSuccess(BaseModel mBaseModel, String requestTag) {

        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView
                    , mBaseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
        }

    }

    /**
     * Handled the same way as the tagged overload: stop the spinner and show the message
     * description.
     */
    @Override
    public void onSuccess(BaseModel mBaseModel) {


        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView
                    , mBaseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
        }

    }

    /**
     * Stops the spinner and shows the given error text, but only while attached to an activity.
     */
    @Override
    public void onError(String errorMessage) {

        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView
                    , errorMessage, ColorUtil.getInstance().getC11());
        }


    }

    /**
     * Same handling as onError, using the message passed in with the tag.
     */
    @Override
    public void onNetworkError(String message, String tag) {

        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView
                    , message, R.color.color_11);
        }
    }

    /**
     * A null model returns early. For id 1, WSState "1" sends the reply to setValues, which stops
     * the spinner itself. Any other state stops it here and shows the server's message. Other ids
     * are ignored.
     */
    @Override
    public void onSuccess(BaseModel mBaseModel, int requestId) {
        if (mBaseModel == null) return;
        switch (requestId) {
            case 1:
                if ("1".equals(mBaseModel.getWSState())) {
                  setValues(mBaseModel);
                } else if (getActivity() != null) {
                    ((LoginActivity) getActivity()).stopSppiner();
                    Utility.getInstance().showSnackBar(getActivity(),parentView,
                            mBaseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
                }
                break;
        }
    }
}
