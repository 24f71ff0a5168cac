/*
 * Runs the game05 channel adapters under Robolectric against GMcenter and checks what reaches the
 * game. Every notifier is a Recorder that appends one line per answer to heard, and channel
 * activity is read back from logcat under the GMcenter tag. The adapters are singletons shared by
 * all tests, so startHost re-registers notifiers, initializes, logs out and clears both records
 * before each test. Tests compare heard as a whole list, so both order and count matter.
 */
package com.quicksdk.apiadapter.game05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.yyjia.sdk.center.GMcenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelAdapterTest {
    /** What the game's notifiers heard, one line an answer. */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    /** One recorder for every notifier; the login notifier is the switch-account one as well. */
    private class Recorder implements InitNotifier, LogoutNotifier, ExitNotifier, SwitchAccountNotifier {
        private final String name;

        Recorder(String name) {
            this.name = name;
        }

        public void onSuccess() {
            heard.add(name + " success");
        }

        public void onSuccess(UserInfo user) {
            heard.add(name + " success " + user.getUID());
        }

        public void onCancel() {
            heard.add(name + " cancel");
        }

        public void onFailed(String message, String trace) {
            heard.add(name + " failed " + message);
        }
    }

    @Before
    public void startHost() {
        // Notifiers are set before init so the init answer has a recorder to reach.
        QuickSDK.getInstance().setInitNotifier(new Recorder("init")).setLoginNotifier(new Recorder("login"))
                .setLogoutNotifier(new Recorder("logout")).setExitNotifier(new Recorder("exit"))
                .setSwitchAccountNotifier(new Recorder("switch"));
        ActivityAdapter.getInstance().onApplicationInit(RuntimeEnvironment.getApplication());
        activity = Robolectric.setupActivity(Activity.class);
        ActivityAdapter.getInstance().onCreate(activity);
        SdkAdapter.getInstance().init(activity);
        // Init answers arrive through the main looper, so idling here delivers them before heard
        // is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        // Undoes any login left on the shared adapter by an earlier test.
        UserAdapter.getInstance().logout(activity);
        heard.clear();
        ShadowLog.clear();
    }

    /**
     * Enters an account in GMcenter with the given token, then asks the adapter to log in; the
     * tests show an empty token makes the login fail.
     */
    private void login(String token) {
        GMcenter.getCenter(activity).enterAccount("u1", "player", token);
        UserAdapter.getInstance().login(activity);
    }

    /**
     * Substring match over every GMcenter log line, so a short call name also matches longer lines
     * that contain it.
     */
    private static boolean channelLogged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GMcenter")) {
            if (item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void applicationInitMakesTagAndFindsResources() {
        // getResId returns 0 for a name that has no resource.
        assertEquals("channel.game05", ActivityAdapter.channelTag);
        assertNotEquals(0, ActivityAdapter.getResId("sdp_dialog_succ", "layout"));
        assertEquals(0, ActivityAdapter.getResId("no_such_layout", "layout"));
    }

    @Test
    public void lifecycleReachesChannelAndFloatingViewShowsOnlyWhileLoggedIn() {
        ActivityAdapter adapter = ActivityAdapter.getInstance();
        adapter.onStart(activity);
        adapter.onResume(activity);
        // Before login, resuming must not show the floating view.
        assertFalse(channelLogged("showFloatingView"));
        adapter.onPause(activity);
        adapter.onStop(activity);
        adapter.onRestart(activity);
        adapter.onActivityResult(activity, 3, Activity.RESULT_OK, new Intent());
        for (String call : new String[] {"onStart", "onResume", "onPause", "onStop", "onRestart", "onActivityResult requestCode=3"}) {
            assertTrue(call, channelLogged(call));
        }

        // After login, the next onResume shows it.
        login("t1");
        adapter.onResume(activity);
        assertTrue(channelLogged("showFloatingView"));
        adapter.onDestroy(activity);
        assertTrue(channelLogged("onDestroy"));
    }

    @Test
    public void initResultReachesNotifierWithToastAndThrowingInitFails() {
        SdkAdapter.getInstance().init(activity);
        // Init answers asynchronously: nothing is heard until the main looper runs.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[init success]", heard.toString());
        assertEquals("init success", ShadowToast.getTextOfLatestToast());

        heard.clear();
        // A null activity makes init fail at once, without idling, with exactly one failed answer.
        SdkAdapter.getInstance().init(null);
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).startsWith("init failed"));
    }

    @Test
    public void loginSucceedsCancelsOrFailsOnEmptyToken() {
        // No account has been entered since the logout in startHost, so this first login cancels.
        UserAdapter.getInstance().login(activity);
        login("t1");
        UserAdapter user = UserAdapter.getInstance();
        assertEquals("u1", user.getUserInfo(activity).getUID());
        assertEquals("t1", user.getUserInfo(activity).getToken());
        login("");
        // One answer per call, in call order: cancel, success with the uid, then failure on the
        // empty token.
        assertEquals("[login cancel, login success u1, login failed token is empty]", heard.toString());
    }

    @Test
    public void logoutClearsUserAndTellsNotifier() {
        login("t1");
        UserAdapter.getInstance().logout(activity);
        // Logout leaves no user info behind.
        assertNull(UserAdapter.getInstance().getUserInfo(activity));
        assertEquals("[login success u1, logout success]", heard.toString());
    }

    @Test
    public void switchAccountAnswersReachSwitchNotifier() {
        UserAdapter user = UserAdapter.getInstance();
        user.switchAccountSuccessed(activity, "u2", "other", "t2");
        // An empty token fails the switch just as it fails login.
        user.switchAccountSuccessed(activity, "u3", "other", "");
        user.switchAccountCanceled();
        // A null reason is heard as an empty message, so the line ends in "failed " with nothing
        // after it.
        user.switchAccountFailed(null);
        assertEquals("[switch success u2, switch failed token is empty, switch cancel, switch failed ]", heard.toString());
    }

    @Test
    public void roleIsSignedWithLoginKeyAndEmptyFieldsAreLogged() throws Exception {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("1");
        role.setGameRoleID("r7");
        role.setGameRoleName("knight");
        role.setGameRoleLevel("12");
        role.setGameRolePower("3400");
        role.setRoleCreateTime("1765800000");
        UserAdapter.getInstance().setGameRoleInfo(activity, role, false);

        // Expected sign: the signed fields sorted by key, joined as key=value with "&", with the
        // login key appended without a separator, then hashed with MD5; serverName and createTime
        // are not in the signed text.
        byte[] digest = MessageDigest.getInstance("MD5").digest(
                "power=3400&roleid=r7&rolelevel=12&rolename=knight&serverid=1game05-login-key"
                        .getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 reads the digest as unsigned, and %032x pads it to 32 lowercase
        // digits, the same form MD5.toMd5 produces.
        String sign = String.format("%032x", new BigInteger(1, digest));
        assertTrue(channelLogged("roleId=r7 roleName=knight roleLevel=12 createTime=1765800000 power=3400 sign=" + sign));
        boolean namedEmptyField = false;
        // The unset serverName must appear in one of CheckGameRoleInfo's error lines under the
        // channel tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("channel.game05")) {
            namedEmptyField |= item.msg.contains("serverName");
        }
        assertTrue(namedEmptyField);
    }

    @Test
    public void exitConfirmedSucceedsAndExitBeforeInitFails() throws Exception {
        // On the initialized adapter, exit succeeds with a single answer.
        SdkAdapter.getInstance().exit(activity);
        assertEquals("[exit success]", heard.toString());

        // Reflection builds a second SdkAdapter through its private constructor that never ran
        // init, so exit on it must fail.
        Constructor<SdkAdapter> notInitialized = SdkAdapter.class.getDeclaredConstructor();
        notInitialized.setAccessible(true);
        heard.clear();
        notInitialized.newInstance().exit(activity);
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).startsWith("exit failed"));
    }

    @Test
    public void channelFactsAndExtendCallsAsWritten() {
        SdkAdapter sdk = SdkAdapter.getInstance();
        sdk.checkUpdate(activity);
        // Fixed channel facts: the SDK version, the sub-version, and whether an exit dialog is
        // shown.
        assertEquals("6.0.2 5 true", sdk.getChannelSdkVersion() + " " + sdk.getSdkSubVersion() + " " + sdk.isShowExitDialog());
        // Extend function 101 is unsupported and answers with an empty string.
        assertEquals("", ExtendAdapter.getInstance().callFunction(activity, 101));
        assertFalse(ExtendAdapter.getInstance().isFunctionSupported(101));
    }
}
