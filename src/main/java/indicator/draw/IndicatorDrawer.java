/*
 * Draws page-indicator dots onto a Canvas from the values in IndicatorOptions. The constructor
 * builds one anti-aliased fill Paint and passes that same Paint and options object to ten shape
 * drawers, so a color set by one drawer stays on the paint for the next. draw renders a plain
 * circle per call. It reads options through circleDrawer, applies scaling and the selected or
 * unselected color, and places the dot at centerX and centerY for the index in position.
 */
package indicator.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import animation.type.AnimationType;
import indicator.draw.shape.CircleDrawer;
import indicator.draw.shape.ColorDrawer;
import indicator.draw.shape.DropDrawer;
import indicator.draw.shape.ExpandDrawer;
import indicator.draw.shape.FillDrawer;
import indicator.draw.shape.ScaleDrawer;
import indicator.draw.shape.StrokeDrawer;
import indicator.draw.shape.SwapDrawer;
import indicator.draw.shape.ThinWormDrawer;
import indicator.draw.shape.WormDrawer;
import indicator.model.IndicatorOptions;

public class IndicatorDrawer {

    public CircleDrawer circleDrawer;
    public StrokeDrawer strokeDrawer;
    public ScaleDrawer scaleDrawer;
    public WormDrawer wormDrawer;
    public ColorDrawer colorDrawer;
    public FillDrawer fillDrawer;
    public DropDrawer dropDrawer;
    public ThinWormDrawer thinWormDrawer;
    public ExpandDrawer expandDrawer;
    public SwapDrawer swapDrawer;

    /**
     * Center of the dot to draw and its page index. The caller sets these before each draw call.
     */
    public int centerX;
    public int centerY;
    public int position;

    public IndicatorDrawer(IndicatorOptions options) {
        // A single Paint is shared by every drawer, so each drawer must set its color right before
        // drawing.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        circleDrawer = new CircleDrawer(paint, options);
        strokeDrawer = new StrokeDrawer(paint, options);
        scaleDrawer = new ScaleDrawer(paint, options);
        wormDrawer = new WormDrawer(paint, options);
        colorDrawer = new ColorDrawer(paint, options);
        dropDrawer = new DropDrawer(paint, options);
        thinWormDrawer = new ThinWormDrawer(paint, options);
        fillDrawer = new FillDrawer(paint, options);
        expandDrawer = new ExpandDrawer(paint, options);
        swapDrawer = new SwapDrawer(paint, options);
    }

    /**
     * Draws one circle for position at (centerX, centerY), so callers must
     * set those fields before each call.
     */
    public void draw(Canvas canvas, boolean isSelectedItem) {
        // Nothing is drawn while strokeDrawer is null.
        if (strokeDrawer != null) {
            int coordinateX = centerX;
            int coordinateY = centerY;

            // circleDrawer holds the same IndicatorOptions reference given to the constructor, so
            // later changes to the options show here.
            IndicatorOptions options = circleDrawer.options;
            float radius = options.radius;
            int strokeWidth = options.strokeWidth;
            float scaleFactor = options.scaleFactor;
            int color = options.selectedColor;
            int unselectedColor = options.unselectedColor;
            int selectedPosition = options.selectedPosition;
            AnimationType animationType = options.getAnimationType();

            // Scale animations shrink the radius of the unselected (or selected, for SCALE_DOWN) item
            if (animationType == AnimationType.SCALE && !isSelectedItem
                    || animationType == AnimationType.SCALE_DOWN && isSelectedItem) {
                // For example, radius 6 with scaleFactor 0.7 gives 4.2. SCALE shrinks every dot
                // that is not the selected item, and SCALE_DOWN shrinks only the selected item.
                radius *= scaleFactor;
            }

            // Color depends only on position versus selectedPosition; isSelectedItem affects only
            // scaling. For example, position 2 with selectedPosition 0 gets unselectedColor.
            if (position != selectedPosition) {
                color = unselectedColor;
            }

            Paint paint;
            // Under the FILL animation, unselected dots use circleDrawer.strokePaint with
            // strokeWidth applied instead of the fill paint.
            if (animationType == AnimationType.FILL && position != selectedPosition) {
                paint = circleDrawer.strokePaint;
                paint.setStrokeWidth(strokeWidth);
            } else {
                paint = circleDrawer.paint;
            }

            paint.setColor(color);
            canvas.drawCircle(coordinateX, coordinateY, radius, paint);
        }
    }
}
