package com.lorverex.eyesprotector.ads;

/**
 * AdThemeHelper.getDialogStyle reads defaultTheme to pick the dialog style.
 */
public class ThemeConfig {

    /*
    * Provide a Theme any of:
    *
    * ThemeHolder.Theme.LIGHT
    * ThemeHolder.Theme.DARK
    * ThemeHolder.Theme.DAY_LIGHT
    * */

    static final ThemeHolder.Theme defaultTheme = ThemeHolder.Theme.LIGHT;
}
