package indicator.draw.shape;

import android.graphics.Paint;

import indicator.model.IndicatorOptions;

/** The drawer of the swap animation's shapes. */
public class SwapDrawer extends ShapeDrawer {
    public SwapDrawer(Paint paint, IndicatorOptions options) {
        super(paint, options);
    }
}
