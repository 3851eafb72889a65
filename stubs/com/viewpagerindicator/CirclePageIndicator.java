/*
 * Stand-in for ViewPagerIndicator's CirclePageIndicator (the original targets android.support):
 * draws one filled dot per page of an androidx ViewPager, the current page in a dark colour and
 * the others in a lighter one, and follows page changes through a ViewPager.OnPageChangeListener.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int PAGE_COLOR = Color.rgb(0xCC, 0xCC, 0xCC);
    private static final int CURRENT_PAGE_COLOR = Color.rgb(0x55, 0x55, 0x55);

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes in attrs are ignored and the size and colours are fixed here, unlike the
        // library class, which reads them from styleable attributes.
        radius = 4f * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(PAGE_COLOR);
        currentPagePaint.setStyle(Paint.Style.FILL);
        currentPagePaint.setColor(CURRENT_PAGE_COLOR);
    }

    /** Shows the pages of the given pager and follows its page changes. */
    public void setViewPager(ViewPager pager) {
        if (viewPager == pager) {
            currentPage = pager == null ? 0 : pager.getCurrentItem();
            requestLayout();
            invalidate();
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        // A pager without an adapter is accepted and just shows no dots, whereas the library class
        // throws IllegalStateException when the pager has no adapter.
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            currentPage = pager.getCurrentItem();
        } else {
            currentPage = 0;
        }
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Scroll progress is ignored, so the current dot jumps on selection; the library class, unless
     * snapping is set, slides the dot along with the scroll.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        int wanted = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + count * 2 * radius + Math.max(0, count - 1) * 2 * radius);
        int wantedHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius);
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Dots are centred horizontally, one diameter apart.
        float step = 4 * radius;
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        float totalWidth = (count - 1) * step;
        float firstX = getPaddingLeft() + (available - totalWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(firstX + i * step, cy, radius,
                    i == currentPage ? currentPagePaint : pagePaint);
        }
    }
}
