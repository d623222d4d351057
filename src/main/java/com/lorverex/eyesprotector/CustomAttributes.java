package com.lorverex.eyesprotector;

/**
 * Attribute arrays that the custom views read from XML. Index 0 of each is the font attribute.
 */
public class CustomAttributes {

    public static class Styleable {

        public static final int[] CustomTextView = R.styleable.CustomTextView;

        public static final int[] CustomButton = R.styleable.CustomButton;
    }
}
