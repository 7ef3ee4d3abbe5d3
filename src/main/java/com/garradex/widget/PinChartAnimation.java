/*
 * Sets the PinChart's per-slice values on each frame of the animation and redraws the chart.
 */
package com.garradex.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class PinChartAnimation extends Animation {
    final PinChart chart;
    PinChartAnimation(PinChart chart){
        this.chart  = chart;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        // Mode 2 grows each value from zero toward its target, so target 80 at time 0.25 gives 20.
        // Mode 1 holds every value at zero. Any other mode, and the last frame of mode 2, set
        // values straight to the targets. animatedValues must be at least as long as the static
        // targetValues.
        if (interpolatedTime < 1.0f && chart.animationMode == 2) {
            for (int i = 0; i < PinChart.targetValues.length; i++) {
                chart.animatedValues[i] = PinChart.targetValues[i] * interpolatedTime;
            }
        } else if (chart.animationMode != 1) {
            for (int i = 0; i < PinChart.targetValues.length; i++) {
                chart.animatedValues[i] = PinChart.targetValues[i];
            }
        } else {
            for (int i = 0; i < PinChart.targetValues.length; i++) {
                chart.animatedValues[i] = 0f;
            }
        }

        chart.invalidate();
    }
}
