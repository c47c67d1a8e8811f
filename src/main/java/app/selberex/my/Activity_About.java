/*
 * Shows an About screen with a title, a back button and the app's version name, and routes clicks
 * on four views. xUtils reads the class-level layout annotation and fills the annotated view
 * fields in onCreate; the same library sends the listed clicks to onClickMethod. One click closes
 * the screen, one opens the store listing, and two open the same page activity, differing only in
 * the title and address they pass as extras.
 */
package app.selberex.my;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.Activity_serverAndProcy;
import marketplace.selberex.R;
import yzh.cd.businesscomment.util.ApiEndpoints;

@ContentView(R.layout.activity_about)
public class Activity_About extends Activity {

    @ViewInject(R.id.back_layout)
    private View backButton;

    @ViewInject(R.id.version_text)
    private TextView versionText;

    @ViewInject(R.id.title_text)
    private TextView titleText;

    /**
     * Asks the package manager for this app's own package info and returns its versionName; flags
     * 0 requests only the basic fields, which include versionName.
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any view field below is used, since the annotated fields stay
        // null until then.
        x.view().inject(this);
        titleText.setText(getResources().getString(R.string.about));
        backButton.setVisibility(View.VISIBLE);
        // The version resource is used as a format pattern, so it needs one string placeholder to
        // receive the version name.
        versionText.setText(String.format(getResources().getString(R.string.version)
                , getVersionName()));
    }

    private void openMarket() {
        try {
            // Builds a market: scheme link to this app's listing, keyed by its own package name.
            Uri uri=Uri.parse("market://details?id=" + getPackageName());
            Intent i=new Intent(Intent.ACTION_VIEW, uri);
            // Binds the intent to one specific store app package, so only that app is asked to
            // open the link.
            if (!TextUtils.isEmpty("com.tencent.android.qqdownloader")) {
                //设置特指去应用宝下载
                i.setPackage("com.tencent.android.qqdownloader");
            }
            // NEW_TASK makes the store open in its own task instead of on top of this activity's
            // stack.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (Exception e) {
            // Any exception from parsing or starting the intent, such as no app being able to
            // handle it, ends up here as a short toast.
            Toast.makeText(this, getResources().getString(R.string.open_market_failed)
                    , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only clicks on the ids listed here reach this method, so a new case in the switch also needs
     * its id added to this list.
     */
    @Event(value = {R.id.back_layout, R.id.homePageLayout, R.id.privacy_layout
                                            , R.id.serve_rule_layout})
    private void onClickMethod(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                onBackPressed();
                break;
            case R.id.homePageLayout:
                openMarket();
                break;
            case R.id.privacy_layout:
                // This case and the next open the same activity and pass the same two extra keys,
                // "title" and "path", with different values.
                Intent privacyIntent = new Intent(Activity_About.this, Activity_serverAndProcy.class);
                privacyIntent.putExtra("title", getResources().getString(R.string.privacy_policy));
                privacyIntent.putExtra("path", ApiEndpoints.privacyPolicyUrl);
                startActivity(privacyIntent);
                break;
            case R.id.serve_rule_layout:
                Intent intent = new Intent(Activity_About.this, Activity_serverAndProcy.class);
                intent.putExtra("title", getResources().getString(R.string.service));
                intent.putExtra("path", ApiEndpoints.serviceTermsUrl);
                startActivity(intent);
                break;
        }
    }
}
