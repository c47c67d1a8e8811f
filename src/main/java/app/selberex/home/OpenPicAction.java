/*
 * Opens the full-screen picture viewer. It passes the detail screen's pics string under "pic" and
 * the current carousel index under "position"; Show_PicActivity splits the string by commas and
 * starts at that page.
 */
package app.selberex.home;

import android.content.Intent;

import marketplace.selberex.R;
import app.selberex.views.ActionCallback;

/**
 * 打开大图
 */
class OpenPicAction implements ActionCallback {
	final Activity_GoodDetails	details;
	
	OpenPicAction(Activity_GoodDetails details){
		this.details = details;
	}
	
	@Override
	public void onDone() {
		Intent intent = new Intent(details.context,Show_PicActivity.class);
		intent.putExtra("pic", details.pics);
		intent.putExtra("position", details.currentPicIndex);
		details.startActivity(intent);
		details.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	}		
}
