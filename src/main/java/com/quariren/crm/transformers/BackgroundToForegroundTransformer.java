/*
 * Scales a page view about its center and shifts it sideways according to its scroll position.
 */
package com.quariren.crm.transformers;

import android.view.View;

public class BackgroundToForegroundTransformer extends ABaseTransformer {

	@Override
	protected void onTransform(View view, float position) {
		final float height = view.getHeight();
		final float width = view.getWidth();
		float scaleFactor = min( position < 0.0f ? 1.0f : Math.abs( 1.0f - position ), 0.5f );
		view.setScaleX( scaleFactor );
		view.setScaleY( scaleFactor );
		view.setPivotX( width * 0.5f );
		view.setPivotY( height * 0.5f );
		// Negative positions shift by width times position, and others shift a quarter of that the
		// opposite way; for example, width 400 at position 0.5 gives -50.
		view.setTranslationX( position < 0.0f ? width * position : -width * position * 0.25f );
	}
}
