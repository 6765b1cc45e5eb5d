/*
 * React Native fragment that mounts the HomePage component and passes it the channel and the push
 * registration id as launch properties.
 */
package com.zenvevio.course.am.react.view;

import android.os.Bundle;

import com.mcxiaoke.packer.helper.PackerNg;
import com.umeng.message.PushAgent;
import com.zenvevio.course.am.react.base.BaseReactFragment;
import com.cyvozo.lib.basic.utils.PackageUtils;

/**
 * 主页显示的React Native Fragment
 */

public class HomeReactFragment extends BaseReactFragment {

    @Override
    public String getMainComponentName() {
        return "HomePage";
    }

    @Override
    public Bundle getMainComponentParams() {
        Bundle bundle = new Bundle();
        // PackerNg resolves the channel, with the UMENG_CHANNEL value from the app metadata passed
        // as its second argument.
        bundle.putString("channelProgram", PackerNg.getMarket(getContext(), PackageUtils.getAppMetaData(getContext(), "UMENG_CHANNEL")));
        bundle.putString("deviceId", PushAgent.getInstance(getContext()).getRegistrationId());
        return bundle;
    }


}
