/*
 * Stand-in for the third-party SlideListView library (com.roamer.slidelistview), which no registry
 * serves: its adapter base, written from the app's callers (GoodsListAdapter, NoticeAdapter).
 */
package com.roamer.slidelistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * SlideListView 的 adapter 基类：每行是正面 getFrontViewId(position)，下面压着右侧背面 getRightBackViewId(position)
 */
public abstract class SlideBaseAdapter extends BaseAdapter {
    private final Context context;

    public SlideBaseAdapter(Context context) {
        this.context = context;
    }

    /** 行的滑动方式 */
    public abstract SlideListView.SlideMode getSlideModeInPosition(int position);

    /** 正面布局 */
    public abstract int getFrontViewId(int position);

    /** 左侧背面布局，0 = 无（本替代品不做左侧背面） */
    public abstract int getLeftBackViewId(int position);

    /** 右侧背面布局 */
    public abstract int getRightBackViewId(int position);

    /** 建一行：正面在上，右侧背面在下，滑开前背面不显示 */
    protected View createConvertView(int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        SlideListView.Row row = new SlideListView.Row(context);
        if (getSlideModeInPosition(position) == SlideListView.SlideMode.RIGHT && getRightBackViewId(position) != 0)
            row.setBack(inflater.inflate(getRightBackViewId(position), row, false));
        row.setFront(inflater.inflate(getFrontViewId(position), row, false));
        return row;
    }
}
