/*
 * Click handler for the full-screen picture viewer's close button: it finishes that activity and
 * plays the push-left animation.
 */
package app.selberex.home;

import android.view.View;

import marketplace.selberex.R;

class CloseClickListener implements View.OnClickListener {
	final Show_PicActivity activity;
	
	CloseClickListener(Show_PicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
