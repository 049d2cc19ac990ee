/*
 * Runs the launcher under Robolectric with the server address pointing at a port with no listener.
 * It waits on the main looper until the launcher starts another activity, then builds that
 * activity from the captured intent and checks the home title and the three tabs. The property is
 * set before the launcher is built so the address is read after the change.
 */
package com.elnodor.image.nten;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.elnodor.image.nten.activity.LauncherActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.wdgcer.nvbx.sewrgx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app starts from its launcher with no server answering: three tries, then the main screen.
 * Also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsToMainScreenWhenServerIsUnreachable() throws Exception {
        // closedPort closes its socket before returning, so nothing listens on that port.
        System.setProperty("app.server.url", "http://127.0.0.1:" + TestSupport.closedPort() + "/");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent main = TestSupport.awaitStarted(launcher);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // The main activity gets the very intent the launcher sent, so any extras it carried reach
        // it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        MainActivity activity = controller.get();
        assertEquals("首页", TestSupport.title(activity, R.id.topbar));
        assertEquals(3, ((QMUITabSegment) activity.findViewById(R.id.tabs)).getTabCount());
        System.out.println("App started: " + activity.getClass().getSimpleName() + " showing " + TestSupport.title(activity, R.id.topbar));
    }
}
