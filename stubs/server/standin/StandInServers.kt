// Stand-in for the app's own servers, which can't be reached from here: the gateway API (Constants.API_URL), the
// older mobileapi (Constants.BASE_URL, served under /mobileapi/) and Open Library's search. One in-memory server on
// loopback; the build points the app at it (pom.xml, buildconfig.TSS_* properties).
package standin

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

object StandInServers {

    /** The port the build's TSS_* URLs name. */
    val port: Int = System.getProperty("standin.port")?.toInt() ?: 18080

    fun start(): AutoCloseable {
        val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        server.start()
        return AutoCloseable { server.stop(0) }
    }
}
