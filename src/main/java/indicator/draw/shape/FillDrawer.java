package indicator.draw.shape;

import android.graphics.Paint;

import indicator.model.IndicatorOptions;

/** The drawer of the fill animation's shapes. */
public class FillDrawer extends ShapeDrawer {
    public FillDrawer(Paint paint, IndicatorOptions options) {
        super(paint, options);
    }
}
