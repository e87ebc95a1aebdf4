/*
 * Application subclass that stores itself in a static field on creation so getInstance can return
 * the running application, and holds one static flag.
 */
package com.evmemex.traincol;

import android.app.Application;

public class AppController extends Application {

    public static boolean isChatScreen ;

    private static AppController application;

    public static AppController getInstance(){
        return application;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
