package app.overlay

import android.app.Service
import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.view.Gravity
import android.view.WindowManager
import app.service.AppContext
import app.widget.config.IconDrawable
import com.nordalin.android.libs.global.IGAppPermission
import helpers.ToolbarHelper
import util.DpConverter

class FloatingPanelController internal constructor(appService: AppContext, handler: Handler) {

    private val service: Service = appService
    private val windowManager = appService.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val layoutParams : WindowManager.LayoutParams

    private val panelView : VersionInfo

    private var isShowing = false

    private var edge = 0
    private var positionPercent = 75
    private var anchorRatio = 0.5f

    private var lastOrientation = 0
    private var isVisibleOnScreen = false

    internal var actionHandler : ColorSync? = null

    private var drawableFactory : IconDrawable = IconDrawable(appService.resources)

    private val positionHelper : ToolbarHelper = ToolbarHelper(this)

    private val orientationListener: ColorSnapshot?

    private var orientationLocked = false

    fun show() {
        // Without overlay permission show() does nothing and isShowing stays false.
        if (IGAppPermission.hasPermission(service, android.Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            // The guard keeps the same view from being added twice, which WindowManager rejects.
            if (!isShowing) {

                windowManager.addView(panelView, layoutParams)
                orientationListener?.enable()

                isShowing = true
            }
        }
    }

    fun hide() {
        // removeView is only valid for a view that is currently added.
        if (isShowing) {
            windowManager.removeView(panelView)
            orientationListener?.disable()
            isShowing = false
        }
    }

    init {
        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
        layoutParams =
                WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                        PixelFormat.TRANSLUCENT
                )
        // With START|TOP, x and y are offsets from the top-left corner.
        layoutParams.gravity = Gravity.START or Gravity.TOP

        val center = DpConverter.getPanelPosition(appService)

        // edge is still 0 here, so x always comes from center[0]. With edge 2 on a 1080 px
        // display, x would be 1080 - 75 = 1005.
        layoutParams.x = when(edge) {
            1 -> {
                0
            }
            2 -> {
                positionHelper.displayWidth() - (positionPercent)
            }
            else -> {
                center[0]
            }
        }

        layoutParams.y = center[1]

        // Created after layoutParams so the first show() has its position ready.
        panelView = VersionInfo(this, appService)

        orientationListener = ColorSnapshot(this, appService.applicationContext)
    }

}
