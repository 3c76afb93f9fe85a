/*
 * Records the running minimum and maximum of three sensor axes over a fixed time window and hands
 * them to calibration tasks through a handler. The first reading seeds all six bounds and sets the
 * owner's hidden flag. Each later reading widens the bounds, and the first such reading posts one
 * CalibrationUpdater. Once half the window has passed, one SensorTask is posted, and after the
 * full window the sensor is stopped and CalibrationEndTask is posted. Sensor delivery starts from
 * init, after every field has been set.
 */
package app.ralvafen.panels

import android.hardware.SensorEvent
import android.os.Handler
import app.sensors.BaseSensor
import app.sensors.SensorTask

internal class SensorCalibrator(private val owner: OnDeskPanel) : BaseSensor(owner.context!!, 3, 1) {

    override fun onStart() {
    }

    // Read by CalibrationUpdater and, at the end, by CalibrationEndTask.
    @JvmField var minX = 0f
    @JvmField var minY = 0f
    @JvmField var minZ = 0f
    @JvmField var maxX = 0f
    @JvmField var maxY = 0f
    @JvmField var maxZ = 0f
    @JvmField var listener : CalibrationViewPair? = null

    /**
     * Ensures the half-window SensorTask is posted only once.
     */
    private var posted = false

    // approx time for calibration = 30 sec
    @JvmField val calibrationWindowMs = 30L * 1000L
    /**
     * Taken at construction, so elapsed time counts from the moment the calibrator is created,
     * just before start().
     */
    private val startTime = System.currentTimeMillis()
    private val handler = Handler()

    /**
     * Stays true until the first reading after seeding, which is the only reading that posts
     * CalibrationUpdater; the end branch also clears it.
     */
    @JvmField var firstSample = true

    override fun onSensorChanged(event: SensorEvent, accuracy: Float) {

       val values = event.values

        // The owner's hidden flag marks whether the bounds are seeded: while it is false, this
        // reading becomes both min and max on every axis.
        if (!owner.hidden) {

            minX = values.get(0)
            minY = values.get(1)
            minZ = values.get(2)
            maxX = minX
            maxY = minY
            maxZ = minZ

            owner.hidden = true

        } else {

            // min

            if (values.get(0) <= minX) minX = values.get(0)
            if (values.get(1) <= minY) minY = values.get(1)
            if (values.get(2) <= minZ) minZ = values.get(2)

            // max

            if (values.get(0) > maxX) maxX = values.get(0)
            if (values.get(1) > maxY) maxY = values.get(1)
            if (values.get(2) > maxZ) maxZ = values.get(2)

            // Requires groupHeader to hold a CalibrationView; null or another type throws.
            val gravity = owner.groupHeader?.value as CalibrationView

            val thresholdView = gravity.valueViews

            val elapsedTime = System.currentTimeMillis() - startTime

            // With the 30 000 ms window this fires once elapsed reaches 15 000 ms, and the task
            // runs 50 ms later.
            if (elapsedTime >= calibrationWindowMs/2 && !posted) {
                posted = true
                handler.postDelayed(SensorTask(this, 21), 50L)
            }

            // A reading after 30 000 ms stops the sensor, and CalibrationEndTask then reads the
            // final bounds through this object.
            if (elapsedTime > calibrationWindowMs) {
                stop()
                firstSample = false
                handler.post(CalibrationEndTask(thresholdView, this, gravity, owner, 1))
            } else {
                if (firstSample) {
                    firstSample = false
                    handler.post(CalibrationUpdater(thresholdView, this, gravity, elapsedTime))
                }
            }

        }



    }

    init {
        start()
    }
}
