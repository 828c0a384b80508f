package com.lormetra.platform;

import android.app.Application;

/**
 * 渠道Application基类: 子类在onCreate中把自己交给ThirdPlatform.appOnCreate
 */
public class ThirdApplication extends Application {
}
