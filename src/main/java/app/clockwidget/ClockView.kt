/*
 * Draws a self-refreshing clock panel on one View: an analog dial with hour, minute and second
 * hands, an optional date line and, when enabled, rows for battery level, internal storage use and
 * RAM use with free amounts. onDraw measures the padded bounds and picks a stacked layout when the
 * area is at least as tall as it is wide, or a side-by-side layout otherwise. It scales the canvas
 * by zoomScale, then moves one reused slot rectangle from item to item and hands it to each draw
 * method. All draw methods share one Paint, so each sets the color, style and size it needs before
 * drawing. Readings come from the system on every frame, and each onDraw schedules the next one a
 * second later.
 */
package app.clockwidget

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.BatteryManager
import android.os.Environment
import android.os.StatFs
import android.util.TypedValue
import android.view.View
import util.DensityUtil
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Built from a Context alone; the show flags, clockType and zoomScale are set from outside and
 * take effect on the next redraw, which onDraw schedules itself.
 */
class ClockView(context: Context) : View(context, null, 0) {
    /**
     * One density-independent pixel in pixels; the side-by-side layout uses it for the 8dp gap
     * between an icon and its text.
     */
    private val oneDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)
    /**
     * Result of DensityUtil.spToPx for 1; draw methods multiply it back into a text size, so unit
     * * (x / unit) sets the size to x pixels.
     */
    private val unit = DensityUtil.spToPx(context, 1f)
    /**
     * Single paint shared by all drawing; each draw method replaces the initial 13-unit size
     * before it measures text.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.WHITE
        typeface = Typeface.createFromAsset(context.assets, "fonts/RobotoCondensed-Light.ttf")
        textSize = unit * 13
    }
    /**
     * Scratch rectangle that getTextBounds fills; draw methods measure a reference glyph or their
     * text into it and size shapes from its width and height.
     */
    private val textBounds = Rect()
    private val bounds = RectF()
    /**
     * drawAnalogClock and drawDate set this from Calendar.getInstance before reading it, so each
     * frame shows the current time.
     */
    private lateinit var calendar: Calendar
    private val arcRect = RectF()
    /**
     * getRamInUse fills this; the free-RAM text in onDraw reads availMem from it, so getRamInUse
     * has to run first in each frame.
     */
    private val memoryInfo = ActivityManager.MemoryInfo()
    /**
     * The area the current item is drawn into; onDraw shifts its edges from item to item instead
     * of making new rectangles.
     */
    private val slot = RectF()
    private var activityManager: ActivityManager? = null
    /**
     * Created on first use by either storage method for the data directory, and shared by both.
     */
    private var storageStats: StatFs? = null
    /**
     * 1 when the padded area is at least as tall as it is wide (items stacked), 2 otherwise (texts
     * to the right of the dial); set at the start of every onDraw and read by the draw methods to
     * size and place text.
     */
    private var layoutMode: Int = 1
    /**
     * Any value from 1 to 5 draws the analog dial; other values draw no clock, but the following
     * items keep their places.
     */
    var clockType = 1
        set(v) { field = v }
    private var showDate = true
    private var showSysInfo = false
    /**
     * Set from the stored extra zoom of the smart-lock panel's slider: each 0.025 is one step of
     * 12.5%, so 0 keeps the size and 0.1 gives 1.5.
     */
    var zoomScale: Float = 1.0f
        set(v) { field = 1.0f + v * 5 }

    fun setShowDate(showDate: Boolean) {
        this.showDate = showDate
    }

    /**
     * When true, onDraw queries battery, storage and memory on every frame and draws three
     * icon-and-text pairs.
     */
    fun setShowSysInfo(showSysInfo: Boolean) {
        this.showSysInfo = showSysInfo
    }

    /**
     * Free bytes are available blocks times block size; for example, 1,000,000 blocks of 4096
     * bytes give 4,096,000,000 bytes.
     */
    private fun getAvailableInternalMemory(): Long {
        if (storageStats == null) {
            storageStats = StatFs(Environment.getDataDirectory().path)
        }
        // Read again on each frame, so the ring and the free-space text follow the storage.
        storageStats!!.restat(Environment.getDataDirectory().path)
        return storageStats!!.availableBlocksLong * storageStats!!.blockSizeLong
    }

    /**
     * Registering with a null receiver returns the last sticky battery broadcast without
     * subscribing. Level over scale gives the percentage, so 45 of 100 gives 45. With no such
     * broadcast the result is 0.
     */
    private fun getBatteryChargeStatus() : Int {
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val batteryStatus = context.registerReceiver(null, intentFilter)
        return batteryStatus?.let { intent ->
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            ((level / scale.toFloat()) * 100)
        }?.toInt() ?: 0
    }

    /**
     * Percentage of total RAM in use, truncated: with 8 GB total and 2 GB available, 100 / 8 GB *
     * 6 GB gives 75. The call also refreshes memoryInfo for the free-RAM text.
     */
    private fun getRamInUse(): Int {
        if (activityManager == null) {
            activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        }
        activityManager!!.getMemoryInfo(memoryInfo)
        val totalMemory = memoryInfo.totalMem
        val availableMemory = memoryInfo.availMem
        val usedMemory = totalMemory - availableMemory
        return (100f / totalMemory * usedMemory).toInt()
    }

    /**
     * Total bytes are block count times block size, taken from the StatFs as it was last loaded;
     * this method does not call restat, and onDraw calls it before the available-space method.
     */
    private fun getTotalInternalMemory(): Long {
        if (storageStats == null) {
            storageStats = StatFs(Environment.getDataDirectory().path)
        }
        return storageStats!!.blockCountLong * storageStats!!.blockSizeLong
    }

    private fun drawAnalogClock(canvas: Canvas, slot: RectF) {
        // The color, style, stroke width and cap set here on the shared paint carry into later
        // draws. Every other draw method sets its own color and style first.
        paint.color = Color.LTGRAY
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 5f
        paint.strokeCap = Paint.Cap.ROUND
        // Sixty dots, one every 6 degrees, starting at 3 o'clock because angle 0 points right. i =
        // 0, 15, 30 and 45 fall on the quarter hours and get radius 7, the other multiples of 5
        // mark hours with radius 5, and the rest are minute dots of radius 2.
        for (i in 0..59) {
            val dx = polarX(slot.centerX(), min(slot.width(), slot.height()) / 2, i * 6f)
            val dy = polarY(slot.centerY(), min(slot.width(), slot.height()) / 2, i * 6f)
            val r = if (i % 15 == 0) 7f else if (i % 5 == 0) 5f else 2f
            canvas.drawCircle(dx, dy, r, paint)
        }
        // hands
        calendar = Calendar.getInstance()
        var hour = calendar.get(Calendar.HOUR_OF_DAY)
        // Converts to a 12-hour value; 0 and 12 both point up, since 0 - 90 and 360 - 90 give the
        // same direction.
        if (hour > 12) hour -= 12
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        // Half the slot's shorter side. The dots sit on this radius, the hour hand reaches 3/5 of
        // it, the minute hand 4/5 and the second hand all of it.
        val baseRadius = min(slot.width(), slot.height()) / 2
        // hour hand
        paint.strokeWidth = 12f
        paint.color = Color.LTGRAY
        // The hour angle moves 30 degrees per hour plus half a degree per minute, minus 90 so that
        // 12 points up. At 3:30 it is 90 - 90 + 15 = 15 degrees, halfway from 3 to 4.
        canvas.drawLine(
                slot.centerX(),
                slot.centerY(),
                polarX(slot.centerX(), baseRadius / 5 * 3, minute * .5f + (hour * 30f - 90)),
                polarY(slot.centerY(), baseRadius / 5 * 3, minute * .5f + (hour * 30f - 90)),
                paint
        )
        // minute hand
        paint.strokeWidth = 7f
        paint.color = Color.LTGRAY
        // The minute angle moves 6 degrees per minute plus a tenth of a degree per second; at 15
        // minutes 30 seconds it is 90 - 90 + 3 = 3 degrees.
        canvas.drawLine(
                slot.centerX(),
                slot.centerY(),
                polarX(slot.centerX(), baseRadius / 5 * 4, second * .1f + (minute * 6f - 90)),
                polarY(slot.centerY(), baseRadius / 5 * 4, second * .1f + (minute * 6f - 90)),
                paint
        )
        // second hand
        paint.strokeWidth = 3f
        paint.color = Color.RED
        // The second hand steps 6 degrees per second and is redrawn by the one-second delayed
        // invalidate at the end of onDraw.
        canvas.drawLine(
                slot.centerX(),
                slot.centerY(),
                polarX(slot.centerX(), baseRadius, second * 6f - 90),
                polarY(slot.centerY(), baseRadius, second * 6f - 90),
                paint
        )
        // hand center dot
        paint.style = Paint.Style.FILL
        paint.color = Color.BLACK
        // A black disc of radius baseRadius/14 under a grey one of baseRadius/16 leaves a thin
        // black ring where the hands meet.
        canvas.drawCircle(slot.centerX(), slot.centerY(), baseRadius / 14, paint)
        paint.color = Color.GRAY
        canvas.drawCircle(slot.centerX(), slot.centerY(), baseRadius / 16, paint)
    }

    /**
     * The battery body is an M-sized rectangle at the chosen text size, with a short line above it
     * as the terminal. The fill rises from the bottom by percentage, so 50 fills the lower half.
     */
    private fun drawBatteryIcon(canvas: Canvas, slot: RectF, percentage: Int) {
        // The thresholds are strict: 76 and up is white, 31 to 75 light grey, 16 to 30 orange, and
        // 15 and below red.
        paint.color = when {
            percentage > 75 -> Color.WHITE
            percentage > 30 -> Color.LTGRAY
            percentage > 15 -> Color.parseColor("#FFA500")
            else -> Color.RED
        }
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f
        // adjust point size
        if (layoutMode == 1) {
            // unit * (x / unit) is x, so in the stacked layout the text size equals the slot's
            // shorter side in pixels.
            paint.textSize = unit * (min(slot.width(), slot.height()) / unit)
        } else {
            // In the side-by-side layout the size is set to one unit, an M is measured, and the
            // size is scaled by slot width over that measured width, so the M comes out about as
            // wide as the slot.
            paint.setTextSize(unit)
            paint.getTextBounds("M", 0, 1, textBounds)
            paint.setTextSize(unit * (slot.width() / textBounds.width()))
        }
        paint.getTextBounds("M", 0, 1, textBounds)
        canvas.drawRect(
                slot.centerX() - textBounds.width() / 2,
                slot.centerY() - textBounds.height() / 2,
                slot.centerX() + textBounds.width() / 2,
                slot.centerY() + textBounds.height() / 2,
                paint
        )
        // The terminal line spans the middle third of the body's width, 2 pixels above its top
        // edge.
        canvas.drawLine(
                slot.centerX() - textBounds.width() / 2 / 3,
                slot.centerY() - textBounds.height() / 2 - 2f,
                slot.centerX() + textBounds.width() / 2 / 3,
                slot.centerY() - textBounds.height() / 2 - 2f,
                paint
        )
        paint.style = Paint.Style.FILL
        canvas.drawRect(
                slot.centerX() - textBounds.width() / 2,
                slot.centerY() + textBounds.height() / 2 - (textBounds.height() / 100f * percentage),
                slot.centerX() + textBounds.width() / 2,
                slot.centerY() + textBounds.height() / 2,
                paint
        )
    }

    /**
     * The stacked layout centres the text in the slot, and side-by-side left-aligns it at
     * slot.left. The baseline at centerY plus half the measured height puts the text box about
     * centred vertically.
     */
    private fun drawPercentText(canvas: Canvas, slot: RectF, percentage: Int) {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        val percentageText = "$percentage%"
        // adjust point size
        if (layoutMode == 1) {
            paint.textSize = unit * (min(slot.width(), slot.height()) / unit)
        } else {
            // Sized from the width of a single % sign against the slot width; the whole percentage
            // text is wider and extends to the right of slot.left.
            paint.setTextSize(unit)
            paint.getTextBounds("%", 0, 1, textBounds)
            paint.setTextSize(unit * (slot.width() / textBounds.width()))
        }
        paint.getTextBounds(percentageText, 0, percentageText.length, textBounds)
        canvas.drawText(
                percentageText,
                if (layoutMode == 1) slot.centerX() - textBounds.width() / 2 else slot.left,
                slot.centerY() + textBounds.height() / 2,
                paint
        )
    }

    /**
     * Formats the current day in the default locale as short weekday name, unpadded day of month
     * and full month name, each conversion reading the same calendar. The text size is the slot's
     * shorter side in both layouts, unlike the other text items.
     */
    private fun drawDate(canvas: Canvas, slot: RectF) {
        calendar = Calendar.getInstance()
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        val dateText = String.format(
                "%Ta %Te %TB",
                calendar,
                calendar,
                calendar
        )
        // adjust point size
        paint.textSize = unit * (min(slot.width(), slot.height()) / unit)
        paint.getTextBounds(dateText, 0, dateText.length, textBounds)
        canvas.drawText(
                dateText,
                if (layoutMode == 1) slot.centerX() - textBounds.width() / 2 else slot.left,
                slot.centerY() + textBounds.height() / 2,
                paint
        )
    }

    /**
     * Memory stick in an M-sized box. Four vertical lines at each fifth of the width stick out as
     * pins, and a black body inset by a quarter of the width at top and bottom covers their
     * middle. A white outline frames the body, and a grey fill rises inside it.
     */
    private fun drawMemoryBar(canvas: Canvas, slot: RectF, memoryUsage: Int) {
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f
        // adjust point size
        if (layoutMode == 1) {
            paint.textSize = unit * (min(slot.width(), slot.height()) / unit)
        } else {
            paint.setTextSize(unit)
            paint.getTextBounds("M", 0, 1, textBounds)
            paint.setTextSize(unit * (slot.width() / textBounds.width()))
        }
        paint.getTextBounds("M", 0, 1, textBounds)
        for (index in 1..4) {
            canvas.drawLine(
                    slot.centerX() - textBounds.width() / 2 + (textBounds.width() / 5f * index),
                    slot.centerY() - textBounds.height() / 2,
                    slot.centerX() - textBounds.width() / 2 + (textBounds.width() / 5f * index),
                    slot.centerY() + textBounds.height() / 2,
                    paint
            )
        }
        paint.color = Color.BLACK
        paint.style = Paint.Style.FILL
        canvas.drawRect(
                slot.centerX() - textBounds.width() / 2,
                slot.centerY() - textBounds.height() / 2f + (textBounds.width() / 4f),
                slot.centerX() + textBounds.width() / 2,
                slot.centerY() + textBounds.height() / 2f - (textBounds.width() / 4f),
                paint
        )
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        canvas.drawRect(
                slot.centerX() - textBounds.width() / 2,
                slot.centerY() - textBounds.height() / 2f + (textBounds.width() / 4f),
                slot.centerX() + textBounds.width() / 2,
                slot.centerY() + textBounds.height() / 2f - (textBounds.width() / 4f),
                paint
        )
        // The stroke width is still 2 from above and insets the fill from the outline. The fill's
        // top sits (100 - usage) percent of the body's inner height down, so a usage of 75 starts
        // it a quarter of the way down.
        paint.color = Color.GRAY
        paint.style = Paint.Style.FILL
        // The grey fill rises from the bottom by the share of RAM in use.
        canvas.drawRect(
                slot.centerX() - textBounds.width() / 2 + paint.strokeWidth,
                slot.centerY() - textBounds.height() / 2f + (textBounds.width() / 4f) +
                        (textBounds.height() - (textBounds.width() / 4f) * 2) / 100 * (100 - memoryUsage) + paint.strokeWidth,
                slot.centerX() + textBounds.width() / 2 - paint.strokeWidth,
                slot.centerY() + textBounds.height() / 2f - (textBounds.width() / 4f) - paint.strokeWidth,
                paint
        )
    }

    /**
     * Same sizing and placement as the percent text, except that side-by-side sizing measures a G.
     */
    private fun drawRamText(canvas: Canvas, slot: RectF, ramTxt: String) {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        // adjust point size
        if (layoutMode == 1) {
            paint.textSize = unit * (min(slot.width(), slot.height()) / unit)
        } else {
            paint.setTextSize(unit)
            paint.getTextBounds("G", 0, 1, textBounds)
            paint.setTextSize(unit * (slot.width() / textBounds.width()))
        }
        paint.getTextBounds(ramTxt, 0, ramTxt.length, textBounds)
        canvas.drawText(
                ramTxt,
                if (layoutMode == 1) slot.centerX() - textBounds.width() / 2 else slot.left,
                slot.centerY() + textBounds.height() / 2,
                paint
        )
    }

    /**
     * Storage pie: a grey wedge from 3 o'clock, clockwise over 3.6 degrees per percent, so 25
     * gives 90 degrees. Then come a white ring at half the M width, an inner white circle at a
     * quarter, and a black disc inset by the 2-pixel stroke that hollows the centre.
     */
    private fun drawProgressRing(canvas: Canvas, slot: RectF, currentStorage: Int) {
        paint.color = Color.GRAY
        paint.style = Paint.Style.FILL
        // adjust point size
        if (layoutMode == 1) {
            paint.textSize = unit * (min(slot.width(), slot.height()) / unit)
        } else {
            paint.setTextSize(unit)
            paint.getTextBounds("M", 0, 1, textBounds)
            paint.setTextSize(unit * (slot.width() / textBounds.width()))
        }
        paint.getTextBounds("M", 0, 1, textBounds)
        arcRect.left = slot.centerX() - textBounds.width() / 2
        arcRect.top = slot.centerY() - textBounds.height() / 2
        arcRect.right = slot.centerX() + textBounds.width() / 2
        arcRect.bottom = slot.centerY() + textBounds.height() / 2
        // With useCenter true the arc is closed back to the centre as a wedge rather than drawn as
        // an open curve.
        canvas.drawArc(arcRect, 0f, 360f / 100f * currentStorage, true, paint)
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f
        canvas.drawCircle(
                slot.centerX(),
                slot.centerY(),
                textBounds.width() / 2f,
                paint
        )
        canvas.drawCircle(
                slot.centerX(),
                slot.centerY(),
                textBounds.width() / 4f,
                paint
        )
        paint.style = Paint.Style.FILL
        paint.color = Color.BLACK
        canvas.drawCircle(
                slot.centerX(),
                slot.centerY(),
                textBounds.width() / 4f - paint.strokeWidth,
                paint
        )
    }

    /**
     * Same sizing and placement as drawRamText.
     */
    private fun drawStorageText(canvas: Canvas, slot: RectF, storageTxt: String) {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        // adjust point size
        if (layoutMode == 1) {
            paint.textSize = unit * (min(slot.width(), slot.height()) / unit)
        } else {
            paint.setTextSize(unit)
            paint.getTextBounds("G", 0, 1, textBounds)
            paint.setTextSize(unit * (slot.width() / textBounds.width()))
        }
        paint.getTextBounds(storageTxt, 0, storageTxt.length, textBounds)
        canvas.drawText(
                storageTxt,
                if (layoutMode == 1) slot.centerX() - textBounds.width() / 2 else slot.left,
                slot.centerY() + textBounds.height() / 2,
                paint
        )
    }

    /**
     * Slots are placed in units of padding, a third of the shorter side. A 300 x 600 stacked area
     * gives padding 100 and a clock slot from (100,100) to (200,200); the date then runs from 225
     * to 237.5.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bounds.left = paddingStart.toFloat()
        bounds.right = (width - paddingEnd).toFloat()
        bounds.top = paddingTop.toFloat()
        bounds.bottom = (height - paddingBottom).toFloat()
        layoutMode = if (bounds.height() >= bounds.width()) 1 else 2
        // Scales around the centre of the padded area, so zoom grows every item from the middle
        // while slot coordinates stay in unscaled units.
        canvas.scale(zoomScale, zoomScale, bounds.centerX(), bounds.centerY())
        val padding = min(bounds.width(), bounds.height()) / 3f
        if (layoutMode == 1) {
            // vertical
            slot.set(
                    bounds.left + padding,
                    bounds.top + padding,
                    bounds.right - padding,
                    bounds.top + padding + padding
            )
            // analog clock
            when (clockType) {
                1, 2, 3, 4, 5 -> drawAnalogClock(canvas, slot)
            }
            if (showDate) {
                // date
                slot.top = slot.bottom + padding / 4
                slot.bottom = slot.top + padding / 8
                drawDate(canvas, slot)
            }
            if (showSysInfo) {
                // battery
                val batteryChargeStatus = getBatteryChargeStatus()
                // Each system item takes a row padding/9 high. An icon and its text touch, the
                // battery pair sits padding/2 below the previous row, and later pairs are
                // padding/5 apart.
                slot.top = slot.bottom + padding / 2
                slot.bottom = slot.top + padding / 9
                drawBatteryIcon(canvas, slot, batteryChargeStatus)
                slot.top = slot.bottom + 0f
                slot.bottom = slot.top + padding / 9
                drawPercentText(canvas, slot, batteryChargeStatus)
                // storage
                val total = getTotalInternalMemory()
                val available = getAvailableInternalMemory()
                slot.top = slot.bottom + padding / 5
                slot.bottom = slot.top + padding / 9
                drawProgressRing(canvas, slot, ((100f / total * (total - available)).toInt()))
                slot.top = slot.bottom + 0f
                slot.bottom = slot.top + padding / 9
                drawStorageText(canvas, slot, "${formatBytes(available)} free")
                // memory
                slot.top = slot.bottom + padding / 5
                slot.bottom = slot.top + padding / 9
                // getRamInUse runs before drawRamText and refreshes memoryInfo, whose availMem the
                // text shows.
                drawMemoryBar(canvas, slot, getRamInUse())
                slot.top = slot.bottom + 0f
                slot.bottom = slot.top + padding / 9
                drawRamText(canvas, slot, "${formatBytes(memoryInfo.availMem)} free")
            }
        } else {
            // horizontal
            slot.set(
                    bounds.left + padding,
                    bounds.top + padding,
                    bounds.left + padding + padding,
                    bounds.bottom - padding
            )
            // analog clock
            when (clockType) {
                1, 2, 3, 4, 5 -> drawAnalogClock(canvas, slot)
            }
            // The text column starts padding/3 to the right of the dial and ends padding before
            // the right edge.
            slot.left = slot.right + padding / 3
            slot.right = bounds.right - padding
            if (showDate) {
                // date
                slot.top = slot.centerY() - padding / 6 / 2
                slot.bottom = slot.top + padding / 6
                drawDate(canvas, slot)
            }
            if (showSysInfo) {
                // battery
                val batteryChargeStatus = getBatteryChargeStatus()
                // Rows advance by moving top down: padding/2 for the battery, then padding/3 for
                // each later pair. Icons take a column padding/9 wide, texts start 8dp to their
                // right, and each next icon steps left by the same padding/9 + 8dp to return to
                // the icon column.
                slot.top = slot.top + padding / 6 * 3
                slot.right = slot.left + padding / 9
                drawBatteryIcon(canvas, slot, batteryChargeStatus)
                slot.left = slot.right + oneDp * 8
                slot.right = slot.left + padding / 9
                drawPercentText(canvas, slot, batteryChargeStatus)
                // storage
                val total = getTotalInternalMemory()
                val available = getAvailableInternalMemory()
                slot.top = slot.top + padding / 3
                slot.left = slot.left - padding / 9 - oneDp * 8
                slot.right = slot.left + padding / 9
                drawProgressRing(canvas, slot, ((100f / total * (total - available)).toInt()))
                slot.left = slot.right + oneDp * 8
                slot.right = slot.left + padding / 9
                drawStorageText(canvas, slot, "${formatBytes(available)} free")
                // memory
                slot.top = slot.top + padding / 3
                slot.left = slot.left - padding / 9 - oneDp * 8
                slot.right = slot.left + padding / 9
                drawMemoryBar(canvas, slot, getRamInUse())
                slot.left = slot.right + oneDp * 8
                slot.right = slot.left + padding / 9
                drawRamText(canvas, slot, "${formatBytes(memoryInfo.availMem)} free")
            }
        }
        // Every frame requests another one second later, so the second hand and the readings are
        // redrawn about once a second.
        postInvalidateDelayed(1000L)
    }

    companion object {
        /**
         * Convert bytes to a more readable format.
         * @param bytes The number of bytes
         * @return A string representing the bytes in a readable format
         */
        fun formatBytes(bytes: Long): String {
            // Divides by 1024 until the value is below 1024: 1536 gives 1.5 KB and 3,221,225,472
            // gives 3.0 GB. One decimal is kept, formatted in the default locale, and values under
            // 1024, including 0, are shown in bytes.
            var size = bytes.toDouble()
            val units = arrayOf("bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB")
            var unitIndex = 0

            while (size >= 1024 && unitIndex < units.size) {
                size /= 1024
                unitIndex++
            }

            return "${String.format("%.1f", size)} ${units[unitIndex]}"
        }

        // x coordinate of a point at the given angle (degrees) and radius around center
        private fun polarX(center: Float, radius: Float, angle: Float): Float {
            // Angle 0 points along +x; because canvas y grows downward, positive angles turn
            // clockwise and -90 points straight up.
            return radius * cos(Math.toRadians(angle.toDouble())).toFloat() + center
        }

        // y coordinate of a point at the given angle (degrees) and radius around center
        private fun polarY(center: Float, radius: Float, angle: Float): Float {
            // Pairs with polarX; the sine of 90 degrees is 1, so an angle of 90 places the point
            // radius pixels below the center.
            return radius * sin(Math.toRadians(angle.toDouble())).toFloat() + center
        }
    }
}
