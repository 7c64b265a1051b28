/*
 * Shows the war-room replies for one war-room table row that are not marked sent, one row per
 * reply with its date, remark and attachment thumbnails, and refreshes them when a local
 * WARROOM_REPLY broadcast arrives. The receiver is registered in onAttach, and the list is built
 * in onActivityCreated once initView has found the container. Attachments are DocumentTable rows
 * whose isDelivered flag picks the action on tap. An image opens a full-screen preview, a
 * delivered non-image opens in an external viewer through a FileProvider URI, and anything else is
 * downloaded with Ion. A finished download marks the row delivered in the database and swaps its
 * thumbnail for a file-type icon.
 */
package com.quariren.crm.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.WarRoomQueryTable;
import fenraDor.WarRoomQueryTableDao;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class WarRoomReceivedFragment extends Fragment implements AppConts, View.OnClickListener {

    private Context context;
    private View parentView;
    private String callId;
    private String warRoomId;
    private List<WarRoomQueryTable> replyLists;
    private SharedPreference preference;
    private ProgressDialog progressDialog;
    private boolean isDownloading;
    /**
     * Row id used to filter WarRoomQueryTable replies; restored from the argument Bundle as a
     * serialized Long.
     */
    private Long warroomTableId;
    private ScrollView scl_parent;
    private LinearLayout ll_receivedItems;
    /**
     * First row of the app icon table, or null when that table is empty; getIconViaExtention reads
     * its icon paths.
     */
    private AppIconTable appIconTable;

    /**
     * The arguments are also kept in a Bundle so they survive recreation, and clientCode is not
     * kept.
     */
    public static WarRoomReceivedFragment newInstance(String callId, String warRoomId, String clientCode, Long warroomTableId) {
        WarRoomReceivedFragment warRoomReceivedFragment = new WarRoomReceivedFragment();
        warRoomReceivedFragment.callId = callId;
        warRoomReceivedFragment.warRoomId = warRoomId;
        warRoomReceivedFragment.warroomTableId = warroomTableId;
        Bundle args = new Bundle();
        args.putString("callId", callId);
        args.putString("warRoomId", warRoomId);
        args.putSerializable("warroomTableId", warroomTableId);
        warRoomReceivedFragment.setArguments(args);
        return warRoomReceivedFragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.fragment_war_room_received, container, false);
        // The Bundle copy overrides the fields set in newInstance, so the values survive when the
        // system recreates the fragment without calling newInstance.
        if (getArguments() != null) {
            callId = getArguments().getString("callId");
            warRoomId = getArguments().getString("warRoomId");
            warroomTableId = (Long) getArguments().getSerializable("warroomTableId");
        }
        initView();

        // Only the first icon row is read; if the table is empty appIconTable keeps its previous
        // value, normally null.
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTableList.isEmpty()) {
            appIconTable = appIconTableList.get(0);
        }

        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        preference = new SharedPreference(getActivity());
        // Clears the container first so that a second onActivityCreated on the same view does not
        // add every reply twice.
        ll_receivedItems.removeAllViews();
        inflateReplyViews();
    }

    private void initView() {
        scl_parent = parentView.findViewById(R.id.scl_parent);
        ll_receivedItems = parentView.findViewById(R.id.ll_receivedItems);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Registration happens before onCreateView, so a broadcast can arrive while
        // ll_receivedItems is still null; the receiver checks for that.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver, new IntentFilter("WARROOM_REPLY"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void fetchListFromDB() {
    }

    private void inflateReplyViews() {
        // Selects replies whose IsSent is false and whose WarRoomTableId equals warroomTableId, in
        // the order the query returns them.
        replyLists = QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().queryBuilder()
                .where(WarRoomQueryTableDao.Properties.IsSent.eq(false),
                        WarRoomQueryTableDao.Properties.WarRoomTableId.eq(warroomTableId)).list();

        for (int i = 0; i < replyLists.size(); i++) {
            // Each reply row is inflated with no parent and attached to ll_receivedItems only
            // after its texts and attachments are filled in.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.war_room_item, null);
            TextView tv_date = (TextView) v.findViewById(R.id.tv_date);
            TextView tv_remark = (TextView) v.findViewById(R.id.tv_remark);
            LinearLayout linearlayoutUploads = (LinearLayout) v.findViewById(R.id.linearlayout_uploads);
            tv_remark.setTextColor(ColorUtil.getInstance().getC7());
            tv_date.setTextColor(ColorUtil.getInstance().getC7());

            // attachments are stored as a comma separated list of document table ids
            final String imgaarray[];
            // A null or blank id list means no attachments. Otherwise "12,15" splits into "12" and
            // "15", each used as given, without trimming, to look up one DocumentTable row.
            if (replyLists.get(i).getDocTableIdList() != null && replyLists.get(i).getDocTableIdList().trim().length() != 0) {
                imgaarray = replyLists.get(i).getDocTableIdList().split(",");
                for (int j = 0; j < imgaarray.length; j++) {
                    View v2 = LayoutInflater.from(getActivity()).inflate(R.layout.list_img_item, null);
                    final ImageView camera_img = (ImageView) v2.findViewById(R.id.camera_img);
                    TextView tv_img_name = (TextView) v2.findViewById(R.id.image_name);
                    // Takes the first DocumentTable row whose Id matches the split string.
                    final DocumentTable documentTable = QuarirenApplication.getDaoSession().getDocumentTableDao().queryBuilder()
                            .where(DocumentTableDao.Properties.Id.eq(imgaarray[j])).list().get(0);

                    final MimeTypeMap myMime = MimeTypeMap.getSingleton();

                    tv_img_name.setVisibility(View.GONE);
                    // Extension for the MIME lookup is the text after the last dot, e.g.
                    // "a/report.pdf" gives "pdf"; with no dot, lastIndexOf gives -1, so the whole
                    // path is used and the lookup usually returns null.
                    String mimType = myMime.getMimeTypeFromExtension(documentTable.getDocLocalPath().substring(
                            documentTable.getDocLocalPath().lastIndexOf(".") + 1, documentTable.getDocLocalPath().length()));

                    try {
                        if (mimType != null) {
                            // Images get a 53x53 centre-cropped thumbnail loaded from the document
                            // path, with the download icon shown while loading and on error.
                            if (mimType.contains("image/")) {
                                Picasso.with(getContext()).load(documentTable.getDocLocalPath()).placeholder(R.drawable.download_icon)
                                        .resize(53, 53).centerCrop().error(R.drawable.download_icon).into(camera_img);
                            } else if (documentTable.getIsDelivered()) {
                                // Icon suffix keeps the dot, e.g. ".pdf", because
                                // getIconViaExtention matches on it; a path with no dot makes
                                // substring(-1) throw, which the catch below absorbs.
                                String iconPath = getIconViaExtention(documentTable.getDocLocalPath().
                                        substring(documentTable.getDocLocalPath().lastIndexOf("."), documentTable.getDocLocalPath().length()));
                                Picasso.with(getContext()).load(iconPath).into(camera_img);
                            } else {
                                Picasso.with(getContext()).load(R.drawable.download_icon).placeholder(R.drawable.download_icon)
                                        .error(R.drawable.download_icon).into(camera_img);
                            }
                        } else {
                            if (documentTable.getIsDelivered()) {
                                String iconPath = getIconViaExtention(documentTable.getDocLocalPath().
                                        substring(documentTable.getDocLocalPath().lastIndexOf("."), documentTable.getDocLocalPath().length()));
                                Picasso.with(getContext()).load(iconPath).into(camera_img);
                            } else {
                                Picasso.with(getContext()).load(R.drawable.download_icon).placeholder(R.drawable.download_icon).error(R.drawable.download_icon).into(camera_img);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    v2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The MIME type is worked out again on each tap from the same path, so
                            // the choice follows the row's current path.
                            String mimType = myMime.getMimeTypeFromExtension(documentTable.getDocLocalPath().substring(
                                    documentTable.getDocLocalPath().lastIndexOf(".") + 1, documentTable.getDocLocalPath().length()));

                            try {
                                if (mimType != null) {
                                    if (mimType.contains("image/")) {
                                        showImageDialog(documentTable);
                                    } else {
                                        downloadOrShowOtherDocs(documentTable, camera_img);
                                    }
                                } else
                                    downloadOrShowOtherDocs(documentTable, camera_img);
                            } catch (Exception e) {
                                Toast.makeText(context, R.string.unsupported_file_type, Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                            }
                        }
                    });
                    linearlayoutUploads.addView(v2);
                }
            }

            // Date text comes from DateFormating applied to the reply's send date; the remark is
            // shown as stored.
            tv_date.setText(DateFormating.getWarRoomSendDate(replyLists.get(i).getSendDate()));
            tv_remark.setText(replyLists.get(i).getRemark());
            ll_receivedItems.addView(v);
        }
    }

    // rebuilds the reply list when a new war room reply is broadcast
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null until onCreateView has run; a broadcast before then is ignored, and
            // onActivityCreated builds the list later anyway.
            if (ll_receivedItems != null) {
                ll_receivedItems.removeAllViews();
                inflateReplyViews();
            }
        }
    };

    @Override
    public void onClick(View v) {
    }

    /**
     * The suffix must include the leading dot and is matched case-sensitively. Any other suffix
     * falls to getIc89. Icon paths come from appIconTable, which is set in onCreateView only when
     * the icon table has a row; without one the path is null.
     */
    private String getIconViaExtention(String suffix) {
        String path;
        if (appIconTable == null) {
            return null;
        }
        // For example ".docx" and ".doc" share getIc47, while ".PDF" or ".jpeg" fall to the
        // default getIc89.
        switch (suffix) {
            case ".txt":
                path = appIconTable.getIc99();
                break;
            case ".pdf":
                path = appIconTable.getIc90();
                break;
            case ".doc":
            case ".docx":
                path = appIconTable.getIc47();
                break;
            case ".ppt":
            case ".pptx":
                path = appIconTable.getIc18();
                break;
            case ".xls":
            case ".xlsx":
                path = appIconTable.getIc49();
                break;

            default:
                path = appIconTable.getIc89();
        }
        return path;
    }

    private void showImageDialog(DocumentTable documentTable) {
        // Full-screen, no-title dialog; back press or the close button dismisses it, and nothing
        // else holds a reference to it.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.preview_image);
        Button btnIvClose = dialog.findViewById(R.id.btnIvClose);
        ImageView iv_preview_image = dialog.findViewById(R.id.iv_preview_image);
        // Loads the full image from the same document path used for the thumbnail, with the
        // download icon as placeholder and error image.
        Picasso.with(getContext()).load(documentTable.getDocLocalPath()).placeholder(R.drawable.download_icon)
                .error(R.drawable.download_icon).into(iv_preview_image);
        btnIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void downloadOrShowOtherDocs(DocumentTable documentTable, ImageView camera_img) {

        // The persisted isDelivered flag decides the action, and downloadFile sets it after a
        // successful write, so later taps on that attachment open the file.
        if (documentTable.getIsDelivered()) {
            openDownloadedFile(documentTable);
        } else {
            downloadFile(documentTable, camera_img);
        }
    }

    private void openDownloadedFile(DocumentTable documentTable) {
        try {
            // Same name rule as downloadFile: "x/y/report.pdf" becomes PROJECT_PATH_WAR_ROOM_REPLY
            // + "report.pdf", so both methods must derive the name the same way.
            File file = new File(PROJECT_PATH_WAR_ROOM_REPLY + documentTable.getDocLocalPath().substring(documentTable.getDocLocalPath().lastIndexOf('/') + 1));
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            Intent newIntent = new Intent(Intent.ACTION_VIEW);
            String mimeType = myMime.getMimeTypeFromExtension(documentTable.getDocLocalPath().substring(
                    documentTable.getDocLocalPath().lastIndexOf(".") + 1));

            // The authority string must match a FileProvider declared by the app and the file must
            // lie inside its configured paths, or getUriForFile throws and the caller's catch
            // shows its toast.
            Uri fileUri = FileProvider.getUriForFile(context, "com.servitium.kcems.provider", file);
            if (mimeType != null)
                newIntent.setDataAndType(fileUri, mimeType);
            else
                newIntent.setDataAndType(fileUri, "*/*");

            // NEW_TASK lets the start work from a non-activity context, and the read-grant flag
            // gives the chosen viewer access to the content URI.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(newIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No Application for this type of file.", Toast.LENGTH_LONG).show();
        }
    }

    private void downloadFile(DocumentTable documentTable, ImageView camera_img) {
        // Before Lollipop the Holo dialog theme is used with a transparent window background;
        // later versions use the Material alert theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            progressDialog = new ProgressDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            progressDialog = new ProgressDialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        }
        progressDialog.setMessage(getString(R.string.downloading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Neither back press nor outside touches close the dialog, so it stays until the Ion
        // callback dismisses it on success or failure.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        final File file = new File(PROJECT_PATH_WAR_ROOM_REPLY + documentTable.getDocLocalPath().substring(
                documentTable.getDocLocalPath().lastIndexOf('/') + 1));
        // An empty target file is created up front; a failure to create it is only logged and Ion
        // still tries to write the path.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Ion fetches the document path and writes the body into the target file, reporting
        // progress to the handler and the result to the callback.
        Ion.with(getContext()).load(documentTable.getDocLocalPath())
                .progressHandler(new ProgressCallback() {
                    @Override
                    public void onProgress(long downloaded, long total) {
                        // Percent is downloaded times 100 over total, e.g. 512 of 2048 bytes gives
                        // 25.
                        progressDialog.setProgress((int) (downloaded * 100 / total));
                    }
                }).write(file).setCallback(new FutureCallback<File>() {
            @Override
            public void onCompleted(final Exception e, File file) {
                // On failure the dialog is dismissed and the snackbar is shown on the UI thread. The
                // document stays undelivered, so the next click tries the download again.
                if (e != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, e.getMessage(), ColorUtil.getInstance().getC11());
                            progressDialog.dismiss();
                            isDownloading = false;
                        }
                    });

                } else {
                    // Success path: the row is updated through the DAO so the delivered flag
                    // persists, and the thumbnail switches from the download icon to the type icon
                    // for the dotted suffix.
                    progressDialog.dismiss();
                    documentTable.setIsDelivered(true);
                    QuarirenApplication.getDaoSession().getDocumentTableDao().update(documentTable);
                    String iconPath = getIconViaExtention(documentTable.getDocLocalPath().
                            substring(documentTable.getDocLocalPath().lastIndexOf(".")));
                    Picasso.with(getContext()).load(iconPath).into(camera_img);
                }
            }
        });
    }
}
