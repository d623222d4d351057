/*
 * Lists the three themes that AdThemeHelper.getDialogStyle maps to dialog styles.
 */
package com.lorverex.eyesprotector.ads;

class ThemeHolder {

    public enum Theme {
        DARK,
        LIGHT,
        DAY_LIGHT
    }
}
