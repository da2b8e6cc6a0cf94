/*
 * Draws scrolling waveforms on an Android View from queued arrays of samples. An implementing view
 * supplies ViewModel objects, and each one pairs the View with a Model that queues int or float
 * arrays. Data arrives through add or addData, which push whole arrays. drawWave pops single
 * samples from the Model one at a time and joins them with line segments, starting each segment
 * where the last one ended. The ViewModel's PointF is shared: it is both the start point and the
 * end point it moves to, and it wraps back to the original x at the view's right edge. Callers
 * should set the heights, baseline and value range and enable the model before adding or drawing.
 */
package com.ixdator.android.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public interface WaveView<T, VM extends WaveView.ViewModel<T>> {

    class ViewModel<T> {

        /**
         * Shared by every ViewModel, so default names are numbered in creation order, such as
         * ViewModel-1 and ViewModel-2.
         */
        private static final AtomicInteger GENERATOR = new AtomicInteger(0);

        private final View view;
        private final Model<T> model;
        /**
         * Starts false, so add drops data and drawWave draws nothing until setEnable(true) is
         * called. It is volatile so a flag set on one thread is seen by the drawing thread.
         */
        private volatile boolean enable;

        /**
         * Pen position, used as the start of the next segment and moved to each segment's end by
         * drawSegment.
         */
        private PointF position;
        private int times;
        private float offset;
        private float baseLine;
        private float minHeight;
        private float maxHeight;
        private float scaleRatioX;
        private float scaleRatioY;
        private float maxValue;
        private float minValue;

        private float originalPosition = 0;

        private Paint paint;
        private String name = "ViewModel-" + GENERATOR.incrementAndGet();

        public ViewModel(View view, Model<T> model) {
            this(view, model, null);
        }

        /**
         * Scale ratios, times and offset start at 1, and the rest start at 0. With no paint given,
         * the default is a round-capped red stroke 2 pixels wide.
         */
        public ViewModel(View view, Model<T> model, Paint paint) {
            this.position = new PointF(0, 0);
            this.times = 1;
            this.offset = 1;
            this.scaleRatioX = 1;
            this.scaleRatioY = 1;

            this.view = view;
            this.model = model;
            if (paint ==  null) {
                this.paint = createPaint(Color.RED, 2);
            } else {
                this.paint = paint;
            }
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Model getModel() {
            return model;
        }

        public Paint getPaint() {
            return this.paint;
        }

        /**
         * Changes the held Paint object in place, so a Paint passed to the constructor is changed
         * for its other users too.
         */
        public ViewModel<T> setPaint(int color, int width) {
            this.paint.setAntiAlias(true);
            this.paint.setColor(color);
            this.paint.setStrokeWidth(width);

            return self();
        }

        public ViewModel<T> setPosition(float x, float y) {
            this.position.set(x, y);

            return self();
        }

        public ViewModel<T> setPositionX(float x) {
            this.position.set(x, this.position.y);

            return self();
        }

        public ViewModel<T> setPositionY(float y) {
            this.position.set(this.position.x, y);

            return self();
        }

        public ViewModel<T> offsetPosition(float dx, float dy) {
            this.position.offset(dx, dy);

            return self();
        }

        public float getOriginalPosition() {
            return this.originalPosition;
        }

        /**
         * Also moves the current x, so the next segment starts from the new origin.
         */
        public void setOriginalPosition(float originalPosition) {
            this.originalPosition = originalPosition;
            this.position.x = originalPosition;
        }

        public boolean isEnable() {
            return this.enable;
        }

        public ViewModel<T> setEnable(boolean enable) {
            this.enable = enable;

            return self();
        }

        public int getTimes() {
            return this.times;
        }

        public ViewModel<T> setTimes(int times) {
            this.times = times;

            return self();
        }

        public float getOffset() {
            return this.offset;
        }

        public ViewModel<T> setOffset(float offset) {
            this.offset = offset;

            return self();
        }

        public float getBaseLine() {
            return this.baseLine;
        }

        /**
         * Also moves the current y, so the wave starts from the baseline.
         */
        public ViewModel<T> setBaseLine(float baseLine) {
            this.baseLine = baseLine;
            this.position.y = baseLine;

            return self();
        }

        public float getMinHeight() {
            return this.minHeight;
        }

        public ViewModel<T> setMinHeight(float minHeight) {
            this.minHeight = minHeight;

            return self();
        }

        public float getMaxHeight() {
            return this.maxHeight;
        }

        public ViewModel<T> setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;

            return self();
        }

        public float getScaleRatioX() {
            return this.scaleRatioX;
        }

        public void setScaleRatioX(float scaleRatioX) {
            this.scaleRatioX = scaleRatioX;
        }

        public float getScaleRatioY() {
            return this.scaleRatioY;
        }

        public ViewModel<T> setScaleRatioY(float scaleRatioY) {
            this.scaleRatioY = scaleRatioY;

            return self();
        }

        public float getMaxValue() {
            return this.maxValue;
        }

        public ViewModel<T> setMaxValue(float maxValue) {
            this.maxValue = maxValue;

            return self();
        }

        public float getMinValue() {
            return this.minValue;
        }

        public ViewModel<T> setMinValue(float minValue) {
            this.minValue = minValue;

            return self();
        }

        /**
         * While disabled the array is dropped, not kept for later.
         */
        public ViewModel<T> add(T data) {
            if (this.isEnable()) {
                this.model.push(data);
            }

            return self();
        }

        public ViewModel<T> drawWave(Canvas canvas) {
            if (this.isEnable()) {
                // This overload passes the live position object as the start point. drawSegment
                // reads it before overwriting it via setPosition.
                this.drawSamples(canvas, this.getPoint(), this.getTimes(), this.getOffset(), this.getBaseLine());
                this.checkAndResetPositionX();
            }

            return self();
        }

        /**
         * Uses the given times, offset and baseLine in place of the stored ones, but still reads
         * the scale ratios and the value range from the fields.
         */
        public ViewModel<T> drawWave(Canvas canvas, int times, float offset, float baseLine) {
            if (this.isEnable()) {
                this.drawSamples(canvas, this.position, times, offset, baseLine);
                this.checkAndResetPositionX();
            }

            return self();
        }

        /**
         * Any value of -1 or below is skipped and the position is left unchanged. This covers the
         * empty-queue marker as well as genuinely negative samples. The end point is rounded to
         * whole pixels before the line is drawn. Moving the position to that end point is what
         * chains the segments together.
         */
        protected final ViewModel<T> drawSegment(Canvas canvas, PointF start, float offset, float baseLine, float value, Paint paint) {
            if (value > -1) {
                final float startX = start.x;
                final float startY = start.y;

                final float stopX = Math.round(this.calculateX(offset, this.getScaleRatioX()));
                final float stopY = Math.round(this.calculateY(value, baseLine, this.getScaleRatioY()));

                canvas.drawLine(startX, startY, stopX, stopY, paint);

                this.setPosition(stopX, stopY);
            }

            return self();
        }

        /**
         * Pops exactly times samples per call. When the queue runs dry, the remaining iterations
         * get -1 and draw nothing.
         */
        protected ViewModel<T> drawSamples(Canvas canvas, PointF start, int times, float offset, float baseLine) {
            for (int i = 0; i < times; i++) {
                final float value = this.popFloatElement();
                this.drawSample(canvas, start, offset, baseLine, value, this.getPaint());
            }

            return self();
        }

        protected ViewModel<T> drawSample(Canvas canvas, PointF start, float offset, float baseLine, float value, Paint paint) {
            return this.drawSegment(canvas, start, offset, baseLine, value, paint);
        }

        public float popFloatElement() {
            return this.getModel().popFloatElement();
        }

        /**
         * Steps forward from the current x rather than from an absolute index. For example, x =
         * 10, offset = 2 and scaleRatioX = 1.5 give 13.
         */
        public float calculateX(float xOffset, float scaleRatioX) {
            return this.position.x + xOffset * scaleRatioX;
        }

        /**
         * Places the midpoint of the value range on the baseline, and larger values sit higher on
         * screen because y grows downward. For example, baseLine 200, range 0 to 1024, value 312
         * and scaleRatioY 0.5 give 200 + (512 - 312) * 0.5 = 300. With maxHeight 250 the result is
         * clamped to 250. minHeight and maxHeight both start at 0, so every y is pinned to 0 until
         * they are set.
         */
        public float calculateY(float value, float baseLine, float scaleRatioY) {
            float y = baseLine + ((this.maxValue - this.minValue) / 2 - value) * scaleRatioY;

            return y > this.maxHeight ? this.maxHeight : (y < this.minHeight ? this.minHeight : y);
        }

        /**
         * Only x wraps back to the origin. y keeps its last value, so the next segment starts at
         * the left edge at the previous height.
         */
        public ViewModel<T> checkAndResetPositionX() {
            this.position.x = this.position.x >= this.view.getWidth() ? this.getOriginalPosition() : this.position.x;

            return self();
        }

        public void reset() {
            this.setPosition(this.getOriginalPosition(), this.baseLine);
        }

        /**
         * Resets the pen and drops the array being read. The arrays still waiting in the Model's
         * queue are kept.
         */
        public void clear() {
            this.reset();
            this.getModel().clear();
        }

        public PointF getPoint() {
            return position;
        }

        protected ViewModel<T> self() {
            return this;
        }

    }

    /**
     * A queue of whole arrays, plus a current array and a reader index into it. The pop methods
     * walk through the current array one element at a time and then move on to the next array in
     * the queue.
     */
    interface Model<T> {

        boolean isQueueEmpty();
        int getQueueSize();

        int getReaderIndex();
        void setReaderIndex(int index);
        /**
         * The implementations shown here return the value before the addition.
         */
        int incrementReaderIndex(int delta);

        void setData(T data);
        T getData();
        int getDataLength();

        void push(T value);
        T popOne();

        int obtainInt(T data, int index);
        float obtainFloat(T data, int index);

        /**
         * Returns one element and advances the reader. For example, with a current array of length
         * 3 and reader index 2, it returns data[2]. The index then becomes 3, so the array is
         * released, the index goes back to 0, and the next queued array, if any, is loaded right
         * away. With no current array and an empty queue it returns -1.
         */
        default float popFloatElement() {
            T data = this.getData();
            if (data == null) {
                if (this.isQueueEmpty()) {
                    // -1 marks "no sample", which drawSegment skips
                    return -1;
                }

                data = this.popOne();
                this.setData(data);
                this.setReaderIndex(0);
            }

            final float element = this.obtainFloat(data, this.getReaderIndex());
            this.incrementReaderIndex(1);

            if (this.getReaderIndex() >= this.getDataLength()) {
                this.setData(null);
                this.setReaderIndex(0);

                if (!this.isQueueEmpty()) {
                    this.setData(this.popOne());
                }
            }

            return element;
        }

        /**
         * Walks the arrays in the same way as popFloatElement. When nothing is left, it returns
         * getDefaultInt instead of -1.
         */
        default int popIntElement() {
            T data = this.getData();
            if (data == null) {
                if (this.isQueueEmpty()) {
                    return this.getDefaultInt();
                }

                data = this.popOne();
                this.setData(data);
                this.setReaderIndex(0);
            }

            final int element = this.obtainInt(data, this.getReaderIndex());
            this.incrementReaderIndex(1);

            if (this.getReaderIndex() >= this.getDataLength()) {
                this.setData(null);
                this.setReaderIndex(0);

                if (!this.isQueueEmpty()) {
                    this.setData(this.popOne());
                }
            }

            return element;
        }

        default int getDefaultInt() {
            return 0;
        }

        default float getDefaultFloat() {
            return 0;
        }

        /**
         * Only resets the reading state, and it leaves queued arrays in place.
         */
        default void clear() {
            this.setData(null);
            this.setReaderIndex(0);
        }

    }

    /**
     * The queue is a ConcurrentLinkedQueue, so one thread can push arrays while another polls
     * them. The current array is a plain field.
     */
    class IntModel implements Model<int[]> {

        private final Queue<int[]> dataQueue = new ConcurrentLinkedQueue<>();
        private final AtomicInteger readerIndex = new AtomicInteger(0);
        private int[] data;

        @Override
        public boolean isQueueEmpty() {
            return this.dataQueue.isEmpty();
        }

        @Override
        public int getQueueSize() {
            return this.dataQueue.size();
        }

        @Override
        public int getReaderIndex() {
            return this.readerIndex.get();
        }

        @Override
        public void setReaderIndex(int index) {
            this.readerIndex.set(index);
        }

        @Override
        public int incrementReaderIndex(int delta) {
            return this.readerIndex.getAndAdd(delta);
        }

        @Override
        public void setData(int[] data) {
            this.data = data;
        }

        @Override
        public int[] getData() {
            return this.data;
        }

        @Override
        public int getDataLength() {
            // A missing array counts as length 0.
            return this.data == null ? 0 : this.data.length;
        }

        @Override
        public void push(int[] data) {
            this.dataQueue.add(data);
        }

        @Override
        public int[] popOne() {
            // poll returns null when the queue is empty. The pop methods check isQueueEmpty before
            // calling this.
            return this.dataQueue.poll();
        }

        @Override
        public int obtainInt(int[] data, int index) {
            return data[index];
        }

        @Override
        public float obtainFloat(int[] data, int index) {
            // Widens the int to float exactly for values up to 2^24 in magnitude.
            return this.obtainInt(data, index);
        }

    }

    /**
     * Same queue and reader layout as IntModel, but holding float arrays.
     */
    class FloatModel implements Model<float[]> {

        private final Queue<float[]> dataQueue = new ConcurrentLinkedQueue<>();
        private final AtomicInteger readerIndex = new AtomicInteger(0);
        private float[] data;

        @Override
        public boolean isQueueEmpty() {
            return this.dataQueue.isEmpty();
        }

        @Override
        public int getQueueSize() {
            return this.dataQueue.size();
        }

        @Override
        public int getReaderIndex() {
            return this.readerIndex.get();
        }

        @Override
        public void setReaderIndex(int index) {
            this.readerIndex.set(index);
        }

        @Override
        public int incrementReaderIndex(int delta) {
            return this.readerIndex.getAndAdd(delta);
        }

        @Override
        public void setData(float[] data) {
            this.data = data;
        }

        @Override
        public float[] getData() {
            return this.data;
        }

        @Override
        public int getDataLength() {
            return this.data.length;
        }

        @Override
        public void push(float[] value) {
            this.dataQueue.add(value);
        }

        @Override
        public float[] popOne() {
            return this.dataQueue.poll();
        }

        @Override
        public int obtainInt(float[] data, int index) {
            // The cast truncates toward zero, so 3.7 becomes 3 and -3.7 becomes -3.
            return (int) this.obtainFloat(data, index);
        }

        @Override
        public float obtainFloat(float[] data, int index) {
            return data[index];
        }

    }

    /**
     * An IntModel with a name. Its default int and float are 512, and popIntElement uses the int
     * default once the queue is empty.
     */
    class WaveModel extends IntModel {

        private String name = "WaveModel";

        public WaveModel() {
            super();
        }

        public WaveModel(String name) {
            super();
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int[] popOne() {
            return super.popOne();
        }

        @Override
        public int getDefaultInt() {
            return 512;
        }

        @Override
        public float getDefaultFloat() {
            return 512f;
        }

    }

    class WaveViewModel extends ViewModel<int[]> {

        /**
         * Creates its own WaveModel, so setName below can reach the model's name.
         */
        public WaveViewModel(View view, Paint paint) {
            super(view, new WaveModel(), paint);
        }

        public WaveViewModel(View view, Model<int[]> model) {
            super(view, model);
        }

        public WaveViewModel(View view, Model<int[]> model, Paint paint) {
            super(view, model, paint);
        }

        /**
         * Copies the name onto the model as well. The model must be a WaveModel, otherwise the
         * cast throws ClassCastException.
         */
        @Override
        public void setName(String name) {
            super.setName(name);
            ((WaveModel) this.getModel()).setName(this.getName());
        }

    }

    void onInitSize(int w, int h);

    void onDrawBackground(Canvas canvas);

    void onDrawWaveView(Canvas canvas, List<VM> viewModels);

    List<VM> requireViewModels();

    List<WaveViewModel> getViewModels();

    /**
     * Matches arrays to view models by position, so datas[0] goes to the first view model and
     * datas[1] to the second. Nothing happens when the list is null or empty.
     */
    default void addData(int[]... datas) {
        final List<WaveViewModel> viewModels = this.getViewModels();

        if (isNotEmpty(viewModels)) {
            for (int i = 0; i < datas.length; i++) {
                WaveViewModel viewModel = viewModels.get(i);
                viewModel.add(datas[i]);
            }
        }
    }

    default void clear() {
        final List<WaveViewModel> viewModels = this.getViewModels();
        if (isNotEmpty(viewModels)) {
            for (ViewModel<int[]> viewModel : viewModels) {
               viewModel.clear();
            }
        }
    }

    default boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Round caps keep the joins between consecutive short segments smooth.
     */
    static Paint createPaint(int color, float width) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);

        return paint;
    }

    /**
     * Converts a rate in millimetres into pixels per sample interval. The diagonal divided by
     * densityDpi gives inches, and multiplying by 25.4 gives millimetres, so diagonalPixels /
     * screenSize equals densityDpi / 25.4 pixels per millimetre. For example, at 254 dpi there are
     * 10 px/mm. Value 25 with averageDelay 40 then gives 25 * 10 * 0.04 = 10 pixels.
     */
    static double convertXOffset(DisplayMetrics dm, int value, int averageDelay) {
        // The widths are ints, so squaring them is done in int arithmetic before the square root.
        double diagonalPixels = Math.sqrt(dm.widthPixels * dm.widthPixels + dm.heightPixels * dm.heightPixels);
        double screenSize = diagonalPixels / dm.densityDpi * 2.54 * 10;
        return (float) (value * (diagonalPixels / screenSize) * (averageDelay / 1000f));
    }

}
