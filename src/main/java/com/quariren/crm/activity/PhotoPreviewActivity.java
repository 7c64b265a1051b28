/*
 * Shows the single image given as the launching Intent's data URI, with the "imageName" extra as
 * the banner title and a toolbar button that closes the screen. onCreate also stores the display
 * size in width and height. The nested pager adapter passes those sizes to
 * GlobalMethods.decodeSampledBitmapFromUri as target bounds when it builds each page, and it
 * recycles a page's bitmap when the pager destroys that page.
 */
package com.quariren.crm.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.GlobalMethods;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends BaseActivity {

    /**
     * Display height in pixels, read in onCreate and used as a decode bound for pager pages; it is
     * 0 until onCreate runs.
     */
    private int height;
    private String imgName, imgPaths;
    private int width;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo_preview_activity);

        height = getWindowManager().getDefaultDisplay().getHeight();
        width = getWindowManager().getDefaultDisplay().getWidth();

        TextView title = findViewById(R.id.bannerTextView);

        List<AppIconTable> iconDetailList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        // An empty icon table gives a blank AppIconTable, so the icon lookup still has an object
        // to read and the user_icon placeholder is shown meanwhile.
        AppIconTable iconObj = iconDetailList.size() != 0 ? iconDetailList.get(0) : new AppIconTable();
        Picasso.with(this).load(iconObj.getIc108()).placeholder(R.drawable.user_icon).into((ImageView) findViewById(R.id.button2));

        title.setVisibility(View.VISIBLE);

        int pos = getIntent().getIntExtra("current_position", 0);
        Uri imageUrl = getIntent().getData();
        imgName = getIntent().getStringExtra("imageName");

        title.setText(imgName);
        ImageView photoView = findViewById(R.id.image_view);
        // A failure while setting the URI is caught and printed, so the view stays empty and the
        // activity does not stop.
        try {
            photoView.setImageURI(imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same button2 view that receives the icon serves as the back control.
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each page is an ImageView decoded from one entry of imagePaths, so the page count always
     * equals the list size.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<String> imagePaths = null;

        public ImagePagerAdapter(ArrayList<String> imagePaths) {
            this.imagePaths = imagePaths;
        }

        /**
         * position must be within 0 to size-1, or ArrayList throws; notifyDataSetChanged makes the
         * pager reread getCount.
         */
        public void removeEntery(int position) {
            imagePaths.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a page matches its
            // key by identity.
            return view == ((ImageView) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = PhotoPreviewActivity.this;
            ImageView imageView = new ImageView(PhotoPreviewActivity.this);
            int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_medium);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The bitmap is decoded with the display width and height as target bounds, so large
            // files are not loaded at full resolution.
            Bitmap bitmap = GlobalMethods.decodeSampledBitmapFromUri(imagePaths.get(position), width, height);
            imageView.setImageBitmap(bitmap);
            ((ViewPager) container).addView(imageView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return imageView;
        }

        /**
         * This relies on instantiateItem having set a BitmapDrawable; after recycle, the bitmap
         * must not be drawn again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
            ((BitmapDrawable) ((ImageView) object).getDrawable()).getBitmap().recycle();
        }
    }
}
