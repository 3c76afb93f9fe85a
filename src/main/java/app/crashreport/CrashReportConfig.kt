package app.crashreport

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Looper
import app.diagnostics.TracingInfoProvider
import app.service.AppContext
import app.service.EventDispatcher
import com.google.firebase.components.ComponentRegistrar
import components.ComponentInfo
import components.ComponentProcessor
import mac.MacFactory
import org.json.JSONException
import org.json.JSONObject
import prefs.ui.SeekBarPreference
import prefs.ui.TogglePreference
import session.SessionConfig
import settings.AppSettings
import settings.FeatureFlags
import settings.SettingsJsonTransform
import util.DensityUtil
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException

class CrashReportConfig : ModuleVersionPolicy, MacFactory, SettingsJsonTransform, ComponentProcessor {
    companion object {
        @JvmStatic
        fun parseSessionConfig(settings: JSONObject): SessionConfig {
            val maxCustomExceptionEvents = settings.optInt("max_custom_exception_events", 8);

            return SessionConfig(maxCustomExceptionEvents);
        }

        @JvmStatic
        fun getLastForegroundPackage(context: AppContext): String {
            val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            val endTime = System.currentTimeMillis()
            var statsEvent: UsageEvents? = null
            // Returned unchanged when no MOVE_TO_FOREGROUND event is found.
            var foregroundPackage = ""
            var lastForegroundTimeStamp = -1L

            // Widen the query window day by day until some events show up.
            for (usagePeriod in arrayOf<Long>(
                    TimeUnit.DAYS.toMillis(1),
                    TimeUnit.DAYS.toMillis(2),
                    TimeUnit.DAYS.toMillis(3)
            )) {
                val usageEvents = usageStatsManager.queryEvents(endTime - usagePeriod, endTime)
                // Only the first window that has any event is used. If three days show nothing,
                // statsEvent stays null and the empty package name is returned.
                if (usageEvents.hasNextEvent()) {
                    statsEvent = usageEvents
                    break
                }
            }

            while (statsEvent != null && statsEvent.hasNextEvent()) {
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
        // With no argument the kind is 9, so getInstance builds a Signature.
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

    @Suppress("UNCHECKED_CAST")
    override fun processRegistrar(registrar: ComponentRegistrar): List<ComponentInfo> {
        val list = ArrayList<ComponentInfo>()
        for (component in registrar.components as List<ComponentInfo>) {
            var current = component
            val name = current.name
            // Unnamed components pass through unchanged, and the output keeps the registrar's
            // order.
            if (name != null) {
                // Named components get their factory wrapped.
                val factory = TracingInfoProvider(name, current, 1)
                current = ComponentInfo(
                        name,
                        current.providedInterfaces,
                        current.dependencies,
                        current.instantiation,
                        current.type,
                        factory,
                        current.publishedEvents
                )
            }
            list.add(current)
        }
        return list
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        // Kind 5 gives a Cipher, 6 a KeyFactory, 7 a Mac and every other kind a Signature. A null
        // provider uses the default provider lookup.
        return when (kind) {
            5 -> if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
            6 -> if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)
            7 -> if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)
            else -> if (provider == null) Signature.getInstance(algorithm) else Signature.getInstance(algorithm, provider)
        }
    }

    fun resetToggle(context: Context, service: EventDispatcher, preference: TogglePreference) {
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

    fun resetSeekBar(context: Context, service: EventDispatcher, preference: SeekBarPreference) {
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
     * A result of 0 means neither side has a version, -1 means local and 1 means remote. Kind 0
     * keeps local on a tie, other kinds take remote. For example, local 3 and remote 3 give -1 for
     * kind 0 and 1 otherwise.
     */
    override fun selectModule(context: Context, moduleId: String, versions: ModuleVersions): ModuleSelectionResult {
        val kind = this.kind
        var localOrZero = 0
        when (kind) {
            0 -> {
                val result = ModuleSelectionResult()
                result.localVersion = versions.getLocalVersion(context, moduleId)
                val remoteVersion = versions.getRemoteVersion(context, moduleId, true)
                result.remoteVersion = remoteVersion
                val localVersion = result.localVersion
                // When only remote is known, local counts as 0 in the comparison below.
                if (localVersion == 0) {
                    if (remoteVersion == 0) {
                        result.selection = 0
                        return result
                    }
                } else {
                    localOrZero = localVersion
                }
                if (localOrZero >= remoteVersion) {
                    result.selection = -1
                } else {
                    result.selection = 1
                }
                return result
            }
            else -> {
                val result = ModuleSelectionResult()
                result.localVersion = versions.getLocalVersion(context, moduleId)
                val remoteVersion = versions.getRemoteVersion(context, moduleId, true)
                result.remoteVersion = remoteVersion
                val localVersion = result.localVersion
                if (localVersion == 0) {
                    if (remoteVersion == 0) {
                        result.selection = 0
                        return result
                    }
                } else {
                    localOrZero = localVersion
                }
                if (remoteVersion >= localOrZero) {
                    result.selection = 1
                } else {
                    result.selection = -1
                }
                return result
            }
        }
    }

    @Throws(JSONException::class)
    override fun parseSettings(timeProvider: CrashReportConfig, settings: JSONObject): AppSettings {
        settings.optInt("settings_version", 0)
        val cacheDuration = settings.optInt("cache_duration", 3600)
        val onDemandUploadRate = settings.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = settings.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStep = settings.optInt("on_demand_backoff_step_duration_seconds", 60)
        // A missing "session" object parses as empty, so max_custom_exception_events falls back to
        // 8.
        val sessionConfig = parseSessionConfig(if (settings.has("session")) settings.getJSONObject("session") else JSONObject())
        // Unlike "session", this is required, so a missing "features" object throws JSONException.
        val features = settings.getJSONObject("features")
        val collectReports = features.optBoolean("collect_reports", true)
        val collectAnrs = features.optBoolean("collect_anrs", false)
        val collectBuildIds = features.optBoolean("collect_build_ids", false)
        val featureFlags = FeatureFlags(collectReports, collectAnrs, collectBuildIds)
        val cacheDurationSeconds = cacheDuration.toLong()
        // An explicit expires_at is taken as is. Otherwise cache_duration is in seconds, so the
        // default 3600 gives now + 3,600,000 ms.
        val expiresAt = if (settings.has("expires_at")) {
            settings.optLong("expires_at")
        } else {
            cacheDurationSeconds * 1000L + System.currentTimeMillis()
        }
        return AppSettings(expiresAt, sessionConfig, featureFlags, onDemandUploadRate, onDemandBackoffBase, onDemandBackoffStep)
    }

    fun isEnabled(context: Context): Boolean {
        return when (kind) {
            // Only kind 21 passes 5; every other kind passes 1.
            20 -> DensityUtil.isEnabled(context, 1)
            21 -> DensityUtil.isEnabled(context, 5)
            else -> DensityUtil.isEnabled(context, 1)
        }
    }
}
