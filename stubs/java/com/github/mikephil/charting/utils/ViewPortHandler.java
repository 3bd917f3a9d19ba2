// Stand-in for the chart renderer (MPAndroidChart, com.github.mikephil.charting), written for this
// project: no registry here serves it. Only the members the app calls.
package com.github.mikephil.charting.utils;

/** Handed to value formatters; the stand-in charts keep no view port state. */
public class ViewPortHandler {
}
