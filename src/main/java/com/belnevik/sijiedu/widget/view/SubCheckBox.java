package com.belnevik.sijiedu.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

/**
 * A CheckBox whose label can carry a second, smaller line under it (for example the balance next to
 * a way of paying).
 */
public class SubCheckBox extends AppCompatCheckBox {
    private CharSequence mainText;

    public SubCheckBox(Context context) {
        super(context);
    }

    public SubCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows subText in a smaller size on a line under the label; empty text removes the line.
     */
    public void setSubText(CharSequence subText) {
        if (mainText == null) {
            mainText = getText();
        }
        setText(withSubText(mainText, subText));
    }

    /**
     * mainText with subText in a smaller size on a line under it; empty subText adds no line.
     */
    static CharSequence withSubText(CharSequence mainText, CharSequence subText) {
        SpannableStringBuilder text = new SpannableStringBuilder(mainText);
        if (!TextUtils.isEmpty(subText)) {
            int start = text.length();
            text.append('\n').append(subText);
            text.setSpan(new RelativeSizeSpan(0.8f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
