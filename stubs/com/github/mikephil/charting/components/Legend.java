// Stands in for MPAndroidChart's Legend (com.github.PhilJay:MPAndroidChart), which is not served
// here. The app turns it off and draws its own legend, so the stand-in PieChart draws none.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
