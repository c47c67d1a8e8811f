/*
 * Lays out a row of tabs from ItemView objects and gives each one equal weight and its own
 * TabClickListener. That listener gets this group, both icon lists and the IndexListener. setList
 * must run before setNoticeSum, because only setList fills the tab list. After setup, the first
 * tab shows its checked icon and a blue title. setNoticeSum puts a count badge on the third tab.
 */
package app.selberex.views;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class CustGroup extends LinearLayout {
	
	public LayoutInflater inflater;
    public ItemView selectedItem;
	IndexListener listener;
	public int selectedIndex = 0;
	 public List<ItemView> tabs;
	 LinearLayout.LayoutParams wrapParams;
	 public List<Integer> checkIcns;
	 public List<Integer> unCheckIcns;
	public CustGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		IntentFilter filter = new IntentFilter();
		filter.addAction("message");
	}
	
	public void setList(List<ItemView> list ,IndexListener listener ,List<Integer> check ,List<Integer> unCheck){
		this.listener = listener;
		this.checkIcns = check;
		this.unCheckIcns = unCheck;
		// Weight 1 with fill-parent sizes makes every tab share the space equally.
		wrapParams = new LinearLayout.LayoutParams(
	            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		wrapParams.weight = 1;

        tabs = list;
		if(tabs!=null&&tabs.size()>0){
            // selectedIndex starts at 0, so the first tab is the selected one unless the index was
            // changed before this call.
            selectedItem = tabs.get(selectedIndex);
			for(int i = 0; i < tabs.size(); i ++) {
				addView(tabs.get(i).view ,wrapParams);
				// Both branches hide the subtitle, so every tab starts without a badge until
				// setNoticeSum shows the one at index 2.
				if(i==2){
					tabs.get(i).subtitleView.setVisibility(View.GONE);
				}else{
					tabs.get(i).subtitleView.setVisibility(View.GONE);
				}
                // Runs once per tab but always styles the same selected item as unchecked and
                // grey.
                selectedItem.icon.setBackgroundResource(unCheck.get(selectedIndex));
                selectedItem.titleView.setTextColor(Color.parseColor("#8C8C8C"));
				tabs.get(i).view.setOnClickListener(new TabClickListener(this ,unCheck ,check ,listener));
			}
		}
        // After the loop, the selected item is marked with the first checked icon and blue text.
        // This overrides the grey styling set inside the loop.
        selectedItem.icon.setBackgroundResource(check.get(0));
        selectedItem.titleView.setTextColor(Color.parseColor("#4285F4"));
	}
	
	public void setNoticeSum(String str){
		// "0" hides the badge with INVISIBLE, so it keeps its space. Any other text shows only
		// when there are more than three tabs. For example, "5" with four tabs shows 5 on the
		// third tab.
		if(str.equals("0")){
			tabs.get(2).subtitleView.setVisibility(View.INVISIBLE);
		}else{
			if(tabs!=null&&tabs.size()>3){
				tabs.get(2).subtitleView.setText(str);
				tabs.get(2).subtitleView.setVisibility(View.VISIBLE);
			}
		}
	}
}
