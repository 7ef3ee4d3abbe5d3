/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.components.YAxis (the library is
 * not served as a jar). The app only switches the y axes off; the stand-in draws no y axis.
 */
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
}
