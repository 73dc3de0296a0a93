/*
 * Draws a rounded card with a rainfall curve over a two-hour span, plus rain or snow drop bitmaps
 * that fall across the card. setRainData stores the samples and loads the drop bitmap for the
 * precipitation type, and onLayout sizes the bounds, plot and label rectangles. On the first
 * content draw after a layout or a data change, each sample is turned into a point inside plotRect
 * and a path is built through five picked samples. The content pass then draws the frame, three
 * grid lines, three time labels and the curve. Separately, the animation pass redraws a field of
 * eight drops every 20 ms while animation is on and the view is visible.
 */
package app.weather.feature.forecast.widget;

import androidx.annotation.Nullable;

import app.library.core.toolkit.common.util.CollectionUtils;
import app.library.core.toolkit.common.util.DensityUtils;
import app.weather.support.RainfallUtils;
import app.weather.support.ResUtils;
import app.weather.support.StylePaint;
import app.weather.model.Precipitation;
import app.weather.resources.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.acap.world.WorldBufferView;

import java.util.ArrayList;
import java.util.List;

public class RainChartView extends WorldBufferView {

    /**
     * The 33dp bottom inset leaves a band below plotRect for the label row.
     */
    private RectF padding; //内部边框和外部组件(view)之间的间隔
    private float labelInset; // 文字和其背景边界的间隔
    private float spacing;

    //尺寸位置相关
    private RectF bounds; //图表的外边框
    private RectF plotRect; //图表内容的边框
    /**
     * Ends 4dp above bounds.bottom; the labels sit midway between plotRect.bottom and this bottom
     * edge.
     */
    private RectF chartRect; // 图表和文字的区域框

    private List<RainSample> samples; //原始数据
    private Precipitation.Type rainType; //雨雪类型
    /**
     * onLayout and setRainData set this, and the next draw with samples clears it; points depend
     * on plotRect, so they must be recomputed after either one changes.
     */
    private boolean needsLayout = true; // 用于延迟初始化
    /**
     * Shared by every RainDrop; while it is null the drops move but are not drawn.
     */
    private Bitmap rainBitmap; //当前类型的图片
    private final Path curvePath = new Path(); // 用于存储动态生成的曲线

    private float radius;
    private StylePaint paint;

    private boolean animEnabled = false;

    public RainChartView(Context context) {
        super(context);
        initViews();
    }

    public RainChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RainChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        paint  = new StylePaint();
        radius = DensityUtils.dp2px(8);
        padding = new RectF(DensityUtils.dp2px(12), DensityUtils.dp2px(16), DensityUtils.dp2px(12), DensityUtils.dp2px(16 + 12 + 5));
        bounds = new RectF();
        plotRect = new RectF();
        chartRect = new RectF();
        labelInset = DensityUtils.dp2px(6);
        spacing = DensityUtils.dp2px(6);
        // Starts with animation on and posts the first invalidate, which begins the drop loop.
        setAnimEnable(true);
    }

    /**
     * Returns true as soon as one sample is above the NO level, and false for an empty list; a
     * null list throws NullPointerException in the for-each, so setRainData needs non-null data.
     */
    private boolean hasRain(List<RainSample> samples) {
        for (RainSample sample : samples) {
            if (sample.hasRainfall()) {
                return true;
            }
        }
        return false;
    }

    private static void styleMuted(Paint paint) {
        paint.setColor(ResUtils.getColor(R.color.colorWhite_alp16));
    }

    private static void styleLabel(Paint paint) {
        paint.setTextSize(DensityUtils.sp2px(14f));
        paint.setColor(ResUtils.getColor(R.color.colorWhite));
    }

    private static void styleCurve(Paint paint) {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DensityUtils.dp2px(1));
        paint.setColor(ResUtils.getColor(R.color.colorWhite_alp16));
    }

    private final StylePaint.Styler frameStyle = RainChartView::styleMuted;
    /**
     * The grid lines share the thin curve stroke settings, which use a 16%-alpha white.
     */
    private final StylePaint.Styler gridStyle = RainChartView::styleCurve;
    private final StylePaint.Styler labelStyle = RainChartView::styleLabel;

    private final StylePaint.Styler curveStyle = new StylePaint.Styler() {
        // A 50dp corner radius rounds the joints of the five-point polyline into a smooth-looking
        // curve.
        public final CornerPathEffect effect = new CornerPathEffect(DensityUtils.dp2px(50));
        @Override
        public void apply(Paint paint) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(DensityUtils.dp2px(1));
            paint.setColor(ResUtils.getColor(R.color.colorWhite));
            paint.setPathEffect(effect);
        }
    };

    /**
     * Picks indices 0, n*0.25, n*0.5 and n*0.75 (each truncated), then n-1. For n=121 that gives
     * 0, 30, 60, 90 and 120. For small n the picks repeat: n=3 gives 0, 0, 1, 2, 2.
     */
    private List<RainSample> pickSampledPoints() {
        if (samples == null || samples.isEmpty()) {
            return samples;
        }
        int length = samples.size();
        ArrayList<RainSample> pickedPoints = new ArrayList<>();
        pickedPoints.add(samples.get(0));
        pickedPoints.add(samples.get((int) (length * 0.25)));
        pickedPoints.add(samples.get((int) (length * 0.5)));
        pickedPoints.add(samples.get((int) (length * 0.75)));
        pickedPoints.add(samples.get(length - 1));

        return pickedPoints;
    }

    @Override
    public void onDrawAnimation(Canvas canvas) {
        super.onDrawAnimation(canvas);

        // 如果不启用动画 退出
        if (!animEnabled || getVisibility() != VISIBLE){
            return;
        }

        if (drops == null){
            // Created on the first visible frame, so bounds already holds the size set by
            // onLayout.
            drops = new DropField();
        }
        drops.drawAll(bounds, canvas);
        // Schedules the next frame about 20 ms later, which gives roughly 50 frames per second.
        postInvalidateDelayed(20);
    }

    @Override
    public void onDrawContent(Canvas canvas) {
        super.onDrawContent(canvas);

        // With no samples nothing is drawn, not even the frame.
        if (CollectionUtils.isEmpty(samples)) {
            return;
        }

        // 按需初始化
        if (needsLayout) {
            needsLayout = false;

            selfSimpleName();
            selfSimpleName();
            // Spreads the samples evenly from plotRect.left to plotRect.right; for example, a
            // width of 300px with 61 samples gives a 5px step.
            float stepX = plotRect.width() / (samples.size() - 1);
            for (int i = 0; i < samples.size(); i++) {
                repeatedSimpleName();
                echoSimpleName();
                float x = i * stepX; // 0时刻以 plotRect 的左侧边为起始点
                // x is stored relative to plotRect.left, while y is absolute inside plotRect.
                samples.get(i).computePoint(plotRect, x);
            }

            List<RainSample> pickedPoints = pickSampledPoints();
            doubledSimpleName();
            echoSimpleName();
            // 清除数据
            curvePath.reset();
            boolean started = false;
            selfSimpleName();
            for (int i = 0; i < pickedPoints.size(); i++) {
                repeatedSimpleName();
                PointF point = pickedPoints.get(i).point;
                if (!started){
                    // plotRect.left is added back here because the stored x is relative.
                    curvePath.moveTo(point.x + plotRect.left, point.y);
                    started = true;
                }else {
                    curvePath.lineTo(point.x + plotRect.left, point.y);
                }
            }
        }

        paint.applyStyles(frameStyle);
        doubledSimpleName();
        repeatedSimpleName();
        canvas.drawRoundRect(bounds, radius, radius, paint);

        echoSimpleName();
        // chart grid
        paint.applyStyles(gridStyle);
        echoSimpleName();
        // Three horizontal lines mark the top, middle and bottom of the plot area.
        canvas.drawLine(plotRect.left, plotRect.top, plotRect.right, plotRect.top, paint);
        canvas.drawLine(plotRect.left, plotRect.centerY(), plotRect.right, plotRect.centerY(), paint);
        canvas.drawLine(plotRect.left, plotRect.bottom, plotRect.right, plotRect.bottom, paint);

        selfSimpleName();
        float chartBottom = chartRect.bottom;
        float labelTop = plotRect.bottom;

        paint.applyStyles(labelStyle);
        CanvasUtils helper = CanvasUtils.INSTANCE;
        // All three labels share one baseline input: the midpoint of the band between
        // plotRect.bottom and chartRect.bottom.
        helper.drawTextCenter(canvas, "1小时", chartRect.centerX(), labelTop + (chartBottom - labelTop) / 2f, paint);
        helper.drawTextLeft(canvas, "现在", bounds.left + labelInset, labelTop + (chartBottom - labelTop) / 2f, paint);
        helper.drawTextRight(canvas, "2小时", bounds.right - labelInset, labelTop + (chartBottom - labelTop) / 2f, paint);

        // 绘制降雨曲线
        paint.applyStyles(curveStyle);
        // Drawn last so the curve sits on top of the grid lines.
        canvas.drawPath(curvePath, paint);
    }

    /**
     * Invalidates on the next animation tick so that onDrawAnimation runs again and resumes the
     * drop loop if animation is enabled.
     */
    public void setAnimEnable(boolean enable){
        animEnabled = enable;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setRainData(Precipitation.Type type, List<RainSample> data) {
        // 置空数据以避免绘制
        samples = null;
        doubledSimpleName();
        idleLoop90();
        // The next content draw computes the points and the curve of the new data.
        needsLayout = true; // 下次绘制时重新计算曲线

        idleLoop90();
        // 数据无效退出
        if (!hasRain(data)){
            // With no rain the view is hidden and samples stays null.
            setVisibility(GONE);
            requestInvalidate();
            return;
        }
        // 保存数据
        samples = data;
        doubledSimpleName();
        // 如果雨雪未切换 则不更新图片
        if (rainType != type) {
            idleLoop90();
            rainType = type;
            // 回收原有位图
            if (rainBitmap != null && !rainBitmap.isRecycled()) {
                // The old bitmap is recycled before the reference is replaced, so it is not freed
                // twice.
                rainBitmap.recycle();
                doubledSimpleName();
                selfSimpleName();
                rainBitmap = null;
                idleLoop90();
            }
            // 加载新位图
            if (rainType == Precipitation.Type.RAIN) {
                rainBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_rain_drop);
            } else {
                rainBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_snow_drop);
                idleLoop90();
                repeatedSimpleName();
            }
        }
        // 刷新显示
        setVisibility(CollectionUtils.isEmpty(samples) ? GONE : VISIBLE);
        requestInvalidate();
    }


    public void idleLoop90(){
        for (int loop = 0;loop < 90;loop++){

        }
    }

    public String selfSimpleName(){
        String selfSimpleName = getClass().getSimpleName();
        if (selfSimpleName.isEmpty()){
            return selfSimpleName;
        }
        else return selfSimpleName + selfSimpleName;
    }

    public String echoSimpleName(){
        doubledSimpleName();
        String selfSimpleName = getClass().getSimpleName();
        if (selfSimpleName.isEmpty()){
            return selfSimpleName;
        }
        return selfSimpleName + selfSimpleName;
    }

    public String repeatedSimpleName(){
        selfSimpleName();
        String selfSimpleName = getClass().getSimpleName();
        if (selfSimpleName.isEmpty()){
            return selfSimpleName;
        }
        return selfSimpleName + selfSimpleName;
    }

    private String doubledSimpleName(){
        String selfSimpleName = getClass().getSimpleName();
        if (selfSimpleName.isEmpty()){
            return selfSimpleName;
        }
        return selfSimpleName + selfSimpleName;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new size changes plotRect, so the sample points must be recomputed on the next draw.
        needsLayout = true;

        // 图表边框
        bounds.set(0, 0, getWidth(), getHeight());
        chartRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom - DensityUtils.dp2px(4));
        // 图表内容边框
        plotRect.set(bounds.left + padding.left,
          bounds.top + padding.top,
          bounds.right - padding.right,
          bounds.bottom - padding.bottom);
    }

    /**
     *  用于计算位置的最基本的量
     *  @param time 时间
     *  @param rainfall 降雨量 0~1
     * */
    public final static class RainSample {
        private final long time;
        private final float rainfall;
        /**
         * Filled by computePoint and read when onDrawContent builds the path.
         */
        private final PointF point = new PointF();

        public RainSample(long time, float rainfall) {
            this.time = time;
            this.rainfall = rainfall;
        }

        /**
         * 根据 contentRect 计算当前采样的有效位置
         * */
        private void computePoint(RectF contentRect, float x) {
            // A rainfall of 1 maps to plotRect.top and 0 maps to the bottom; for example, top 16,
            // height 100 and rainfall 0.25 give y=91.
            point.set(x, contentRect.top + contentRect.height() * (1f - rainfall));
        }

        public float getRainfall() {
            return rainfall;
        }

        public boolean hasRainfall() {
            return RainfallUtils.levelOf(rainfall) != RainfallUtils.Rainfall.NO;
        }
    }

    private DropField drops;

    public final class DropField {
        /**
         * The drops use their own paint, so the per-drop alpha does not leak into the chart paint.
         */
        public StylePaint paint = new StylePaint();

        public List<RainDrop> drops = new ArrayList<>();

        public DropField() {
            // The field always holds eight drops, created once and reused.
            for (int i = 0; i < 8; i++) {
                drops.add(new RainDrop());
            }
        }

        public void drawAll(RectF fallArea, Canvas canvas) {
            for (RainDrop drop : drops) {
                drop.draw(fallArea, canvas, paint);
            }
        }
    }

    /**
     *  单个雨滴，在 fallArea 中循环下落
     *  */
    public final class RainDrop {

        public long duration; // 完成一个雨滴下落的时间 随机 (1s, 2s)
        public long endTime; // 本次下落的结束时间
        public float progress = 1f; // 剩余时间占比 从 1 递减到 0
        public float targetY; // 雨滴下落终点的Y值

        // 绘图参数
        public float startY; // 雨滴的起始Y点 随机 (0, 30%)
        public float startX; // 雨滴的起始X点 随机 (0, 100%)
        public float targetX; // 雨滴的下落的终点位置 向左侧偏移一部分
        public float currentX; // 当前位置
        public float currentY;
        public int alphaValue; // 透明度

        /**
         * Converts the random fraction into milliseconds.
         */
        private static final float durationScale = 1_000f;

        private RainDrop() {
        }

        public void draw(RectF fallArea, Canvas canvas, StylePaint paint) {
            updateMotion(fallArea);
            // 开始绘制...
            Bitmap bitmap = rainBitmap;
            // Motion is still updated while the bitmap is missing, so drops keep cycling until one
            // is loaded.
            if (bitmap == null){
                return;
            }
            canvas.save();
            // Tilts each drop 10 degrees around its own position; restore undoes the tilt before
            // the next drop.
            canvas.rotate(10f, currentX, currentY);
            //画雨滴
            paint.setAlpha(alphaValue);
            CanvasUtils.INSTANCE.drawBitmap(canvas, bitmap, currentX, currentY, paint);
            canvas.restore();
        }

        // 根据时间更新运动
        private void updateMotion(RectF fallArea) {
            long currentTime = System.currentTimeMillis();
            // A fresh drop has endTime 0, so it is reset on its first frame. After that it is
            // reset whenever its end time passes.
            if (currentTime > endTime) {
                resetDrop(fallArea);
            }
            // 剩余时间对总时长占比 即为当前状态
            progress = (float) (endTime - currentTime) / duration;
            alphaValue = (int) (255 * progress);
            float progressTemp = 1 - progress;
            currentX = (targetX - startX) * progressTemp + startX;
            currentY = (targetY - startY) * progressTemp + startY;
        }

        private void resetDrop(RectF fallArea){
            // Gives a duration in the range [1000, 2000) ms.
            duration = (long) (Math.random() * durationScale + durationScale);
            endTime = System.currentTimeMillis() + duration;
            startX = (float) (fallArea.left + Math.random() * fallArea.width());
            // Each drop drifts left by 30% of the field width during its fall.
            targetX = startX - fallArea.width() * 0.3f;
            // startY is within the top 30% of the field height, measured from 0.
            startY = fallArea.height() * (float) (Math.random() * 0.3f);
            // The target lies 100px below the field, so the drop falls past the bottom edge while
            // it fades.
            targetY = fallArea.height() + 100;
        }

    }

}
