/*
 * Keeps the caller's text in rawText and, on each measure, shows a copy with a newline wherever
 * the next character would pass the available width. The splitting flag lets setText tell its own
 * calls from the caller's, so rawText is never overwritten by the split copy.
 */
package com.belnevik.sijiedu.widget.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView that breaks its lines at the last character that fits instead of at a word
 * boundary, so mixed Chinese, digits and Latin text fill each line to the right edge.
 */
public class AutoSplitTextView extends AppCompatTextView {
    private CharSequence rawText;
    private boolean splitting;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!splitting) {
            rawText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width carries no usable size, so the text is split only for a known
        // positive width.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0 && rawText != null) {
            String split = split(rawText.toString(), getPaint(), width);
            // Setting the text asks for a new layout, so it is set only when the split differs;
            // otherwise each measure would start another.
            if (!split.contentEquals(getText())) {
                splitting = true;
                setText(split);
                splitting = false;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static String split(String text, Paint paint, float width) {
        StringBuilder out = new StringBuilder();
        // Removes \r, and the -1 limit keeps trailing empty lines, so "a\n" stays two lines.
        String[] lines = text.replaceAll("\r", "").split("\n", -1);
        for (int l = 0; l < lines.length; l++) {
            String line = lines[l];
            float used = 0;
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                float w = paint.measureText(String.valueOf(c));
                // Example: width 100 with characters 40 wide gives two per line, because a third
                // would make 120. The used > 0 test puts a character wider than the whole line on
                // a line of its own instead of breaking before it forever.
                if (used + w > width && used > 0) {
                    out.append('\n');
                    used = 0;
                }
                out.append(c);
                used += w;
            }
            // Restores the newlines between the original lines, but adds none after the last.
            if (l < lines.length - 1) {
                out.append('\n');
            }
        }
        return out.toString();
    }
}
