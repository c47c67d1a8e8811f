package yzh.cd.selberex.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask
{
    final GoodsSearchFragment outer;

    ShowKeyboardTask(GoodsSearchFragment theOuter)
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
