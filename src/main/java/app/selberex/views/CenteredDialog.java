package app.selberex.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import marketplace.selberex.R;

public class CenteredDialog extends Dialog
{
    public CenteredDialog(Context context)
    {
        super(context, R.style.dialog_style2);
    }

    /**
     * cancelOnTouchOutside decides whether an outside touch cancels the dialog. Window gravity and size
     * are applied after setContentView.
     */
    public void setCenteredContent(View view, boolean cancelOnTouchOutside)
    {
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
