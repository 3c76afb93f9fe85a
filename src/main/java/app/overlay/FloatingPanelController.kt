/*
 * Places a panel view in a system overlay window on behalf of a service, and adds or removes it on
 * request. The constructor builds translucent, non-focusable, wrap-content layout params anchored
 * to the top-left. It sets their x and y from the stored panel position and the edge value, then
 * creates the panel view and an orientation listener, both of which receive this controller.
 * show() and hide() keep the window and the orientation listener in step through the isShowing
 * flag.
 */
package app.overlay

import android.app.Service
import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.view.Gravity
import android.view.WindowManager
import app.service.BaseService
import app.widget.config.IconDrawable
import com.nordalin.android.libs.global.IGAppPermission
import helpers.ToolbarHelper
import util.AppState

class FloatingPanelController internal constructor(appService: BaseService, handler: Handler) {

    /**
     * The owning service, also used as the context for the overlay permission check.
     */
    @JvmField val context: Service = appService
    @JvmField val windowManager = appService.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Created once in init and passed to addView; x and y count from the top-left corner because
     * of the START | TOP gravity set there.
     */
    @JvmField val layoutParams : WindowManager.LayoutParams

    @JvmField val panelView : PanelView

    private var isShowing = false

    /**
     * Chooses how init computes x: 1 puts the panel at the left edge, 2 at the right edge, and any
     * other value uses the stored x.
     */
    @JvmField var edge = 0
    // The icon's width and height in pixels.
    @JvmField var size = 75
    private var anchorRatio = 0.5f

    @JvmField var lastOrientation = 0
    private var isVisibleOnScreen = false

    @JvmField var listener : ServiceCallback? = null

    @JvmField var icon : IconDrawable = IconDrawable(appService.resources)

    /**
     * Created before init runs, while panelView and orientationListener are still unassigned.
     */
    @JvmField val positionHelper : ToolbarHelper = ToolbarHelper(this)

    private val orientationListener: PanelOrientationListener?

    // Hidden in landscape when set.
    @JvmField var hideInLandscape = false

    // Whether the panel can be dragged.
    @JvmField var draggable = false

    fun show() {
        // Without overlay permission the call does nothing, and isShowing stays false so a later
        // call can try again.
        if (IGAppPermission.hasPermission(context, android.Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            // The flag keeps addView from being called twice for the same view, which the window
            // manager rejects with an exception.
            if (!isShowing) {

                windowManager.addView(panelView, layoutParams)
                orientationListener?.enable()

                isShowing = true
            }
        }
    }

    fun hide() {
        // removeView is only called for a view this controller added, and the orientation listener
        // is disabled while the panel is off screen.
        if (isShowing) {
            windowManager.removeView(panelView)
            orientationListener?.disable()
            isShowing = false
        }
    }

    init {
        layoutParams =
                WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                        PixelFormat.TRANSLUCENT
                )
        layoutParams.gravity = Gravity.START or Gravity.TOP

        // Index 0 holds the saved x and index 1 the saved y.
        val center = AppState.getPanelPosition(appService)

        layoutParams.x = when(edge) {
            1 -> {
                0
            }
            2 -> {
                // Right edge: x is the display width minus the icon size, so on a 1080 px wide
                // display with the default size 75 the panel's left side sits at 1005.
                positionHelper.displayWidth() - (size)
            }
            else -> {
                center[0]
            }
        }

        // y always comes from the stored position, whatever the edge value.
        layoutParams.y = center[1]

        // Built only after layoutParams is complete, since the view and listener both get this
        // controller.
        panelView = PanelView(this, appService)

        orientationListener = PanelOrientationListener(this, appService.applicationContext)
    }

}
