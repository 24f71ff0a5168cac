/*
 * Relays each Android activity lifecycle callback to the channel's GMcenter object, logging the
 * event under channelTag first. onApplicationInit must run first: it stores the application
 * context used by getResId and builds channelTag, which the other adapters copy into their own log
 * tags. onCreate then obtains the GMcenter instance that every later callback forwards to, so
 * those callbacks depend on onCreate having run. onResume also reads UserAdapter's stored user to
 * decide whether to show the floating view.
 */
package com.quicksdk.apiadapter.game05;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;
import com.yyjia.sdk.center.GMcenter;

/**
 * 当前类主要用于对接渠道的activity声明周期回调接口
 */

public class ActivityAdapter implements IActivityAdapter{
    private static Context appContext=null;
    /**
     * Built as "channel." plus the configured channel name; other adapters copy it once into their
     * own log tags, so they keep whatever value it had at that moment.
     */
    public static String channelTag="";



    /**
     * Holder idiom: the JVM creates INSTANCE lazily and only once, on the first getInstance call.
     */
    private static class AdapterHolder{
        public static ActivityAdapter INSTANCE=new ActivityAdapter();
    }

    public static ActivityAdapter getInstance()
    {
        return AdapterHolder.INSTANCE;
    }



    //获取正确的文件ID
    public static int getResId(String name,String type)
    {
        // Requires onApplicationInit to have set appContext; once onDestroy clears it, this lookup
        // throws until onApplicationInit runs again.
        return appContext.getResources().getIdentifier(name, type,
                appContext.getPackageName());
    }

    @Override
    public void onApplicationInit(Context context)
    {
        appContext=context;
        channelTag="channel."+AppConfig.getInstance().getConfigValue("quicksdk_channel_name");//"channel."+渠道名称
        Log.i(channelTag, "onApplicationInit");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(channelTag, "onActivityResult");
        //渠道sdk onActivityResult代码写到这里
        gmCenter.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(channelTag, "onCreate");
        //渠道sdk activity onCreate代码写到这里
        gmCenter=GMcenter.getInstance(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(channelTag, "onNewIntent");
        //渠道sdk onNewIntent代码写到这里
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(channelTag, "onDestroy");
        //渠道sdk activity onDestroy代码写到这里
        appContext=null;
        gmCenter.onDestroy(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(channelTag, "onPause");
        //渠道sdk activity onPause代码写到这里
        gmCenter.onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(channelTag, "onRestart");
        //渠道sdk activity onRestart代码写到这里
        gmCenter.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(channelTag, "onResume");
        // UserAdapter sets this on login or account-switch success and clears it on logout
        // success, so the floating view appears only while a user is held.
        if(UserAdapter.getInstance().getUserInfo(activity) != null){
            gmCenter.showFloatingView(activity);	//显示悬浮框
        }
        //渠道sdk activity onResume代码写到这里
        gmCenter.onResume(activity);

    }

    @Override
    public void onStart(Activity activity) {
        Log.i(channelTag, "onStart");
        //渠道sdk activity onStart代码写到这里
        gmCenter.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(channelTag, "onStop");
        //渠道sdk activity onStop代码写到这里
        gmCenter.onStop(activity);
    }
    GMcenter gmCenter = null;
}
