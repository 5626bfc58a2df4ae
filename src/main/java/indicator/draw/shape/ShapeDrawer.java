package indicator.draw.shape;

import android.graphics.Paint;

import indicator.model.IndicatorOptions;

/**
 * Base for the shape drawers; keeps the Paint and options passed to its constructor.
 */
public class ShapeDrawer {

    public Paint paint;
    public IndicatorOptions options;

    public ShapeDrawer(Paint paint, IndicatorOptions options) {
        this.options = options;
        this.paint = paint;
    }
}
