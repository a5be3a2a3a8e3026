package com.meldevex.woban.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.util.ApiPreferences;

import uk.co.senab.photoview.PhotoView;

/**
 * One page per entry in the activity's urls list. Each path is appended to imageBaseUrl with no
 * separator added.
 */
public class ViewPagerActivity$SamplePagerAdapter extends PagerAdapter
{
    
    final ViewPagerActivity activity;
    
    public int getCount()
    {
        return activity.urls.size();
    }
    
    public Object instantiateItem(ViewGroup container, int position)
    {
        Context context = container.getContext();
        PhotoView photoView = new PhotoView(context);
        ImageLoader.getInstance().displayImage((new StringBuilder(String
                .valueOf(ApiPreferences.getInstance(activity.context)
                        .loadApiEndpoints().filedownurl))).append((String)activity.urls
                        .get(position)).toString(), photoView);
        // Each page fills the pager in both directions.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }
    
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes the same view that instantiateItem added.
        container.removeView((View)object);
    }
    
    public boolean isViewFromObject(View view, Object object)
    {
        // The page object is the view itself, so identity comparison is enough.
        return view == object;
    }
    
    public ViewPagerActivity$SamplePagerAdapter(ViewPagerActivity viewPagerActivity)
    {
        activity = viewPagerActivity;
    }
}
