/*
 * Application subclass that, after the base class setup, hands process startup to the
 * ThirdPlatform singleton.
 */
package com.norvivel.xjbx.xxld;

import com.lormetra.platform.ThirdApplication;
import com.lormetra.platform.ThirdPlatform;

public class Application extends ThirdApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ThirdPlatform.getInstance().appOnCreate(this);
    }

}
