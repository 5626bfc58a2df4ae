package indicator.draw.shape;

import android.graphics.Paint;

import indicator.model.IndicatorOptions;

/** The drawer of the expand animation's shapes. */
public class ExpandDrawer extends ShapeDrawer {
    public ExpandDrawer(Paint paint, IndicatorOptions options) {
        super(paint, options);
    }
}
