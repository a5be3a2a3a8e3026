package c.a.a.a;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView (uk.co.senab.photoview.PhotoView, renamed c.a.a.a.d): the photo pages of
 * ViewPagerActivity show their image in it. A plain ImageView without pinch zoom.
 */
public class d extends ImageView {
	public d(Context context) {
		super(context);
	}
}
