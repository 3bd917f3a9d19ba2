// Stand-in for the chart renderer (MPAndroidChart, com.github.mikephil.charting), written for this
// project: no registry here serves it. Only the members the app calls.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    public BarData(BarDataSet dataSet) {
        super(dataSet);
    }
}
