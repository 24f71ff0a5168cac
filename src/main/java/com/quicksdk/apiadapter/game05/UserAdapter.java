/*
 * Bridges the channel's account operations to QuickSDK and keeps the current UserInfo. login and
 * logout only ask GMcenter to act; their results come back through the listener that
 * SdkAdapter.init registers, which calls loginSuccessed, loginFailed, loginCanceled or
 * logoutSuccessed here. A success builds a fresh UserInfo from the channel's uid, name and token
 * and hands it to Connect for verification, while a logout success clears it;
 * ActivityAdapter.onResume reads that field to decide on the floating view. setGameRoleInfo signs
 * role data with the configured login_key and submits it. Exceptions from login or logout become
 * failure notifications.
 */
package com.quicksdk.apiadapter.game05;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.quicksdk.utility.AppConfig;
import com.yyjia.sdk.center.GMcenter;

/**
 * 当前类用于对接渠道各个关于登录的接口（ 登录 登出 切换账号等）
 *
 * 实现方法请参考以下步骤：
 * 1、login中实现渠道登陆方法，并按结果调用对应参数中的方法。
 * 2、logout中实现渠道登出方法，并按结果调用对应参数中的方法。
 * 3、setGameRoleInfo中实现向渠道提交角色相关信息的方法。
 * 4、loginSuccessed中调用Connect.getInstance().login()校验用户。
 * 5、loginFailed中调用QuickSDK.getInstance().getLoginNotifier().onFailed();并添加相关操作。
 * 6、loginCanceled中调用QuickSDK.getInstance().getLoginNotifier().onCancel();并添加相关操作。
 * 7、logoutSuccessed中调用QuickSDK.getInstance().getLogoutNotifier().onSuccess();并添加相关操作。
 * 8、logoutFailed中调用QuickSDK.getInstance().getLogoutNotifier().onFailed();并添加相关操作。
 * 9、switchAccountSuccessed中调用Connect.getInstance().login()校验用户。
 * 10、switchAccountFailed中调用QuickSDK.getInstance().getSwitchAccountNotifier().onFailed();并添加相关操作。
 * 11、switchAccountCanceled中调用QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();并添加相关操作。
 *
 */

public class UserAdapter  implements IUserAdapter {

    /**
     * Set on login or account-switch success and cleared on logout success; getUserInfo returns it
     * as is, null when no user is held.
     */
    private UserInfo userInfo=null;
    /**
     * Copied from ActivityAdapter.channelTag when the singleton is created.
     */
    private String logTag=ActivityAdapter.channelTag;

    private UserAdapter(){

    }

    private static class AdapterHolder{
        public static UserAdapter INSTANCE=new UserAdapter();
    }
    public static UserAdapter getInstance()
    {
        return AdapterHolder.INSTANCE;
    }




    @Override
    public void login(Activity act) {
        Log.d(logTag, "login");
        try{
            GMcenter center=GMcenter.getCenter(act);
            // Only starts the channel login; the result arrives later through the
            // SDKLoginListener, not from this call.
            center.checkLogin();

        }catch(Exception e){
            ExCollector.reportError(e,ExNode.LOGIN);
            // Exceptions from getCenter or checkLogin are reported and end the login as failed,
            // with the stack trace logged.
            loginFailed(e);
        }

    }

    @Override
    public UserInfo getUserInfo(Activity act) {
        return this.userInfo;
    }

    @Override
    public void logout(Activity act) {
        Log.d(logTag, "logout");
        try{
            GMcenter center=GMcenter.getCenter(act);
            // An exception here is reported and turned into a logout failure; success is signalled
            // through the listener's logOut callback.
            center.logout();
        }catch(Exception e){
            ExCollector.reportError(e, ExNode.LOGOUT);
            logoutFailed(e);
        }
    }

    @Override
    public void setGameRoleInfo(Activity act, GameRoleInfo gi, boolean isCreate) {
        Log.d(logTag, "setGameRoleInfo");

        CheckGameRoleInfo.setGameRoleInfo(gi);	//检查GameRoleInfo有效性
        //上报用户数据
        String roleID = gi.getGameRoleID();
        String roleName = gi.getGameRoleName();

        //签名：角色参数拼接login_key后取MD5
        String params = "power="+ gi.getGameRolePower() + "&roleid=" + roleID + "&rolelevel=" + gi.getGameRoleLevel() + "&rolename=" + roleName + "&serverid=" + gi.getServerID();
        // Keys appear in alphabetical order and login_key is appended directly, with no separator;
        // for example power 100, role id r1, level 5, name Bob and server s1 give
        // "power=100&roleid=r1&rolelevel=5&rolename=Bob&serverid=s1" followed by the key.
        String signSource = params + AppConfig.getInstance().getConfigValue("login_key");

        GMcenter center=GMcenter.getCenter(act);
        // The last argument is the MD5 of signSource's bytes in the default charset; the same
        // digest is computed again below for logging.
        center.submitRoleInfo(gi.getServerID(), gi.getServerName(), roleID, roleName, gi.getGameRoleLevel(), gi.getRoleCreateTime(), gi.getGameRolePower(), MD5.toMd5(signSource.getBytes()));

        Log.d(logTag, "sign before:" + params);
        Log.d(logTag, "sign after:" + MD5.toMd5(signSource.getBytes()));
    }

    /**
     * 登陆成功
     * @param act 用于初始化sdk的activity
     * @param userId 用户id
     * @param userName 用户名，可为空
     * @param token 渠道用于校验用户的标识 ，不可为空
     */
    public void loginSuccessed(Activity act, String userId, String userName, String token)
    {
        Log.d(logTag, "login successed");
        // A new UserInfo replaces any earlier one and is stored before Connect.login is called, so
        // getUserInfo returns it at once.
        userInfo = new UserInfo();
        userInfo.setUID(userId);  // 渠道返回的用户userId
        userInfo.setUserName(userName);	// 渠道返回的用户userName

        userInfo.setToken(token);	//用户登录的token，	QuickSDK需要用到渠道返回的此token


        // Connect verifies the user with the channel token and reports to QuickSDK's login
        // notifier.
        Connect.getInstance().login(act, userInfo, QuickSDK.getInstance().getLoginNotifier());
    }

    /**
     * 登陆取消
     */
    public void loginCanceled()
    {
        Log.d(logTag, "login canceled");
        if (QuickSDK.getInstance().getLoginNotifier() != null)
        {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }
    }

    /**
     * 登陆失败
     * @param content
     */
    public void loginFailed(String content)
    {
        Log.e(logTag, "login failed content：" + content);
        if (QuickSDK.getInstance().getLoginNotifier() != null)
        {
            // A null reason becomes an empty string; the second argument is always empty.
            QuickSDK.getInstance().getLoginNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void loginFailed(Throwable e)
    {
        Log.e(logTag, "login failed");
        SdkAdapter.printThrowableInfo(e);
        if (QuickSDK.getInstance().getLoginNotifier() != null)
        {
            QuickSDK.getInstance().getLoginNotifier().onFailed(e.getMessage(), "");
        }
    }

    /**
     * 登出成功
     */
    public void logoutSuccessed()
    {
        Log.d(logTag, "logout successed");
        // Cleared before notifying, so any code reacting to the logout already sees no user.
        this.userInfo = null;//置空userInfo
        if (QuickSDK.getInstance().getLogoutNotifier() != null)
        {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    /**
     * 登出失败
     * @param content
     */
    public void logoutFailed(String content)
    {
        Log.e(logTag, "logout failed content：" + content);
        if (QuickSDK.getInstance().getLogoutNotifier() != null)
        {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void logoutFailed(Throwable e)
    {
        Log.e(logTag, "logout failed");
        // Reuses SdkAdapter's helper, so the stack trace is logged under SdkAdapter's tag.
        SdkAdapter.printThrowableInfo(e);
        if (QuickSDK.getInstance().getLogoutNotifier() != null)
        {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(e.getMessage(), "");
        }
    }

    /**
     * 切换账号成功
     * @param act 用于初始化sdk的activity
     * @param userId 用户id
     * @param userName 用户名 ，可为空 ，如无内容则传空字符串
     * @param token 渠道用于校验用户的标识 ，不可为空，如无内容则传空字符串
     */
    public void switchAccountSuccessed(Activity act, String userId, String userName, String token)
    {
        Log.d(logTag, "switchAccount successed");
        // Same steps as loginSuccessed, but the result goes to the switch-account notifier instead
        // of the login notifier.
        userInfo = new UserInfo();
        userInfo.setUID(userId); //渠道返回的用户userId
        userInfo.setUserName(userName);	//渠道返回的用户userName

        userInfo.setToken(token);	//用户登录的token，	QuickSDK需要用到渠道返回的此token

        Connect.getInstance().login(act, userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
    }

    /**
     * 切换账号取消
     */
    public void switchAccountCanceled()
    {
        Log.d(logTag, "switchAccount canceled");
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null)
        {
            QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        }
    }

    /**
     * 切换账号失败
     * @param content
     */
    public void switchAccountFailed(String content)
    {
        Log.e(logTag, "switchAccount failed content：" + content);
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null)
        {
            // A null reason becomes an empty string before reaching the switch-account notifier.
            QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(content == null ? "" : content, "");
        }
    }
}
