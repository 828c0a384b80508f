/*
 * Robolectric tests of how MainActivity passes game calls to QY_GameProxy: role reports, the exit
 * confirmation dialog, the back key, the USE_GAME_EXIT switch and lifecycle forwarding. Each check
 * reads the "QY" log or the latest dialog Robolectric recorded, after call() has let background
 * work and the main looper go idle.
 */
package com.norvivel.xjbx.xxld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.solvaria.sdk.model.TFAppInfo;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ChannelTest extends AppTestBase {

    @Test
    public void roleReportsSendTheGamesRoleWithTheirTypeId() throws Exception {
        // roleLevel is a JSON number here, yet the report shows RoleLevel=1, so the level reaches
        // the channel as text.
        call(() -> activity.CreateRole("{\"zoneId\":\"3\",\"zoneName\":\"S3\",\"roleId\":\"r42\",\"roleName\":\"Hero\",\"roleLevel\":1,\"vip\":\"0\"}"));
        call(() -> activity.UpdateLevel(12));
        // Only roleName is sent. The expected report keeps the other fields from the earlier
        // calls, because readRole leaves missing keys unchanged.
        call(() -> activity.UpdatePlayerInfo("{\"roleName\":\"Hero2\"}"));

        List<String> reports = logs("QY").stream().filter(line -> line.startsWith("setRoleData"))
                .collect(Collectors.toList());
        assertEquals(3, reports.size());
        // The expected text is the tail of a TreeMap printout, so keys appear in alphabetical
        // order. TypeId is expected to be 1 after CreateRole, 2 after UpdateLevel and 0 after
        // UpdatePlayerInfo.
        assertTrue(reports.get(0), reports.get(0).contains("RoleId=r42, RoleLevel=1, RoleName=Hero, TypeId=1, Vip=0, ZoneId=3, ZoneName=S3}"));
        assertTrue(reports.get(1), reports.get(1).contains("RoleId=r42, RoleLevel=12, RoleName=Hero, TypeId=2, Vip=0, ZoneId=3, ZoneName=S3}"));
        assertTrue(reports.get(2), reports.get(2).contains("RoleId=r42, RoleLevel=12, RoleName=Hero2, TypeId=0, Vip=0, ZoneId=3, ZoneName=S3}"));
    }

    @Test
    public void exitAsksToConfirmAndCancelLetsItAskAgain() throws Exception {
        call(() -> activity.Exit());
        AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        // Cancel must only dismiss the dialog; the next Exit has to build a new dialog.
        call(() -> first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        assertFalse(first.isShowing());

        call(() -> activity.Exit());
        Dialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }

    @Test
    public void backKeyAsksToConfirmExit() throws Exception {
        call(() -> activity.onBackPressed());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void withoutGameExitNoDialogShows() throws Exception {
        TFAppInfo.USE_GAME_EXIT = false;
        try {
            call(() -> activity.Exit());
            call(() -> activity.onBackPressed());
        } finally {
            // The flag is static, so it is restored in finally to keep later tests in the same run
            // unaffected.
            TFAppInfo.USE_GAME_EXIT = true;
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pauseAndSavedStateReachTheChannel() throws Exception {
        call(() -> controller.pause().saveInstanceState(new Bundle()));
        assertTrue(logs("QY").containsAll(List.of("onPause", "onSaveInstanceState")));
    }
}
