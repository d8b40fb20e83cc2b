// Stands in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart), which is not
// served here: the app only passes null for it, so the stand-in PieChart draws no description.
package com.github.mikephil.charting.components;

public class Description {
}
