/*
 * Lets a logged-in user top up their wallet. On every resume it either fetches the balance through
 * BalanceCallback or, with no user, asks for login with PayCallback. Tapping pay sends the typed
 * amount, rounded to two decimals, with the account ids from the "ids" extra, or asks for login
 * with PayRetryCallback. Both requests carry the username, the MD5 of the stored password and the
 * session id from app.user. onCreate registers the activity in both MyApplication lists and
 * onDestroy removes it.
 */
package app.selberex.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.LoginRequester;
import yzh.cd.selberex.util.Md5Utils;

/**
 * 充值页面
 */
@ContentView(R.layout.activity_pay)
public class Activity_Pay extends Activity {
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.back)
    private View backView;
    @ViewInject(R.id.amount_input)
    EditText moneyInput;
    @ViewInject(R.id.amount_hint)
    TextView amountHint;
    @ViewInject(R.id.pay_button)
    TextView payButton;

    String accountIds;

    Context context;
    private MyApplication app;
    DecimalFormat moneyFormat;

    double amount = 0;

    private void initView() {
        context = this;
        app = (MyApplication) getApplicationContext();
        // Locale.US fixes the decimal separator to '.', so Double.parseDouble can read the
        // formatted text back on any device locale; HALF_UP rounds a half away from zero.
        moneyFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        moneyFormat.setRoundingMode(RoundingMode.HALF_UP);
        // Sent unchanged as accountid by submitPayment.
        accountIds = getIntent().getStringExtra("ids");

        titleView.setText(getResources().getString(R.string.buy_gold));
        backView.setVisibility(View.VISIBLE);

        // AmountTextWatcher is given the activity so it can react to each edit of the amount.
        moneyInput.addTextChangedListener(new AmountTextWatcher(this));
    }

    //查询金额信息
    final void requestPaymentInfo() {
        RequestParams params = new RequestParams(ApiEndpoints.walletUrl);
        params.addBodyParameter("username", app.user.getUsername());
        // The server gets the MD5 hash of the stored password, not the password itself.
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());
        x.http().post(params, new BalanceCallback(this));
    }

    //充值
    final void submitPayment() {
        RequestParams params = new RequestParams(ApiEndpoints.insertWalletUrl);
        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());
        params.addBodyParameter("accountid", accountIds);

        // Parses the input, rounds it to two decimals through moneyFormat and parses it again. For
        // input 2.125, which a double holds exactly, this gives "2.13" and then 2.13; input 10
        // gives "10.00" and then 10.0.
        double amt = Double.parseDouble(moneyFormat.format(Double.parseDouble(moneyInput.getText().toString())));
        // String concatenation uses Double.toString, so 2.13 is sent as "2.13" and 10.0 as "10.0".
        params.addBodyParameter("money", amt + "");

        // The callback receives the same rounded amount that was sent.
        x.http().post(params, new PayRequestCallback(this, amt));
    }

    @Event(value = {R.id.back, R.id.pay_button}, type = View.OnClickListener.class)
    private void onClickMethod(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.pay_button:
                if (app.user == null) {
                    LoginRequester.requestLogin(context, true,new PayRetryCallback(this));//未登录
                } else {
                    submitPayment();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        MyApplication.addOtherActivity(this);
        MyApplication.addMainActivity(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        MyApplication.removeOtherActivity(this);
        MyApplication.removeMainActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the balance is fetched again each time. app was
        // assigned in initView during onCreate, which always precedes onResume.
        if (app.user == null) {
            LoginRequester.requestLogin(context, true,new PayCallback(this));//未登录
        } else {
            requestPaymentInfo();
        }
        super.onResume();
    }
}
