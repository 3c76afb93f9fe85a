/*
 * Builds one instance of each app service and exposes them as public final fields, with a shared
 * instance created when the class initializes. The public constructor creates every service
 * itself, choosing the network monitor by SDK level, and hands them by position to the private
 * constructor, which only stores them. Nothing here is created lazily, so every service exists as
 * soon as the class is first used.
 */
package app.services;

import android.os.Build;

import com.google.android.gms.internal.ads.zzavq;
import com.google.android.gms.internal.ads.zzaxd;
import com.google.android.gms.internal.ads.zzaxs;
import com.google.android.gms.internal.ads.zzbcr;
import com.google.android.gms.internal.ads.zzbmg;
import com.google.android.gms.internal.ads.zzbnr;
import com.google.android.gms.internal.ads.zzbot;
import com.google.android.gms.internal.ads.zzbvo;
import com.google.android.gms.internal.ads.zzbyy;
import com.google.android.gms.internal.ads.zzcac;
import com.google.android.gms.internal.ads.zzcbm;
import com.google.android.gms.internal.ads.zzcbt;
import com.google.android.gms.internal.ads.zzceg;
import com.google.android.gms.internal.ads.zzcgn;
import com.google.android.gms.internal.ads.zzeem;

import f7.AsyncExecutor;
import h4.LoggerHolder;
import app.colorpicker.HttpClient;
import m5.CounterPool;
import n3.BitmapCache;
import n3.ImageCache;
import o3.DataStoreHelper;
import o3.NetworkState;
import o3.NetworkStateApi30;
import o3.ObjectPool;
import o3.PreferenceStore;
import s1.CodecRegistry;

public final class AppServices {
    /**
     * Because the constructor is public, further instances can be made, and each gets its own
     * fresh services apart from the logger.
     */
    public static final AppServices shared = new AppServices();

    /**
     * Built with 23, whereas scheduler below is a second AsyncExecutor built with 24.
     */
    public final AsyncExecutor eventBus;
    /**
     * Built with 25, while timer is another CounterPool built with 24.
     */
    public final CounterPool timeSource;
    public final ObjectPool pathResolver;
    public final zzcgn crashReporter;
    /**
     * Holds a NetworkStateApi30 on SDK 30 and later, and a plain NetworkState before that.
     */
    public final NetworkState networkMonitor;
    public final zzavq tokenStore;
    public final zzcac sessionCache;
    public final PreferenceStore preferenceStore;
    public final zzaxd clockSource;
    /**
     * The only member not created here: every AppServices instance points at the same
     * LoggerHolder.INSTANCE.
     */
    public final LoggerHolder logger;
    public final androidx.recyclerview.widget.c_2 threadPool;
    public final zzbcr sensorHub;
    public final DataStoreHelper dataStore;
    public final zzbvo configStore;
    public final zzcbm analyticsTracker;
    public final zzbnr cipherService;
    public final ImageCache imageLoader;
    public final BitmapCache bitmapLoader;

    public final CounterPool timer;
    public final AsyncExecutor scheduler;
    public final zzbot parser;
    public final HttpClient httpClient;
    public final zzeem fileReader;
    public final zzbyy mediaPlayer;
    public final CodecRegistry codec;
    public final zzceg validator;
    public final zzcbt serializer;

    public AppServices() {
        // Argument order must match the private parameter list exactly. Two AsyncExecutor
        // arguments and two CounterPool arguments share a type, so swapping either pair would
        // still compile and would silently exchange eventBus with scheduler or timeSource with
        // timer.
        this(new AsyncExecutor(23, null),
             new CounterPool(25),
             new ObjectPool(),
             new zzcgn(),
             networkStateForRuntime(),
             new zzavq(),
             new zzcac(),
             new PreferenceStore(),
             new zzaxd(),
             LoggerHolder.INSTANCE,
             new androidx.recyclerview.widget.c_2(2),
             new zzbcr(),
             new DataStoreHelper(),
             new zzbvo(),
             new zzbmg(),
             new zzcbm(),
             new zzbnr(),
             new ImageCache(),
             new BitmapCache(),
             new CounterPool(24),
             new AsyncExecutor(24, null),
             new zzbot(),
             new HttpClient(24, null),
             new zzeem(),
             new zzaxs(),
             new zzbyy(),
             new CodecRegistry(),
             new zzceg(),
             new zzcbt());
    }

    private static NetworkState networkStateForRuntime() {
        // Reads the running device's SDK level each time an instance is built.
        return Build.VERSION.SDK_INT >= 30 ? new NetworkStateApi30() : new NetworkState();
    }

    // inputSource and unusedHelper are only constructed, never kept.
    private AppServices(
            final AsyncExecutor bus,
            final CounterPool timeSource,
            final ObjectPool pathResolver,
            final zzcgn crashReporter,
            final NetworkState networkMonitor,
            final zzavq tokenStore,
            final zzcac sessionCache,
            final PreferenceStore preferenceStore,
            final zzaxd clock,
            final LoggerHolder logger,
            final androidx.recyclerview.widget.c_2 threadPool,
            final zzbcr sensors,
            final DataStoreHelper dataStore,
            final zzbvo config,
            final zzbmg inputSource,
            final zzcbm analytics,
            final zzbnr cipher,
            final ImageCache imageLoader,
            final BitmapCache bitmapLoader,
            final CounterPool timer,
            final AsyncExecutor scheduler,
            final zzbot parser,
            final HttpClient httpClient,
            final zzeem fileReader,
            final zzaxs unusedHelper,
            final zzbyy mediaPlayer,
            final CodecRegistry codec,
            final zzceg validator,
            final zzcbt serializer) {
        // The parameters bus, clock, sensors, config, analytics and cipher are named differently
        // from their fields, so those assignments need no this. prefix.
        eventBus = bus;
        this.timeSource = timeSource;
        this.pathResolver = pathResolver;
        this.crashReporter = crashReporter;
        this.networkMonitor = networkMonitor;
        this.tokenStore = tokenStore;
        this.sessionCache = sessionCache;
        this.preferenceStore = preferenceStore;
        clockSource = clock;
        this.logger = logger;
        this.threadPool = threadPool;
        sensorHub = sensors;
        this.dataStore = dataStore;
        configStore = config;
        analyticsTracker = analytics;
        cipherService = cipher;
        this.imageLoader = imageLoader;
        this.bitmapLoader = bitmapLoader;
        this.timer = timer;
        this.scheduler = scheduler;
        this.parser = parser;
        this.httpClient = httpClient;
        this.fileReader = fileReader;
        this.mediaPlayer = mediaPlayer;
        this.codec = codec;
        this.validator = validator;
        // Every final field must be set exactly once in this constructor, so a new field needs
        // both a parameter and an assignment here.
        this.serializer = serializer;
    }
}
