/*
 * Immutable holder for one bar, whose package-private fields BarGraph reads directly while
 * drawing.
 */
package com.selvibex.kbcinenglish.charts;

/**
 * One bar of a BarGraph: its legend, its value and its fill colour.
 */
public class GraphModel {
    final String legend;
    final float value;
    final int color;

    public GraphModel(String legend, float value, int color) {
        this.legend = legend;
        this.value = value;
        this.color = color;
    }
}
