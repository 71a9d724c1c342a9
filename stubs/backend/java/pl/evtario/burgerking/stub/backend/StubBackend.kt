/*
 * Stand-in for the app's ordering REST backend (the ".../ordering-api/rest/" service that
 * the api Service interfaces call). A small working HTTP server on 127.0.0.1 (okhttp MockWebServer with a
 * Dispatcher), state in memory, data from the file backend/data.json. It issues tokens, keeps
 * users, profiles, favourites and orders, searches addresses, serves menus and prices baskets.
 * No SMS or e-mail leaves it: the codes it "sends" are kept in [StubBackend.sentCodes].
 * As a billing stand-in (PayU endpoints) it answers unpaid: online payments stay SCHEDULED.
 */
package pl.evtario.burgerking.stub.backend

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.text.Normalizer
import java.time.*
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import kotlin.math.*

typealias J = Map<String, Any?>

/** An SMS or e-mail the backend "sent": [to] is a phone number (9 digits) or an e-mail address. */
data class SentCode(val channel: String, val to: String, val purpose: String, val code: String, val text: String)

class StubBackend(private val dataFile: String? = null) {
    /** How long each order status lasts before the next one. */
    var stepMillis = 60_000L
    /** Registrations then need an SMS code, as with activationMethod SMS. */
    var requirePhoneConfirmation = false

    private val sent = CopyOnWriteArrayList<SentCode>()
    val sentCodes: List<SentCode> get() = sent
    val tickets = CopyOnWriteArrayList<J>()
    val parkingMessages = CopyOnWriteArrayList<String>()

    /** The last code sent to a phone number or e-mail address (SMS code, confirmation or restore key). */
    fun lastCode(to: String): String? = sent.lastOrNull { it.to == to.lowercase() || it.to == digits(to) }?.code

    /** PayU's notification that the payment of an order was cancelled. */
    @Synchronized fun paymentCancelled(orderUuid: String) {
        orders[orderUuid]?.takeIf { online(it) }?.cancelledAt = System.currentTimeMillis()
    }

    private val server = MockWebServer()
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val random = SecureRandom()
    lateinit var baseUrl: String
        private set
    private lateinit var d: J
    private val sessions = HashMap<String, Session>()
    private val users = LinkedHashMap<String, User>()
    private val orders = LinkedHashMap<String, Order>()

    private class Session { var email: String? = null }
    private class User(val email: String, var password: String, var firstName: String, var lastName: String, var phone: String) {
        val uuid = UUID.randomUUID().toString()
        var agreements: J = emptyMap()
        var confirmed = false
        var emailKey: String? = null
        var restoreKey: String? = null
        var phoneCode: String? = null
        var newPhone: String? = null
        val favourites = LinkedHashSet<Int>()
    }
    private class Order(
        val uuid: String, val no: Int, val owner: String, val created: Long, val rid: Int, val dt: String,
        val payment: String, val basket: J, val gross: BigDecimal, val amount: BigDecimal, val address: J?,
        val notes: String, val at: LocalDateTime, val customer: J, val invoice: Boolean,
    ) {
        var parkingMessage = false
        var paymentStarted = false
        var cancelledAt: Long? = null
    }

    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        baseUrl = "http://127.0.0.1:${server.port}/ordering-api/rest/"
        val text = dataFile?.let { File(it).readText() }
            ?: javaClass.classLoader.getResource("backend/data.json")?.readText()
            ?: File("stubs/backend/resources/backend/data.json").readText()
        @Suppress("UNCHECKED_CAST")
        d = json.fromJson(text.replace("{base}", baseUrl)) as J
        d.ml("users").forEach {
            val u = User(it.s("email")!!, it.s("password")!!, it.s("firstName")!!, it.s("lastName") ?: "", it.s("phone") ?: "")
            u.confirmed = true
            u.agreements = mapOf("acceptTerms" to true, "acceptDataProcessingAgreement" to true)
            users[u.email] = u
        }
        return baseUrl
    }

    fun shutdown() = server.shutdown()

    // ---- plumbing ----

    private fun respond(status: Int, body: Any?): MockResponse {
        val b = Buffer()
        JsonWriter.of(b).use { write(it, body) }
        return MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8").setBody(b)
    }

    private fun write(w: JsonWriter, v: Any?) {
        when (v) {
            null -> w.nullValue()
            is Map<*, *> -> { w.beginObject(); v.forEach { (k, x) -> if (x != null) { w.name(k.toString()); write(w, x) } }; w.endObject() }
            is Iterable<*> -> { w.beginArray(); v.forEach { write(w, it) }; w.endArray() }
            is BigDecimal -> w.value(v.setScale(2, RoundingMode.HALF_UP).toPlainString())
            is Double -> if (v % 1.0 == 0.0 && abs(v) < 1e15) w.value(v.toLong()) else w.value(v)
            is Number -> w.value(v)
            is Boolean -> w.value(v)
            else -> w.value(v.toString())
        }
    }

    @Synchronized
    private fun handle(r: RecordedRequest): MockResponse = try {
        route(r)
    } catch (e: ApiError) {
        respond(e.status, mapOf("fieldErrors" to e.errors))
    } catch (e: Exception) {
        e.printStackTrace()
        respond(500, mapOf("fieldErrors" to listOf(mapOf("code" to "INTERNAL", "message" to "Internal error: $e"))))
    }

    private fun route(r: RecordedRequest): MockResponse {
        val url = r.requestUrl!!
        val all = url.pathSegments.filter { it.isNotEmpty() }
        if (all.take(2) != listOf("ordering-api", "rest")) fail(404, null, "NOT_FOUND", "No such path")
        val seg = all.drop(2)
        val a = ArrayList<String>()
        fun at(method: String, pattern: String): Boolean {
            val ps = pattern.split('/')
            if (method != r.method || ps.size != seg.size || ps.indices.any { ps[it] != "*" && ps[it] != seg[it] }) return false
            a.clear(); ps.indices.filter { ps[it] == "*" }.forEach { a += seg[it] }
            return true
        }
        fun q(name: String) = url.queryParameter(name)
        val bytes = r.body.readByteArray()
        @Suppress("UNCHECKED_CAST")
        val body: J by lazy {
            try { json.fromJson(String(bytes)) as J } catch (e: Exception) { fail(400, null, "BAD_JSON", "The request body is not a JSON object") }
        }

        if (seg.firstOrNull() == "static" && r.method == "GET") return static(seg.last())
        if (at("GET", "v1/payu/authorize/*")) return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody("<html><body><h1>Payment not completed</h1><p>Order ${a[0]} stays unpaid.</p></body></html>")
        if (at("POST", "v1/auth/get-token")) {
            if (body.s("deviceUuid").isNullOrBlank()) fail(400, "deviceUuid", "REQUIRED", "deviceUuid is required")
            val token = key()
            sessions[token] = Session()
            return ok(mapOf("token" to token))
        }
        val token = r.getHeader("Authorization")?.removePrefix("Bearer")?.trim() ?: ""
        val session = sessions[token] ?: fail(401, null, "UNAUTHORIZED", "Unknown or missing token")
        val owner = session.email ?: "token:$token"
        fun user() = session.email?.let { users[it] } ?: fail(403, null, "LOGIN_REQUIRED", "Log in first")

        return when {
            // restaurants, menus, products
            at("GET", "v2/restaurants") -> ok(mapOf("restaurants" to d.ml("restaurants").map { info(it) }))
            at("GET", "v1/restaurants/by-coordinates/*/*/*") -> {
                val lng = a[0].toDouble(); val lat = a[1].toDouble(); val dt = a[2]
                val found = if (dt == "DELIVERY") delivering(lat, lng) else d.ml("restaurants")
                    .filter { serves(it, dt) && !closedToday(it) }.minByOrNull { km(it, lat, lng) }
                ok(mapOf("details" to found?.let { details(it, dt) }))
            }
            at("GET", "v1/restaurants/*/*") -> ok(mapOf("details" to details(rest(a[0]), a[1])))
            at("GET", "v3/restaurants/*/menu/*") -> ok(restaurantMenu(serving(rest(a[0]), a[1]), a[1]))
            at("GET", "v3/default-restaurant/menu/*") -> ok(restaurantMenu(null, a[0]))
            at("GET", "v1/product/*/*/configuration/details/*/*") -> {
                val p = menuIndex(serving(rest(a[2]), a[3]), a[3])[a[0].toIntOrNull() ?: -1] ?: fail(404, "productId", "PRODUCT_UNAVAILABLE", "Product ${a[0]} is not available here")
                if (p["productType"].toString() != a[1]) fail(400, "productType", "WRONG_TYPE", "Product ${a[0]} is of type ${p["productType"]}")
                ok(mapOf("options" to p["productConfig"]))
            }
            at("PUT", "v1/product/configuration/details/*/*") -> configure(serving(rest(a[0]), a[1]), a[1], body.reqm("currentProduct"))
            at("PUT", "v1/product/favourite") -> {
                val u = user()
                val id = body.m("product")?.i("id") ?: fail(400, "product", "REQUIRED", "product is required")
                if (d.m("products")!![id.toString()] == null) fail(404, "product", "NOT_FOUND", "No product $id")
                if (body.b("isFavourite") == true) u.favourites += id else u.favourites -= id
                ok(mapOf("isSuccess" to true))
            }
            at("GET", "v1/product/favourite/*/*") -> {
                val u = user(); val r0 = rest(a[1])
                val idx = if (serves(r0, a[0])) menuIndex(r0, a[0]) else emptyMap()
                ok(mapOf("favProducts" to u.favourites.map { mapOf("productId" to it, "status" to if (idx.containsKey(it)) "OK" else "UNAVAILABLE") }))
            }
            at("POST", "v1/upsell/evaluate") -> upsellEvaluate(body)
            // basket and orders
            at("PUT", "v2/order/evaluation") -> {
                val dt = body.reqs("deliveryType")
                val (basket, gross, amount) = price(serving(rest(body["restaurantId"]), dt), dt, body.reqm("basket"))
                ok(mapOf("basket" to basket, "totalGross" to gross, "totalAmount" to amount))
            }
            at("POST", "v4/order/submit") -> submit(body, owner)
            at("GET", "v1/order/status/*") -> {
                val o = orders[a[0]] ?: fail(404, "uuid", "NOT_FOUND", "No order ${a[0]}")
                ok(mapOf("orderStatus" to mapOf("status" to status(o), "isStl" to false, "uuid" to o.uuid, "orderNumber" to o.no, "orderId" to o.no.toString()), "payment" to payment(o)))
            }
            at("GET", "v1/order/statuses/*") -> {
                val o = own(a[0], owner); val steps = steps(o)
                ok(mapOf("statuses" to steps.take(stepIndex(o) + 1).mapIndexed { i, s ->
                    val t = if (s == "PAYMENT_CANCEL") o.cancelledAt!! else o.created + i * stepMillis
                    mapOf("status" to s, "date" to zoned(LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(t), ZoneId.systemDefault())), "payment" to payment(o))
                }))
            }
            at("POST", "v1/order/message") -> {
                val o = own(body.s("orderUuid") ?: "", owner)
                if (!parkingPossible(o)) fail(400, "orderUuid", "MESSAGE_NOT_POSSIBLE", "The restaurant can't take a parking message for this order")
                o.parkingMessage = true
                parkingMessages += o.uuid
                ok(emptyMap<String, Any>())
            }
            at("GET", "v1/user/orders") -> ok(mapOf("orders" to mine(owner).take(q("orderLimit")?.toIntOrNull() ?: 100).map { orderJson(it) }))
            at("GET", "v1/user/orders/last") -> {
                val dt = q("deliveryType")
                val o = mine(owner).firstOrNull { dt == null || it.dt == dt } ?: fail(404, null, "NO_ORDERS", "No orders yet")
                ok(mapOf("order" to orderJson(o)))
            }
            at("GET", "v1/user/orders/*") -> ok(mapOf("order" to orderJson(own(a[0], owner))))
            // promotions
            at("GET", "v1/static/promopicture/PROMOTIONS/*/IRRELEVANT") -> ok(mapOf("pictures" to d.ml("banners").filter { menuChan(a[0]) in it.l("types") }.map { banner(it) }))
            at("GET", "v1/coupons") -> ok(mapOf("coupons" to d.ml("coupons")))
            at("GET", "v1/offers") -> ok(mapOf("offers" to d.ml("offers").filter { it.b("isActive") != false }.map { offer(it) }))
            // addresses
            at("GET", "v2/GIS/suggest/address") -> ok(search(q("query") ?: "", 10, 6))
            at("GET", "v2/address/single-string") -> ok(mapOf("addresses" to search(q("query") ?: "", q("size")?.toIntOrNull() ?: 5, q("approximationRange")?.toIntOrNull() ?: 6)))
            at("GET", "v1/address") -> {
                val city = norm(q("city") ?: ""); val street = norm(q("street") ?: "")
                ok(mapOf("addresses" to search("${q("city")} ${q("street")} ${q("houseNumber") ?: ""}", 5, 6)
                    .filter { norm(it["city"].toString()) == city && norm(it["street"].toString()) == street }))
            }
            at("GET", "v1/address/*/*") -> ok(mapOf("addresses" to nearAddresses(a[1].toDouble(), a[0].toDouble())))
            at("GET", "v2/GIS/suggest/street") -> {
                val words = norm(q("query") ?: "").split(SPLIT).filter { it.isNotEmpty() }
                ok(d.ml("streets").filter { s ->
                    norm(s.s("city")!!) == norm(q("city") ?: "") && words.isNotEmpty() && words.all { w -> norm(s.s("street")!!).split(SPLIT).any { it.startsWith(w) } }
                }.map { s ->
                    mapOf("state" to "wielkopolskie", "county" to s.s("county"), "municipality" to s.s("municipality"), "city" to s.s("city"),
                        "cityDistricted" to s.s("city"), "prefix" to s.s("prefix"), "street" to s.s("street"), "streetTeryt" to s.s("teryt"))
                })
            }
            at("GET", "v2/GIS/suggest/housenumber") -> {
                val s = d.ml("streets").firstOrNull { norm(it.s("city")!!) == norm(q("cityDistricted") ?: "") && norm(it.s("street")!!) == norm(q("street") ?: "") }
                ok((s?.m("numbers") ?: emptyMap()).filter { it.key.lowercase().startsWith((q("query") ?: "").trim().lowercase()) }.map { (no, c) ->
                    val (lat, lng) = c as List<*>
                    mapOf("location" to mapOf("latitude" to lat, "longitude" to lng), "houseNumber" to no)
                })
            }
            // users
            at("POST", "v3/auth/registration") -> register(body)
            at("PUT", "v1/user/registration/confirmation") -> {
                val k = URLDecoder.decode(body.s("uuid") ?: "", "UTF-8")
                val u = users.values.firstOrNull { k.isNotEmpty() && it.emailKey == k } ?: fail(400, "uuid", "INVALID_KEY", "The confirmation link is invalid or was already used")
                u.emailKey = null; u.confirmed = true
                ok(mapOf("message" to "Account confirmed", "isSuccess" to true))
            }
            at("PUT", "v1/auth/phone-number/confirm") -> {
                val u = users[body.s("emailAddress")?.trim()?.lowercase() ?: ""] ?: fail(404, "emailAddress", "NOT_FOUND", "No account with this e-mail")
                if (u.phoneCode == null || u.newPhone != null || u.phoneCode != body.s("code")?.trim()) fail(400, "code", "INVALID_CODE", "Invalid SMS code")
                u.phoneCode = null; u.confirmed = true
                ok(mapOf("isSuccess" to true))
            }
            at("POST", "v1/auth/with-password") -> {
                val u = users[body.s("email")?.trim()?.lowercase() ?: ""]
                if (u == null || u.password != body.s("password")) fail(400, "password", "INVALID_CREDENTIALS", "Wrong e-mail or password")
                if (!u.confirmed) fail(403, "email", "ACCOUNT_NOT_CONFIRMED", "Confirm your account first")
                session.email = u.email
                ok(mapOf("token" to token, "user" to mapOf("email" to u.email, "locked" to false), "showNewAcceptAgreementPopup" to false))
            }
            at("GET", "v2/user/profile") -> {
                val u = user()
                ok(mapOf("profile" to mapOf("login" to u.email, "emailAddress" to u.email, "firstName" to u.firstName, "lastName" to u.lastName,
                    "phoneNo" to u.phone, "hasDefinedPassword" to true, "avatarLink" to "", "uuid" to u.uuid, "agreements" to agreements(u.agreements))))
            }
            at("PUT", "v2/user/profile") -> {
                val u = user()
                val first = body.s("firstName")?.trim() ?: ""
                if (first.isEmpty()) fail(400, "firstName", "REQUIRED", "First name is required")
                u.firstName = first; u.lastName = body.s("lastName")?.trim() ?: ""
                body.m("agreements")?.let { u.agreements = u.agreements + it.filterValues { v -> v != null } }
                ok(mapOf("isSuccess" to true))
            }
            at("POST", "v1/user/password-change") -> {
                val u = user()
                if (body.s("currentPassword") != u.password) fail(400, "currentPassword", "WRONG_PASSWORD", "The current password is wrong")
                u.password = checkPassword(body.s("newPassword"), body.s("repeatPassword"), "newPassword")
                ok(mapOf("success" to true))
            }
            at("GET", "v1/user/password-restore") -> {
                val u = users[q("email")?.trim()?.lowercase() ?: ""] ?: fail(400, "email", "UNKNOWN_EMAIL", "No account with this e-mail")
                val k = key(); u.restoreKey = k
                send("EMAIL", u.email, "RESTORE_PASSWORD", k, "Set a new password: ${q("continueUrl")}?key=$k")
                ok(mapOf("isSuccess" to true))
            }
            at("PUT", "v1/user/password-restore") -> {
                val k = body.s("token") ?: ""
                val u = users.values.firstOrNull { k.isNotEmpty() && it.restoreKey == k } ?: fail(400, "token", "INVALID_TOKEN", "The link is invalid or has expired")
                u.password = checkPassword(body.s("newPassword"), body.s("repeatNewPassword"), "newPassword")
                u.restoreKey = null; u.confirmed = true
                ok(mapOf("message" to "Password changed", "isSuccess" to true))
            }
            at("POST", "v2/auth/gen-change-phone-code") -> {
                val u = user()
                u.newPhone = phone(body.s("phoneNumber"), "phoneNumber")
                u.phoneCode = smsCode()
                send("SMS", u.newPhone!!, "CHANGE_PHONE", u.phoneCode!!, "<#> Kod weryfikacyjny: ${u.phoneCode}\n${body.s("appToken") ?: ""}")
                ok(mapOf("isSuccess" to true))
            }
            at("PUT", "v3/auth/change-phone") -> {
                val u = user()
                if (u.newPhone == null || u.phoneCode != body.s("code")?.trim()) fail(400, "code", "INVALID_CODE", "Invalid SMS code")
                u.phone = u.newPhone!!; u.newPhone = null; u.phoneCode = null
                body.m("agreements")?.let { u.agreements = u.agreements + it.filterValues { v -> v != null } }
                ok(mapOf("isSuccess" to true))
            }
            at("DELETE", "v1/user/delete-account") -> {
                val u = user()
                users.remove(u.email)
                sessions.values.filter { it.email == u.email }.forEach { it.email = null }
                send("EMAIL", u.email, "DELETE_ACCOUNT", "", "Your account was deleted. ${q("continueUrl") ?: ""}")
                ok(mapOf("isSuccess" to true))
            }
            at("GET", "v1/amcare/area") -> ok(mapOf("areas" to d.ml("areas").map { it + mapOf("country" to "PL", "brand" to BRAND, "updatedAt" to "2026-01-01T00:00:00Z") }))
            at("POST", "v1/amcare/ticket") -> ticket(r, bytes)
            // billing (PayU): unpaid
            at("GET", "v1/payu/access-token") -> ok(mapOf("accesToken" to key()))
            // The card list here is always empty, so the app never sees a saved card, unlike PayU,
            // which returns the cards a user has saved among the payment methods. Only the
            // pay-by-link methods are listed, and they are read from the data file.
            at("GET", "v1/payu/payment-methods") -> ok(mapOf("payByLinks" to d.ml("payByLinks"), "cardTokens" to emptyList<Any>()))
            at("GET", "v1/payu/restaurant/*/merchant") -> ok(mapOf("merchantPosId" to rest(a[0]).s("posId")))
            at("POST", "v1/payu/payment") -> {
                val o = orders[body.s("orderUuid") ?: ""] ?: fail(404, "orderUuid", "NOT_FOUND", "No order ${body.s("orderUuid")}")
                if (!online(o)) fail(400, "orderUuid", "NOT_ONLINE", "This order is not paid online")
                if (o.cancelledAt != null) fail(400, "orderUuid", "PAYMENT_CANCELLED", "The payment of this order was cancelled")
                val m = body.reqm("paymentMethod")
                val type = m.s("paymentType")
                if (type !in listOf("PBL", "CARD_TOKEN", "PEX")) fail(400, "paymentType", "UNSUPPORTED", "Unsupported payment type $type")
                if (type == "PBL" && d.ml("payByLinks").none { it.s("value") == m.s("paymentValue") && it.s("status") == "ENABLED" })
                    fail(400, "paymentValue", "METHOD_DISABLED", "This payment method is not available")
                o.paymentStarted = true
                ok(mapOf("redirectUri" to "${baseUrl}v1/payu/authorize/${o.uuid}?method=${m.s("paymentValue")}", "authNeeded" to (type == "CARD_TOKEN")))
            }
            else -> fail(404, null, "NOT_FOUND", "No endpoint ${r.method} ${seg.joinToString("/")}")
        }
    }

    private fun ok(body: Any?) = respond(200, body)

    // ---- restaurants ----

    private fun rest(id: Any?): J = d.ml("restaurants").firstOrNull { it.i("id").toString() == id.toString().removeSuffix(".0") }
        ?: fail(404, "restaurantId", "NOT_FOUND", "No restaurant $id")

    private fun chan(dt: String) = if (dt == "TAKEAWAY") "TAKEOUT" else dt
    private fun menuChan(dt: String) = if (dt == "DELIVERY") "DELIVERY" else "TAKEOUT"
    private fun serves(r: J, dt: String) = chan(dt) in r.l("channels")
    private fun serving(r: J, dt: String): J = if (serves(r, dt)) r else fail(400, "deliveryType", "CHANNEL_UNAVAILABLE", "${r.s("name")} does not offer $dt")

    private fun hours(r: J, day: DayOfWeek): Pair<LocalTime, LocalTime>? {
        val h = r["hours"]
        val s = if (h is String) h else (h as List<*>)[day.value - 1] as String
        if (s.isEmpty()) return null
        val (from, to) = s.split('-')
        return LocalTime.parse(from, HM) to LocalTime.parse(to, HM)
    }

    private fun closedToday(r: J) = hours(r, LocalDate.now().dayOfWeek) == null
    private fun zoned(t: LocalDateTime) = t.atZone(ZoneId.systemDefault()).toOffsetDateTime().toString()
    private fun filters(r: J) = (r.m("filters") ?: emptyMap()).map { (k, v) -> mapOf("key" to k, "available" to v, "description" to (FILTERS[k] ?: k)) }

    private fun details(r: J, dt: String): J {
        val today = LocalDate.now()
        val h = hours(r, today.dayOfWeek)
        val ch = r.l("channels")
        val m = linkedMapOf<String, Any?>(
            "id" to r.i("id"), "name" to r.s("name"), "brand" to BRAND, "addressCity" to r.s("city"), "addressStreet" to r.s("street"),
            "addressStreetNo" to r.s("no"), "addressPostalCode" to r.s("zip"), "phoneNo" to r.s("phone"),
            "delivery" to ("DELIVERY" in ch), "takeaway" to ("TAKEOUT" in ch), "dineIn" to ("DINE_IN" in ch), "takeout" to ("TAKEOUT" in ch),
            "prepareMealTime" to prepare(r, dt),
            "openHours" to listOfNotNull(h?.let { mapOf("openFrom" to zoned(today.atTime(it.first)), "openTo" to zoned(today.atTime(it.second))) }),
            "closeAllDay" to (h == null), "filters" to filters(r),
        )
        DayOfWeek.values().forEach { day ->
            val x = hours(r, day)
            val n = day.name.take(1) + day.name.substring(1, 3).lowercase()
            m["open${n}From"] = x?.first?.format(HM) ?: ""
            m["open${n}To"] = x?.second?.format(HM) ?: ""
        }
        return m
    }

    private fun info(r: J): J {
        val h = hours(r, LocalDate.now().dayOfWeek)
        val ch = r.l("channels")
        val m = linkedMapOf<String, Any?>(
            "id" to r.i("id"), "name" to r.s("name"), "geoLat" to r["lat"].toString(), "geoLng" to r["lng"].toString(),
            "delivery" to ("DELIVERY" in ch), "takeaway" to ("TAKEOUT" in ch), "dineIn" to ("DINE_IN" in ch), "restaurantType" to r.s("type"),
            "addressCity" to r.s("city"), "addressStreet" to r.s("street"), "addressStreetNo" to r.s("no"), "addressPostalCode" to r.s("zip"),
            "filters" to filters(r), "openHours" to listOfNotNull(h?.let { mapOf("openFrom" to it.first.format(HM), "openTo" to it.second.format(HM)) }),
        )
        listOf("driveThru", "garden", "twentyFourHoursOpen", "playground", "pizzaPieces", "wifi", "fillUp").forEach { m[it] = it in r.l("amenities") }
        return m
    }

    private fun prepare(r: J, dt: String) = r.m("prepare")?.i(chan(dt)) ?: 0

    private fun km(r: J, lat: Double, lng: Double) = distance(r.n("lat"), r.n("lng"), lat, lng) / 1000

    /** The nearest restaurant that delivers to the point today, or null outside every delivery area. */
    private fun delivering(lat: Double, lng: Double) = d.ml("restaurants")
        .filter { serves(it, "DELIVERY") && !closedToday(it) && km(it, lat, lng) <= (it.n("radiusKm")) }
        .minByOrNull { km(it, lat, lng) }

    // ---- menus ----

    private fun image(name: String) = if (name.startsWith("http")) name else "${baseUrl}static/$name.png"

    private fun product(id: Int, r: J?, dt: String): J? {
        val p = d.m("products")!!.m(id.toString()) ?: return null
        if (p["channels"] != null && menuChan(dt) !in p.l("channels")) return null
        if (r != null && r.l("unavailable").any { (it as Number).toInt() == id }) return null
        val props = p.m("props") ?: emptyMap()
        val price = when {
            props["DELIVERY_FEE_PRODUCT"] == "true" -> r?.money("fee") ?: BigDecimal.ZERO
            menuChan(dt) == "DELIVERY" && p["dprice"] != null -> p.money("dprice")
            else -> p.money("price")
        }
        val img = p.s("img")?.let { image(it) }
        return linkedMapOf(
            "id" to id, "name" to p.s("name"), "price" to price, "isProductAvailable" to true, "oldPrice" to p.s("oldPrice"), "img" to img,
            "description" to (p.s("desc") ?: ""), "plainDescription" to (p.s("desc") ?: ""), "productType" to p.i("type"), "priority" to (p.i("prio") ?: 0),
            "checkboxCondimentsCategoryId" to p.i("checkbox"), "subCategoryId" to p["sub"], "productConfig" to options(p), "additionalProperties" to props,
            "tags" to p.l("tags"), "upsellId" to p.i("upsell"), "statId" to "P$id",
            "media" to listOfNotNull(img?.let { mapOf("roleId" to "IMG", "url" to it) }, img?.let { mapOf("roleId" to "DETAIL_IMG", "url" to it) }),
        )
    }

    private fun options(p: J) = p.l("config").mapIndexed { n, k ->
        val o = d.m("options")!!.m(k as String)!!
        linkedMapOf(
            "optionId" to o.i("id"), "optionNum" to n, "optionTitle" to o.s("title"), "price" to "0.00", "isDefault" to true, "description" to "",
            "singleChoice" to true, "isVolatile" to false, "additionalProperties" to emptyMap<String, String>(),
            "availableItems" to o.l("items").mapIndexed { i, it ->
                val (id, name, price) = it as List<*>
                val pid = (id as Number).toInt()
                linkedMapOf(
                    "productId" to pid, "name" to name, "isDefault" to (i == 0), "isDouble" to false, "img" to image("opcja-$pid"),
                    "price" to BigDecimal(price as String), "isAvailable" to true, "quantity" to 1, "unitPrice" to BigDecimal(price),
                    "description" to "", "productType" to 1, "additionalProperties" to emptyMap<String, String>(),
                )
            },
        )
    }

    private fun category(c: J, r: J?, dt: String): J {
        val products = LinkedHashMap<String, Any?>()
        c.l("products").forEach { n -> val id = (n as Number).toInt(); product(id, r, dt)?.let { products[id.toString()] = it } }
        return linkedMapOf(
            "id" to c.i("id"), "name" to c.s("name"), "img" to c.s("img")?.let { image(it) }, "statId" to "C${c.i("id")}", "products" to products,
            "description" to (c.s("desc") ?: ""), "upsellType" to (c.s("upsellType") ?: "UNKNOWN"), "upsellRules" to c.l("rules"),
            "subCategories" to c.ml("subs").map { s ->
                mapOf("id" to s.i("id"), "name" to s.s("name"), "priority" to s.i("prio"), "type" to s.s("type"),
                    "media" to listOf(mapOf("roleId" to "ICON", "url" to image("podkategoria-${s.i("id")}"))))
            },
            "priority" to c.i("prio"),
        )
    }

    private fun restaurantMenu(r: J?, dt: String): J {
        val md = d.m("menu")!!
        val menu = linkedMapOf<String, Any?>()
        MENU_LISTS.forEach { k -> menu[k] = md.ml(k).map { category(it, r, dt) }.filter { (it["products"] as Map<*, *>).isNotEmpty() } }
        menu["lastmod"] = d["lastmod"]
        menu["restaurantId"] = r?.i("id")
        val delivery = r != null && menuChan(dt) == "DELIVERY"
        return linkedMapOf(
            "minOrderValue" to (if (delivery) r!!.money("minOrder") else BigDecimal.ZERO),
            "availablePaymentTypes" to d.m("payments")!!.l(chan(dt)),
            "menu" to menu,
            "deliveryConditions" to if (delivery) listOf(mapOf("minOrderValue" to r!!.s("minOrder"), "deliveryFee" to r.money("fee"))) else null,
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun menuCategories(r: J?, dt: String, list: String) = (restaurantMenu(r, dt)["menu"] as J)[list] as List<J>

    /** Every product of the restaurant's menu for the delivery type, by id. */
    @Suppress("UNCHECKED_CAST")
    private fun menuIndex(r: J, dt: String): Map<Int, J> {
        val out = LinkedHashMap<Int, J>()
        MENU_LISTS.forEach { k -> menuCategories(r, dt, k).forEach { c -> (c["products"] as Map<String, J>).values.forEach { out.putIfAbsent(it["id"] as Int, it) } } }
        return out
    }

    /** Price of a product of type 2: its base price plus, for each option, the chosen item's price less the default's. */
    @Suppress("UNCHECKED_CAST")
    private fun configPrice(mp: J, cfg: List<J>): BigDecimal {
        var price = mp["price"] as BigDecimal
        val opts = mp["productConfig"] as List<J>
        for (o in cfg) {
            val mo = opts.firstOrNull { it["optionId"] == o.i("optionId") && it["optionNum"] == (o.i("optionNum") ?: 0) }
                ?: fail(400, "productConfig", "UNKNOWN_OPTION", "${o.s("optionTitle")} is not an option of ${mp["name"]}")
            val chosen = o.ml("availableItems").filter { it.b("isDefault") == true }
            if (chosen.size != 1) fail(400, "productConfig", "ONE_ITEM_REQUIRED", "Choose one item for ${mo["optionTitle"]}")
            val items = mo["availableItems"] as List<J>
            val item = items.firstOrNull { it["productId"] == chosen[0].i("productId") }
                ?: fail(400, "productConfig", "UNKNOWN_ITEM", "${chosen[0].s("name")} can't be chosen for ${mo["optionTitle"]}")
            price += (item["price"] as BigDecimal) - (items[0]["price"] as BigDecimal)
        }
        return price
    }

    @Suppress("UNCHECKED_CAST")
    private fun configure(r: J, dt: String, cp: J): MockResponse {
        val mp = menuIndex(r, dt)[cp.i("id") ?: -1] ?: fail(404, "currentProduct", "PRODUCT_UNAVAILABLE", "${cp.s("name")} is not available here")
        val cfg = cp.ml("productConfig")
        val price = configPrice(mp, cfg)
        val picks = cfg.associate { (it.i("optionId") to it.i("optionNum")) to it.ml("availableItems").first { i -> i.b("isDefault") == true }.i("productId") }
        val config = (mp["productConfig"] as List<J>).map { o ->
            val items = o["availableItems"] as List<J>
            val pick = picks[o["optionId"] as Int? to o["optionNum"] as Int?] ?: items[0]["productId"]
            o + ("availableItems" to items.map { it + ("isDefault" to (it["productId"] == pick)) })
        }
        val upsell = menuCategories(r, dt, "upsellCategories").firstOrNull { c ->
            c["upsellType"] == "PRODUCT_POPUP" && (c["upsellRules"] as List<J>).all { rule(it, listOf(cp.i("id")!!), price, r.i("id")!!, emptyList()) }
        }?.let { mapOf("message" to (it["description"] as String).ifEmpty { it["name"] }, "upsellProducts" to (it["products"] as Map<*, *>).values.toList()) }
        return ok(mapOf("currentProduct" to mp + mapOf("productConfig" to config, "price" to price), "upsell" to upsell))
    }

    // ---- baskets ----

    /** Prices a basket from the menu: line prices, gross total and the total after an accepted promo code. */
    private fun price(r: J, dt: String, basket: J): Triple<J, BigDecimal, BigDecimal> {
        val idx = menuIndex(r, dt)
        var gross = BigDecimal.ZERO
        var fees = BigDecimal.ZERO
        val lines = basket.ml("basketLines").map { l ->
            val p = l.m("product") ?: fail(400, "basket", "NO_PRODUCT", "A basket line has no product")
            val mp = idx[p.i("id") ?: -1] ?: fail(400, "basket", "PRODUCT_UNAVAILABLE", "${p.s("name")} is not available in ${r.s("name")}")
            val qty = l.i("quantity") ?: 0
            if (qty < 1) fail(400, "quantity", "INVALID_QUANTITY", "The quantity of ${p.s("name")} must be at least 1")
            val fee = (mp["additionalProperties"] as Map<*, *>)["DELIVERY_FEE_PRODUCT"] == "true"
            val unit = if (mp["productType"] == 2) configPrice(mp, p.ml("productConfig")) else mp["price"] as BigDecimal
            val pos = unit * qty.toBigDecimal()
            gross += pos
            if (fee) fees += pos
            l + mapOf("product" to p + ("price" to unit), "positionPrice" to pos)
        }
        var discount: BigDecimal? = null
        val discounts = basket.ml("discounts").map { x ->
            if (x.s("type") != "PROMOCODE") x
            else {
                val value = if (discount == null) promo(x.s("promoCode") ?: "", dt, gross - fees) else null
                if (value != null) discount = value
                x + ("status" to if (value != null) "ACCEPTED" else "REJECTED")
            }
        }
        return Triple(mapOf("discounts" to discounts, "basketLines" to lines), gross, (gross - (discount ?: BigDecimal.ZERO)).max(BigDecimal.ZERO))
    }

    private fun promo(code: String, dt: String, base: BigDecimal): BigDecimal? {
        val pc = d.ml("promoCodes").firstOrNull { it.s("code").equals(code.trim(), ignoreCase = true) } ?: return null
        if (pc.b("expired") == true || (pc["types"] != null && menuChan(dt) !in pc.l("types"))) return null
        if (pc["min"] != null && base < pc.money("min")) return null
        val value = if (pc["amount"] != null) pc.money("amount") else (base * BigDecimal(pc.i("percent")!!)).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
        return value.min(base)
    }

    /** One upsell rule against the basket's product ids, its gross value, the restaurant and the clock. */
    private fun rule(rule: J, ids: List<Int>, gross: BigDecimal, rid: Int, own: Collection<Any?>): Boolean {
        val v = rule.s("value") ?: ""
        val op = rule.s("operator")
        val list = v.split(',').mapNotNull { it.trim().toIntOrNull() }
        fun cmp(c: Int) = when (op) {
            "equal" -> c == 0; "less" -> c < 0; "less_or_equal" -> c <= 0; "greater" -> c > 0; "greater_or_equal" -> c >= 0; else -> false
        }
        fun inList(x: Int) = when (op) { "in" -> x in list; "not_in" -> x !in list; else -> false }
        return when (rule.s("parameterName")) {
            "basketContent" -> when (op) {
                "in" -> ids.any { it in list }
                "not_in" -> ids.filter { it !in own }.none { it in list }
                else -> false
            }
            "basketTotalGross" -> cmp(gross.compareTo(BigDecimal(v)))
            "hourFrom", "hourTo" -> cmp(LocalTime.now().withSecond(0).withNano(0).compareTo(LocalTime.parse(v, HM)))
            "dayOfWeek" -> inList(LocalDate.now().dayOfWeek.value)
            "restaurantMpk" -> inList(rid)
            "dateFrom", "dateTo" -> cmp(LocalDate.now().compareTo(LocalDate.parse(v)))
            else -> false
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun upsellEvaluate(body: J): MockResponse {
        val dt = body.reqs("deliveryType")
        val r = serving(rest(body["restaurantId"]), dt)
        val basket = body.reqm("basket")
        val (_, gross, _) = price(r, dt, basket)
        val ids = basket.ml("basketLines").mapNotNull { it.m("product")?.i("id") }
        val cats = menuCategories(r, dt, "upsellCategories")
        return ok(mapOf("upsellRules" to (body.m("upsellRules") ?: emptyMap()).mapValues { (k, e) ->
            val c = cats.firstOrNull { it["id"].toString() == k }
            val rules = (c?.get("upsellRules") ?: (e as J)["rules"] ?: emptyList<J>()) as List<J>
            val own = (c?.get("products") as Map<*, *>?)?.values?.map { (it as J)["id"] } ?: emptyList()
            mapOf("valid" to (c != null && rules.all { rule(it, ids, gross, r.i("id")!!, own) }), "rules" to rules)
        }))
    }

    // ---- orders ----

    private fun online(o: Order) = o.payment in ONLINE
    private fun steps(o: Order) = when {
        o.cancelledAt != null -> listOf("SCHEDULED", "PAYMENT_CANCEL")
        online(o) -> listOf("SCHEDULED")
        o.dt == "DELIVERY" -> listOf("GETORDER", "COOKING", "PACKING", "DELIVERY", "DELIVERED")
        else -> listOf("GETORDER", "COOKING", "PACKING", "READY_FOR_PICKUP", "PICKED_UP")
    }
    private fun stepIndex(o: Order) = if (online(o)) steps(o).size - 1
        else min(((System.currentTimeMillis() - o.created) / stepMillis).toInt(), steps(o).size - 1)
    private fun status(o: Order) = steps(o)[stepIndex(o)]
    private fun payment(o: Order) = if (!online(o)) null else mapOf("provider" to "PAYU",
        "externalStatus" to when { o.cancelledAt != null -> "CANCELED"; o.paymentStarted -> "PENDING"; else -> "NEW" })
    private fun parkingPossible(o: Order) = o.dt != "DELIVERY" && "PARKING" in o.notes && !o.parkingMessage &&
        status(o) in listOf("GETORDER", "COOKING", "PACKING", "READY_FOR_PICKUP")
    private fun mine(owner: String) = orders.values.filter { it.owner == owner }.reversed()
    private fun own(uuid: String, owner: String) = orders[uuid]?.takeIf { it.owner == owner } ?: fail(404, "uuid", "NOT_FOUND", "No order $uuid")

    private fun submit(q: J, owner: String): MockResponse {
        val dt = q.reqs("deliveryType")
        val r = serving(rest(q["restaurantId"]), dt)
        val (basket, gross, amount) = price(r, dt, q.reqm("basket"))
        val lines = basket.ml("basketLines")
        val fees = lines.filter { it.m("product")!!.m("additionalProperties")?.get("DELIVERY_FEE_PRODUCT") == "true" }
        if (lines.size == fees.size) fail(400, "basket", "EMPTY_BASKET", "The basket is empty")
        val pay = q.s("paymentType") ?: fail(400, "paymentType", "REQUIRED", "Choose a payment method")
        if (pay !in d.m("payments")!!.l(chan(dt))) fail(400, "paymentType", "NOT_ACCEPTED", "$pay is not accepted for $dt")
        val customer = q.m("customer") ?: fail(400, "customer", "REQUIRED", "Customer data is required")
        if (customer.s("phoneNumber").isNullOrBlank()) fail(400, "phoneNumber", "REQUIRED", "A phone number is required")
        val address = q.m("deliveryAddress")
        if (dt == "DELIVERY") {
            val loc = address?.m("location")
            val lat = loc?.n("latitude") ?: address?.get("lat") as Double? ?: fail(400, "deliveryAddress", "REQUIRED", "A delivery address is required")
            val lng = loc?.n("longitude") ?: address?.get("lng") as Double? ?: fail(400, "deliveryAddress", "REQUIRED", "A delivery address is required")
            if (km(r, lat, lng) > r.n("radiusKm")) fail(400, "deliveryAddress", "OUT_OF_DELIVERY_ZONE", "${r.s("name")} does not deliver to this address")
            val min = r.money("minOrder")
            if (gross - fees.fold(BigDecimal.ZERO) { s, l -> s + l["positionPrice"] as BigDecimal } < min) fail(400, "basket", "MIN_ORDER_VALUE", "The minimum order value is $min zł")
        }
        if (q.b("driveThru") == true && r.m("filters")?.get("driveThru") != true) fail(400, "driveThru", "NO_DRIVE_THRU", "${r.s("name")} has no drive-thru")
        val invoice = q.b("invoice") == true
        if (invoice && q.m("orderInvoice")?.s("taxid").isNullOrBlank()) fail(400, "taxid", "REQUIRED", "A tax id is required for an invoice")
        val at = deliveryAt(r, dt, q.s("deliveryTime"))
        val o = Order(UUID.randomUUID().toString(), 101 + orders.size, owner, System.currentTimeMillis(), r.i("id")!!, chan(dt), pay, basket,
            gross, amount, address, q.s("deliveryNotes") ?: "", at, customer, invoice)
        orders[o.uuid] = o
        return ok(mapOf("uuid" to o.uuid, "orderNo" to o.no.toString(), "totalGross" to gross, "totalAmount" to amount,
            "orderStatus" to status(o), "deliveryTime" to at.toLocalTime().format(HM)))
    }

    /** "H:mm" today (tomorrow when it is already past), or as soon as possible; inside the opening hours. */
    private fun deliveryAt(r: J, dt: String, s: String?): LocalDateTime {
        val now = LocalDateTime.now().withSecond(0).withNano(0)
        val t = s?.trim()?.takeIf { it.isNotEmpty() && it != "null:null" }?.let {
            try { LocalTime.parse(it, HM) } catch (e: Exception) { fail(400, "deliveryTime", "INVALID_TIME", "Invalid delivery time $it") }
        }
        var at = if (t == null) now.plusMinutes(prepare(r, dt).toLong()) else now.toLocalDate().atTime(t)
        if (at.isBefore(now.minusHours(1))) at = at.plusDays(1)
        val h = hours(r, at.dayOfWeek) ?: fail(400, "deliveryTime", "RESTAURANT_CLOSED", "${r.s("name")} is closed that day")
        if (at.toLocalTime() < h.first || at.toLocalTime() > h.second)
            fail(400, "deliveryTime", "RESTAURANT_CLOSED", "${r.s("name")} is open ${h.first.format(HM)}-${h.second.format(HM)}")
        return at
    }

    private fun orderJson(o: Order): J {
        val lines = o.basket.ml("basketLines")
        fun line(l: J): J = mapOf(
            "product" to l["product"], "qty" to l["quantity"], "price" to l["positionPrice"], "guid" to l["uuid"], "parentGuid" to l["parentUuid"],
            "isUpsellLine" to (l.m("product")?.get("upsellId") != null), "promoCodeLine" to false,
            "children" to lines.filter { it["parentUuid"] != null && it["parentUuid"] == l["uuid"] }.map { line(it) },
        )
        return linkedMapOf(
            "uuid" to o.uuid, "totalGross" to o.gross, "totalAmount" to o.amount, "cellPhone" to o.customer.s("phoneNumber"),
            "deliveryTime" to o.at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli().toString(), "currency" to "PLN",
            "addedAtDate" to o.created.toString(), "isClaim" to false, "isFavourite" to false, "status" to status(o),
            "restaurant" to details(rest(o.rid), o.dt), "deliveryNotes" to o.notes, "deliveryAddress" to o.address,
            "orderLines" to lines.filter { it["parentUuid"] == null }.map { line(it) }, "deliveryType" to o.dt,
            "isRestaurantStillAvailable" to true, "isRated" to false, "isInvoice" to o.invoice, "isClaimPossible" to false,
            "pickOrderMessagePossible" to parkingPossible(o),
        )
    }

    // ---- promotions ----

    private fun banner(b: J): J {
        val url = b.s("url")
        return mapOf("name" to b.s("name"), "priority" to b.i("priority"), "action" to b.s("action"),
            "productId" to url?.let { Regex("^https://product/\\{([0-9]+)}$").find(it)?.groupValues?.get(1) },
            "urlType" to if (url?.startsWith("https://product/") == true || url?.startsWith("https://category/") == true) "INTERNAL" else "EXTERNAL",
            "url" to url, "buttonText" to b.s("buttonText"), "message" to b.s("message"), "pictureLink" to b.s("picture")?.let { image(it) },
            "pictureMobileLink" to b.s("picture")?.let { image(it) }, "componentType" to "BANNER")
    }

    private fun offer(o: J): J = mapOf("id" to o.i("id"), "name" to o.s("name"), "nameEN" to (o.s("nameEN") ?: o.s("name")), "brand" to BRAND,
        "redirectUrl" to (o.s("redirectUrl") ?: ""), "redirectUrlEN" to (o.s("redirectUrlEN") ?: o.s("redirectUrl") ?: ""),
        "pictureLink" to o.s("pictureLink"), "pictureLinkEN" to (o.s("pictureLinkEN") ?: o.s("pictureLink") ?: ""),
        "priority" to (o.i("priority") ?: 0), "isActive" to (o.b("isActive") ?: true))

    // ---- addresses ----

    private fun address(s: J, no: String, c: List<*>): J {
        val lat = (c[0] as Number).toDouble(); val lng = (c[1] as Number).toDouble()
        return linkedMapOf("city" to s.s("city"), "streetPrefix" to s.s("prefix"), "street" to s.s("street"), "houseNumber" to no, "lat" to lat,
            "lng" to lng, "zip" to s.s("zip"), "isDefault" to false, "inDeliveryZone" to (delivering(lat, lng) != null),
            "location" to mapOf("latitude" to lat, "longitude" to lng))
    }

    /** Words match the start of the city, prefix or street words; a house number not known is approximated by the nearest known one within [range]. */
    private fun search(query: String, size: Int, range: Int): List<J> {
        val toks = norm(query).split(SPLIT).filter { it.isNotEmpty() && it != "null" }
        val num = toks.firstOrNull { it[0].isDigit() }
        val words = toks.filter { it != num }
        if (words.isEmpty()) return emptyList()
        val out = ArrayList<J>()
        for (s in d.ml("streets")) {
            val hay = norm("${s.s("city")} ${s.s("prefix")} ${s.s("street")}").split(SPLIT)
            if (!words.all { w -> hay.any { it.startsWith(w) } }) continue
            val nums = s.m("numbers")!!
            val exact = nums.filter { num == null || it.key.lowercase().startsWith(num) }
            if (exact.isNotEmpty()) exact.forEach { (k, c) -> out += address(s, k, c as List<*>) }
            else if (num != null) num.takeWhile { it.isDigit() }.toIntOrNull()?.let { n ->
                nums.entries.map { it to abs(it.key.filter(Char::isDigit).toInt() - n) }.filter { it.second <= range }.minByOrNull { it.second }
                    ?.let { out += address(s, num.uppercase(), it.first.value as List<*>) }
            }
        }
        return out.take(size)
    }

    private fun nearAddresses(lat: Double, lng: Double) = d.ml("streets").flatMap { s ->
        s.m("numbers")!!.map { (k, c) -> address(s, k, c as List<*>) }
    }.map { it + ("distance" to distance(lat, lng, it["lat"] as Double, it["lng"] as Double)) }
        .filter { (it["distance"] as Double) <= 1000 }.sortedBy { it["distance"] as Double }.take(5)

    // ---- users ----

    private fun register(q: J): MockResponse {
        val email = q.s("email")?.trim()?.lowercase() ?: ""
        if (!EMAIL.matches(email)) fail(400, "email", "INVALID_EMAIL", "Invalid e-mail address")
        if (users.containsKey(email)) fail(400, "email", "EMAIL_TAKEN", "An account with this e-mail already exists")
        val password = checkPassword(q.s("password"), q.s("repeatPassword"), "password")
        val first = q.s("firstName")?.trim() ?: ""
        if (first.isEmpty()) fail(400, "firstName", "REQUIRED", "First name is required")
        val phone = phone(q.s("phoneNo"), "phoneNo")
        val ag = q.m("agreements") ?: emptyMap()
        if (ag.b("acceptTerms") != true || ag.b("acceptDataProcessingAgreement") != true)
            fail(400, "agreements", "REQUIRED", "Accept the terms and the data processing agreement")
        val u = User(email, password, first, q.s("lastName")?.trim() ?: "", phone)
        u.agreements = ag.filterValues { it != null }
        users[email] = u
        val sms = q.s("activationMethod") == "SMS" || requirePhoneConfirmation
        if (sms) {
            u.phoneCode = smsCode()
            send("SMS", phone, "REGISTER", u.phoneCode!!, "<#> Kod aktywacyjny: ${u.phoneCode}")
        } else {
            u.emailKey = key()
            send("EMAIL", email, "REGISTER", u.emailKey!!, "Confirm your account: ${q.s("continueUrl") ?: ""}?key=${u.emailKey}")
        }
        return ok(mapOf("isSuccess" to true, "neededPhoneConfirmation" to sms))
    }

    private fun checkPassword(p: String?, repeat: String?, field: String): String {
        if (p == null || p.length < 8 || p.none { it.isUpperCase() } || p.none { it.isLowerCase() } || p.none { it.isDigit() })
            fail(400, field, "WEAK_PASSWORD", "The password needs 8 characters with an upper-case letter, a lower-case letter and a digit")
        if (p != repeat) fail(400, "repeatPassword", "PASSWORDS_DIFFER", "The passwords differ")
        return p
    }

    private fun digits(s: String) = s.filter { it.isDigit() }.let { if (it.length == 11 && it.startsWith("48")) it.drop(2) else it }
    private fun phone(s: String?, field: String) = digits(s ?: "").also { if (it.length != 9) fail(400, field, "INVALID_PHONE", "Invalid phone number") }
    private fun agreements(a: J) = AGREEMENTS.associateWith { a.b(it) ?: false }
    private fun key() = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    private fun smsCode() = (100000 + random.nextInt(900000)).toString()
    private fun send(channel: String, to: String, purpose: String, code: String, text: String) { sent += SentCode(channel, to, purpose, code, text) }

    private fun ticket(r: RecordedRequest, bytes: ByteArray): MockResponse {
        val boundary = (r.getHeader("Content-Type") ?: "").substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) fail(400, null, "MULTIPART_REQUIRED", "Send the ticket as multipart/form-data")
        val parts = HashMap<String, String>()
        var file: Pair<String, Int>? = null
        MultipartReader(Buffer().write(bytes), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val cd = part.headers["Content-Disposition"] ?: ""
                val name = Regex("name=\"([^\"]*)\"").find(cd)?.groupValues?.get(1) ?: ""
                val fileName = Regex("filename=\"([^\"]*)\"").find(cd)?.groupValues?.get(1)
                if (fileName != null) file = fileName to part.body.readByteArray().size else parts[name] = part.body.readUtf8()
            }
        }
        val errors = ArrayList<J>()
        fun check(ok: Boolean, field: String, code: String, message: String) { if (!ok) errors += mapOf("field" to field, "code" to code, "message" to message) }
        check(parts["subject"] in SUBJECTS, "subject", "INVALID_SUBJECT", "Choose a subject")
        check(!parts["content"].isNullOrBlank(), "content", "REQUIRED", "Write your message")
        check(!parts["firstName"].isNullOrBlank(), "firstName", "REQUIRED", "First name is required")
        val email = parts["email"]?.trim() ?: ""
        if (email.isNotEmpty()) check(EMAIL.matches(email.lowercase()), "email", "INVALID_EMAIL", "Invalid e-mail address")
        if (parts["disableContact"] != "true") check(email.isNotEmpty() || !parts["phoneNo"].isNullOrBlank(), "email", "CONTACT_REQUIRED", "Give an e-mail address or a phone number")
        if (errors.isNotEmpty()) throw ApiError(400, errors)
        tickets += parts + mapOf("id" to tickets.size + 1, "attachmentName" to file?.first, "attachmentSize" to file?.second)
        return ok(mapOf("message" to "Ticket #${tickets.size} received", "isSuccess" to true))
    }

    // ---- static files: solid placeholder images and one-page PDFs ----

    private fun static(name: String): MockResponse {
        val base = name.substringBeforeLast('.')
        return if (name.endsWith(".pdf")) MockResponse().setHeader("Content-Type", "application/pdf").setBody(Buffer().write(pdf(base)))
        else {
            val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
            val rgb = (base.hashCode() and 0x7f7f7f) or 0x404040
            for (x in 0 until 64) for (y in 0 until 64) img.setRGB(x, y, rgb)
            val out = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }
            MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(out.toByteArray()))
        }
    }

    private fun pdf(title: String): ByteArray {
        val text = "BT /F1 24 Tf 72 760 Td (${title.filter { it.isLetterOrDigit() || it == '-' }}) Tj ET"
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val sb = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> sb.length.also { sb.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = sb.length
        sb.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { sb.append("%010d 00000 n \n".format(it)) }
        sb.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return sb.toString().toByteArray(Charsets.ISO_8859_1)
    }

    companion object {
        private const val BRAND = "DEMO"
        private val HM = DateTimeFormatter.ofPattern("H:mm")
        private val SPLIT = Regex("[\\s,./]+")
        private val EMAIL = Regex("^[a-z0-9._%+-]+@[a-z0-9.-]+\\.[a-z]{2,}$")
        private val ONLINE = listOf("ONLINE", "CARD_ONLINE", "WEBPAYMENT", "TRANSFER")
        private val SUBJECTS = listOf("POSITIVE", "NEGATIVE", "QUESTION", "IDEA")
        private val AGREEMENTS = listOf("acceptTerms", "acceptDataProcessingAgreement", "acceptMarketingEmailAgreement", "acceptMarketingSmsAgreement")
        private val FILTERS = mapOf("driveThru" to "Drive Thru", "waiter_service" to "Odbiór na parkingu")
        private val MENU_LISTS = listOf("categories", "dealsCategories", "upsellCategories", "extrasCategories", "condimentsCategories", "checkboxCondimentsCategories")

        private fun norm(s: String) = Normalizer.normalize(s.lowercase().replace('ł', 'l'), Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")

        /** Metres between two points. */
        private fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val r = Math.toRadians(1.0)
            val h = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
            return 2 * 6_371_000 * asin(sqrt(h))
        }
    }
}

private fun J.s(k: String) = this[k] as String?
private fun J.i(k: String) = (this[k] as Number?)?.toInt()
private fun J.n(k: String) = (this[k] as Number).toDouble()
private fun J.b(k: String) = this[k] as Boolean?
private fun J.money(k: String) = BigDecimal(this[k].toString())
@Suppress("UNCHECKED_CAST") private fun J.m(k: String) = this[k] as J?
@Suppress("UNCHECKED_CAST") private fun J.l(k: String) = this[k] as List<Any?>? ?: emptyList()
@Suppress("UNCHECKED_CAST") private fun J.ml(k: String) = l(k).map { it as J }
private fun J.reqm(k: String) = m(k) ?: fail(400, k, "REQUIRED", "$k is required")
private fun J.reqs(k: String) = s(k) ?: fail(400, k, "REQUIRED", "$k is required")

private class ApiError(val status: Int, val errors: List<J>) : Exception(errors.joinToString { it["message"].toString() })
private fun fail(status: Int, field: String?, code: String, message: String): Nothing =
    throw ApiError(status, listOf(mapOf("field" to field, "code" to code, "message" to message)))

/** Runs the stand-in backend until the process is stopped; prints its base URL. */
fun main(args: Array<String>) {
    println(StubBackend(args.firstOrNull()).start())
    Thread.currentThread().join()
}
