/*
 * Runs the two-pass gesture setup of Activity_Safe_Gestures_Setting. The first gesture with at
 * least four characters is stored in the activity's gesture field, and gestureSet becomes true. A
 * second gesture must equal it before UserPrefs.setGestures saves it and finishWithResult runs. A
 * gesture that is too short, or a mismatch, only shows a red hint.
 */
package app.selberex.login;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import marketplace.selberex.R;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.views.ItemSelectListener;

/**
 * Classname GestureInputListener
 * Description 设置手势密码时的手势输入监听器
 */
class GestureInputListener implements ItemSelectListener {

    final Activity_Safe_Gestures_Setting activity;

    GestureInputListener(Activity_Safe_Gestures_Setting activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String item) {

        // A null or empty item is ignored, because TextUtils.isEmpty covers both.
        if (!TextUtils.isEmpty(item)) {
            // In either pass, an item such as "123" shows the red prompt_12 hint and changes no
            // state.
            if (item.length() < 4) {
                activity.hintText.setTextColor(ContextCompat.getColor(activity.context,R.color.redPrompt));
                activity.hintText.setText(activity.getResources().getString(R.string.prompt_12));
            } else {
                if (activity.gestureSet) {//设置校验手势
                    // If the first gesture was "1235", a second "1235" saves it. A second "1236"
                    // shows prompt_95 and keeps "1235" as the gesture to match.
                    if (TextUtils.equals(activity.gesture, item)) {//相同则保存手势数据

                        UserPrefs.setGestures(activity.context, item);
                        activity.finishWithResult();
                    } else {//不同则提示

                        activity.hintText.setTextColor(ContextCompat.getColor(activity.context,R.color.redPrompt));
                        activity.hintText.setText(activity.getResources().getString(R.string.prompt_95));
                    }
                } else {//设置新手势

                    activity.gesture = item;
                    activity.gestureSet = true;
                    activity.hintText.setTextColor(ContextCompat.getColor(activity.context,R.color.blueConfirmButton));
                    activity.hintText.setText(activity.getResources().getString(R.string.text_169));
                    activity.clearButton.setVisibility(View.VISIBLE);
                    // The first gesture stays marked on gesturesView, and the clear button becomes
                    // visible.
                    activity.gesturesView.setChecked(item);
                }
            }
        }
    }
}
