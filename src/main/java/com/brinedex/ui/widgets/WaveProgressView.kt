/*
 * Draws a U-shaped orange band made of four cubic curves and fills it with green progress measured
 * in degrees from 0 to 360. Each onDraw recomputes the anchor points from the current width and
 * height, draws the band, clips the canvas to it, and paints two polygon fills. The left fill
 * covers the first 180 degrees and the right fill the rest. setProgress stores degrees and
 * invalidates; startAnimation runs progress back to 0 over 350 ms, invalidating on every frame.
 */
package com.brinedex.ui.widgets

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import app.res.ColorIds
import kotlin.math.abs

class WaveProgressView(context: Context) : View(context) {

    /**
     * Опорные точки кривых по сторонам View
     */
    private lateinit var leftTopPoint: PointF
    private lateinit var rightTopPoint: PointF
    private lateinit var leftOutsidePoint: PointF
    private lateinit var rightOutsidePoint: PointF
    private lateinit var centerOutsidePoint: PointF
    private lateinit var centerInsidePoint: PointF

    private lateinit var backgroundPath: Path
    private lateinit var leftProgressPath: Path
    private lateinit var rightProgressPath: Path
    private lateinit var progressPathAnimator: ValueAnimator
    private lateinit var paintOrange: Paint
    private lateinit var paintGreen: Paint
    /**
     * Progress in degrees; setProgress stores values of 1 or more one higher, and startAnimation
     * drives it back to 0.
     */
    private var progress: Float = 0F
    private var normalizedProgress: Float = 0F
    private var quarterWidth: Float = 0F
    private var insideOffset: Float = 0F
    private var centerX: Float = 0F
    private var centerY: Float = 0F

    init {
        initPaints()
    }

    /**
     * Traces the points as a closed polygon. points[0] must exist, so an empty list throws. The
     * first point serves both as the moveTo and as the first lineTo target.
     */
    private fun buildPath(points: ArrayList<PointF>): Path {
        return Path().also { resultPath ->
            with(points[0]) {
                resultPath.moveTo(this.x, this.y)
            }

            points.forEach {
                resultPath.lineTo(it.x, it.y)
            }
            resultPath.close()
        }
    }

    @SuppressLint("DrawAllocation")
    private fun drawBackground(canvas: Canvas?) {
        // The right path is rewound so it stays empty at 180 degrees or less, because it is
        // rebuilt only past 180; the left path is replaced on every draw.
        backgroundPath.reset()
        leftProgressPath.rewind()
        rightProgressPath.rewind()

        /** Левая сторона - верхняя */
        backgroundPath.moveTo(leftTopPoint.x, leftTopPoint.y)
        // Outer edge, first half: runs from leftTop down to centerOutside. With width 400 and
        // height 300 the controls are (-100,150) and (50,300), so the curve bows toward the left
        // edge before meeting the bottom centre.
        val leftCurveTopControl1 = PointF(
                leftOutsidePoint.x - (leftTopPoint.x - leftOutsidePoint.x),
                (centerOutsidePoint.y - leftTopPoint.y) / 2F
        )

        val leftCurveTopControl2 = PointF(
                (leftTopPoint.x - leftOutsidePoint.x) / 2F,
                centerOutsidePoint.y
        )

        backgroundPath.cubicTo(
                leftCurveTopControl1.x,
                leftCurveTopControl1.y,
                leftCurveTopControl2.x,
                leftCurveTopControl2.y,
                centerOutsidePoint.x,
                centerOutsidePoint.y
        )

        /** Правая сторона - нижняя */
        val rightCurveBottomControl1 = PointF(
                rightOutsidePoint.x - leftCurveTopControl2.x,
                leftCurveTopControl2.y
        )
        // Mirrors the first curve about centerX. At the same size the controls are (350,300) and
        // (500,150), ending at rightTop (300,0).
        val rightCurveBottomControl2 = PointF(
                rightOutsidePoint.x + abs(leftCurveTopControl1.x),
                leftCurveTopControl1.y
        )

        backgroundPath.cubicTo(
                rightCurveBottomControl1.x,
                rightCurveBottomControl1.y,
                rightCurveBottomControl2.x,
                rightCurveBottomControl2.y,
                rightTopPoint.x,
                rightTopPoint.y
        )

        /** Серединная точка со смещением */
        val leftCurveBottomControl2 = PointF(
                rightOutsidePoint.x + insideOffset,
                (centerInsidePoint.y - rightTopPoint.y) / 2F
        )

        // Inner edge from rightTop to centerInside, with controls (500,100) and (300,200) at that
        // size. insideOffset, a third of the height, makes the band 100 thick at the bottom centre
        // (300 minus 200).
        val leftCurveBottomControl1 = PointF(
                rightTopPoint.x,
                centerInsidePoint.y
        )

        backgroundPath.cubicTo(
                leftCurveBottomControl2.x,
                leftCurveBottomControl2.y,
                leftCurveBottomControl1.x,
                leftCurveBottomControl1.y,
                centerInsidePoint.x,
                centerInsidePoint.y
        )

        // Closes the inner edge from centerInside back to leftTop, mirroring the previous curve
        // with controls (100,200) and (-100,100).
        val rightCurveTopControl1 = PointF(
                leftTopPoint.x,
                leftCurveBottomControl1.y
        )

        val rightCurveTopControl2 = PointF(
                leftOutsidePoint.x - insideOffset,
                leftCurveBottomControl2.y
        )

        backgroundPath.cubicTo(
                rightCurveTopControl1.x,
                rightCurveTopControl1.y,
                rightCurveTopControl2.x,
                rightCurveTopControl2.y,
                leftTopPoint.x,
                leftTopPoint.y
        )
        backgroundPath.close()

        //Рисование оранжевого фона
        canvas?.drawPath(backgroundPath, paintOrange)


        // Maps the second half of the turn onto 0..1: 270 degrees gives 0.5. Anything at or below
        // 180 is not positive, so the right path stays empty.
        normalizedProgress = (progress - 180f) / 180f

        // Takes progress/180, which is 1 at 180 degrees and above 1 after it; values above 1 still
        // fill the whole left half.
        leftProgressPath = buildLeftProgressPath(progress / 180F)

        if (normalizedProgress > 0) {
            // Values of 0.99 and up snap to 1. A stored 358.5 gives about 0.992, which becomes 1.
            normalizedProgress = if (normalizedProgress >= 0.99) {
                1F
            } else {
                normalizedProgress
            }

            rightProgressPath = buildRightProgressPath(normalizedProgress)

        }

        // The orange band is drawn before clipping, so only the green fills are limited to the
        // band; the clip stays for the rest of this draw.
        canvas?.clipPath(backgroundPath)

        //Рисование зеленого прогресса
        canvas?.drawPath(leftProgressPath, paintGreen)
        canvas?.drawPath(rightProgressPath, paintGreen)
    }

    /**
     * Fills the lower left, growing leftward from the centre column, then up the left side. With
     * width 400 and height 300: 0.125 gives x 150..200, y 150..300. 0.3 reaches (40,300) and
     * (100,150). 0.4375 lifts the left edge to y 225. 0.75 fills the whole left half from y 75
     * down.
     */
    private fun buildLeftProgressPath(normalizedProgress: Float): Path {
        val bottom = height.toFloat()

        val rightCenter = PointF(quarterWidth, centerY)
        val points: MutableList<PointF> = mutableListOf(
                PointF(centerX, centerY),
                PointF(centerX, bottom)
        )

        when {
            normalizedProgress <= 0.25 -> {
                val pathWidthOffset = (normalizedProgress / 0.25F) * quarterWidth

                points.apply {
                    add(PointF(centerX - pathWidthOffset, bottom))
                    add(PointF(centerX - pathWidthOffset, centerY))
                }
            }

            (normalizedProgress > 0.25) && (normalizedProgress < 0.5) -> {
                if (normalizedProgress <= 0.375) {
                    val pathHeightOffset = (normalizedProgress / 0.375F) * centerX

                    points.apply {
                        add(PointF(centerX - pathHeightOffset, bottom))
                        add(rightCenter)
                    }
                } else {
                    val pathWidthOffset = (normalizedProgress - 0.375F) / 0.125F * centerY

                    points.apply {
                        add(PointF(0F, bottom))
                        add(PointF(0F, bottom - pathWidthOffset))
                        add(rightCenter)
                    }
                }
            }

            else -> {
                val pathWidthOffset = bottom * normalizedProgress

                points.apply {
                    add(PointF(0F, bottom))
                    add(PointF(0F, bottom - pathWidthOffset))
                    set(0, PointF(centerX, bottom - pathWidthOffset))
                }
            }
        }

        // mutableListOf returns a java.util.ArrayList on the JVM, so this cast holds.
        return buildPath(points as ArrayList<PointF>)
    }

    /**
     * Fills down the right half from the top, then along the bottom toward the centre column. With
     * width 400 and height 300: 0.25 fills x 200..400 down to y 75. 0.5625 extends the right edge
     * to y 225. 0.7 runs the bottom edge to x 360. 0.875 leaves x 250..400 at full height. 1
     * covers the whole right half.
     */
    private fun buildRightProgressPath(normalizedProgress: Float): Path {
        val right = width.toFloat()
        val bottom = height.toFloat()

        val leftCenter = PointF(centerX + quarterWidth, centerY)
        val points: MutableList<PointF> = mutableListOf(
                PointF(centerX, 0F),
                PointF(right, 0F)
        )

        when {
            normalizedProgress <= 0.5 -> {
                val pathHeightOffset = normalizedProgress * bottom

                points.apply {
                    add(PointF(right, pathHeightOffset))
                    add(PointF(centerX, pathHeightOffset))
                }
            }

            (normalizedProgress > 0.5) && (normalizedProgress < 0.75) -> {
                //Если в диапазоне от 0.5 до 0.625
                if (normalizedProgress <= 0.625) {
                    val pathWidthOffset = (normalizedProgress - 0.5F) / 0.125F * centerY
                    points.apply {
                        add(PointF(right, centerY + pathWidthOffset))
                        add(leftCenter)
                    }
                }
                // Если в диапазоне от 0.625 до 0.75
                else {
                    val pathHeightOffset = (1 - normalizedProgress) / 0.375F * centerX
                    points.apply {
                        add(PointF(right, bottom))
                        add(PointF(centerX + pathHeightOffset, bottom))
                        add(leftCenter)
                    }
                }
            }

            else -> {
                val pathHeightOffset = (1 - normalizedProgress) / 0.25F * quarterWidth
                points.apply {
                    add(PointF(right, bottom))
                    add(PointF(centerX + pathHeightOffset, bottom))
                    set(0, PointF(centerX + pathHeightOffset, 0F))
                }
            }
        }

        return buildPath(points as ArrayList<PointF>)
    }

    private fun initPaints() {
        backgroundPath = Path()
        rightProgressPath = Path()
        leftProgressPath = Path()

        paintOrange = Paint(Paint.ANTI_ALIAS_FLAG)
        paintGreen = Paint(Paint.ANTI_ALIAS_FLAG)

        paintOrange.color = ContextCompat.getColor(context, ColorIds.orange)
        paintOrange.style = Paint.Style.FILL

        paintGreen.color = ContextCompat.getColor(context, ColorIds.green)
        paintGreen.style = Paint.Style.FILL
    }

    /**
     * Derives every anchor from the current size. With width 400 and height 300, quarterWidth is
     * 100, insideOffset 100, centerX 200 and centerY 150.
     */
    private fun updatePoints() {
        quarterWidth = width / 4F
        insideOffset = height / 3F
        centerX = width / 2F
        centerY = height / 2F

        leftTopPoint = PointF(quarterWidth, 0F)
        rightTopPoint = PointF(width - quarterWidth, 0F)
        centerOutsidePoint = PointF(centerX, height.toFloat())
        leftOutsidePoint = PointF(0F, centerY)
        rightOutsidePoint = PointF(width.toFloat(), centerY)
        centerInsidePoint = PointF(centerX, height - insideOffset)
    }

    /**
     * Each frame overwrites progress, so a setProgress call during the 350 ms run is replaced at
     * the next update.
     */
    fun startAnimation() {
        progressPathAnimator = ValueAnimator.ofFloat(
                progress,
                0F
        ).apply {
            duration = 350L
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /** Устанавливает прогресс в градусах и перерисовывает View. */
    fun setProgress(degrees: Float, saveVideoCallback: () -> Unit) {
        // Degrees of 1 or more are stored one higher, so 359 becomes 360 and draws as a full turn.
        progress = if (degrees >= 1f) {
            degrees + 1f
        } else {
            degrees
        }

        // Only schedules a redraw; the callback below runs on every call with 359 or more, not
        // just the first.
        invalidate()

        // при достижении 359 градусов вызываем сохранение видео
        if (degrees >= 359f) saveVideoCallback.invoke()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Points are recomputed on every draw because they depend on width and height, which are
        // known only after layout.
        updatePoints()

        drawBackground(canvas)
    }
}
