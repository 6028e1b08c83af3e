package standin

import com.sun.net.httpserver.HttpServer

object AdServer {
    fun register(server: HttpServer, prefix: String) {
        server.serve(prefix) { it.notFound() }
    }
}
