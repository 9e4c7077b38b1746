// Stands in for the maker's analytics module (com.solnero.sensors): the channel of the install.
package com.solnero.sensors.utils;

import android.content.Context;

public class ChannelUtil {

    // This build carries no channel mark, so the given default is the channel.
    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
