/*
 * Keeps the detail screen's carousel state in step with swipes. The dot indicator follows the
 * scroll offset continuously, and the selected page is stored as currentPicIndex, which
 * OpenPicAction passes on to the full-screen viewer.
 */
package app.selberex.home;

import android.support.v4.view.ViewPager;

class GoodPageChangeListener implements ViewPager.OnPageChangeListener{
	final Activity_GoodDetails details;
	
	GoodPageChangeListener(Activity_GoodDetails details){
		this.details = details;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    	details.pagerIndicator.setPositionOffset(position, positionOffset);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {}
	
	@Override
	public void onPageSelected(int position) {
		details.currentPicIndex = position;
	}
}
