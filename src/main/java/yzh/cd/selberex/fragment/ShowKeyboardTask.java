/*
 * Timer task that brings up the soft keyboard for GoodsGridFragment's search input.
 */
package yzh.cd.selberex.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

import yzh.cd.businesscomment.fragment.GoodsGridFragment;

class ShowKeyboardTask extends TimerTask
{
    final GoodsGridFragment outer;

    ShowKeyboardTask(GoodsGridFragment outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        // When scheduled on a java.util.Timer this runs on the timer's own thread. showSoftInput
        // with flag 0 asks the input method to show for searchInput.
        InputMethodManager imm = (InputMethodManager) outer.searchInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(outer.searchInput, 0);
    }
}
