// Stand-in for the chart renderer (MPAndroidChart, com.github.mikephil.charting), written for this
// project: no registry here serves it. Only the members the app calls.
package com.github.mikephil.charting.data;

/** A bar's value and the index of its place on the x axis, as the app builds them. */
public class BarEntry extends Entry {
    public BarEntry(float value, int xIndex) {
        super(xIndex, value);
    }
}
