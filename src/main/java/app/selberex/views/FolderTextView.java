/*
 * Shows text folded to three lines with a trailing expand link, or in full with a collapse link.
 * setText records the caller's text as fullText and clears needsLayout. The next draw with a known
 * width sets needsLayout and runs fold. fold measures fullText with StaticLayout, builds the
 * shortened or extended text with a ToggleSpan on the link, and writes it back through setText
 * with folding set so fullText is kept.
 */
package app.selberex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 折叠文本：超过 FOLD_LINES 行时只显示前几行，末尾加“展开”；展开后末尾加“收起”（ToggleSpan）
 */
public class FolderTextView extends TextView {
    private static final int FOLD_LINES = 3;
    private static final String EXPAND = "…展开";
    private static final String COLLAPSE = " 收起";

    private String fullText;
    private boolean folding;
    /** 是否展开，ToggleSpan 切换 */
    boolean expanded;
    /** false：下次绘制前按 expanded 重新折叠（新文本、ToggleSpan 切换后） */
    boolean needsLayout;
    /** 展开/收起链接的颜色 */
    int textColor = 0xFF4285F4;

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinkMovementMethod is what routes taps on clickable spans in the text.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!folding) {
            fullText = text == null ? "" : text.toString();
            needsLayout = false;
        }
        super.setText(text, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width 0 means the view is not laid out yet, so folding waits for a later draw.
        if (!needsLayout && getWidth() > 0) {
            needsLayout = true;
            fold();
        }
        super.onDraw(canvas);
    }

    private Layout layout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private void fold() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        SpannableStringBuilder text = new SpannableStringBuilder(fullText);
        Layout full = layout(fullText, width);
        if (full.getLineCount() > FOLD_LINES) {
            String link = expanded ? COLLAPSE : EXPAND;
            if (expanded) {
                text.append(link);
            } else {
                // 从第 FOLD_LINES 行末往前截，直到加上“…展开”仍在 FOLD_LINES 行内
                int end = full.getLineEnd(FOLD_LINES - 1);
                // end drops one character per pass. For example, if the third line ends at 120 and
                // 118 characters plus the link fit in three lines, three passes run and 118
                // characters are kept.
                do {
                    text.clear();
                    text.append(fullText, 0, end).append(link);
                    end--;
                } while (end > 0 && layout(text, width).getLineCount() > FOLD_LINES);
            }
            // The span covers only the appended link text, which sits at the end in both states.
            text.setSpan(new ToggleSpan(this), text.length() - link.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        folding = true;
        setText(text);
        folding = false;
    }
}
