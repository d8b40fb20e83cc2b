// Stands in for com.aurelhubert:ahbottomnavigation (AHBottomNavigationItem): the library is pre-AndroidX.
package com.aurelhubert.ahbottomnavigation;

public class AHBottomNavigationItem {

    final String title;
    final int drawableRes;

    public AHBottomNavigationItem(String title, int drawableRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }
}
