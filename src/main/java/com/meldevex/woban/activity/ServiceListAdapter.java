/*
 * Adapter for the services chosen on MySettingActivity, showing each PersonalSetup's price,
 * description, name and image. Rows reuse their views through a ViewHolder stored as the view's
 * tag. Images load through the shared Universal Image Loader instance. Each row's close view
 * deletes that entry through the activity.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.adapter.BaseListAdapter;
import com.meldevex.woban.model.PersonalSetup;

import java.util.List;

public final class ServiceListAdapter
  extends BaseListAdapter
{
  
  /**
   * Built once in the constructor and reused for every row.
   */
  private DisplayImageOptions imageOptions;
  final MySettingActivity activity;
  public ServiceListAdapter(MySettingActivity activity, Context paramContext, List paramList)
  {
    super(paramContext, paramList);
    this.activity=activity;
    //初始化图片显示设置;
    DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
    // The same placeholder drawable covers loading, an empty URI and a failed load.
    displayImageOptionsBuilder.showImageOnLoading(R.drawable.ic_loading_rect);
    displayImageOptionsBuilder.showImageForEmptyUri(R.drawable.ic_loading_rect);
    displayImageOptionsBuilder.showImageOnFail(R.drawable.ic_loading_rect);
    // Memory and disk caching avoid fetching an image again when a row scrolls back into view.
    // considerExifParams applies the image's EXIF orientation.
    displayImageOptionsBuilder.cacheInMemory(true);
    displayImageOptionsBuilder.cacheOnDisk(true);
    displayImageOptionsBuilder.considerExifParams(true);
    //设置显示图片的方式;
    this.imageOptions = displayImageOptionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888).build();

  }
  
  @Override
  protected final View getItemView(View paramView, int paramInt)
  {
	  ViewHolder viewHolder=null;
    // A recycled view already carries its holder as its tag, so findViewById runs only when a row
    // is first inflated.
    if(paramView==null)
    {
    	viewHolder = new ViewHolder(this);
    	paramView=inflater.inflate(R.layout.item_choose_service, null);
    	viewHolder.image = (ImageView)paramView.findViewById(R.id.choose_image);
    	viewHolder.priceText = (TextView)paramView.findViewById(R.id.price_text);
    	viewHolder.contentText = (TextView)paramView.findViewById(R.id.content_text);
    	viewHolder.demandNameText = (TextView)paramView.findViewById(R.id.demand_name_text);
    	viewHolder.closeText = (TextView)paramView.findViewById(R.id.close);
        paramView.setTag(viewHolder);
    }
    else
    {
    	viewHolder= (ViewHolder)paramView.getTag();
    }
    // Items are assumed to be PersonalSetup; any other element type throws ClassCastException
    // here.
    PersonalSetup setup = (PersonalSetup)items.get(paramInt);
    viewHolder.priceText.setText(setup.price);
    viewHolder.contentText.setText(setup.content);
    viewHolder.demandNameText.setText(setup.demandName);
    // A new listener on every bind ties the close view to the entry and position shown now. A
    // reused view would otherwise keep the position of an earlier row.
    viewHolder.closeText.setOnClickListener(new DeleteServiceClickListener(this,setup,paramInt));
    //加载服务图标;
    ImageLoader.getInstance().displayImage(setup.demandImg, viewHolder.image, imageOptions);
    return paramView;
  }
}
