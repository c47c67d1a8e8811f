/*
 * Checks that the privacy and service-terms links on the about and registration screens open the
 * same web page screen with the expected title and URL. opens takes the started intent off the
 * queue, so each call starts the page from the click just before it.
 */
package marketplace.selberex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;

import app.selberex.login.Activity_RigisterDetails;
import app.selberex.my.Activity_About;
import yzh.cd.businesscomment.util.ApiEndpoints;

public class TermsTest extends ScreenDriver {

	private void opens(Activity from, int id, String title, String url) {
		click(from, id);
		Activity_serverAndProcy page = start(Activity_serverAndProcy.class, nextStarted(from));
		assertEquals(title, text(page, R.id.tvw_title));
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void termsAndPrivacyOpenFromAboutAndRegistration() {
		Activity_About about = start(Activity_About.class);
		opens(about, R.id.privacy_layout, "隐私政策", ApiEndpoints.privacyPolicyUrl);
		// The about screen titles the service page 服务, the registration screen 服务条款; both load the
		// same URL.
		opens(about, R.id.serve_rule_layout, "服务", ApiEndpoints.serviceTermsUrl);
		Activity_RigisterDetails details = start(Activity_RigisterDetails.class,
				new Intent(app(), Activity_RigisterDetails.class).putExtra("tel", "13700000001"));
		opens(details, R.id.policy, "隐私政策", ApiEndpoints.privacyPolicyUrl);
		opens(details, R.id.protocol, "服务条款", ApiEndpoints.serviceTermsUrl);
	}
}
