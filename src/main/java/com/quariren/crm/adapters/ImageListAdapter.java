/*
 * Shows a list of attached documents, each a DocValue, as a thumbnail plus name, and lets the user
 * view or delete one from a chooser dialog. Items come in through addObject or addCheckListObject
 * and leave through notifyData or the delete choice, and every change calls notifyDataSetChanged
 * so RecyclerView rebinds. onBindViewHolder loads the picture itself for image MIME types through
 * Picasso and otherwise an icon URL from the first AppIconTable row, and stores the item position
 * in view tags. The click handler reads that tag back in showChooserAlert to find the item, start
 * a viewer, or tell the listener and delete the matching DocumentTable row.
 */
package com.quariren.crm.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.PhotoPreviewActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.singleTon.SubmitCallData.DocValue;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {
	/**
	 * Used when opening non-image files, to turn the stored extension into a MIME type for the
	 * view intent.
	 */
	private MimeTypeMap myMime;
	private ArrayList<DocValue> imageList;
	private Context context;
	/**
	 * When false the chooser offers only View and Cancel, so the delete branch can never be
	 * chosen.
	 */
	private boolean isDeletable = true;
	private RemoveImageListner listner;
	/**
	 * Passed unchanged to the RemoveImageListner on delete; set by the four-argument constructor
	 * or setIndex, otherwise 0.
	 */
	private int index;
	private AppIconTable appIconTable;

	/**
	 * Starts with an empty list; items arrive later through addObject or addCheckListObject.
	 */
	public ImageListAdapter(Context context, RemoveImageListner listner) {
		this.context = context;
		this.listner = listner;
		this.imageList = new ArrayList<>();
		myMime = MimeTypeMap.getSingleton();
	}

	public ImageListAdapter(Context context, boolean isDeletable,
							RemoveImageListner listner) {
		this(context, listner);
		this.isDeletable = isDeletable;
	}

	/**
	 * Requires context to be an Activity, since the cast here throws ClassCastException otherwise;
	 * showChooserAlert makes the same cast.
	 */
	public ImageListAdapter(Context context, boolean isDeletable,
                            RemoveImageListner listner, int index) {
		this(context, isDeletable, listner);
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	// Provide a reference to the views for each data item
	// Complex data items may need more than one view per item, and
	// you provide access to all the views for a data item in a view holder
	public class ViewHolder extends RecyclerView.ViewHolder {
		private ImageView imageView;
		private TextView tvImageName;

		/**
		 * Looks up the thumbnail and name views once per holder and applies the theme text color
		 * from ColorUtil.
		 */
		public ViewHolder(View v) {
			super(v);
			imageView = v.findViewById(R.id.camera_img);
			tvImageName = v.findViewById(R.id.image_name);
			tvImageName.setTextColor(ColorUtil.getInstance().getC4());
		}
	}

	// Create new views (invoked by the layout manager)
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_img_item, parent, false);
		List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
		if (!list.isEmpty()) {
			appIconTable = list.get(0);
		}
		return new ViewHolder(v);
	}

	// Replace the contents of a view (invoked by the layout manager)
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		Log.i("ImageListAdapter", "OnBindViewHolder of imageAdapter Called");
		final DocValue docValue = imageList.get(position);
		// A null MIME type, or one not containing "image/", gets a file-type icon; anything else
		// is loaded from its URI and center-cropped to 70 by 70.
		if (docValue.getMimeType() == null
				|| !docValue.getMimeType().contains("image/")) {
			setIcon(holder.imageView, docValue.getFileType());
		} else {
			Picasso.with(context).load(docValue.getUri()).resize(70, 70)
					.centerCrop().into(holder.imageView);
		}
		// Both views carry the adapter position, and showChooserAlert reads the image view's tag
		// back to find the item; every list change calls notifyDataSetChanged, which rebinds and
		// refreshes these tags.
		holder.tvImageName.setTag(position);
		holder.tvImageName.setText(docValue.getDocname());
		holder.imageView.setTag(position);
		// The listener captures this bind's docValue, while the chooser also looks the item up
		// again by tag.
		holder.imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				showChooserAlert(view, docValue);
			}
		});
	}

	/**
	 * Callers pass the file type here, an extension with its leading dot such as ".pdf", even
	 * though the parameter is named mimeType. The switch matches exactly and is case-sensitive, so
	 * ".PDF" falls to the default icon. Each branch shows user_icon until the URL from the first
	 * AppIconTable row loads, and a new empty AppIconTable is used when the table has no rows.
	 */
	private void setIcon(ImageView imageView, String mimeType) {
		QueryBuilder<AppIconTable> builder = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1);
		List<AppIconTable> list = builder.list();
		AppIconTable appIconTable;
		if(!list.isEmpty())
		{
			appIconTable = list.get(0);
		}else{
			appIconTable = new AppIconTable();
		}
		switch (mimeType)
		{
			case ".txt":
				Picasso.with(context).load(appIconTable.getIc99()).placeholder(R.drawable.user_icon).into(imageView);
				break;
			case ".pdf":
				Picasso.with(context).load(appIconTable.getIc90()).placeholder(R.drawable.user_icon).into(imageView);
				break;
			case ".docx":
			case ".doc":
				Picasso.with(context).load(appIconTable.getIc47()).placeholder(R.drawable.user_icon).into(imageView);
				break;
			case ".xlsx":
			case ".xls":
				Picasso.with(context).load(appIconTable.getIc49()).placeholder(R.drawable.user_icon).into(imageView);
				break;
			case ".ppt":
			case ".pptx":
				Picasso.with(context).load(appIconTable.getIc18()).placeholder(R.drawable.user_icon).into(imageView);
				break;
			default:
				Picasso.with(context).load(appIconTable.getIc89()).placeholder(R.drawable.user_icon).into(imageView);
				break;
		}
	}

	/**
	 * Choices are matched by index: View is 0, Delete is 1, and Cancel is always the last entry.
	 * Example: with isDeletable false the array has two entries, so which 1 equals arr.length - 1
	 * and dismisses before the delete test is reached.
	 */
	private void showChooserAlert( final View view,
			final DocValue docValue) {
		String[] bankList;
		if (isDeletable) {
			bankList = new String[] { context.getString(R.string.view),
					context.getString(R.string.delete),
					context.getString(R.string.cancel) };
		} else {
			bankList = new String[] { context.getString(R.string.view),
					context.getString(R.string.cancel) };
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(
				(Activity) context);
		final String[] arr = bankList;
		builder.setTitle(context.getString(R.string.chooser_opition))
				.setItems(bankList, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The 'which' argument contains the index position
						// of the selected item

						if (which == (arr.length - 1)) {
							dialog.dismiss();
						} else if (which == 0) {
							try {
								// The position comes from the tapped view's tag set in
								// onBindViewHolder; a null or blank file path opens nothing and
								// just closes the dialog.
								String filePath = imageList.get((Integer) view
										.getTag()).getFilepath();
								if (filePath != null
										&& filePath.trim().length() != 0) {
									if (docValue.getMimeType() == null
											|| !docValue.getMimeType().contains(
													"image/")) {
										// Non-image files are handed to the viewer as a
										// FileProvider content URI under the hard-coded authority,
										// with read permission granted by the flag below;
										// getUriForFile throws if that authority or path is not
										// covered by a declared provider, and the catch turns that
										// into the error toast.
										File file = new File(filePath);
										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_VIEW);

										// substring(1) drops the leading dot before the
										// MimeTypeMap lookup, e.g. ".pdf" -> "pdf". Any exception
										// here, such as no app handling the intent, is caught,
										// printed and reported to the user.
										intent.setDataAndType(FileProvider.getUriForFile(context, "com.servitium.kcems.provider", file),
												myMime
														.getMimeTypeFromExtension(imageList.get((Integer) view
																.getTag())
																.getFileType()
																.substring(1)));
										intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

										context.startActivity(intent);

									} else {
										// Images open in PhotoPreviewActivity with the URI as data
										// and the document name in the "imageName" extra.
										Intent intent = new Intent(context,
												PhotoPreviewActivity.class);
										intent.setData(docValue.getUri());
										intent.putExtra(
												"imageName",
												docValue.getDocname());
										context.startActivity(intent);
									}

								}

							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(context, context.getString(R.string.no_activity_found_error),
										Toast.LENGTH_SHORT).show();
							}
							dialog.dismiss();
							dialog.dismiss();
						}

						else if (which == 1) {
							// Position of the item to delete, read from the tapped view's tag.
							final int n = (Integer) view.getTag();

							try {
								if (listner != null) {
									// The listener is told twice, once with this adapter's index
									// and the DocValue and once with the item position and the
									// index; neither call is made when no listener was given.
									listner.removeImageFromList(index, docValue);
									listner.removeImageFromList(n, index);
								}
								// The DocumentTable row is matched on its local path through
								// imageList.get(n), so this lookup has to happen before the item
								// is removed below; when unique() finds no row, only the list
								// entry is dropped.
								DocumentTableDao documentTableDao = QuarirenApplication.getDaoSession().getDocumentTableDao();
								DocumentTable documentTable = documentTableDao.queryBuilder().where(DocumentTableDao.Properties.DocLocalPath.eq(imageList.get(n).getFilepath())).unique();
								if(documentTable!=null)
								{
									documentTableDao.delete(documentTable);
								}
								imageList.remove(n);
								notifyDataSetChanged();
							} catch (Exception e) {
								e.printStackTrace();
								// Even when the listener or database step throws, the list entry
								// is still removed and the view refreshed.
								imageList.remove(n);
								notifyDataSetChanged();
							}
							dialog.dismiss();
						}

					}
				});
		builder.create().show();
	}

	private String fileExt(String url) {
		if (url.indexOf("?") > -1) {
			url = url.substring(0, url.indexOf("?"));
		}
		if (url.lastIndexOf(".") == -1) {
			return null;
		} else {
			String ext = url.substring(url.lastIndexOf(".") + 1);
			if (ext.indexOf("%") > -1) {
				ext = ext.substring(0, ext.indexOf("%"));
			}
			if (ext.indexOf("/") > -1) {
				ext = ext.substring(0, ext.indexOf("/"));
			}
			return ext.toLowerCase();

		}
	}

	@Override
	public int getItemCount() {
		return imageList.size();
	}

	public void add(String string, String filePath) {
		notifyDataSetChanged();
	}

	/**
	 * Clears every item and refreshes the view.
	 */
	public void notifyData() {
		imageList.clear();
		notifyDataSetChanged();
	}

	public void addBitmap(Bitmap bitmap, String string, String filePath) {
		notifyDataSetChanged();
	}

	/**
	 * Null values are ignored; others are appended at the end.
	 */
	public void addObject(DocValue value) {
		if (value != null) {
			imageList.add(value);
			notifyDataSetChanged();
		}
	}

	/**
	 * Replaces the whole contents with the given list's elements; the adapter keeps its own
	 * ArrayList, so later changes to checkEditList itself are not seen.
	 */
	public void addCheckListObject(ArrayList<DocValue> checkEditList) {
		imageList.clear();
		imageList.addAll(checkEditList);
		notifyDataSetChanged();
	}

	/**
	 * Returns the live backing list; changes made through it are not shown until the caller
	 * triggers a refresh such as notifyDataSetChanged.
	 */
	public ArrayList<DocValue> getImageList() {
		return imageList;
	}

}
