/*
 * Turns a camera capture or a picked file into a document value for call submission, off the main
 * thread. Both branches first pass the source through createNewImageWdData. That method reads the
 * newest geo-tracking row and, when a call id is set, the customer and call rows. It draws those
 * details and the current time onto the image and saves the result under a new uri. The camera
 * branch then shrinks files over 100 KB before validating, while the picked branch validates
 * straight away. A valid type and an accepted size yield GlobalMethods.getDocObj; any other
 * outcome, including an exception, yields null.
 */
package com.quariren.crm.AsynTaskClasses;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.geoTrackingTable;
import fenraDor.geoTrackingTableDao;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class DocumentAsyncTask extends AsyncTask<Intent, Void, SubmitCallData.DocValue> {

    private Context context;
    private String imageName;
    private String imageId;
    private String eventType;
    private boolean isImageFromCamera;
    /**
     * Watermark values. They stay empty strings unless the call-id constructor set CallId and the
     * lookups found rows, and in that case the stamped labels carry no value.
     */
    private String customerName = "", CallId = "", registrationDate = "";

    /**
     * Set only by the section/question constructor; both must be non-empty for them to be attached
     * to the document value.
     */
    private String sectionId,questionId;

    public DocumentAsyncTask(boolean isImageFromCamera, String imageName, String imageId, String eventType, Context context) {
        this.isImageFromCamera = isImageFromCamera;
        this.context = context;
        this.imageName = imageName;
        this.imageId = imageId;
        this.eventType = eventType;
    }

    /**
     * Supplies the call id whose customer name and registration date are stamped onto the image.
     */
    public DocumentAsyncTask(boolean isImageFromCamera, String imageName, String imageId, String eventType, Context context, String callId) {
        this.isImageFromCamera = isImageFromCamera;
        this.context = context;
        this.imageName = imageName;
        this.imageId = imageId;
        this.eventType = eventType;
        CallId = callId;
    }

    /**
     * CallId stays empty with this constructor, so the watermark carries no customer or call
     * details.
     */
    public DocumentAsyncTask(boolean isImageFromCamera, String imageName, String imageId, String eventType, Context context,String sectionId,String questionId) {
        this.isImageFromCamera = isImageFromCamera;
        this.context = context;
        this.imageName = imageName;
        this.imageId = imageId;
        this.eventType = eventType;
        this.sectionId=sectionId;
        this.questionId=questionId;

    }

    // Stamps the call details, current time and last known location onto the image and returns the new image's uri
    private Uri createNewImageWdData(Uri fileUri) throws IOException {
        // Newest geo-tracking row by DateTime, limited to one. When the table is empty it is null,
        // and latitude and longitude print as blanks.
        geoTrackingTable geoTrackingTable = QuarirenApplication.getDaoSession().getGeoTrackingTableDao().queryBuilder().orderDesc(geoTrackingTableDao.Properties.DateTime).limit(1).unique();
        String Lat = "";
        String Long = "";
        if (geoTrackingTable != null) {
            Lat = String.valueOf(geoTrackingTable.getLatitude());
            Long = String.valueOf(geoTrackingTable.getLongitude());
        }

        String Lative = context.getResources().getString(R.string.lat) + ": " + Lat;
        String finalLongitudee = context.getResources().getString(R.string.long_) + ": " + Long;

        // Only the first matching customer row and call row are read; further rows with the same
        // call id are ignored.
        if (!TextUtils.isEmpty(CallId)) {
            List<customerDetailTable> customerDetailTableList = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder()
                    .where(customerDetailTableDao.Properties.CallId.eq(CallId)).list();
            List<callDetailTable> callDetailTableList = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                    .where(callDetailTableDao.Properties.CallId.eq(CallId)).list();

            if (customerDetailTableList != null && customerDetailTableList.size() > 0) {
                customerName = customerDetailTableList.get(0).getCustomerName();
            }

            if (callDetailTableList != null && callDetailTableList.size() > 0) {
                registrationDate = String.valueOf(DateFormating.getWarRoomSendDate(callDetailTableList.get(0).getRegistrationDateTime()));
            }
        }


        Bitmap image;

        // A null uri selects the camera capture at GlobalMethods.absolutePath. It is decoded with
        // sampling toward 640x480, and that path also becomes the uri passed to getNewBitmap.
        if (fileUri == null) {
            fileUri = Uri.parse(GlobalMethods.absolutePath);
            image = GlobalMethods.decodeSampledBitmapFromUri(GlobalMethods.absolutePath, 640, 480, context);
        } else {
            image = Utility.getInstance().getBitmapMapFromUri(context, fileUri);
        }

        String custName = "Customer Name: " + customerName;
        String callId = "Call Id: " + CallId;
        String regDate = "Registration Date: " + registrationDate;
        String currentDate = "Current Date/Time: " + DateFormating.getWarRoomSendDate(new Date());

        // All labels are drawn onto the bitmap. The stamped bitmap is saved through getImageUriV2,
        // and that new uri, not the source, is what callers go on to validate.
        Bitmap newWatermarkImage = GlobalMethods.getNewBitmap(context, image, fileUri, custName, callId, regDate, currentDate, Lative, finalLongitudee);
        return Utility.getInstance().getImageUriV2(context, newWatermarkImage);
    }

    @Override
    protected SubmitCallData.DocValue doInBackground(Intent... intent) {
        if (isImageFromCamera) {
            try {
                // Null makes createNewImageWdData use the camera capture path as its source.
                Uri dataUri = createNewImageWdData(null);

                String picturePath = GlobalMethods.getPath(context, dataUri);
                String extension = GlobalMethods.getExtension(context, dataUri);
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                boolean isTypeValid = GlobalMethods.isFileValid(type);
                // A dot is always prefixed here, so jpg becomes .jpg.
                String newExtension = "." + extension;
                if (isTypeValid) {
                    // Only files above 100 * 1024 = 102400 bytes are compressed; a 90 KB capture
                    // passes through untouched.
                    if (new File(picturePath).length() > 100 * 1024) {
                        File parentFile = new File(picturePath);
                        Compressor compressor = new Compressor(context);
                        compressor.setMaxWidth(640);
                        compressor.setMaxHeight(480);
                        // Quality is capped at 70: a configured 50 gives 50, a configured 85 gives
                        // 70.
                        compressor.setQuality(Math.min(70, AppConfig.getInstance().getFileCompressPercentageValue()));
                        compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                        // Output goes to a compressed subfolder beside the source. It is then
                        // copied back over the original path and deleted, so the later steps keep
                        // working with picturePath.
                        compressor.setDestinationDirectoryPath(parentFile.getParentFile() + "/compressed/");
                        File compressedFile = compressor.compressToFile(parentFile);
                        FileUtils.copyFile(compressedFile, new File(picturePath));
                        FileUtils.deleteQuietly(compressedFile);
                    }

                    File fileObject = new File(picturePath);

                    // A null result means the size check passed; any message makes the task return
                    // null.
                    String error = GlobalMethods.checkFileSize(context, fileObject);

                    if (error == null) {

                        // Section and question ids are attached only when both are present; if
                        // either is missing, both are passed as null.
                        if (!TextUtils.isEmpty(sectionId)&& !TextUtils.isEmpty(questionId))
                        {
                            return GlobalMethods.getDocObj(context, imageName, imageId, eventType, fileObject, newExtension, picturePath, null,
                                    sectionId,questionId);
                        }
                        else {
                            return GlobalMethods.getDocObj(context, imageName, imageId, eventType, fileObject, newExtension, picturePath, null,
                                    null,null);
                        }
                    }
                    return null;
                }

                return null;


            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                // Camera failures are also logged to the current company's database log; execution
                // then falls through to the final null.
                Logger.getInstance().LogE("DocumentAsync doInBackground", Log.getStackTraceString(e), new SharedPreference(context).getDbOfCurrentCompany());
                e.printStackTrace();
            }
        } else {
            try {
                // Only the first intent's data is used. A picked image is watermarked too, but
                // never compressed; a document that is no image is taken as picked.
                Intent intents = intent[0];
                Uri dataUri = createNewImageWdData(intents.getData());
                // Falls back to the originally picked uri when no stamped copy was produced.
                if (dataUri == null)
                    dataUri = intents.getData();
                String type = GlobalMethods.getMimeTypeFromUri(context, dataUri);
                boolean isTypeValid = GlobalMethods.isFileValid(type);
                String extension = GlobalMethods.getExtension(context, dataUri);
                // Normalises to a leading dot: pdf becomes .pdf, while a value that already
                // contains a dot is kept as is.
                if (!extension.contains(".")) {
                    extension = "." + extension;
                }

                if (isTypeValid) {
                    String path = GlobalMethods.getPath(context, dataUri);
                    File fileObject = new File(path);
                    String error = GlobalMethods.checkFileSize(context, fileObject);
                    if (error == null) {

                        return GlobalMethods.getDocObj(context, imageName, imageId, eventType, fileObject,
                                extension, path, null,null,null);
                    }
                    return null;
                }
                return null;


            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
        return null;
    }

}
