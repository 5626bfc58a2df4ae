package indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import indicator.draw.IndicatorDrawer;
import indicator.model.IndicatorOptions;
import indicator.model.IndicatorSavedState;

/** One dot per page of a ViewPager, the selected page's dot in the selected colour. */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    public final IndicatorOptions options = new IndicatorOptions();
    public final IndicatorDrawer drawer;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        options.radiusprivate = (int) (6 * density);
        options.paddingprivate = (int) (8 * density);
        options.strokeWidthprivate = (int) density;
        options.scaleFactorprivate = 0.7f;
        options.selectedColorprivate = Color.parseColor("#1565C0");
        options.unselectedColorprivate = Color.parseColor("#BDBDBD");
        drawer = new IndicatorDrawer(options);
    }

    public void setViewPager(ViewPager pager) {
        options.pageSizeprivate = pager.getAdapter().getCount();
        pager.addOnPageChangeListener(this);
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = options.radiusprivate * 2;
        setMeasuredDimension(options.pageSizeprivate * (diameter + options.paddingprivate), diameter + options.paddingprivate);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int step = options.radiusprivate * 2 + options.paddingprivate;
        for (int position = 0; position < options.pageSizeprivate; position++) {
            drawer.positionprivate = position;
            drawer.centerXprivate = position * step + step / 2;
            drawer.centerYprivate = getHeight() / 2;
            drawer.draw(canvas, position == options.selectedPositionprivate);
        }
    }

    @Override
    public void onPageSelected(int position) {
        options.lastSelectedPositionprivate = options.selectedPositionprivate;
        options.selectedPositionprivate = position;
        options.currentPositionprivate = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        IndicatorSavedState state = new IndicatorSavedState(super.onSaveInstanceState());
        state.selectedPositionprivate = options.selectedPositionprivate;
        state.pageSizeprivate = options.pageSizeprivate;
        state.currentPositionprivate = options.currentPositionprivate;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        IndicatorSavedState saved = (IndicatorSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        options.selectedPositionprivate = saved.selectedPositionprivate;
        options.pageSizeprivate = saved.pageSizeprivate;
        options.currentPositionprivate = saved.currentPositionprivate;
        invalidate();
    }
}
