/*
 * Exercises the SDK's utility helpers under Robolectric: StringUtils checks on text, phone numbers
 * and charsets, PackageUtils values for the test package, and PermissionManager's request flow.
 * The permission tests call requestPermission and then pass onPermissionsResult the grant results
 * an activity would forward. They count handler runs in an AtomicInteger and inspect the dialogs
 * and activity starts that the shadows record.
 */
package com.zaltedex.sdpmerchantpaysdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.zaltedex.sdpmerchantpaysdk.R;
import com.zaltedex.sdpmerchantpaysdk.widget.TipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void emptinessAndMobileNumbers() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty("  "));
        assertTrue(StringUtils.hasText("a"));

        // A valid number needs 11 digits and an accepted prefix: 138 passes, 154 fails, and ten
        // digits fail even with the 138 prefix.
        assertTrue(StringUtils.isMobileNO("13812345678"));
        assertFalse(StringUtils.isMobileNO("15412345678"));
        assertFalse(StringUtils.isMobileNO("1381234567"));
        assertFalse(StringUtils.isMobileNO(null));

        // Codes are chosen by prefix: 134 and 152 give CM, 130 gives UC and 133 gives CT. An
        // unmatched prefix such as 170 gives an empty string, not null.
        assertEquals("CM", StringUtils.getMobileInstCode("13412345678"));
        assertEquals("CM", StringUtils.getMobileInstCode("15212345678"));
        assertEquals("UC", StringUtils.getMobileInstCode("13012345678"));
        assertEquals("CT", StringUtils.getMobileInstCode("13312345678"));
        assertEquals("", StringUtils.getMobileInstCode("17012345678"));
        assertTrue(StringUtils.is10086No("13912345678"));
        assertFalse(StringUtils.is10086No("13312345678"));
    }

    @Test
    public void decimalsAndCharsets() {
        // At most one dot and no sign are allowed: 12.50 passes, while 1.2.3 and -1 fail.
        assertTrue(StringUtils.isDecimal("12.50"));
        assertFalse(StringUtils.isDecimal("1.2.3"));
        assertFalse(StringUtils.isDecimal("-1"));

        // One CJK character takes three bytes in UTF-8 and two in GBK, so the charset argument
        // really decides the encoding.
        assertEquals(3, StringUtils.getContentBytes("中", "UTF-8").length);
        assertEquals(2, StringUtils.getContentBytes("中", "GBK").length);
        // The AssertionError is not an IllegalArgumentException, so it escapes the catch and fails
        // the test when no exception is thrown. The catch also expects the bad charset name in the
        // message.
        try {
            StringUtils.getContentBytes("a", "no-such-charset");
            throw new AssertionError("unknown charset accepted");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("no-such-charset"));
        }
    }

    @Test
    public void packageFacts() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertEquals(1, PackageUtils.getVersionCode(activity));
        assertEquals("1.0", PackageUtils.getVersionName(activity));
        assertEquals("com.zaltedex.sdpmerchantpaysdk", PackageUtils.getApplicationName(activity));
    }

    @Test
    public void grantedPermissionRunsHandlerOnce() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PermissionManager manager = new PermissionManager(activity);
        AtomicInteger runs = new AtomicInteger();
        String[] camera = {Manifest.permission.CAMERA};

        // Camera is not granted yet, so the handler waits for a result instead of running now.
        manager.requestPermission(camera, 7, runs::incrementAndGet);
        assertEquals(0, runs.get());
        // The same granted result arrives twice but the handler runs once, so the first matching
        // result uses it up.
        manager.onPermissionsResult(7, camera, new int[] {PackageManager.PERMISSION_GRANTED});
        manager.onPermissionsResult(7, camera, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, runs.get());

        // Once the permission is granted, a new request runs the handler at once with no result
        // callback, taking the count to 2.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        manager.requestPermission(camera, 8, runs::incrementAndGet);
        assertEquals(2, runs.get());
    }

    @Test
    public void deniedPermissionShowsTipWhosePositiveButtonOpensSettings() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PermissionManager manager = new PermissionManager(activity);
        AtomicInteger runs = new AtomicInteger();
        String[] camera = {Manifest.permission.CAMERA};

        manager.requestPermission(camera, 7, runs::incrementAndGet);
        // A denial leaves the handler unrun and shows a TipDialog whose message names the camera
        // in angle brackets.
        manager.onPermissionsResult(7, camera, new int[] {PackageManager.PERMISSION_DENIED});

        assertEquals(0, runs.get());
        TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertTrue(((TextView) tip.findViewById(R.id.messageTextView)).getText().toString().contains("<摄像头>"));
        // The positive button closes the tip and starts the system screen for managing
        // applications, which the shadow records as the next started activity.
        tip.findViewById(R.id.positiveButton).performClick();
        assertFalse(tip.isShowing());
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
