package indicator.draw.shape;

import android.graphics.Paint;

import indicator.model.IndicatorOptions;

/** The drawer of the stroke animation's shapes. */
public class StrokeDrawer extends ShapeDrawer {
    public StrokeDrawer(Paint paint, IndicatorOptions options) {
        super(paint, options);
    }
}
