package app.selberex.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class CenteredDialog extends Dialog
{
    public CenteredDialog(Context paramContext)
    {
        super(paramContext, 2131362115);
    }

    /**
     * paramBoolean decides whether an outside touch cancels the dialog. Window gravity and size
     * are applied after setContentView.
     */
    public void setCenteredContent(View paramView, boolean paramBoolean)
    {
        setCanceledOnTouchOutside(paramBoolean);
        setContentView(paramView);
        getWindow().setGravity(17);
        getWindow().setLayout(-1, -2);
    }
}
