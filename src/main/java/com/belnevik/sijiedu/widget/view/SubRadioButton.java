package com.belnevik.sijiedu.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * A RadioButton whose label can carry a second, smaller line under it (for example the balance next to
 * a way of paying).
 */
public class SubRadioButton extends AppCompatRadioButton {
    private CharSequence mainText;

    public SubRadioButton(Context context) {
        super(context);
    }

    public SubRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows subText in a smaller size on a line under the label; empty text removes the line.
     */
    public void setSubText(CharSequence subText) {
        if (mainText == null) {
            mainText = getText();
        }
        setText(SubCheckBox.withSubText(mainText, subText));
    }
}
