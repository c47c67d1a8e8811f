/*
 * Updates the viewer's counter whenever a page is selected, showing a one-based position over the
 * total; for example, position 0 of 3 URLs reads "1/3".
 */
package app.selberex.home;

import android.support.v4.view.ViewPager;

class PicPageChangeListener implements ViewPager.OnPageChangeListener {
	final Show_PicActivity activity;
	
	PicPageChangeListener(Show_PicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.counter.setText((position+1) + "/" + activity.picUrls.length);
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	
	@Override
	public void onPageScrollStateChanged(int state) {}
}
