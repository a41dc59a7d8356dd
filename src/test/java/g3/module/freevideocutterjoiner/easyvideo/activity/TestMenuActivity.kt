package g3.module.freevideocutterjoiner.easyvideo.activity

import android.os.Bundle

import g3.module.freevideocutterjoiner.easyvideo.appinterface.MenuOnListenerImageInterface

import java.lang.reflect.Proxy

/**
 * An app's menu screen as the tests start it: it counts onNextPermission and registers a listener
 * that records the name of each callback, with its argument if it has one.
 */
class TestMenuActivity : FreeVideoCutterMenuActivity() {
    var nextPermissionCount = 0
    val calls = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnListener(Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(MenuOnListenerImageInterface::class.java)
        ) { _, method, args ->
            calls.add(method.name + (args?.joinToString(prefix = " ") ?: ""))
        } as MenuOnListenerImageInterface)
    }

    override fun onNextPermission() {
        nextPermissionCount++
    }
}
