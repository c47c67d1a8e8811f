/*
 * Shows a web page with a title, both taken from the launching intent's "title" and "path" extras,
 * and a back control that acts like the system back key.
 */
package marketplace.selberex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_server_argument)
public class Activity_serverAndProcy extends Activity {
	@ViewInject(R.id.webView)
	private WebView webView;
	@ViewInject(R.id.barbutton_back)
	private View backView;
	@ViewInject(R.id.tvw_title)
	private TextView titleView;
	String title;
	String path;

	private void initViews() {
		webView = (WebView) findViewById(R.id.webView);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		path = intent.getStringExtra("path");
		webView.loadUrl(path);
		titleView.setText(title);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run before initViews, because titleView and backView are only set by it.
		org.xutils.x.view().inject(this);
		initViews();
	}
}
