package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Looper;

import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The size and cache scan service: sizes from the package manager stored in app_mgr_srvc_v2,
 * totals, status broadcasts, per-package update and removal.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMgrSrvcTest {
    static final String A = "test.app.a";
    static final String B = "test.app.b";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs a user app whose size request the package manager answers with these sizes. */
    static void install(String pkg, long code, long data, long cache, long extCache) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo pi;
        try { // an installed app (this one) keeps its components
            pi = pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES
                    | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // A test package becomes a minimal user app: FLAG_INSTALLED, an apk under /data/app,
            // no system flag.
            pi = new PackageInfo();
            pi.packageName = pkg;
            pi.applicationInfo = new ApplicationInfo();
            pi.applicationInfo.packageName = pkg;
            pi.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
            pi.applicationInfo.sourceDir = "/data/app/" + pkg + ".apk";
            pi.applicationInfo.nonLocalizedLabel = pkg;
        }
        PackageStats st = new PackageStats(pkg);
        st.codeSize = code;
        st.dataSize = data;
        st.cacheSize = cache;
        st.externalCacheSize = extCache;
        // Registers the package together with the sizes the shadow package manager answers with.
        shadowOf(pm).addPackage(pi, st);
    }

    /** Runs the service the last request started, as the system would, until it stops itself. */
    static void runStartedService() throws Exception {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no scan started", started);
        // startCommand takes flags 0 and start id 1.
        AppMgrSrvc srvc = Robolectric.buildService(AppMgrSrvc.class, started).create().startCommand(0, 1).get();
        // The answers come on other threads, so the test waits until the service stops itself.
        pump(() -> shadowOf(srvc).isStoppedBySelf());
    }

    private List<Integer> statuses() {
        List<Integer> su = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (AppMgrSrvc.ActionStatusUpdated.equals(i.getAction())) {
                // Status broadcasts must go only to this app's package.
                assertEquals(app.getPackageName(), i.getPackage());
                // A missing extra reads as 0, which would show up in the list.
                su.add(i.getIntExtra("su", 0));
            }
        }
        return su;
    }

    /** This app and the two test apps, each with its sizes. */
    static void installAll() throws Exception {
        releaseWaitingLoaders();
        AppMgrSrvc.finishCalculation(RuntimeEnvironment.getApplication()); // static flag: start idle
        install(RuntimeEnvironment.getApplication().getPackageName(), 1000, 0, 0, 0);
        // A has the only cache over 100 KB (300000); B has the only external cache (4000).
        install(A, 5000, 2000, 300000, 0);
        install(B, 7000, 100, 50, 4000);
    }

    /**
     * Windows of earlier tests leave size loaders (AppStatus) waiting on the static EventBus for a
     * scan those tests never ran; they fill the loader pool and later ask for their own packages.
     * Ends them as the scan would, and drops the scans they ask for.
     */
    static void releaseWaitingLoaders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ThreadPoolExecutor pool = ReflectionHelpers.getStaticField(
                Class.forName("android.support.v4.content.ModernAsyncTask"), "THREAD_POOL_EXECUTOR");
        // At most 500 rounds of 10 ms, about 5 s.
        for (int i = 0; i < 500 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            AppMgrSrvc.finishCalculation(app);
            // The calculation flag is ended first; then SizeReadyEvent wakes the loaders that wait
            // for a scan.
            EventBus.getDefault().post(new SizeReadyEvent());
            Thread.sleep(10);
        }
        AppMgrSrvc.finishCalculation(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the scans those loaders started, so the next started service is the test's own.
        shadowOf(app).clearStartedServices();
    }

    /** Lets time pass on the main looper and runs the scans the app starts, until done holds. */
    static void pump(Callable<Boolean> done) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 500; i++) {
            // Each round moves the clock 100 ms so delayed messages fire; 500 rounds are 50 s of
            // looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent s = shadowOf(app).getNextStartedService();
            // Only AppMgrSrvc starts are run; any other started service is taken off the queue and
            // ignored.
            if (s != null && AppMgrSrvc.class.getName().equals(s.getComponent().getClassName())) {
                Robolectric.buildService(AppMgrSrvc.class, s).create().startCommand(0, 1);
            }
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    @Before
    public void setUp() throws Exception {
        installAll();
    }

    @Test
    public void fullScanStoresSizesAndTotals() throws Exception {
        AppMgrSrvc.requestUpdate(app, true);
        // The flag is set at request time, before the service runs.
        assertTrue(AppMgrSrvc.isRunning());
        runStartedService();

        assertFalse(AppMgrSrvc.isRunning());
        // One broadcast with su 1, then one with su 2.
        assertEquals("[1, 2]", statuses().toString());
        PackageStats a = AppMgrSrvc.getPackageStats(app, A);
        assertEquals(5000, a.codeSize);
        assertEquals(2000, a.dataSize);
        assertEquals(300000, a.cacheSize);
        assertEquals(4000, AppMgrSrvc.getPackageStats(app, B).externalCacheSize);
        Object[] totals = AppMgrSrvc.getCacheStats(app);
        assertTrue((Long) totals[0] > 0);
        // 300000 from A plus 50 from B; B's 4000 external cache is left out.
        assertEquals(300050L, totals[1]);   // cache total (external cache not counted here)
        assertEquals(300050L, totals[2]);   // internal cache
        assertEquals(4000L, totals[3]);     // external cache
        // Only A's 300000 passes 100 KB; B's 50 does not.
        assertEquals(300000L, totals[4]);   // caches over 100 KB
        assertTrue(AppMgrSrvc.shouldClearCache(app));
    }

    @Test
    public void updatedPackageIsRescannedAloneAndRemovedOneIsForgotten() throws Exception {
        AppMgrSrvc.requestUpdate(app, true);
        runStartedService();
        shadowOf(app).clearBroadcastIntents();
        install(A, 6000, 2500, 10, 0);
        // B gets new sizes too, which the single-app update must not read.
        install(B, 9999, 9999, 9999, 9999);

        AppMgrSrvc.updateApp(app, A);
        assertNull(AppMgrSrvc.getPackageStats(app, A)); // outdated until the scan answers
        runStartedService();
        assertEquals("[1, 2]", statuses().toString());
        assertEquals(6000, AppMgrSrvc.getPackageStats(app, A).codeSize);
        assertEquals(10, AppMgrSrvc.getPackageStats(app, A).cacheSize);
        assertEquals(7000, AppMgrSrvc.getPackageStats(app, B).codeSize); // not asked for
        // 60 is A's new 10 plus B's unchanged 50.
        assertEquals(60L, AppMgrSrvc.getCacheStats(app)[1]); // A's earlier 300000 bytes left the totals
        // No cache is over 100 KB any more.
        assertEquals(0L, AppMgrSrvc.getCacheStats(app)[4]);

        // Removal needs no scan: the stored entry goes at once.
        AppMgrSrvc.onPackageRemoved(app, B);
        assertNull(AppMgrSrvc.getPackageStats(app, B));
    }

    @Test
    public void fullScanAskedForWhileOneAppIsScannedLeavesThatScanAlone() throws Exception {
        AppMgrSrvc.requestUpdate(app, true);
        runStartedService();
        AppMgrSrvc.updateApp(app, A);
        // The service is driven by hand so that the second start arrives while the first scan is
        // still running.
        AppMgrSrvc srvc = Robolectric.buildService(AppMgrSrvc.class).create().get();
        srvc.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        AppMgrSrvc.start(app, true); // reaches the service while it scans A
        srvc.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        pump(() -> shadowOf(srvc).isStoppedBySelf());

        assertNotNull(AppMgrSrvc.getPackageStats(app, B));  // B's sizes are not dropped
        assertEquals(4000L, AppMgrSrvc.getCacheStats(app)[3]); // nor its external cache
    }

    private static void answer(StatsObserver observer, String pkg, long cache) {
        PackageStats st = new PackageStats(pkg);
        st.cacheSize = cache;
        // true marks the answer as succeeded.
        observer.onGetStatsCompleted(st, true);
    }

    /** Answers come on binder threads: the scan ends only once every answer is counted. */
    @Test
    public void answersOnSeveralThreadsAreAllCounted() throws Exception {
        // inA: A's answer has entered onPackageSize. read: the total has been read, so A may
        // return.
        CountDownLatch inA = new CountDownLatch(1), read = new CountDownLatch(1);
        CacheSizeCalculator calc = new CacheSizeCalculator(app) {
            @Override
            public void onPackageSize(String pkg, PackageStats stats) {
                if (A.equals(pkg)) { // A's answer is slow
                    inA.countDown();
                    try {
                        read.await(1, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                    }
                }
            }

            @Override
            public void onSizesCalculated(long total, long cache, long data, long large) {
            }
        };
        calc.startCalculation(new HashSet<>(Arrays.asList(A, B)));
        // Waits up to 2 s (400 rounds of 5 ms) for the worker to block on the answers.
        for (int i = 0; i < 400 && calc.worker.getState() != Thread.State.WAITING; i++) {
            Thread.sleep(5); // the requests are out
        }
        StatsObserver observer = new StatsObserver(calc);
        Thread a = new Thread(() -> answer(observer, A, 300000));
        a.start();
        inA.await();
        // B answers on the test thread while A's thread is still inside onPackageSize.
        answer(observer, B, 50);
        // The worker may end only once both answers are counted; join gives it 3 s.
        calc.worker.join(3000);
        long total = calc.totalSize; // as the scan ended
        read.countDown();
        a.join();
        // 300000 from A plus 50 from B; a lost answer would leave 50 or 300000.
        assertEquals(300050, total);
    }

    @Test
    public void upToDateSizesAreReportedWithoutScan() throws Exception {
        AppMgrSrvc.requestUpdate(app, true);
        runStartedService();
        shadowOf(app).clearBroadcastIntents();

        AppMgrSrvc.requestUpdate(app, false); // scanned less than an hour ago
        AppMgrSrvc.start(app, false);         // nothing outdated
        // Neither call starts a service.
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(AppMgrSrvc.isRunning());
        // Each call still broadcasts status 2 right away.
        assertEquals("[2, 2]", statuses().toString());
    }
}
