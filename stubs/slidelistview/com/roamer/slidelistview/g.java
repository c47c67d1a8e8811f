/*
 * Stand-in for the third-party SlideListView library (com.roamer.slidelistview), which no registry
 * serves: its slide mode enum, written from the app's callers (GoodsListAdapter, NoticeAdapter).
 */
package com.roamer.slidelistview;

/**
 * 行的滑动方式。RIGHT：向左滑出右侧的背面
 */
public enum g {
    RIGHT
}
