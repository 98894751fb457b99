// Stand-in for the app's servers, which can't be reached here: NEIS's meal plan API (https, open.neis.go.kr), the
// app's blocked-school list (http, meal-api.example) and its version code (http, meal-server.example). It answers
// from the files under data/ and the request's parameters; hosts (a jdk.net.hosts.file) points the three names here.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class ReplacementServer(private val data: File) {
    private val servers = mutableListOf<HttpServer>()

    /** Serves http on [httpPort] and https on [httpsPort] with the key in [keyStore] (password [password]). */
    fun start(httpPort: Int, httpsPort: Int, keyStore: File, password: String) {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", httpPort), 0)
        http.createContext("/CalmeVia/BlockedSchools.php") { reply(it, blockReason(query(it)["code"].orEmpty())) }
        http.createContext("/CalmeVia/VersionCode.php") { reply(it, File(data, "version-code.txt").readText().trim()) }
        val https = HttpsServer.create(InetSocketAddress("127.0.0.1", httpsPort), 0)
        val keys = KeyStore.getInstance("PKCS12").apply { keyStore.inputStream().use { load(it, password.toCharArray()) } }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password.toCharArray()) }
        https.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keyManagers.keyManagers, null, null) })
        // This stub always answers JSON and ignores the Type parameter, unlike the NEIS API, which
        // answers XML unless Type=json is given.
        https.createContext("/hub/mealServiceDietInfo") { reply(it, mealPlan(query(it))) }
        servers += listOf(http, https)
        servers.forEach { it.start() }
    }

    fun stop() = servers.forEach { it.stop(0) }

    private fun query(exchange: HttpExchange) = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun reply(exchange: HttpExchange, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** blocked.json maps a school code to the reason its meals are withheld. */
    private fun blockReason(code: String): String {
        val blocked = Json.parseToJsonElement(File(data, "blocked.json").readText()).jsonObject
        return JsonObject(mapOf("rationale" to (blocked[code] ?: JsonNull))).toString()
    }

    /** meals/<office+school>/<yyyyMM>.json hold a month's rows as NEIS writes them; MLSV_YMD picks a month or a day. */
    private fun mealPlan(query: Map<String, String>): String {
        val school = query["ATPT_OFCDC_SC_CODE"].orEmpty() + query["SD_SCHUL_CODE"].orEmpty()
        val day = query["MLSV_YMD"].orEmpty()
        val month = File(data, "meals/$school/${day.take(6)}.json")
        val rows = if (day.length < 6 || !month.exists()) emptyList()
        else Json.parseToJsonElement(month.readText()).jsonArray.filter {
            it.jsonObject["MLSV_YMD"]!!.jsonPrimitive.content.startsWith(day)
        }
        if (rows.isEmpty()) return result("INFO-200", "해당하는 데이터가 없습니다.").toString()
        val size = query["pSize"]?.toIntOrNull() ?: 100
        val page = rows.drop(((query["pIndex"]?.toIntOrNull() ?: 1) - 1) * size).take(size)
        return JsonObject(mapOf("mealServiceDietInfo" to JsonArray(listOf(
            JsonObject(mapOf("head" to JsonArray(listOf(
                JsonObject(mapOf("list_total_count" to JsonPrimitive(rows.size))),
                result("INFO-000", "정상 처리되었습니다.")
            )))),
            JsonObject(mapOf("row" to JsonArray(page)))
        )))).toString()
    }

    private fun result(code: String, message: String) =
        JsonObject(mapOf("RESULT" to JsonObject(mapOf("CODE" to JsonPrimitive(code), "MESSAGE" to JsonPrimitive(message)))))
}
