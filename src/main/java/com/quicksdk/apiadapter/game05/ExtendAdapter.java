/*
 * Placeholder for channel-specific extension functions: no function is reported as supported, and
 * callFunction only logs the requested id and returns an empty string.
 */
package com.quicksdk.apiadapter.game05;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.apiadapter.IExtendAdapter;

/**
 * 当前类用于对接渠道自定义函数
 *
 * 实现方法请参考以下步骤：
 * 1、callFunction中填写渠道自定义函数，并返回函数执行后的结果，无返回值则直接返回空字符串
 *
 */

public class ExtendAdapter  implements  IExtendAdapter{
    /**
     * Copied from ActivityAdapter.channelTag when the singleton is built, so a tag set later is
     * not picked up.
     */
    private String logTag=ActivityAdapter.channelTag;

    private static class AdapterHolder
    {
        public static ExtendAdapter INSTANCE=new ExtendAdapter();
    }

    public static ExtendAdapter getInstance()
    {
        return AdapterHolder.INSTANCE;
    }

    @Override
    public String callFunction(Activity activity, int function) {
        Log.d(logTag,"callFunction:"+function);
        return "";
    }

    @Override
    public boolean isFunctionSupported(int function) {
        return false;
    }
}
