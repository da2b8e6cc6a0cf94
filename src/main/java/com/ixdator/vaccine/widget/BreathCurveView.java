/*
 * Draws a breathing curve: a four-segment polyline (rise, top hold, fall, bottom hold) whose
 * horizontal spans are proportional to the inhale, inhale-hold, exhale and exhale-hold times, a
 * gradient fill under the first three segments, and a ball that travels along the line. The phase
 * times come from XML attributes, setIntervalTime or setRateParams, and onDraw turns them into
 * corner points whenever drawState is false. startAnim chains four AnimatorSets: each segment's X
 * animator starts the next set when it ends, and the last one restarts the whole cycle through
 * startAnim, re-deriving the times from the stored rate first if one is set. A
 * ViewAnimatorListener hears of cycle start, each segment start and stop.
 */
package com.ixdator.vaccine.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ixdator.android.widget.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class BreathCurveView extends View {
  /** 默认的 ViewAnimatorListener 对象。 */
  private static final ViewAnimatorListener DEFAULT_LISTENER = new ViewAnimatorListener() {
  };

  /** 第 1 级别动画。 */
  public static final int LEVEL_FIRST = 1;

  /** 第 2 级别动画。 */
  public static final int LEVEL_SECOND = 2;

  /** 第 3 级别动画。 */
  public static final int LEVEL_THIRDLY = 3;

  /** 第 4 级别动画。 */
  public static final int LEVEL_FOURTHLY = 4;

  /** 当前位置 */
  public static int CURRENT_LEVEL;

  //4 个动画点集合.
  private final PointF origin = new PointF();
  private final PointF point1 = new PointF();
  private final PointF point2 = new PointF();
  private final PointF point3 = new PointF();
  /**
   * End of the exhale hold: the stroked line reaches it, but the filled shape closes from point3
   * back to origin and never includes it.
   */
  private final PointF point4 = new PointF();
  /**
   * Current ball centre. The X and Y update listeners write it, and setLocation resets it to
   * origin.
   */
  private final PointF position = new PointF();

  // 标记状态.
  private final AtomicBoolean drawState = new AtomicBoolean(false);

  /**
   * Holds the current cycle's four sets so that stopAnim can cancel them. It is cleared at each
   * cycle end before startAnim adds the next four.
   */
  private final List<AnimatorSet> animatorSets = new CopyOnWriteArrayList<>();

  private final Path linePath = new Path();
  private final Paint shaderPaint = new Paint();
  private final Paint linePaint;
  private final Paint ballPaint;
  private final Path shaderPath = new Path();

  // 临时变量.
  private final Rect destRect = new Rect();

  /**
   * rate, once set, is the value that setRateParams is called with when each cycle restarts.
   * rr_reality only records the last value passed to setRateParams.
   */
  private int rr_reality, rate;

  /** 每段动画时长减去的毫秒数. */
  private int offset = 12;

  /** 动画是否开始. */
  private volatile boolean running = false;

  /** 动画回调. */
  private ViewAnimatorListener animatorListener = DEFAULT_LISTENER;

  /**
   * Cycle length in milliseconds, captured when the posted first segment starts.
   */
  private long totalTime;

  /**
   * Copies the animated X into position. animInvalidate redraws only while running, so frames that
   * arrive after stopAnim do not repaint over the reset position.
   */
  private ValueAnimator.AnimatorUpdateListener xUpdateListener = animation -> {
    position.x = (Float)animation.getAnimatedValue();
    animInvalidate();
  };

  /**
   * The segment sets of the current cycle: as1 rises from origin to point1, as2 holds to point2,
   * as3 falls to point3 and as4 holds to point4. Each startAnim call replaces all four.
   */
  private AnimatorSet as1;
  private AnimatorSet as2;
  private AnimatorSet as3;
  private AnimatorSet as4;
  /** The first segment's start that startAnim posts, removed by stopAnim. */
  private Runnable pendingStart;

  private ValueAnimator.AnimatorUpdateListener yUpdateListener = animation -> {
    position.y = (Float)animation.getAnimatedValue();
    animInvalidate();
  };

  /**
   * Phase lengths in seconds. setLocation divides by their sum, so the sum must be positive for
   * the points to be finite.
   */
  private float inhaleTime, inhaleHoldTime, exhaleTime, exhaleHoldTime;
  private int startColor, endColor, lineStartColor, lineEndColor, ballColor;
  private float lineWidth, ballRadius;
  private Bitmap ballImage;

  /**
   * 构造函数.
   *
   * @param context 上下文.
   */
  public BreathCurveView(Context context) {
    this(context, null);
  }

  /**
   * 构建函数.
   *
   * @param context 上下文.
   * @param attributeSet 属性.
   */
  public BreathCurveView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  /**
   * 创建.
   *
   * @param context 上下文.
   * @param attrs 属性集.
   * @param defStyleAttr style 属性.
   */
  public BreathCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Defaults give a 5 s inhale, 0.5 s holds, a 5 s exhale, a blue-to-green fill and a black 2 px
    // line.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BreathCurveView);
    try {
      inhaleTime = array.getFloat(R.styleable.BreathCurveView_inhaleTime, 5.0f);
      inhaleHoldTime = array.getFloat(R.styleable.BreathCurveView_inhaleHoldTime, 0.5f);
      exhaleTime = array.getFloat(R.styleable.BreathCurveView_exhaleTime, 5.0f);
      exhaleHoldTime = array.getFloat(R.styleable.BreathCurveView_exhaleHoldTime, 0.5f);
      startColor = array.getColor(R.styleable.BreathCurveView_startColor, Color.BLUE);
      endColor = array.getColor(R.styleable.BreathCurveView_endColor, Color.GREEN);
      lineStartColor = array.getColor(R.styleable.BreathCurveView_lineStartColor, Color.BLACK);
      lineWidth = array.getDimension(R.styleable.BreathCurveView_lineWidth, 2);
      lineEndColor = array.getColor(R.styleable.BreathCurveView_lineEndColor, Color.BLACK);
      ballColor = array.getColor(R.styleable.BreathCurveView_ballColor, Color.RED);
      ballRadius = array.getDimension(R.styleable.BreathCurveView_ballRadius, 4);
      Drawable ballDrawable = array.getDrawable(R.styleable.BreathCurveView_ballImage);
      // Only a BitmapDrawable yields a ball bitmap. Any other drawable, or none, leaves ballImage
      // null, and onDraw then paints a circle in ballColor.
      ballImage = (ballDrawable instanceof BitmapDrawable)
          ? ((BitmapDrawable)ballDrawable).getBitmap() : null;
    } finally {
      array.recycle();
    }

    // The line colour set here is overridden by the gradient shader installed in onSizeChanged.
    linePaint = newPaint(lineStartColor, lineWidth, Paint.Style.STROKE);
    ballPaint = newPaint(ballColor, 2, Paint.Style.FILL);
  }

  public void setAnimatorListener(ViewAnimatorListener animatorListener) {
    // Null falls back to the no-op default, so callers of the listener never need null checks.
    this.animatorListener = (animatorListener == null) ? DEFAULT_LISTENER : animatorListener;
  }

  public ViewAnimatorListener getAnimatorListener() {
    return animatorListener;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Gradients span the view height, so they must be rebuilt whenever the height changes; the
    // points are recomputed on the next draw.
    drawState.set(false);
    // Vertical gradient from startColor at the top edge to endColor at the bottom edge; CLAMP
    // holds the end colours outside that range.
    Shader shader = new LinearGradient(0, 0, 0, h, new int[] {
        startColor, endColor
    }, new float[] {
        0.0f, 1.0F
    }, Shader.TileMode.CLAMP);
    shaderPaint.setShader(shader);

    Shader lineShader = new LinearGradient(0, 0, 0, h, new int[] {
        lineStartColor, lineEndColor
    }, new float[] {
        0.0f, 1.0f
    }, Shader.TileMode.CLAMP);
    linePaint.setShader(lineShader);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Points are computed lazily on the first draw after a time or size change, because width and
    // height are only known once layout has run.
    if (!drawState.get()) {
      drawState.set(true);
      setLocation(getWidth(), getHeight(), ballRadius, getTotalTime());
    }
    // Closing the path runs from point3 straight back to origin along the bottom, so only the area
    // under the rise, top hold and fall is filled.
    shaderPath.reset();
    shaderPath.moveTo(origin.x, origin.y);
    shaderPath.lineTo(point1.x, point1.y);
    shaderPath.lineTo(point2.x, point2.y);
    shaderPath.lineTo(point3.x, point3.y);
    shaderPath.close();
    canvas.drawPath(shaderPath, shaderPaint);
    // Unlike the fill, the stroke goes on to point4 and is left open.
    linePath.reset();
    linePath.moveTo(origin.x, origin.y);
    linePath.lineTo(point1.x, point1.y);
    linePath.lineTo(point2.x, point2.y);
    linePath.lineTo(point3.x, point3.y);
    linePath.lineTo(point4.x, point4.y);
    canvas.drawPath(linePath, linePaint);

    // The bitmap is scaled into a square of side 2 × ballRadius centred on position. For example,
    // position (50, 80) with radius 4 gives the rect (46, 76, 54, 84).
    if (ballImage != null) {
      destRect.left = (int)(position.x - ballRadius);
      destRect.right = (int)(position.x + ballRadius);
      destRect.top = (int)(position.y - ballRadius);
      destRect.bottom = (int)(position.y + ballRadius);
      canvas.drawBitmap(ballImage, null, destRect, ballPaint);
    } else {
      canvas.drawCircle(position.x, position.y, ballRadius, ballPaint);
    }
  }

  /**
   * Maps cumulative phase times to x positions across width w, inset by offset (the ball radius)
   * so the ball stays inside the view; y is offset at the top and h − offset at the bottom.
   * Example: w = 220, radius 4 and times 5, 0.5, 5, 0.5 (total 11) give x values of 96, 106, 206
   * and 216 for point1 to point4, with origin at x = 4.
   */
  private void setLocation(int w, int h, float offset, float totalTime) {
    origin.set(offset, h - offset);
    point1.set((inhaleTime / totalTime) * w - offset, offset);
    point2.set(((inhaleTime + inhaleHoldTime) / totalTime) * w - offset, offset);
    point3.set(((inhaleTime + inhaleHoldTime + exhaleTime) / totalTime) * w - offset, h - offset);
    point4.set((((inhaleTime + inhaleHoldTime + exhaleTime + exhaleHoldTime) / totalTime) * w)
        - offset, h - offset);
    // Puts the ball back at the start of the curve.
    position.set(origin);
  }

  /**
   * 设置吸气时间、吸气保持时间、呼气时间、呼气保持时间.
   */
  public void setIntervalTime(float inhaleTime, float inhaleHoldTime, float exhaleTime,
      float exhaleHoldTime) {
    // Marks the points stale for the next draw. While running, stopAnim stops the cycle and resets
    // the ball; otherwise resetPosition recomputes the points at once. The animation is not
    // restarted here.
    drawState.set(false);
    this.inhaleTime = inhaleTime;
    this.inhaleHoldTime = inhaleHoldTime;
    this.exhaleTime = exhaleTime;
    this.exhaleHoldTime = exhaleHoldTime;
    if (running) {
      stopAnim();
    } else {
      resetPosition();
    }
  }

  /**
   * Stores a per-minute rate that the cycle end passes to setRateParams before each restart. Zero
   * or less keeps the current times.
   */
  public void setIntervalRate(int rate) {
    this.rate = rate;
  }

  public void setRateParams(int rr) {
    rr_reality = rr;
    // rr must be positive for the period to be finite. For example, rr = 12 gives a 5 s period,
    // split into a 5/3 s inhale and a 10/3 s exhale with no holds.
    float period = 60.0f / rr;
    //吸气时长：呼气时长 1：2
    this.inhaleTime = period / 3.0f;
    this.inhaleHoldTime = 0;
    this.exhaleTime = period * 2 / 3.0f;
    this.exhaleHoldTime = 0;
    // When called from the cycle end, running has already been cleared, so this takes the
    // resetPosition branch instead of stopping.
    if (running) {
      drawState.set(false);
      stopAnim();
    } else {
      resetPosition();
    }
  }

  private void resetPosition() {
    setLocation(getWidth(), getHeight(), ballRadius, getTotalTime());
    invalidate();
  }

  /**
   * 开始动画.
   */
  public void startAnim() {

    // Repeated calls while running are ignored. The cycle end clears running before calling back
    // in so that the guard lets it through.
    if (running) {
      return;
    }
    // 开始动画.
    running = true;
    AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    // Segment endpoints are read from the points as they are now, so a later change to the points
    // only affects the next cycle.
    as1 = new AnimatorSet();
    as2 = new AnimatorSet();
    as3 = new AnimatorSet();
    as4 = new AnimatorSet();

    // 第 1 个动画.
    as1.setInterpolator(interpolator);
    as1.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        onAnimatorStart(LEVEL_FIRST);
      }
    });
    // Only the X animator carries the chaining listener. X and Y share their set's duration, so
    // they finish together.
    as1.playTogether(createX(origin.x, point1.x, as2), createY(origin.y, point1.y));
    // 第 2 个动画.
    as2.setInterpolator(interpolator);
    as2.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        onAnimatorStart(LEVEL_SECOND);
      }
    });
    as2.playTogether(createX(point1.x, point2.x, as3), createY(point1.y, point2.y));
    // 第 3 个动画.
    as3.setInterpolator(interpolator);
    as3.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        onAnimatorStart(LEVEL_THIRDLY);
      }
    });
    as3.playTogether(createX(point2.x, point3.x, as4), createY(point2.y, point3.y));
    // 第 4 个动画.
    as4.setInterpolator(interpolator);
    as4.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        onAnimatorStart(LEVEL_FOURTHLY);
      }
    });
    // as4's X animator names as1 as its next set, and the end listener treats that as the cycle
    // end instead of starting as1 directly.
    as4.playTogether(createX(point3.x, point4.x, as1), createY(point3.y, point4.y));

    setAnimDuration();
    animatorSets.addAll(Arrays.asList(as1, as2, as3, as4));
    // The first segment starts 200 ms later. The runnable is kept in pendingStart so that stopAnim
    // can remove it before it fires.
    postDelayed(pendingStart = () -> {
      totalTime = (long) (getTotalTime() * 1000);
      animatorListener.onAnimStart();
      as1.start();
    }, 200);
  }

  private void setAnimDuration() {
    // Each segment is shortened by offset milliseconds; for example, a 5 s inhale runs for 4988
    // ms. A zero-length hold stays at 0 rather than going negative.
    as1.setDuration((long) (inhaleTime * 1000) - offset);
    as2.setDuration((long) (inhaleHoldTime * 1000) - (inhaleHoldTime == 0 ? 0 : offset));
    as3.setDuration((long) (exhaleTime * 1000) - offset);
    as4.setDuration((long) (exhaleHoldTime * 1000) - (exhaleHoldTime == 0 ? 0 : offset));
  }

  /**
   * 停止动画.
   */
  public void stopAnim() {
    if (!running) {
      return;
    }
    // 停止动画.
    running = false;
    removeCallbacks(pendingStart);

    // running is already false here, so the end() calls in cancelAnimator, which fire
    // onAnimationEnd before the listeners are removed, return early instead of starting the next
    // segment.
    if (!animatorSets.isEmpty()) {
      for (AnimatorSet set : animatorSets) {
        cancelAnimator(set);
      }
      animatorSets.clear();
    }
    // The listener hears the stop before the ball is moved back to origin.
    animatorListener.onAnimStop();
    resetPosition();
  }

  /**
   * Maps a level constant to its listener callback; other values do nothing.
   */
  private void onAnimatorStart(int pos) {
    ViewAnimatorListener animatorListener = getAnimatorListener();
    if (animatorListener != null) {
      switch (pos) {
        case LEVEL_FIRST:
          animatorListener.onFirstLevelAnimStart();
          break;

        case LEVEL_SECOND:
          animatorListener.onSecondLevelAnimStart();
          break;

        case LEVEL_THIRDLY:
          animatorListener.onThirdlyLevelAnimStart();
          break;

        case LEVEL_FOURTHLY:
          animatorListener.onFourthlyLevelAnimStart();
          break;
      }
    }
  }

  /**
   * Pauses a single segment's set by level; other levels are ignored. The sets exist only after
   * startAnim has run.
   */
  public void pauseAnim(int pos) {
    switch (pos) {
      case LEVEL_FIRST:
        as1.pause();
        break;

      case LEVEL_SECOND:
        as2.pause();
        break;

      case LEVEL_THIRDLY:
        as3.pause();
        break;

      case LEVEL_FOURTHLY:
        as4.pause();
        break;
    }
  }

  /**
   * Resumes the set that pauseAnim paused for the same level.
   */
  public void restartAnim(int pos) {
    switch (pos) {
      case LEVEL_FIRST:
        as1.resume();
        break;

      case LEVEL_SECOND:
        as2.resume();
        break;

      case LEVEL_THIRDLY:
        as3.resume();
        break;

      case LEVEL_FOURTHLY:
        as4.resume();
        break;
    }
  }

  /**
   * 获取动画状态.
   *
   * @return 返回当前动画状态。
   */
  public boolean isStart() {
    return running;
  }

  /**
   * 获取动画总时间.
   *
   * @return 总时间
   */
  public float getTotalTime() {
    // Cycle length in seconds, for example 11 with the default times.
    return inhaleTime + inhaleHoldTime + exhaleTime + exhaleHoldTime;
  }

  private void animInvalidate() {
    if (running) {
      invalidate();
    }
  }

  private ValueAnimator createX(float start, float end, AnimatorSet anim) {
    return createX(start, end, xUpdateListener, anim);
  }

  private ValueAnimator createY(float start, float end) {
    return createY(start, end, yUpdateListener);
  }

  private ValueAnimator createX(float start, float end, PointF xPointF, AnimatorSet anim) {
    return createX(start, end, animation -> {
      xPointF.x = animation.getAnimatedFraction();
      animInvalidate();
    }, anim);
  }

  private ValueAnimator createY(float start, float end, PointF yPointF) {
    return createY(start, end, animation -> {
      yPointF.y = animation.getAnimatedFraction();
      animInvalidate();
    });
  }

  /**
   * Builds a segment's X animator. Its end listener advances to nextAnim, or restarts the cycle
   * when nextAnim is as1.
   */
  private ValueAnimator createX(float start, float end,
      ValueAnimator.AnimatorUpdateListener updateListener, AnimatorSet nextAnim) {
    ValueAnimator animator = ValueAnimator.ofFloat(start, end);
    animator.addUpdateListener(updateListener);
    animator.setRepeatCount(0);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        if (!running) {
          return;
        }
        // At the end of the cycle, running is cleared first so that setRateParams (once a rate is
        // set; without one the cycle repeats its own times) resets the position and startAnim
        // passes its guard. The ended sets leave animatorSets, and the new ones are added.
        if (nextAnim == as1) {
          running = false;
          animatorSets.clear();
          if (rate > 0) {
            setRateParams(rate);
          }
          startAnim();
        } else {
          if (nextAnim != null) {
            nextAnim.start();
          }
        }
      }
    });

    return animator;
  }

  private ValueAnimator createY(float start, float end,
      ValueAnimator.AnimatorUpdateListener updateListener) {
    ValueAnimator animator = ValueAnimator.ofFloat(start, end);
    animator.addUpdateListener(updateListener);
    animator.setRepeatCount(0);

    return animator;
  }

  /**
   * Each child is ended, stripped of its listeners and cancelled, then the set itself. end() jumps
   * values to their final frame, but nothing is redrawn because running is already false.
   */
  private static void cancelAnimator(AnimatorSet animatorSet) {
    if (animatorSet == null) {
      return;
    }
    // 清除动画.
    ArrayList<Animator> animatorArray = animatorSet.getChildAnimations();
    if ((animatorArray != null) && !animatorArray.isEmpty()) {
      for (Animator animator : animatorArray) {
        animator.end();
        if (animator instanceof ValueAnimator) {
          ((ValueAnimator)animator).removeAllUpdateListeners();
        }
        animator.removeAllListeners();
        animator.cancel();
      }
    }
    animatorSet.end();
    animatorSet.removeAllListeners();
    animatorSet.cancel();
  }

  /**
   * Shared setup for the line and ball paints: anti-aliased, with round caps.
   */
  private static Paint newPaint(int color, float strokeWidth, Paint.Style style) {
    Paint paint = new Paint();
    paint.setStrokeWidth(strokeWidth);
    paint.setStyle(style);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setColor(color);
    paint.setAntiAlias(true);
    return paint;
  }

  /**
   * Every callback has an empty default, so implementers override only what they need. onAnimStart
   * fires when the delayed first segment starts and again at each cycle restart, because the cycle
   * end goes back through startAnim.
   */
  public interface ViewAnimatorListener {
    /**
     * 第一个位置开始动画.
     */
    default void onFirstLevelAnimStart() {
    }

    /**
     * 第二个开始位置动画.
     */
    default void onSecondLevelAnimStart() {
    }

    /**
     * 第三个开始位置动画.
     */
    default void onThirdlyLevelAnimStart() {
    }

    /**
     * 第四个开始位置动画.
     */
    default void onFourthlyLevelAnimStart() {
    }

    /**
     * 整体开始动画.
     */
    default void onAnimStart() {

    }

    /**
     * 整体停止动画.
     */
    default void onAnimStop() {

    }
  }
}
