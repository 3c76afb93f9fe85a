/*
 * Finds the most recently foregrounded app from usage statistics, and holds a kind code that
 * selects how preferences are cleared and which sensor is checked for support.
 * getLastForegroundPackage scans up to three widening windows ending now, takes the first with any
 * event, and returns the package of its newest foreground move. The kind comes from a constructor:
 * 9 by default, the given value, a range-checked value, or 2 for an owner. clearState and
 * clearSession act only on the preference the caller passes; their context and service arguments
 * are not read.
 */
package app.sensors

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.hardware.Sensor
import android.os.Looper
import app.service.BaseService
import app.service.EventDispatcher
import prefs.ui.SeekBarPreference
import prefs.ui.TogglePreference
import util.DensityUtil
import java.util.concurrent.TimeUnit

class SensorConfig {
    companion object {
        @JvmStatic
        fun getLastForegroundPackage(context: BaseService): String {
            val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            val endTime = System.currentTimeMillis()
            var statsEvent: UsageEvents? = null
            // Returned unchanged when no MOVE_TO_FOREGROUND event is found.
            var foregroundPackage = ""
            // -1 lets the first foreground event of any timestamp win the comparison below.
            var lastForegroundTimeStamp = -1L

            // Widen the query window day by day until some events show up.
            for (usagePeriod in arrayOf<Long>(
                    TimeUnit.DAYS.toMillis(1),
                    TimeUnit.DAYS.toMillis(2),
                    TimeUnit.DAYS.toMillis(3)
            )) {
                // Example: with a usagePeriod of two days, the window runs from endTime minus
                // 172800000 ms up to endTime.
                val usageEvents = usageStatsManager.queryEvents(endTime - usagePeriod, endTime)
                // Only the first window that has any event is used. If three days show nothing,
                // statsEvent stays null and the empty package name is returned.
                if (usageEvents.hasNextEvent()) {
                    statsEvent = usageEvents
                    break
                }
            }

            while (statsEvent != null && statsEvent.hasNextEvent()) {
                // A fresh Event per step, which getNextEvent fills in before it is read.
                val event = UsageEvents.Event()

                statsEvent.getNextEvent(event)

                // Keeps the newest foreground move across the whole window, since events are not
                // assumed to arrive in time order.
                if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND && event.timeStamp > lastForegroundTimeStamp) {
                    foregroundPackage = event.getPackageName()
                    lastForegroundTimeStamp = event.timeStamp
                }
            }

            return foregroundPackage
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // On a thread without a Looper, myLooper() is null, so this returns false.
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }

    @JvmField
    var kind: Int

    constructor() {
        // With no argument the kind is 9.
        kind = 9
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    // Only the supported kinds are kept; anything else falls back to 13.
    constructor(kind: Int, ignored: Int) : this(
            when (kind) {
                // 17 and anything outside 14..29 become 13; the second argument never affects the
                // result.
                14, 15, 16, in 18..29 -> kind
                else -> 13
            }
    )

    /**
     * The owner is not stored; the kind is always 2.
     */
    constructor(owner: Any?) : this(2)

    /**
     * Neither context nor service is read; only the preference changes.
     */
    fun clearState(context: Context, service: EventDispatcher, preference: TogglePreference) {
        // Every kind resets the preference before disabling it.
        when (kind) {
            24 -> {
                preference.reset()
                preference.setEnabled(false)
            }
            else -> {
                preference.reset()
                preference.setEnabled(false)
            }
        }
    }

    /**
     * Resets the seek bar, marks it inactive, then disables it; kind 24 takes the same steps as
     * every other kind.
     */
    fun clearSession(context: Context, service: EventDispatcher, preference: SeekBarPreference) {
        when (kind) {
            24 -> {
                preference.reset()
                preference.setActive(false)
                preference.setEnabled(false)
            }
            else -> {
                preference.reset()
                preference.setActive(false)
                preference.setEnabled(false)
            }
        }
    }

    /**
     * Example: kind 21 asks for a light sensor, kind 20 for an accelerometer, and kind 9 from the
     * no-argument constructor also for an accelerometer.
     */
    fun isSupported(context: Context): Boolean {
        return when (kind) {
            // Only kind 21 checks the light sensor; every other kind the accelerometer.
            20 -> DensityUtil.hasSensor(context, Sensor.TYPE_ACCELEROMETER)
            21 -> DensityUtil.hasSensor(context, Sensor.TYPE_LIGHT)
            else -> DensityUtil.hasSensor(context, Sensor.TYPE_ACCELEROMETER)
        }
    }
}
