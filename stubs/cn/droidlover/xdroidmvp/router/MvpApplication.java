package cn.droidlover.xdroidmvp.router;

import android.app.Application;

/**
 * Stands in for the XDroidMvp library's MvpApplication (the library is not served by a
 * registry): the module application that the app creates by name, attaches to its own base
 * context and starts from its onCreate. The library's module needs no set-up of its own here.
 */
public class MvpApplication extends Application {
}
