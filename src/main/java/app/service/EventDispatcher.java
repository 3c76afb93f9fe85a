/*
 * Delivers one settings-change request to ScreenOffAndLockService by binding to it, applying the
 * update chosen by the request id, and unbinding again. bind stores the context, target class and
 * request, then binds with BIND_AUTO_CREATE. When the connection arrives, onServiceConnected takes
 * the service instance out of the ServiceBinder and calls the matching refresh method. bind must
 * run before any callback, because all three callbacks read fields that only bind sets.
 */
package app.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.WindowManager;

import events.ServiceRequest;
import app.settings.ScreenOffAndLockFragment;
import util.AppState;

import com.nordalin.android.app.screenlockapp.screenoffandlock.services.ScreenOffAndLockService;

public final class EventDispatcher implements ServiceConnection {
    /**
     * These fields are set by bind and read by the connection callbacks. They stay null until bind
     * has run.
     */
    public Context context;
    public Class serviceClass;
    public ServiceRequest request;

    public final void bind(Context context, ServiceRequest request) {
        this.context = context;
        this.serviceClass = ScreenOffAndLockService.class;
        this.request = request;
        // BIND_AUTO_CREATE creates the service if it is not running, so the update reaches a
        // service that was stopped.
        context.bindService(new Intent(this.context, serviceClass), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        serviceClass.getSimpleName();
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // This relies on the service's binder being a ServiceBinder; any other IBinder type throws
        // ClassCastException here.
        BaseService baseService = ((ServiceBinder) service).service;
        // request.id selects the update. Any id not listed below, including negative ones, falls
        // through to the default branch, which refreshes the tilt thresholds.
        switch (request.id) {
            case 10: {
                // Each action applies only to ScreenOffAndLockService. For any other BaseService
                // subclass the event is dropped, but the connection is still unbound.
                if (baseService instanceof ScreenOffAndLockService) {
                    ((ScreenOffAndLockService) baseService).updatePanelVisibility();
                }
                break;
            }
            case 3: {
                if (baseService instanceof ScreenOffAndLockService) {
                    ((ScreenOffAndLockService) baseService).updateProximityGuard();
                }
                break;
            }
            case 4: {
                if (baseService instanceof ScreenOffAndLockService) {
                    ((ScreenOffAndLockService) baseService).updateProximityDelay();
                }
                break;
            }
            case 5: {
                if (baseService instanceof ScreenOffAndLockService) {
                    ((ScreenOffAndLockService) baseService).updateProximityGate();
                }
                break;
            }
            case 16:
                if (baseService instanceof ScreenOffAndLockService) {
                    ((ScreenOffAndLockService) baseService).updatePanelSize();
                }
                break;
            case 7:
                if (baseService instanceof ScreenOffAndLockService) {
                    ScreenOffAndLockService lockService = (ScreenOffAndLockService) baseService;
                    if (lockService.shakeCalibrator != null) {
                        // The stored float is copied straight onto the calibrator, with -1.0f used
                        // when the preference is absent. If no calibrator exists, nothing is
                        // changed.
                        lockService.shakeCalibrator.threshold = ScreenOffAndLockFragment.getPrefs(lockService.self)
                                .getFloat("b33436b6b03e5e15bcee322be1c91c27", -1.0f);
                    }
                }
                break;
            case 6: {
                if (baseService instanceof ScreenOffAndLockService) {
                    ((ScreenOffAndLockService) baseService).updateShakeCalibrator();
                }
                break;
            }
            // Ids 8 and 9 trigger the same proximity toggle refresh.
            case 8:
            case 9: {
                if (baseService instanceof ScreenOffAndLockService) {
                    ((ScreenOffAndLockService) baseService).updateProximityToggle();
                }
                break;
            }
            case 17: {
                if (baseService instanceof ScreenOffAndLockService) {
                    ((ScreenOffAndLockService) baseService).updateTiltHold();
                }
                break;
            }
            case 14: {
                if (baseService instanceof ScreenOffAndLockService) {
                    ScreenOffAndLockService panelService = (ScreenOffAndLockService) baseService;
                    if (panelService.floatingPanel != null) {
                        // The new icon is stored on the panel, but the image view takes its
                        // drawable from panelView.controller.icon rather than from the value just
                        // assigned.
                        panelService.floatingPanel.icon = AppState.getFloatingWidgetIcon(panelService.self);
                        panelService.floatingPanel.panelView.iconView.setImageDrawable(
                                panelService.floatingPanel.panelView.controller.icon
                        );
                    }
                }
                break;
            }
            // Ids 15 and 12 both lead to updateFloatingPanel.
            case 15:
                if (baseService instanceof ScreenOffAndLockService) {
                    ((ScreenOffAndLockService) baseService).updateFloatingPanel();
                }
                break;
            case 12: {
                if (baseService instanceof ScreenOffAndLockService) {
                    ((ScreenOffAndLockService) baseService).updateFloatingPanel();
                }
                break;
            }
            case 13: {
                if (baseService instanceof ScreenOffAndLockService) {
                    ScreenOffAndLockService panelService = (ScreenOffAndLockService) baseService;
                    // The drag flag is left untouched while no floating panel exists.
                    if (panelService.floatingPanel != null) {
                        // The stored int acts as a flag: only exactly 1 enables dragging. Both 0,
                        // which is also the default when the preference is unset, and any other
                        // value disable it.
                        panelService.floatingPanel.draggable =
                                ScreenOffAndLockFragment.getPrefs(panelService.self)
                                .getInt("8e3b431347aca2524a0a75d07065506b", 0) == 1;
                    }
                }
                break;
            }
            case 11: {
                if (baseService instanceof ScreenOffAndLockService) {
                    ScreenOffAndLockService panelService = (ScreenOffAndLockService) baseService;
                    if (panelService.floatingPanel != null) {
                        int edge = ScreenOffAndLockFragment.getPrefs(panelService.self)
                                .getInt("113176a704c41548bbff39da0ac9c1fb", 0);
                        // The edge value is stored even when it moves nothing. For example, an
                        // unset preference gives 0, which is recorded but leaves x where it was.
                        panelService.floatingPanel.edge = edge;
                        WindowManager.LayoutParams layoutParams = panelService.floatingPanel.layoutParams;
                        // Edge 1 puts the panel at the left, edge 2 at the right; other values keep its position
                        if (edge == 1) {
                            layoutParams.x = 0;
                        } else if (edge == 2) {
                            // Example: a display width of 1080 and a panel size of 120 give x =
                            // 960, so the panel's right side sits at the display edge.
                            layoutParams.x = panelService.floatingPanel.positionHelper.displayWidth() - panelService.floatingPanel.size;
                        }
                        // The layout is reapplied for every edge value, including values that left
                        // x unchanged.
                        panelService.floatingPanel.windowManager.updateViewLayout(
                                panelService.floatingPanel.panelView, layoutParams);
                    }
                }
                break;
            }
            default:
                // Ids without their own case, such as 0, 1 and 2, all land here.
                if (baseService instanceof ScreenOffAndLockService) {
                    ((ScreenOffAndLockService) baseService).updateTiltThresholds();
                }
                break;
        }

        // Unbinding after every branch, including ones that changed nothing, means each bind
        // delivers one update.
        context.unbindService(this);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        serviceClass.getSimpleName();
    }
}
