/*
 * Header bar built from R.layout.header_layout, exposing five image slots and five text slots
 * (left, left1, center, right, right1) that callers fill in after construction. Every constructor
 * runs initViews, which inflates the layout, caches each slot view in a field and adds the layout
 * as a child of this view. setIcons, setTexts and setClickListeners then act on those cached
 * fields and touch only slots whose argument is non-null, so a slot keeps its earlier state when
 * null is passed. The getters and setters expose and replace the cached references without
 * changing the view hierarchy.
 */
package com.lorverex.eyesprotector.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorverex.eyesprotector.R;

public class CustomToolbar extends RelativeLayout {

    /**
     * Set only by initViews or the setters below; if initViews gets no LayoutInflater they remain
     * null.
     */
    ImageView imageViewLeft, imageViewLeft1, imageViewCenter, imageViewRight, imageViewRight1;
    CustomTextView textViewLeft, textViewLeft1, textViewCenter, textViewRight, textViewRight1;

    public CustomToolbar(Context context) {
        super(context);
        initViews();
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @SuppressLint("NewApi")
    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // getSystemService may return null, hence the check; with no inflater nothing is inflated
        // or added.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Inflating with this as root but attachToRoot false gives the header the
            // RelativeLayout params from its XML. The explicit addView below attaches it after
            // every field has been looked up.
            View view = inflater.inflate(R.layout.header_layout, this, false);
            imageViewLeft = view.findViewById(R.id.imageViewLeft);
            imageViewLeft1 = view.findViewById(R.id.imageViewLeft1);
            imageViewCenter = view.findViewById(R.id.imageViewCenter);
            textViewLeft = view.findViewById(R.id.textViewLeft);
            textViewLeft1 = view.findViewById(R.id.textViewLeft1);
            textViewCenter = view.findViewById(R.id.textViewCenter);
            imageViewRight = view.findViewById(R.id.imageViewRight);
            imageViewRight1 = view.findViewById(R.id.imageViewRight1);
            textViewRight = view.findViewById(R.id.textViewRight);
            textViewRight1 = view.findViewById(R.id.textViewRight1);
            addView(view);
        }
    }

    /**
     * Provide Click Listeners to apply to the respective ImageViews
     *
     * @param imageViewLeftListener  Click Listener for imageViewLeft
     * @param imageViewLeft1Listener Click Listener for imageViewLeft1
     * @param imageViewRightListener Click Listener for imageViewRight
     * @param imageViewRight1Listener  Click Listener for imageViewRight1
     * @param imageViewCenterListener   Click Listener for imageViewCenter
     */
    public void setClickListeners(View.OnClickListener imageViewLeftListener, View.OnClickListener imageViewLeft1Listener,
                                  View.OnClickListener imageViewRightListener, View.OnClickListener imageViewRight1Listener,
                                  View.OnClickListener imageViewCenterListener) {
        // A null listener leaves that view's existing listener untouched, so this method cannot
        // clear a listener; the argument order puts center last.
        if (imageViewLeftListener != null) imageViewLeft.setOnClickListener(imageViewLeftListener);
        if (imageViewLeft1Listener != null)
            imageViewLeft1.setOnClickListener(imageViewLeft1Listener);
        if (imageViewRightListener != null)
            imageViewRight.setOnClickListener(imageViewRightListener);
        if (imageViewRight1Listener != null)
            imageViewRight1.setOnClickListener(imageViewRight1Listener);
        if (imageViewCenterListener != null)
            imageViewCenter.setOnClickListener(imageViewCenterListener);
    }

    /**
     * Arguments run left, left1, right, right1, center, matching setClickListeners rather than the
     * field order.
     */
    public void setIcons(Integer imageViewLeftIcon,
                         Integer imageViewLeft1Icon,
                         Integer imageViewRightIcon,
                         Integer imageViewRight1Icon,
                         Integer imageViewCenterIcon) {
        // A non-null icon makes the slot VISIBLE, and a null one changes nothing, so this neither
        // hides a shown icon nor reveals a hidden one; for example, setIcons(someIcon, null, null,
        // null, null) alters only imageViewLeft.
        if (imageViewLeftIcon != null) {
            imageViewLeft.setVisibility(VISIBLE);
            imageViewLeft.setImageResource(imageViewLeftIcon);
        }
        if (imageViewLeft1Icon != null) {
            imageViewLeft1.setVisibility(VISIBLE);
            imageViewLeft1.setImageResource(imageViewLeft1Icon);
        }
        if (imageViewRightIcon != null) {
            imageViewRight.setVisibility(VISIBLE);
            imageViewRight.setImageResource(imageViewRightIcon);
        }
        if (imageViewRight1Icon != null) {
            imageViewRight1.setVisibility(VISIBLE);
            imageViewRight1.setImageResource(imageViewRight1Icon);
        }
        if (imageViewCenterIcon != null) {
            imageViewCenter.setVisibility(VISIBLE);
            imageViewCenter.setImageResource(imageViewCenterIcon);
        }
    }

    /**
     * The parameters shadow the view fields of the same names, hence this. for the views. As in
     * setIcons, a null string leaves that slot's text and visibility as they were, while an empty
     * string still makes the slot visible with no text.
     */
    public void setTexts(String textViewLeft,
                         String textViewLeft1,
                         String textViewRight,
                         String textViewRight1,
                         String textViewCenter) {
        if (textViewLeft != null) {
            this.textViewLeft.setVisibility(VISIBLE);
            this.textViewLeft.setText(textViewLeft);
        }
        if (textViewLeft1 != null) {
            this.textViewLeft1.setVisibility(VISIBLE);
            this.textViewLeft1.setText(textViewLeft1);
        }
        if (textViewRight != null) {
            this.textViewRight.setVisibility(VISIBLE);
            this.textViewRight.setText(textViewRight);
        }
        if (textViewRight1 != null) {
            this.textViewRight1.setVisibility(VISIBLE);
            this.textViewRight1.setText(textViewRight1);
        }
        if (textViewCenter != null) {
            this.textViewCenter.setVisibility(VISIBLE);
            this.textViewCenter.setText(textViewCenter);
        }
    }

    /**
     * The getters return the cached header views so callers can change properties these helpers
     * don't cover, such as colors or visibility.
     */
    public ImageView getImageViewCenter() {
        return imageViewCenter;
    }

    public ImageView getImageViewLeft() {
        return imageViewLeft;
    }

    public ImageView getImageViewLeft1() {
        return imageViewLeft1;
    }

    public ImageView getImageViewRight() {
        return imageViewRight;
    }

    public ImageView getImageViewRight1() {
        return imageViewRight1;
    }

    public CustomTextView getTextViewCenter() {
        return textViewCenter;
    }

    public CustomTextView getTextViewLeft() {
        return textViewLeft;
    }

    public CustomTextView getTextViewLeft1() {
        return textViewLeft1;
    }

    public CustomTextView getTextViewRight() {
        return textViewRight;
    }

    public CustomTextView getTextViewRight1() {
        return textViewRight1;
    }

    /**
     * Replacing a reference only redirects later setIcons, setTexts and setClickListeners calls to
     * the given view; the inflated header view is neither removed nor altered.
     */
    public void setImageViewCenter(ImageView imageViewCenter) {
        this.imageViewCenter = imageViewCenter;
    }

    public void setImageViewLeft(ImageView imageViewLeft) {
        this.imageViewLeft = imageViewLeft;
    }

    public void setImageViewLeft1(ImageView imageViewLeft1) {
        this.imageViewLeft1 = imageViewLeft1;
    }

    public void setImageViewRight(ImageView imageViewRight) {
        this.imageViewRight = imageViewRight;
    }

    public void setImageViewRight1(ImageView imageViewRight1) {
        this.imageViewRight1 = imageViewRight1;
    }

    public void setTextViewCenter(CustomTextView textViewCenter) {
        this.textViewCenter = textViewCenter;
    }

    public void setTextViewLeft(CustomTextView textViewLeft) {
        this.textViewLeft = textViewLeft;
    }

    public void setTextViewLeft1(CustomTextView textViewLeft1) {
        this.textViewLeft1 = textViewLeft1;
    }

    public void setTextViewRight(CustomTextView textViewRight) {
        this.textViewRight = textViewRight;
    }

    public void setTextViewRight1(CustomTextView textViewRight1) {
        this.textViewRight1 = textViewRight1;
    }
}
