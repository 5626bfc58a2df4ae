package indicator.draw.shape;

import android.graphics.Paint;

import indicator.model.IndicatorOptions;

/** Draws plain dots; strokePaint outlines the unselected dots of the fill animation. */
public class CircleDrawer extends ShapeDrawer {
    public Paint strokePaint;

    public CircleDrawer(Paint paint, IndicatorOptions options) {
        super(paint, options);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }
}
