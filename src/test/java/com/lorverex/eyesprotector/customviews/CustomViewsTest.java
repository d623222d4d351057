/*
 * Checks the custom widgets. CustomTextView and CustomButton pick their font from the customFont
 * attribute or from a per-class default. CustomToolbar fills its five icon and text slots and
 * wires their click listeners, leaving null slots hidden and unwired.
 */
package com.lorverex.eyesprotector.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorverex.eyesprotector.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fontsComeFromDefaultsXmlAndSetFont() {
        // An attribute set with no customFont makes each widget fall back to its class default:
        // paprika for the text view and cabin for the button.
        AttributeSet noFont = Robolectric.buildAttributeSet().build();
        AttributeSet paprika = Robolectric.buildAttributeSet().addAttribute(R.attr.customFont, "@font/paprika").build();
        AttributeSet cabin = Robolectric.buildAttributeSet().addAttribute(R.attr.customFont, "@font/cabin").build();

        // assertSame requires the very Typeface instance that ResourcesCompat.getFont returns for
        // the id.
        assertSame(font(R.font.paprika), new CustomTextView(context, noFont).getTypeface());
        assertSame(font(R.font.cabin), new CustomButton(context, noFont).getTypeface());
        // The defaults are crossed over here, which shows that the attribute overrides the class
        // default in both widgets.
        assertSame(font(R.font.cabin), new CustomTextView(context, cabin).getTypeface());
        assertSame(font(R.font.paprika), new CustomButton(context, paprika).getTypeface());

        // setFont after construction replaces whatever font the constructor chose.
        CustomTextView textView = new CustomTextView(context);
        textView.setFont(R.font.cabin);
        assertSame(font(R.font.cabin), textView.getTypeface());
    }

    @Test
    public void toolbarFillsAndWiresEachSlot() {
        CustomToolbar toolbar = new CustomToolbar(context);
        List<View> clicked = new ArrayList<>();
        View.OnClickListener listener = clicked::add;

        // One drawable serves all five slots, since only its presence is checked.
        toolbar.setIcons(R.drawable.back_icon_selector, R.drawable.back_icon_selector, R.drawable.back_icon_selector,
                R.drawable.back_icon_selector, R.drawable.back_icon_selector);
        // Arguments go in the order left, left1, right, right1, center, matching the arrays built
        // below.
        toolbar.setTexts("left", "left1", "right", "right1", "center");
        toolbar.setClickListeners(listener, listener, listener, listener, listener);

        View[] icons = {toolbar.getImageViewLeft(), toolbar.getImageViewLeft1(), toolbar.getImageViewRight(),
                toolbar.getImageViewRight1(), toolbar.getImageViewCenter()};
        TextView[] texts = {toolbar.getTextViewLeft(), toolbar.getTextViewLeft1(), toolbar.getTextViewRight(),
                toolbar.getTextViewRight1(), toolbar.getTextViewCenter()};
        String[] words = {"left", "left1", "right", "right1", "center"};
        // clicked.get(i) holds only because each pass clicks exactly one icon, so the i-th
        // recorded view belongs to the i-th slot.
        for (int i = 0; i < icons.length; i++) {
            assertEquals(View.VISIBLE, icons[i].getVisibility());
            assertNotNull(((ImageView) icons[i]).getDrawable());
            icons[i].performClick();
            assertSame(icons[i], clicked.get(i));
            assertEquals(View.VISIBLE, texts[i].getVisibility());
            assertEquals(words[i], texts[i].getText().toString());
        }
    }

    @Test
    public void toolbarLeavesNullSlotsAlone() {
        CustomToolbar toolbar = new CustomToolbar(context);

        // Null arguments leave a slot untouched, and an untouched slot stays GONE.
        toolbar.setIcons(R.drawable.back_icon_selector, null, null, null, null);
        toolbar.setTexts(null, "title", null, null, null);
        toolbar.setClickListeners(null, null, null, null, null);

        assertEquals(View.VISIBLE, toolbar.getImageViewLeft().getVisibility());
        assertEquals(View.GONE, toolbar.getImageViewRight().getVisibility());
        assertEquals(View.VISIBLE, toolbar.getTextViewLeft1().getVisibility());
        assertEquals(View.GONE, toolbar.getTextViewLeft().getVisibility());
        assertEquals(View.GONE, toolbar.getTextViewCenter().getVisibility());
        // A null listener adds none, even on a slot whose icon was set.
        assertFalse(toolbar.getImageViewLeft().hasOnClickListeners());
    }

    private Typeface font(int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
