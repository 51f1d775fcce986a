/*
 * Finds a resource id by type and name in the app's own package at run time; getIdentifier returns
 * 0 when none exists.
 */
package com.quavizo.sdk.utils;

import android.content.Context;

public class MResource {

    /**
     * 按类型和名称取应用的资源id
     */
    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
