/*
 * Full-screen viewer that pages through a goods item's pictures. It reads a comma-separated URL
 * string and a start index from the launching intent, gives the URLs to an ImagePagerAdapter on a
 * ScaleViewPager, and keeps an "n/total" counter current through PicPageChangeListener. Both the
 * close button and the back key finish the viewer with the push-left animation. On KitKat and
 * later the status bar is made translucent and tinted before the pager is set up.
 */
package app.selberex.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.R;
import yzh.cd.selberex.util.SystemBarTint;
import app.selberex.views.ScaleViewPager;
import app.selberex.views.ImagePagerAdapter;

@ContentView(R.layout.activity_show_image)
public class Show_PicActivity extends Activity{
	@ViewInject(R.id.vp_show_image)                   private ScaleViewPager viewPager;
	@ViewInject(R.id.v_title_close)				      private View closeButton;
	@ViewInject(R.id.v_title_count)				      TextView counter;
	private int position;
	
	//图片显示
	DisplayMetrics metrics;
    int screenWidth;
	ImageOptions imageOptions; // 图片加载参数		
	/**
	 * Filled in setupPager and read by PicPageChangeListener for the counter total.
	 */
	String[] picUrls;
	
	/*************************界面初始化************************/
	
	private void setupPager(){
		Intent intent = getIntent();
		// A string without commas splits into one element, so a single picture shows "1/1". A
		// missing "pic" extra makes getStringExtra return null, and split then throws.
		picUrls = intent.getStringExtra("pic").split(",");
		// Without a "position" extra the viewer starts at the first picture and shows "1/n".
		position = intent.getIntExtra("position", 0);
		counter.setText((position+1) + "/" + picUrls.length);
		closeButton.setOnClickListener(new CloseClickListener(this));
		
		List<String> urls = Arrays.asList(picUrls);
		viewPager.setAdapter(new ImagePagerAdapter(viewPager,urls));
		viewPager.setCurrentItem(position);
		
		viewPager.addOnPageChangeListener(new PicPageChangeListener(this));
	}
	
	@TargetApi(android.os.Build.VERSION_CODES.KITKAT)
	private void setStatusBarTranslucent(boolean on) {
		Window window = getWindow();
		WindowManager.LayoutParams winParams = window.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Only the FLAG_TRANSLUCENT_STATUS bit is set or cleared, which leaves the window's other
		// flags as they were.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		window.setAttributes(winParams);
	}
	
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	protected void onCreate(Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		// Injection must run before setupPager, which uses the injected counter, closeButton and
		// viewPager fields; they are null until then.
		x.view().inject(this);
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
			setStatusBarTranslucent(true);
			SystemBarTint tintManager = new SystemBarTint(this);
			tintManager.setStatusBarVisible(true);
			tintManager.setStatusBarResource(R.color.text_white);
		}
		
		setupPager();
		// 图片显示大小
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		imageOptions = new ImageOptions.Builder().setCrop(true).setImageScaleType(ImageView.ScaleType.MATRIX).setSquare(true)
				.setLoadingDrawableId(R.drawable.placeholder)
				.setFailureDrawableId(R.drawable.placeholder).build();
	}
	
	protected void onDestroy()  {
		super.onDestroy();
	}
	
	protected void onStart()  {
	  super.onStart();
	}
}
