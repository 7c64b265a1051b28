package com.quariren.crm.fragments;
import android.Manifest;
import android.app.DatePickerDialog;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.dto.collectionChequesDTO;
import com.quariren.crm.dto.collectionReceiptsDTO;
import com.quariren.crm.gsonModels.AmcDetailModel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Utility;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Fragment that fills a SubmitAmcData from server responses and handles image and permission
 * callbacks. Several callbacks cast getActivity() to LoginActivity to drive the spinner, so it
 * must be hosted by LoginActivity.
 */
public class AMCFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner {

    private View parentView;

    private EditText tvCustMobile, tvAddress;

    private EditText tvCustName, etCallId;


    private CustomImageDialog customImageDialog;
    private ArrayList<SubmitCallData.DocValue> imageList;

    private CompanyPreference prefrence;
    private SubmitAmcData submitAmcData;
    private TextView tvPriority;
    private TextView tvCustCode;
    private String imageId;
    private String imageName;


    /**
     * Copies only the first entry of getSubmitAMCDetail() into submitAmcData. An empty list makes
     * get(0) throw IndexOutOfBoundsException.
     */
    private void setOnSubmitAmcData(AmcDetailModel amcDetailModel1) {
        submitAmcData.setCallId(amcDetailModel1.getSubmitAMCDetail().get(0).getCallId());
        submitAmcData.setCustomerCode(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerCode());
        submitAmcData.setCustomerName(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerName());
        submitAmcData.setEmailId(amcDetailModel1.getSubmitAMCDetail().get(0).getEmailId());
        submitAmcData.setCustomerRmn(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerMobile());
        submitAmcData.setCustomerTypeCustomer(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerType());
        submitAmcData.setCustomerAddress2(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerAddress2());
        submitAmcData.setCustomerArea(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerArea());
        submitAmcData.setLandmark(amcDetailModel1.getSubmitAMCDetail().get(0).getLandmark());
        submitAmcData.setAddress(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerAddress1());
        submitAmcData.setCustomerState(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerState());
        submitAmcData.setCustomerCity(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerCity());
        submitAmcData.setCustomerPincode(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerPincode());
        submitAmcData.setNoOfBathroom(String.valueOf(amcDetailModel1.getSubmitAMCDetail().get(0).getNumberOfBathroom()));
        submitAmcData.setAmcType(String.valueOf(amcDetailModel1.getSubmitAMCDetail().get(0).getAmcType()));
        submitAmcData.setCustomerType(String.valueOf(amcDetailModel1.getSubmitAMCDetail().get(0).getAmcCustomerType()));
        // Numeric fields arrive as strings and are parsed only when non-empty. For example,
        // "1250.50" is stored as 1250.5f, while "" or null skips the setter and keeps the earlier
        // value. Any other non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(amcDetailModel1.getSubmitAMCDetail().get(0).getTotalAMCCost()))
            submitAmcData.setTotalAmcCost(Float.parseFloat(amcDetailModel1.getSubmitAMCDetail().get(0).getTotalAMCCost()));
        submitAmcData.setAmcStatus(amcDetailModel1.getSubmitAMCDetail().get(0).getAmcStatus());
        submitAmcData.setAmcStartDate(amcDetailModel1.getSubmitAMCDetail().get(0).getAmcStartDate());
        submitAmcData.setAmcEndDate(amcDetailModel1.getSubmitAMCDetail().get(0).getAmcEndDate());
        submitAmcData.setPeriodInMonth(String.valueOf(amcDetailModel1.getSubmitAMCDetail().get(0).getDuration()));
        submitAmcData.setIsAmcPurchased(amcDetailModel1.getSubmitAMCDetail().get(0).getIsAMCPurchased());
        submitAmcData.setTotalIgstPer(amcDetailModel1.getSubmitAMCDetail().get(0).getIgstPer());
        if (!TextUtils.isEmpty(amcDetailModel1.getSubmitAMCDetail().get(0).getIgstAmount()))
            submitAmcData.setTotalIgst(Float.parseFloat(amcDetailModel1.getSubmitAMCDetail().get(0).getIgstAmount()));
        submitAmcData.setTotalCgstPer(amcDetailModel1.getSubmitAMCDetail().get(0).getCgstPer());
        if (!TextUtils.isEmpty(amcDetailModel1.getSubmitAMCDetail().get(0).getCgstAmount()))
            submitAmcData.setTotalCgst(Float.parseFloat(amcDetailModel1.getSubmitAMCDetail().get(0).getCgstAmount()));
        submitAmcData.setTotalSgstPer(amcDetailModel1.getSubmitAMCDetail().get(0).getSgstPer());
        if (!TextUtils.isEmpty(amcDetailModel1.getSubmitAMCDetail().get(0).getSgstAmount()))
            submitAmcData.setTotalSgst(Float.parseFloat(amcDetailModel1.getSubmitAMCDetail().get(0).getSgstAmount()));
        if (!TextUtils.isEmpty(amcDetailModel1.getSubmitAMCDetail().get(0).getDiscountAmt()))
            submitAmcData.setDiscount(Float.parseFloat(amcDetailModel1.getSubmitAMCDetail().get(0).getDiscountAmt()));
        // The bathroom list is rebuilt from scratch and replaces whatever submitAmcData held, so
        // bathrooms from an earlier load do not carry over.
        ArrayList<SubmitAmcData.BathroomDetails> bathroomDetailsArrayList = new ArrayList<>();
        for (AmcDetailModel.Bathroom bathroom : amcDetailModel1.getSubmitAMCDetail().get(0).getBathroom()) {
            SubmitAmcData.BathroomDetails bathroomDetails = new SubmitAmcData.BathroomDetails();
            bathroomDetails.setLocation(String.valueOf(bathroom.getLocationId()));
            bathroomDetails.setArea(String.valueOf(bathroom.getAreaId()));
            bathroomDetails.setEdArea(String.valueOf(bathroom.getArea()));
            bathroomDetails.setScheme(String.valueOf(bathroom.getSchemeId()));
            bathroomDetails.setBathroomCost(String.valueOf(bathroom.getBathroomCost()));
            bathroomDetails.setAmount(bathroom.getAmount());
            bathroomDetails.setIgstPer(bathroom.getIgstPer());
            bathroomDetails.setIgstAmount(bathroom.getIgstAmount());
            bathroomDetails.setSgstPer(bathroom.getSgstPer());
            bathroomDetails.setSgstAmount(bathroom.getSgstAmount());
            bathroomDetails.setCgstPer(bathroom.getCgstPer());
            bathroomDetails.setCgstAmount(bathroom.getCgstAmount());
            bathroomDetails.setContractCost(bathroom.getContractCost());
            // Each bathroom gets its own product list, so products stay grouped under the bathroom
            // they came from.
            ArrayList<SubmitAmcData.ProductDetails> productDetailsArrayList = new ArrayList<>();
            for (AmcDetailModel.Product product : bathroom.getProduct()) {
                SubmitAmcData.ProductDetails productDetails = new SubmitAmcData.ProductDetails();
                productDetails.setModelCoast(String.valueOf(product.getModelCostl()));
                productDetails.setProductCat(String.valueOf(product.getBrand()));
                productDetails.setProdSubCat(product.getSegment());
                productDetails.setModelRange(product.getProductType());
                productDetails.setSku(product.getModel());
                productDetails.setQty(String.valueOf(product.getQuantity()));
                productDetails.setModelSN(product.getModelSN());
                productDetails.setCoveredInAMC(product.getCoveredInAMC());
                productDetailsArrayList.add(productDetails);
            }
            bathroomDetails.setAmcProductDetails(productDetailsArrayList);
            bathroomDetailsArrayList.add(bathroomDetails);
        }
        submitAmcData.setBathroomDetails(bathroomDetailsArrayList);
        // The collections become the invoice details, again replacing the previous list entirely.
        ArrayList<collectionReceiptsDTO> collectionReceiptsDTOArrayList = new ArrayList<>();
        for (AmcDetailModel.Collection collection : amcDetailModel1.getSubmitAMCDetail().get(0).getCollection()) {
            collectionReceiptsDTO collectionReceiptsDTO = new collectionReceiptsDTO();
            collectionReceiptsDTO.setReceiptNumber(collection.getReceiptNumber());
            // Payment type and receipt source id are parsed as integers. When they are empty, the
            // setters are skipped and the values the DTO starts with remain.
            if (!TextUtils.isEmpty(collection.getPaymentType()))
                collectionReceiptsDTO.setPaymentType(Integer.parseInt(collection.getPaymentType()));

            if (!TextUtils.isEmpty(collection.getTotalAmount()))
                collectionReceiptsDTO.setTotalAmount(Float.parseFloat(collection.getTotalAmount()));
            if (!TextUtils.isEmpty(collection.getReceiptSourceId()))
                collectionReceiptsDTO.setReceiptSourceId(Integer.parseInt(collection.getReceiptSourceId()));
            ArrayList<collectionChequesDTO> collectionChequesDTOArrayList = new ArrayList<>();
            // Each collection carries its own payment detail list, and each entry becomes one
            // collectionChequesDTO.
            for (AmcDetailModel.PaymentDetails paymentDetails : collection.getPaymentDetail()) {
                collectionChequesDTO collectionChequesDTO = new collectionChequesDTO();
                if (!TextUtils.isEmpty(paymentDetails.getAmount()))
                    collectionChequesDTO.setAmount(Float.parseFloat(paymentDetails.getAmount()));
                collectionChequesDTO.seteWalletId(paymentDetails.geteWalletId());
                collectionChequesDTO.setBankName(paymentDetails.getBankName());
                collectionChequesDTO.setChequeNumber(paymentDetails.getChequeNumber());
                collectionChequesDTO.setDate(paymentDetails.getDate());
                collectionChequesDTOArrayList.add(collectionChequesDTO);

            }
            collectionReceiptsDTO.setPaymentDetail(collectionChequesDTOArrayList);
            collectionReceiptsDTOArrayList.add(collectionReceiptsDTO);
        }
        submitAmcData.setInvoiceDetails(collectionReceiptsDTOArrayList);
    }

    /**
     * Reads only the first call in the response. Each value goes to both the view and
     * submitAmcData, so the screen and the submitted data match.
     */
    private void setTextOnView(CallListResponse callListResponse) {
        tvCustName.setText(callListResponse.getCallList().get(0).getCustomerName());
        submitAmcData.setCustomerName(callListResponse.getCallList().get(0).getCustomerName());

        tvCustCode.setText(callListResponse.getCallList().get(0).getCustomerCode());
        submitAmcData.setCustomerCode(callListResponse.getCallList().get(0).getCustomerCode());

        tvCustMobile.setText(callListResponse.getCallList().get(0).getCustomerRegisteredNumber());
        submitAmcData.setCustomerRmn(callListResponse.getCallList().get(0).getCustomerRegisteredNumber());

        tvAddress.setText(callListResponse.getCallList().get(0).getAddress());
        submitAmcData.setAddress(callListResponse.getCallList().get(0).getAddress());

        tvPriority.setText(callListResponse.getCallList().get(0).getCustomerPriority());
        submitAmcData.setPriority(callListResponse.getCallList().get(0).getCustomerPriority());

        // The call id comes from the field the user typed in, not from the response. Writing back
        // the trimmed text makes the field and the stored id identical.
        etCallId.setText(etCallId.getText().toString().trim());
        submitAmcData.setCallId(etCallId.getText().toString().trim());

    }

    private void searchCallIdOnServer(String callId) {
        // Without a connection, only a snackbar is shown and no request or spinner is started.
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            JSONObject jsonData = JsonRequests.getCallClosureJson(prefrence.getUserId(), prefrence.getAuthToken(), callId);
            // A null request body means the request could not be built. In that case the spinner
            // is stopped and a generic error is shown instead of sending.
            if (jsonData != null) {
                ((LoginActivity) getActivity()).startSppiner();
                // The response is parsed as CallListResponse and delivered back to this fragment
                // through ServerUpdatedResponseListener.
                ServerRequest serverRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCallList", jsonData, 2, this, CallListResponse.class);
                serverRequest.executeToServer();
            } else {
                ((LoginActivity) getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }


    @Override
    public void onError(BaseModel baseModel, String message) {
        // This callback checks for a detached fragment before touching the activity. The other
        // error callbacks call getActivity() without that check.
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();

    }

    @Override
    public void onError(String message) {
        ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, message, ColorUtil.getInstance().getC11());
    }


    @Override
    public void onNetworkError(String message, String apiName) {
        ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, message, ColorUtil.getInstance().getC11());
    }


    @Override
    public void imageNameListner(String imageName, String imageId) {
        // Only the most recent name and id are kept. Each call overwrites the previous pair.
        this.imageName = imageName;
        this.imageId = imageId;
    }

    @Override
    public void removeImageFromList(int position, SubmitCallData.DocValue docValue) {

    }

    // Request codes: 55 asks for storage (gallery), 56 asks for the camera.
    @Override
    public void onPermissionRequest(int type) {
        // Any type other than 55 or 56 is ignored and requests nothing.
        switch (type) {
            case 55:
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                break;
            case 56:
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 56);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, because each request asks for a single permission. On
        // denial nothing happens, so the dialog action is simply not performed.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            String permission = permissions[0];
            // The handler dispatches on the permission string rather than on requestCode, so it
            // relies on each request containing exactly one permission.
            switch (permission) {
                case Manifest.permission.CAMERA:
                    customImageDialog.onClickCamera();
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    customImageDialog.onClickGallary();
                    break;
            }
        }
    }


    @Override
    public void removeImageFromList(int position, int count) {
        // Removes by index, and the count argument is not used. The position must be within 0 to
        // size() - 1, or IndexOutOfBoundsException is thrown.
        imageList.remove(position);

    }
}
