/*
 * Text view counterpart of CustomButton: it defaults to R.font.paprika and reads customFont from
 * XML in the attribute constructors before applying it. Code can swap the typeface later through
 * setFont.
 */
package com.lorverex.eyesprotector.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lorverex.eyesprotector.R;

public class CustomTextView extends AppCompatTextView {

    private int fontResId = R.font.paprika;

    public CustomTextView(Context context) {
        super(context);
        applyFont();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readFontAttributes(context, attrs);
        applyFont();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readFontAttributes(context, attrs);
        applyFont();
    }

    private void applyFont() {
        Typeface typeface = ResourcesCompat.getFont(getContext(), fontResId);
        setTypeface(typeface);
    }

    private void readFontAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

        // Only an explicit customFont value replaces the paprika default; the cabin fallback in
        // getResourceId applies only when the attribute is present but is not a resource
        // reference.
        if (a.hasValue(R.styleable.CustomTextView_customFont))
            fontResId = a.getResourceId(R.styleable.CustomTextView_customFont, R.font.cabin);

        a.recycle();
    }

    /**
     * Loads and applies fontId directly without storing it in fontResId.
     */
    public void setFont(int fontId) {
        Typeface typeface = ResourcesCompat.getFont(getContext(), fontId);
        setTypeface(typeface);
    }

}
