/*
 * Checks that screens whose request meets a stale session show the session-lost dialog, and that
 * confirming it opens the login screen. check gives each screen a fresh session, then makes it
 * stale through a second login from outside the app before starting the screen.
 */
package marketplace.selberex;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;
import java.util.function.Supplier;

import org.junit.Test;

import app.selberex.home.Activity_GoodDetails;
import app.selberex.my.Activity_Pay;
import app.selberex.my.Activity_SetNewLandPwd;
import app.selberex.my.Activity_Wallet;
import yzh.cd.businesscomment.discover.Activity_BuyerDetails;
import yzh.cd.selberex.entity.Goods;

public class SessionLostTest extends ScreenDriver {

	private void check(Supplier<Activity> start) throws IOException {
		// logIn waits for a non-null user, so without clearing it the old user would end that wait
		// at once, before the new login is done.
		app().user = null;
		logIn();
		loginElsewhere();
		confirmSessionLost(start.get());
	}

	@Test
	public void menuTabsAskToLogInAgain() throws IOException {
		logIn();
		loginElsewhere();
		Activity_Menu menu = start(Activity_Menu.class);
		// Starting the menu raises more than one session-lost dialog; each further tab opened must
		// add at least one more.
		await(() -> sessionLost(menu).size() > 1);
		for (int tab = 1; tab < 4; tab++) {
			int before = sessionLost(menu).size();
			menu.custGroup.getChildAt(tab).performClick();
			await(() -> sessionLost(menu).size() > before);
		}
		confirmSessionLost(menu);
	}

	@Test
	public void screensAskToLogInAgain() throws IOException {
		check(() -> start(Activity_Wallet.class));
		check(() -> start(Activity_Pay.class));
		check(() -> start(Activity_GoodDetails.class, new Intent(app(), Activity_GoodDetails.class).putExtra("id", "101")));
		check(() -> start(Activity_BuyerDetails.class, new Intent(app(), Activity_BuyerDetails.class)
				.putExtra("user", new com.google.gson.Gson().fromJson("{id:'11',username:'13700137011'}", Goods.class))));
		check(() -> {
			// This screen sends its request only on submit, so both password fields get the same
			// value before the click.
			Activity_SetNewLandPwd set = start(Activity_SetNewLandPwd.class, new Intent(app(), Activity_SetNewLandPwd.class).putExtra("type", 1));
			type(set, R.id.new_pwd, "abcdef");
			type(set, R.id.confirm_new_pwd, "abcdef");
			click(set, R.id.submit);
			return set;
		});
	}
}
