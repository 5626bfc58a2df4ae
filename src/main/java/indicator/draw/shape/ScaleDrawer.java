package indicator.draw.shape;

import android.graphics.Paint;

import indicator.model.IndicatorOptions;

/** The drawer of the scale animation's shapes. */
public class ScaleDrawer extends ShapeDrawer {
    public ScaleDrawer(Paint paint, IndicatorOptions options) {
        super(paint, options);
    }
}
