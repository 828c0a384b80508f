/*
 * Checks that start-up runs the manifest's Application and logs the channel's app-create message
 * under "TFSDK". It also checks that activity setup hands the same activity to TFSDK,
 * ThirdPlatform and UnityPlayer, and that QY_GameProxy's appInit runs.
 */
package com.norvivel.xjbx.xxld;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lormetra.platform.ThirdPlatform;
import com.solvaria.sdk.TFSDK;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    @Test
    public void manifestStartsTheAppAndOnCreateJoinsSdkAndChannel() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        assertTrue(logs("TFSDK").contains("渠道类APPonCreate"));
        assertSame(activity, TFSDK.getInstance().getContext());
        assertSame(activity, ThirdPlatform.getInstance().getContext());
        assertSame(activity, UnityPlayer.currentActivity);
        assertTrue(logs("QY").contains("appInit"));
    }
}
