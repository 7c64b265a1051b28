package com.quariren.crm.DynamicTheming;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Picasso target that shows the loaded icon in an ImageView. Picasso keeps targets only weakly and
 * the callers drop theirs right after into(), so each target is kept in TARGETS, keyed by its view,
 * until its load ends. A newer target for the same view (a recycled list row) replaces the older
 * one, and the older one then no longer touches the view.
 */
public class DrawableTarget implements Target {

    /**
     * Weak keys: an entry goes away with its view. The values hold no strong path back to the
     * view, so they do not keep it alive.
     */
    private static final Map<ImageView, DrawableTarget> TARGETS = new WeakHashMap<>();

    private final Resources resources;
    private final WeakReference<ImageView> imageViewReference;

    public DrawableTarget(Context context, ImageView imageView) {
        this.resources = context.getResources();
        this.imageViewReference = new WeakReference<>(imageView);
        TARGETS.put(imageView, this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        ImageView imageView = getCurrentView();
        if (imageView != null) {
            imageView.setImageDrawable(new BitmapDrawable(resources, bitmap));
            TARGETS.remove(imageView);
        }
    }

    /**
     * Shows the error drawable when one was set on the request; otherwise the placeholder stays.
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        ImageView imageView = getCurrentView();
        if (imageView != null) {
            if (errorDrawable != null) {
                imageView.setImageDrawable(errorDrawable);
            }
            TARGETS.remove(imageView);
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        ImageView imageView = getCurrentView();
        if (imageView != null && placeHolderDrawable != null) {
            imageView.setImageDrawable(placeHolderDrawable);
        }
    }

    /**
     * The view, while it still exists and this is still its latest target; null otherwise.
     */
    private ImageView getCurrentView() {
        ImageView imageView = imageViewReference.get();
        if (imageView == null || TARGETS.get(imageView) != this) {
            return null;
        }
        return imageView;
    }
}
