package uk.co.senab.photoview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView (uk.co.senab.photoview.PhotoView): the photo pages of ViewPagerActivity
 * show their image in it. A plain ImageView without pinch zoom.
 */
public class PhotoView extends ImageView {
	public PhotoView(Context context) {
		super(context);
	}
}
