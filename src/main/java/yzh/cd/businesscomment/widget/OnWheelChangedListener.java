/*
 * Called by WheelView each time its index changes; a long drag gives one call per step.
 */
package yzh.cd.businesscomment.widget;

/**
 * 滚轮当前项改变的回调
 */
public interface OnWheelChangedListener {
    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
