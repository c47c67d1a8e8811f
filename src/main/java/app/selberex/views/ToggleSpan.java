/*
 * Clickable span for a FolderTextView: a tap flips expanded, clears needsLayout and redraws.
 * updateDrawState sets only the text colour and skips super, so no link underline or link colour
 * is applied.
 */
package app.selberex.views;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Toggle span
 */
class ToggleSpan extends ClickableSpan {
    final FolderTextView textView;

    ToggleSpan(FolderTextView view) {
        textView = view;
    }

    public void onClick(View widget) {
        textView.expanded = (!textView.expanded);
        textView.needsLayout = false;
        textView.invalidate();
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(textView.textColor);
    }
}
