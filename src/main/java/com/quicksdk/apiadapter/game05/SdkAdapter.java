/*
 * Initializes and shuts down the channel SDK and turns its callbacks into QuickSDK init and exit
 * notifications. init obtains a GMcenter, calls its onCreate, and registers three listeners: login
 * events go to UserAdapter, init results go to initSuccessed or initFailed, and the exit-game
 * event goes to exitSuccessed. exit relies on the gmCenter stored by init to show the channel's
 * exit dialog. Any exception thrown inside init or exit is reported to ExCollector and turned into
 * the matching failure notification. Each notifier call is skipped when QuickSDK has no notifier
 * registered.
 */
package com.quicksdk.apiadapter.game05;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.yyjia.sdk.center.GMcenter;
import com.yyjia.sdk.listener.SDKExitGameListener;
import com.yyjia.sdk.listener.SDKInitListener;
import com.yyjia.sdk.listener.SDKLoginListener;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 当前类用于对接渠道初始化、退出等api接口
 *
 * 实现方法请参考以下步骤：
 * 1、init 中实现渠道初始化方法，并按结果调用对应参数中的方法。
 * 2、exit中实现渠道退出方法，并按结果调用对应参数中的方法。
 * 3、initSuccessed中调用QuickSDK.getInstance().getInitNotifier().onSuccess();并添加相关操作。
 * 4、initFailed中调用QuickSDK.getInstance().getInitNotifier().onFailed();并添加相关操作。
 * 5、exitSuccessed中调用QuickSDK.getInstance().getExitNotifier().onSuccess();并添加相关操作。
 * 6、exitFailed中调用QuickSDK.getInstance().getExitNotifier().onFailed();并添加相关操作。
 *
 */

public class SdkAdapter implements ISdkAdapter {


    /**
     * Returned unchanged by isShowExitDialog; nothing in this class changes it.
     */
    private boolean showExitDialog=true;

    static String logTag="";

    private SdkAdapter(){

    }

    private static class AdapterHolder{
        public static SdkAdapter INSTANCE=new SdkAdapter();
    }
    public static SdkAdapter getInstance()
    {
        return AdapterHolder.INSTANCE;
    }

    static {
        // Runs once at class load, so logTag keeps channelTag as it was then; if this class loads
        // before onApplicationInit, it keeps the initial value.
        logTag= ActivityAdapter.channelTag;
    }

    @Override
    public void init(Activity act) {
        Log.d(logTag, "init");
        try{
            gmCenter=GMcenter.getInstance(act);
            // Listeners are registered after onCreate, so a throw in getInstance or onCreate
            // leaves no listener set and goes straight to the catch and initFailed.
            gmCenter.onCreate(act);
            gmCenter.setLoginListener(new SDKLoginListener(){
                @Override
                public void loginSuccess(Activity act, String uid, String userName, String token) {
                    // The channel's uid, userName and token become the QuickSDK UserInfo in
                    // UserAdapter.loginSuccessed.
                    UserAdapter.getInstance().loginSuccessed(act,uid,userName,token);
                }

                @Override
                public void loginFail(Context ctx, String description) {
                    UserAdapter.getInstance().loginFailed(description);

                }

                @Override
                public void loginCancel(Context ctx, String description) {

                    UserAdapter.getInstance().loginCanceled();

                }

                @Override
                public void createFloatWindow() {
                }

                @Override
                public void logOut(Context ctx, String description) {
                    // A logout reported by the channel clears UserAdapter's stored user and
                    // notifies QuickSDK.
                    UserAdapter.getInstance().logoutSuccessed();
                }

                @Override
                public void logOutConfirmCallback(Context ctx, String description, boolean isConfirm) {
                }


            });

            gmCenter.setInitListener(new SDKInitListener() {
                @Override
                public void initSuccess(Context ctx, String description) {
                    // The channel's description is shown to the player as a long toast before
                    // QuickSDK is told the outcome.
                    Toast.makeText(ctx, description, Toast.LENGTH_LONG).show();
                    //初始化成功
                   initSuccessed();
                }


                @Override
                public void initFail(Context ctx, String description) {
                    Toast.makeText(ctx, description, Toast.LENGTH_LONG).show();
                    //初始化失败
                    initFailed(description);
                }


            });

            gmCenter.setExitGameListener(new SDKExitGameListener() {
                @Override
                public void onExitGame(Activity act ) {
                    // The channel's exit callback is what produces the QuickSDK exit success; exit
                    // itself only opens the dialog.
                    exitSuccessed();

                }
            });

        }catch(Exception e){
            ExCollector.reportError(e, ExNode.INIT);
            // Uses the Throwable overload, which logs the stack trace and passes the exception
            // message to the notifier.
            initFailed(e);
        }

    }

    @Override
    public void exit(Activity act) {
        Log.d(logTag, "exit");
        try{

            // gmCenter is set only by init; if called before init, the resulting
            // NullPointerException lands in the catch and becomes an exit failure.
            gmCenter.exitDialog(act);
        }catch(Exception e){
            ExCollector.reportError(e, ExNode.EXIT);
            exitFailed(e);
        }
    }


    @Override
    public void checkUpdate(Activity activity) {

    }

    @Override
    public boolean isShowExitDialog() {
        return showExitDialog;
    }

    @Override
    public String getChannelSdkVersion() {
        //返回渠道sdk的版本号
        return "6.0.2";
    }

    @Override
    public String getSdkSubVersion() {
        return "5";
    }

    /**
     * 初始化成功
     */
    public void initSuccessed()
    {
        Log.d(logTag, "init successed");
        if (QuickSDK.getInstance().getInitNotifier() != null)
        {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    /**
     * 初始化失败
     * @param content
     */
    public void initFailed(String content)
    {
        Log.e(logTag, "init failed:" + content);
        if (QuickSDK.getInstance().getInitNotifier() != null)
        {
            // A null reason becomes an empty string; the second argument is always empty here.
            QuickSDK.getInstance().getInitNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void initFailed(Throwable e)
    {
        Log.e(logTag, "init failed");
        printThrowableInfo(e);
        if (QuickSDK.getInstance().getInitNotifier() != null)
        {
            // Unlike the String overload, the message is passed without a null check.
            QuickSDK.getInstance().getInitNotifier().onFailed(e.getMessage(), "");
        }
    }

    /**
     * 退出成功
     */
    public void exitSuccessed()
    {
        Log.d(logTag, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null)
        {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    /**
     * 退出失败
     * @param content
     */
    public void exitFailed(String content)
    {
        Log.e(logTag, "exit failed :" + content);

        if (QuickSDK.getInstance().getExitNotifier() != null)
        {
            QuickSDK.getInstance().getExitNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void exitFailed(Throwable e)
    {
        Log.e(logTag, "exit failed");
        printThrowableInfo(e);
        if (QuickSDK.getInstance().getExitNotifier() != null)
        {
            QuickSDK.getInstance().getExitNotifier().onFailed(e.getMessage(), "");
        }
    }

    /**
     * log日志打印异常信息
     * @param throwable
     */
    static  public void printThrowableInfo(Throwable throwable)
    {
        Log.e(logTag, "====printThrowableInfo begin====");
        // Renders the full stack trace into a string so it can be logged as one entry between the
        // begin and end markers.
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        Log.e(logTag, writer.toString());
        Log.e(logTag, "====printThrowableInfo end====");
    }
    /**
     * Separate from ActivityAdapter's field; both are filled by GMcenter.getInstance, from init
     * here and from onCreate there.
     */
    GMcenter gmCenter=null;
}
