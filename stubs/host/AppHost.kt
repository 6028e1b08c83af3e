// The start command of the Android host stand-in (see Host.kt): starts the app as Android would, lets it
// run until its screen settles, prints the visible texts and writes a PNG of the window. The stand-in
// servers must be running (see README.md); the app finds them through the setting `enka.server`.
package host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun run() {
        val host = Host()
        host.launch()
        host.settle(maxMs = System.getProperty("host.maxMs", "30000").toLong())
        val png = File(System.getProperty("host.png", "target/screen.png")).absoluteFile
        host.screenshot(png)
        println("=== screen: ${host.top?.javaClass?.simpleName}")
        host.visibleTexts().forEach { println("  $it") }
        println("=== window: $png")
    }
}
