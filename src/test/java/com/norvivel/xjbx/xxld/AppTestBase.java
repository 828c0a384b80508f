package com.norvivel.xjbx.xxld;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.qy.tools.manager.QY_GameProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import servers.StandInServer;

/**
 * Starts the server stand-in and the app as Android does (the manifest's Application, then
 * MainActivity set up), and lets the game's calls settle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        server = StandInServer.start();
        controller = Robolectric.buildActivity(MainActivity.class);
        call(() -> controller.setup());
        activity = controller.get();
    }

    @After
    public void stopServer() {
        QY_GameProxy.getInstance().logout(activity, "test end");
        server.stop();
        System.clearProperty("qy.user");
    }

    /** Runs a call on the main thread, then waits until its background work and the main looper are idle. */
    protected void call(Runnable gameCall) throws InterruptedException {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        gameCall.run();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 20000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
                    || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> !before.contains(t)
                            && !t.isDaemon() && !t.getName().startsWith("AsyncTask"));
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(20);
        }
    }

    /** The messages logged under a tag, oldest first. */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
