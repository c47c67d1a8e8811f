/*
 * Shows how much money was added, taken from the "money" extra and formatted to two decimals. Both
 * the back key and the finish button leave through onBackPressed. That method closes the
 * activities registered through addMainActivity, finishes this one and plays a scale transition.
 */
package app.selberex.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.HideKeyboardActivity;
import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;

@ContentView(R.layout.activity_pay_result)
public class Activity_Pay_Result extends HideKeyboardActivity implements View.OnClickListener {
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.pay_amount)
    private TextView amountText;
    @ViewInject(R.id.pay_finish)
    private View confirmButton;


    private void initView() {

        // Defaults to 0 when the extra is absent, which shows as "0.00"; 2.13 shows as "2.13"
        // followed by the success_add text.
        double money = getIntent().getDoubleExtra("money", 0);
        DecimalFormat fmt = new DecimalFormat("#0.00");

        // INVISIBLE keeps the back view's space in the title bar while hiding it.
        findViewById(R.id.back).setVisibility(View.INVISIBLE);

        amountText.setText(fmt.format(money) + getResources().getString(R.string.success_add));

        confirmButton.setVisibility(View.VISIBLE);

        titleView.setText(getResources().getString(R.string.payment_result));
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back does more than return to the previous screen: it closes the activities registered
        // as main, which include Activity_Pay.
        MyApplication.finishMainActivities();
        finish();
        overridePendingTransition(R.anim.scale_enter, R.anim.scale_exit);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        initView();
    }
}
