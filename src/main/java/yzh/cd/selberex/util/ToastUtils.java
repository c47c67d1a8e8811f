/*
 * Three ways to show toasts with custom layouts. showToast reuses one shared toast, recolors it
 * for success or failure, and cancels it 800 ms after the latest call through DismissToastTask
 * posted on a static Handler. showCenteredToast reuses a second, centered toast, while
 * showCustomToast builds a new one each time. The static Handler is created when the class loads,
 * so the class must first be used on a thread with a Looper, usually the main thread.
 */
package yzh.cd.selberex.util;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import marketplace.selberex.R;

public class ToastUtils {

    /**
     * Package-private so DismissToastTask can cancel it.
     */
    static Toast toast;
    private static TextView toastText;
    private static View toastView;
    private static View toastBackground;

    public static Handler handler = new Handler();
    public static Runnable dismissTask = new DismissToastTask();

    public static void showToast(Context context, String str, int result) {

        if (toast == null) {
            toast = new Toast(context);

            LayoutInflater inflater = LayoutInflater.from(context);
            toastView = inflater.inflate(R.layout.toast, null);
            toastText = (TextView) toastView.findViewById(R.id.toast_text);
            toastBackground = toastView.findViewById(R.id.toast_background);

            toastText.setText(str);

            // A result of 2 picks the success background; any other value picks the failure one.
            if (result == 2)
                toastBackground.setBackgroundResource(R.drawable.toast_success_background);
            else
                toastBackground.setBackgroundResource(R.drawable.toast_fail_background);

            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            if (result == 2)
                toastBackground.setBackgroundResource(R.drawable.toast_success_background);
            else
                toastBackground.setBackgroundResource(R.drawable.toast_fail_background);
            ToastUtils.setToastText(str);
        }

        toast.show();
        // Removing the pending dismissal first keeps the toast up until 800 ms after the latest
        // call when calls come quickly.
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, 800);
    }

    public static void setToastText(String str) {
        // Needs an earlier showToast call; before that toastText is null.
        toastText.setText(str);
    }

    public static void showCenteredToast(Context context, String str, int duration) {
        if (centeredToast == null) {
            centeredToast = new Toast(context);
            View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
            centeredText = (TextView) toastView.findViewById(R.id.text_toast);
            centeredToast.setView(toastView);
            centeredToast.setGravity(Gravity.CENTER, 0, 0);
        }
        // The duration goes straight to Toast.setDuration on every call.
        centeredToast.setDuration(duration);
        centeredText.setText(str);
        centeredToast.show();

    }

    private static Toast centeredToast;
    private static TextView centeredText;

    public static void showCustomToast(Context context, String str, int duration) {
        // Not cached, so repeated calls queue separate toasts.
        Toast toast = new Toast(context);
        View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast_box, null);
        toast.setView(toastView);
        toast.setDuration(duration);
        TextView text = (TextView) toastView.findViewById(R.id.toast_text);
        text.setText(str);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
