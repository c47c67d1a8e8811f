/*
 * Feeds the goods detail image carousel. One page view is inflated per image up front and reused,
 * and each page's image is loaded by xUtils from the matching URL whenever the pager asks for that
 * position. Page size and image size both come from the screen width. Every image therefore shows
 * as a width-by-width centre-cropped square, with a placeholder while loading or on failure.
 */
package app.selberex.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import marketplace.selberex.R;

class GoodImagePagerAdapter extends PagerAdapter {
	
	int count;
	Activity_GoodDetails activity;
	List<View> pageViews = new ArrayList<View>();
	
	String[] urls;
	
	/**
	 * count must not exceed urls.length, because instantiateItem reads urls[position] for every
	 * position below count; with count 0 no pages are inflated.
	 */
	public GoodImagePagerAdapter(Activity_GoodDetails activity,int count,String[] urls){
		super();
		this.activity = activity;
		this.urls = urls;
		this.count = count;
		
		for(int i=0;i<count;i++){
			View layout = activity.inflater.inflate(R.layout.item_viewpage,null);
			pageViews.add(layout);
		}
	}
	
	@Override
	public int getCount() {
		return count;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = (ImageView) pageViews.get(position).findViewById(R.id.imageview);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(activity.displayMetrics.widthPixels, activity.displayMetrics.widthPixels));
		//设置图片参数
		ImageOptions imageOptions = new ImageOptions.Builder().setSize(activity.displayMetrics.widthPixels, 
				activity.displayMetrics.widthPixels).setCrop(true).setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				.setLoadingDrawableId(R.drawable.placeholder).setFailureDrawableId(R.drawable.placeholder).build();
		
		x.image().bind(imageView, urls[position], imageOptions);
		
		// Removing the page from the container first means that re-adding an already attached page
		// does not fail for having a parent.
		container.removeView(pageViews.get(position));
		container.addView(pageViews.get(position));
		return pageViews.get(position);
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}
	
	@Override
	public void setPrimaryItem(View container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
