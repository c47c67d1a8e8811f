package yzh.cd.selberex.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

import yzh.cd.businesscomment.fragment.GoodsFragment2;

class ShowKeyboardTask extends TimerTask
{
    final GoodsFragment2 outer;

    ShowKeyboardTask(GoodsFragment2 theOuter)
    {
        outer = theOuter;
    }

    @Override
    public void run()
    {
        InputMethodManager imm = (InputMethodManager) outer.searchInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(outer.searchInput, 0);
    }
}
