/*
 * Sleeps in one-second steps, at least once, until 20 seconds have passed since the activity's
 * startTime. It then opens the menu activity with a fade and finishes; an interruption ends it
 * without navigating.
 */
package marketplace.selberex;

import android.content.Intent;

class SplashTask implements Runnable {
	final MainActivity activity;

	SplashTask(MainActivity main) {
		activity = main;
	};

	@Override
	public void run() {
		do{
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
		}while(System.currentTimeMillis()-activity.startTime<20000);
		
		Intent intent = new Intent(activity.context, Activity_Menu.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		activity.finish();
	}
}
