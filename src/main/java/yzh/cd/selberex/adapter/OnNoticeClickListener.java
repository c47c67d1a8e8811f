/*
 * Receives the list position of a tapped NoticeAdapter row.
 */
package yzh.cd.selberex.adapter;

public interface OnNoticeClickListener
{
    public void onItemClick(int position);
}
