package indicator.draw.shape;

import android.graphics.Paint;

import indicator.model.IndicatorOptions;

/** The drawer of the drop animation's shapes. */
public class DropDrawer extends ShapeDrawer {
    public DropDrawer(Paint paint, IndicatorOptions options) {
        super(paint, options);
    }
}
