// Part of the Android host stand-in (see Host.kt): Robolectric's runner, with the stand-in servers of
// stubs/server left to the JVM's own class loader, so that one copy of them serves every sandbox and the
// tests that set their data. The VM names itself as Android's does, which libraries such as Retrofit
// read to post their callbacks on the main thread.
package host

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

class AppHostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        System.setProperty("java.vm.name", "Dalvik")
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("standin")
            .doNotAcquirePackage("com.google.gson") // the stand-ins' data (JsonObject), shared with the tests
            .build()
}
