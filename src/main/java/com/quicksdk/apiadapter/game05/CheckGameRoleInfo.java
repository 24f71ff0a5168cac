/*
 * Logs an error under ActivityAdapter.channelTag for each empty field of a GameRoleInfo and never
 * stops the caller; seven fields are checked in a fixed order, one log line per empty field.
 */
package com.quicksdk.apiadapter.game05;

import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

/**
 * 检查GameRoleInfo有效性：空字段只记录错误日志，不阻止上报
 */
public class CheckGameRoleInfo {

    public static void setGameRoleInfo(GameRoleInfo gi) {
        checkField("serverID", gi.getServerID());
        checkField("serverName", gi.getServerName());
        checkField("gameRoleID", gi.getGameRoleID());
        checkField("gameRoleName", gi.getGameRoleName());
        checkField("gameRoleLevel", gi.getGameRoleLevel());
        checkField("gameRolePower", gi.getGameRolePower());
        checkField("roleCreateTime", gi.getRoleCreateTime());
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a role with no serverName set logs
     * "GameRoleInfo.serverName is empty".
     */
    private static void checkField(String name, String value) {
        if (TextUtils.isEmpty(value)) {
            Log.e(ActivityAdapter.channelTag, "GameRoleInfo." + name + " is empty");
        }
    }
}
