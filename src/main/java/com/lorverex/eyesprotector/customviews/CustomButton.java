/*
 * Button that renders in a font resource: R.font.cabin unless the XML customFont attribute names
 * another. Each constructor that receives XML attributes reads customFont before applyFont, so the
 * chosen font is the one loaded. The code-only constructor goes straight to the cabin default.
 */
package com.lorverex.eyesprotector.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.lorverex.eyesprotector.R;

public class CustomButton extends AppCompatButton {

    private int fontResId = R.font.cabin;

    public CustomButton(Context context) {
        super(context);
        applyFont();
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readFontAttributes(context, attrs);
        applyFont();
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readFontAttributes(context, attrs);
        applyFont();
    }

    private void applyFont() {
        // ResourcesCompat.getFont loads the font resource synchronously; it must run after
        // readFontAttributes so that fontResId already holds the XML choice.
        Typeface typeface = ResourcesCompat.getFont(getContext(), fontResId);
        setTypeface(typeface);
    }

    /**
     * Reads the CustomButton styleable's customFont attribute; a missing attribute keeps the current
     * fontResId.
     */
    private void readFontAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomButton);

        if (a.hasValue(R.styleable.CustomButton_customFont))
            fontResId = a.getResourceId(R.styleable.CustomButton_customFont, R.font.cabin);

        a.recycle();
    }
}
