/*
 * Runs a game's whole session against the channel adapters in one test. It registers the game's
 * notifiers on QuickSDK, then calls ActivityAdapter, SdkAdapter and UserAdapter in the order the
 * host would, printing each answer the notifiers receive. GMcenter is given the player's account
 * before login, and the main looper is idled after init so posted answers arrive before the next
 * step.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.game05.ActivityAdapter;
import com.quicksdk.apiadapter.game05.SdkAdapter;
import com.quicksdk.apiadapter.game05.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.yyjia.sdk.center.GMcenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the host SDK and the game: sets the game's notifiers, then calls the channel adapter as the
 * host does. Run with: mvn test -Dtest=ChannelHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelHostExample {

    @Test
    public void run() {
        // Sends android.util.Log output, including GMcenter's log lines, to the console next to
        // the GAME lines.
        ShadowLog.stream = System.out;
        // QuickSDK keeps one notifier of each kind, so they are set before any adapter call that
        // may report to them. Each setter returns the same instance, which lets the calls chain.
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    public void onSuccess() {
                        // Prints the latest toast with the result; ShadowToast gives null when no
                        // toast was shown.
                        System.out.println("GAME: init success, toast: " + ShadowToast.getTextOfLatestToast());
                    }

                    public void onFailed(String message, String trace) {
                        System.out.println("GAME: init failed: " + message);
                    }
                })
                .setLoginNotifier(new LoginNotifier() {
                    public void onSuccess(UserInfo user) {
                        System.out.println("GAME: login success, uid=" + user.getUID() + " userName=" + user.getUserName());
                    }

                    public void onCancel() {
                        System.out.println("GAME: login cancelled");
                    }

                    public void onFailed(String message, String trace) {
                        System.out.println("GAME: login failed: " + message);
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    public void onSuccess() {
                        System.out.println("GAME: logout success");
                    }

                    public void onFailed(String message, String trace) {
                        System.out.println("GAME: logout failed: " + message);
                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    public void onSuccess() {
                        System.out.println("GAME: exit success");
                    }

                    public void onFailed(String message, String trace) {
                        System.out.println("GAME: exit failed: " + message);
                    }
                });

        ActivityAdapter activityAdapter = ActivityAdapter.getInstance();
        activityAdapter.onApplicationInit(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activityAdapter.onCreate(activity);
        SdkAdapter.getInstance().init(activity);
        // GMcenter posts its init answer to the main looper instead of calling back directly, so
        // idling here delivers it before onStart and login run.
        shadowOf(Looper.getMainLooper()).idle();
        activityAdapter.onStart(activity);
        activityAdapter.onResume(activity);

        // Stands for the player typing an account, and it must come before login because GMcenter
        // answers checkLogin with a cancel when no account was entered. getCenter keeps one center
        // per activity and replaces it when a different activity is passed, so the same activity
        // must be used here and for the adapters.
        GMcenter.getCenter(activity).enterAccount("10001", "player1", "token-10001");
        UserAdapter.getInstance().login(activity);

        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("1");
        role.setServerName("server one");
        role.setGameRoleID("r-7");
        role.setGameRoleName("knight");
        role.setGameRoleLevel("12");
        role.setGameRolePower("3400");
        role.setRoleCreateTime("1765800000");
        // The last argument is isCreate, passed here as false.
        UserAdapter.getInstance().setGameRoleInfo(activity, role, false);

        activityAdapter.onResume(activity);
        // GMcenter's logout clears the entered account and reports logOut. Exit follows, and
        // GMcenter's exit dialog always confirms.
        UserAdapter.getInstance().logout(activity);
        SdkAdapter.getInstance().exit(activity);
        activityAdapter.onDestroy(activity);
    }
}
