/*
 * Drives the activity from a script. runCalls skips blank lines and lines starting with #, then
 * splits each remaining line at the first space into a method name and one optional argument.
 * invoke finds a public MainActivity method with that name and argument count through reflection
 * and calls it. Log lines are echoed to standard output while the script runs.
 */
package com.norvivel.xjbx.xxld;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example: plays the Unity game's part. It calls the activity's public methods named in
 * the file given by -Dcalls, one a line ("Login", "UpdateLevel 12", "Pay 6 1 ORD1 Gems gem6", and
 * "Back" for the back key), and prints the app's log lines and any dialog that shows.
 */
public class GameStart extends AppTestBase {

    @Before
    @Override
    public void startApp() throws Exception {
        // Set before super.startApp so the log lines from app start-up are printed too.
        ShadowLog.stream = System.out;
        super.startApp();
    }

    @Test
    public void runCalls() throws Exception {
        AlertDialog shown = null;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // The limit of 2 keeps the rest of the line whole, so "Pay 6 1 ORD1 Gems gem6" passes
            // "6 1 ORD1 Gems gem6" as one string.
            String[] parts = line.trim().split(" ", 2);
            if (parts[0].isEmpty() || parts[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            call(() -> invoke(parts[0], parts.length > 1 ? parts[1] : null));
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            // Comparing with the dialog seen after the previous line prints each dialog once, even
            // if it stays open across several calls.
            if (dialog != null && dialog.isShowing() && dialog != shown) {
                System.out.println("[dialog] " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage()
                        + " [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "]"
                        + " [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
            }
            shown = dialog;
        }
        // Stops echoing log lines once the script is done.
        ShadowLog.stream = null;
    }

    private void invoke(String name, String argument) {
        try {
            if (name.equals("Back")) {
                activity.onBackPressed();
                return;
            }
            for (Method method : MainActivity.class.getMethods()) {
                // Matches on name and parameter count only and uses the first match. An int
                // parameter gets the argument through Integer.parseInt, and any other parameter
                // gets the string.
                if (method.getName().equals(name) && method.getParameterCount() == (argument == null ? 0 : 1)) {
                    if (argument == null) {
                        method.invoke(activity);
                    } else if (method.getParameterTypes()[0] == int.class) {
                        method.invoke(activity, Integer.parseInt(argument));
                    } else {
                        method.invoke(activity, argument);
                    }
                    return;
                }
            }
            System.out.println("no such call: " + name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
