/*
 * Backs WheelView with an array: the count is the array length, and each item's text is
 * String.valueOf of the element.
 */
package yzh.cd.businesscomment.widget;

import android.content.Context;

/**
 * 滚轮的数据：数组里每一项的文字
 */
public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    int getItemsCount() {
        return items.length;
    }

    String getItemText(int index) {
        return String.valueOf(items[index]);
    }
}
