/*
 * Keeps a list of GraphModel bars and paints them whenever the view is invalidated. Every mutator
 * and every animation frame calls invalidate(), and onDraw works out the scale again from the
 * current list, so nothing is cached between frames. One shared growth factor scales all heights
 * alike, so the bars keep their proportions all through the animation.
 */
package com.selvibex.kbcinenglish.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws one bar a GraphModel, side by side: its height is its value against the largest value,
 * it is filled in the model's colour, and its legend stands under it. startAnimation() grows all
 * bars from nothing, those added after the call too.
 */
public class BarGraph extends View {
    private final ArrayList<GraphModel> bars = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fraction of full height that is drawn, from 0 to 1. It stays 1 unless startAnimation() has
     * run, so bars appear at full size by default.
     */
    private float growth = 1f;

    public BarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With centre alignment, the x passed to drawText is the middle of the legend, and onDraw
        // sets that x to the bar's centre.
        legendPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLegendColor(int color) {
        legendPaint.setColor(color);
        invalidate();
    }

    /** The size is in scaled pixels (sp). */
    public void setLegendTextSize(float size) {
        legendPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    public void addBar(GraphModel bar) {
        bars.add(bar);
        invalidate();
    }

    public void startAnimation() {
        ValueAnimator grow = ValueAnimator.ofFloat(0f, 1f);
        grow.setDuration(2000);
        grow.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                growth = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // Reset before start(), so any draw that comes before the first update shows the bars
        // empty rather than full.
        growth = 0f;
        grow.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bars.isEmpty()) {
            return;
        }
        // max starts at 0, so if no value is above 0 every bar gets height 0 and there is no
        // division by zero.
        float max = 0f;
        for (GraphModel bar : bars) {
            max = Math.max(max, bar.value);
        }
        // Each bar owns an equal slot and fills the middle half of it. Example: width 400 with 4
        // bars gives slot 100, so bar 1 spans x 125 to 175 and its legend is centred at 150.
        float slot = (float) getWidth() / bars.size();
        // A band 1.5 text sizes tall is kept at the bottom for the legends, and the bars stand on
        // its top edge.
        float legendHeight = legendPaint.getTextSize() * 1.5f;
        float bottom = getHeight() - legendHeight;
        for (int i = 0; i < bars.size(); i++) {
            GraphModel bar = bars.get(i);
            float left = slot * i + slot / 4;
            // Example: view height 300 and text size 30 give bottom 255; value 50 out of max 100
            // at growth 0.5 draws 255 × 0.5 × 0.5 = 63.75 px.
            float height = max > 0 ? bottom * bar.value / max * growth : 0f;
            barPaint.setColor(bar.color);
            canvas.drawRect(left, bottom - height, left + slot / 2, bottom, barPaint);
            // The baseline sits a third of the text size above the view's bottom edge, inside the
            // legend band.
            canvas.drawText(bar.legend, left + slot / 4, getHeight() - legendPaint.getTextSize() / 3, legendPaint);
        }
    }
}
