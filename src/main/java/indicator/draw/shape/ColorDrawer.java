package indicator.draw.shape;

import android.graphics.Paint;

import indicator.model.IndicatorOptions;

/** The drawer of the color animation's shapes. */
public class ColorDrawer extends ShapeDrawer {
    public ColorDrawer(Paint paint, IndicatorOptions options) {
        super(paint, options);
    }
}
