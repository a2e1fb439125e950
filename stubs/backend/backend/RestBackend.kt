/*
 * Stand-in for the app's REST backend: the endpoints behind com.talnero.app.api.TalneRoApi and
 * RefreshTokenApi (paths relative to the base URL, as proposed in the notes §4.1), with accounts,
 * profiles, members, photos, hashtags, invites, likes, blocks and purchases in memory. Errors are
 * the app's ErrorBody {code, message, validation}; the session travels in the Open-Session header.
 * Part of BackendStandIn. Paths the notes leave open, chosen here:
 *   GET  profiles/{id}/feed?tag=&username=            the discovery feed -> [Profile]
 *   POST profiles/{id}/{like|pass|dislike|spark|undo|unmatch}/{targetId} -> InteractionResponse
 *   POST account/rules                                agree to the rules -> Account
 *   PUT  members/{id}/travel-location {location_text | latitude, longitude, active} -> Member
 * GET profiles?for={id} lists the profiles profile {id} may meet (as the feed, whatever the
 * relation); the blocked profiles travel in Account.blocks [{id, username, display_name, avatar_url}].
 */
package backend

import com.android.billingclient.api.BillingClient
import com.google.android.libraries.places.api.net.PlaceListClient
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Base64
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/**
 * Serves the app's HTTP calls from in-memory maps. handle takes the first route whose method and
 * path segments match, where each "#" segment must parse as an Int id. For routes not made with
 * open, it first resolves the Open-Session header to an Account or throws a 401 ApiError. A
 * MockResponse result is returned as is, and anything else becomes a 200 JSON body, with null sent
 * as an empty object. Ids of accounts, profiles, members and the rest come from the one nextId
 * counter. Relations between profiles are read from interactions, which maps directed profile-id
 * pairs to "liked", "sparked" or "passed", so a match is a like or spark in each direction.
 */
internal class Account(val id: Int, val phone: String, val createdTs: Long) {
    var modifiedTs = createdTs
    var accessedTs = createdTs
    var useKilometers = false
    var rulesAgreedTs: Long? = null
    var subscribed = false
    var sparks = 0
    var userAgent: List<String> = emptyList()
    val blocks = linkedSetOf<Int>()
}

internal class Vf(val value: String?, val visible: Boolean)

internal class Profile(val id: Int) {
    var username: Vf? = null
    var about: Vf? = null
    var relationshipStatus: Vf? = null
    var relationshipType: Vf? = null
    var finished = false
    var visible = false
    val members = mutableListOf<Member>()
    val photos = mutableListOf<Photo>()
    val hashtags = mutableListOf<Hashtag>()
    val socialMedia = mutableListOf<SocialMedia>()
}

internal class Invite(val identifier: String) {
    var declined = false
    var ignored = false
}

internal class TravelLocation(val id: Int, val text: String, var active: Boolean)

internal class Member(val id: Int, val profile: Profile, var accountId: Int, val chatUser: ChatUser) {
    var displayName: String? = null
    var dateOfBirth: Vf? = null
    var orientation: Vf? = null
    var gender: Vf? = null
    var pronouns: Vf? = null
    var fmx: List<Boolean>? = null
    var chatToken: String? = null
    var invite: Invite? = null
    var ageRange: List<Int>? = null
    var seeAndSeenBy: List<String>? = null
    var location: Map<String, Double>? = null
    val travel = mutableListOf<TravelLocation>()
}

internal class Photo(val id: Int, val part: FilePart)
internal class Hashtag(val id: Int, val type: String, var name: String, var tags: List<String>, var visible: Boolean, val position: Int)
internal class SocialMedia(val id: Int, var platform: String, var user: String)
internal class DeletedChat(val id: Int, val memberId: Int, val room: Room, val type: String)

internal class RestBackend(private val chat: ChatServer, private val settings: BackendStandIn) {
    val lastCodes = HashMap<String, String>()
    private val accounts = LinkedHashMap<Int, Account>()
    private val profiles = LinkedHashMap<Int, Profile>()
    private val loginTokens = HashMap<String, Pair<String, String>>()
    private val sessions = HashMap<String, Pair<Int, Long>>()
    private val interactions = HashMap<Pair<Int, Int>, String>()
    private val chatsInitiated = HashSet<Set<Int>>()
    private val deletedChats = mutableListOf<DeletedChat>()
    private val reports = mutableListOf<Triple<Int, Int, String>>()
    private val devices = HashMap<String, Int>()
    private val verifiedTokens = HashSet<String>()
    private var lastId = 0
    private var origin = ""

    private fun nextId() = ++lastId
    private val now get() = System.currentTimeMillis()

    fun accountOf(phone: String): Account =
        accounts.values.firstOrNull { it.phone == phone } ?: throw IllegalArgumentException("No account for $phone")

    fun reportsBy(phone: String): List<String> = accountOf(phone).let { a -> reports.filter { it.first == a.id }.map { it.third } }

    /** Test-only: a finished, complete, visible solo profile for [phone]'s account (made if missing). */
    fun seedProfile(phone: String, username: String, agreeRules: Boolean, members: Int = 1): Int {
        val account = accounts.values.firstOrNull { it.phone == phone } ?: Account(nextId(), phone, now).also { accounts[it.id] = it }
        if (agreeRules) account.rulesAgreedTs = now
        val profile = newProfile(account, members)
        profile.members.forEachIndexed { index, member ->
            // a second member is the partner, filled in by the account but not yet claimed
            member.chatUser.name = username
            member.displayName = if (index == 0) username else "$username partner"
            member.dateOfBirth = Vf("1990-01-01", true)
            member.gender = Vf("Woman", true)
            member.orientation = Vf("Queer", true)
            member.fmx = listOf(true, false, false)
        }
        profile.username = Vf(username, true)
        profile.photos += Photo(nextId(), FilePart(Base64.getDecoder().decode(PIXEL_PNG), "image/png", "photo.png"))
        profile.hashtags += Hashtag(nextId(), "preference", "Into", listOf("hiking"), true, 0)
        profile.finished = true
        profile.visible = true
        return profile.id
    }

    private class Route(val method: String, pattern: String, val open: Boolean, val run: Call.(Account?, List<Int>) -> Any?) {
        val parts = pattern.split("/")
        fun match(c: Call): List<Int>? {
            if (c.method != method || c.segments.size != parts.size) return null
            val ids = mutableListOf<Int>()
            parts.zip(c.segments).forEach { (part, segment) ->
                if (part == "#") ids += segment.toIntOrNull() ?: return null else if (part != segment) return null
            }
            return ids
        }
    }

    private fun open(method: String, pattern: String, run: Call.(Account?, List<Int>) -> Any?) = Route(method, pattern, true, run)
    private fun on(method: String, pattern: String, run: Call.(Account, List<Int>) -> Any?) =
        Route(method, pattern, false) { account, ids -> run(account!!, ids) }

    fun handle(c: Call): MockResponse {
        origin = c.origin
        for (route in routes) {
            val ids = route.match(c) ?: continue
            val account = if (route.open) null else session(c)
            return when (val result = route.run(c, account, ids)) {
                is MockResponse -> result
                else -> json(200, result ?: emptyMap<String, Any>())
            }
        }
        throw ApiError(404, "NOT_FOUND", "No such endpoint: ${c.method} ${c.url.encodedPath}")
    }

    private fun session(c: Call): Account {
        val (accountId, expires) = sessions[c.header("Open-Session")]
            ?: throw ApiError(401, "UNAUTHORIZED", "Not signed in")
        if (expires < now) throw ApiError(401, "SESSION_EXPIRED", "The session has expired")
        val account = accounts[accountId] ?: throw ApiError(401, "UNAUTHORIZED", "Not signed in")
        account.accessedTs = now
        // User-Agent: Android/<sdk>/<model>/<app version>
        c.header("User-Agent")?.split("/")?.takeIf { it.size == 4 }?.let { account.userAgent = it }
        return account
    }

    private fun newSession(account: Account): Map<String, Any> {
        val token = randomId(40)
        val expires = now + 30L * 24 * 3600 * 1000
        sessions[token] = account.id to expires
        return mapOf("token" to token, "expires" to iso(expires))
    }

    fun hasPushToken(phone: String, token: String) = accountOf(phone).let { account ->
        devices[token] == account.id && profiles.values.flatMap { it.members }.any { it.accountId == account.id && chat.pushTokenUser(token) == it.chatUser.id }
    }

    private val routes = listOf(
        // ---- sign-in and the app's settings ----
        open("POST", "account/authenticate") { _, _ ->
            val phone = str("phoneNumber")?.replace(" ", "") ?: ""
            if (!phone.matches(Regex("\\+[1-9][0-9]{6,14}")))
                throw ApiError(400, "VALIDATION", "Invalid phone number", mapOf("phoneNumberError" to listOf("Invalid phone number")))
            if (settings.blockedCountryCodes.any { phone.startsWith("+$it") })
                throw ApiError(403, "COUNTRY_BLOCKED", "The app is not available in this country")
            if (accounts.values.none { it.phone == phone }) nextId().let { accounts[it] = Account(it, phone, now) }
            val code = randomCode()
            val loginToken = randomId(32)
            loginTokens[loginToken] = phone to code
            lastCodes[phone] = code
            println("[backend] SMS to $phone: your code is $code")
            mapOf("login_token" to loginToken)
        },
        open("POST", "account/verify") { _, _ ->
            val (phone, code) = loginTokens[str("login_token")] ?: throw ApiError(400, "INVALID_LOGIN_TOKEN", "Request a new code")
            if (str("code")?.trim() != code) throw ApiError(400, "INVALID_CODE", "The code is not correct")
            loginTokens.remove(str("login_token"))
            val account = accountOf(phone)
            val session = newSession(account)
            mapOf("session_token" to session["token"], "token_expiration" to session["expires"], "account" to accountJson(account))
        },
        open("POST", "account/refresh-token") { _, _ ->
            val token = header("Open-Session") ?: header("Authorization")?.removePrefix("Bearer ")
            // the old token stays valid until it expires: requests the app sent with it while refreshing still pass
            val (accountId, _) = sessions[token] ?: throw ApiError(401, "UNAUTHORIZED", "Not signed in")
            val session = newSession(accounts[accountId] ?: throw ApiError(401, "UNAUTHORIZED", "Not signed in"))
            mapOf("sessionToken" to session["token"], "tokenExpiration" to session["expires"])
        },
        open("GET", "app/minimum-version") { _, _ -> mapOf("minimum_version" to settings.minimumVersion) },
        open("GET", "app/blocked-countries") { _, _ -> settings.blockedCountryCodes },
        open("GET", "assets/misc/status-2.0.json") { _, _ -> mapOf("title" to settings.statusTitle, "message" to settings.statusMessage) },
        open("GET", "photos/#") { _, (id) ->
            val photo = profiles.values.flatMap { it.photos }.firstOrNull { it.id == id } ?: throw ApiError(404, "NOT_FOUND", "No such photo")
            MockResponse().setHeader("Content-Type", photo.part.type).setBody(Buffer().write(photo.part.bytes))
        },

        // ---- the account ----
        on("GET", "account") { account, _ -> accountJson(account) },
        on("POST", "account/logout") { _, _ -> sessions.remove(header("Open-Session")); null },
        on("DELETE", "account") { account, _ -> deleteAccount(account); null },
        on("PUT", "account/measurement") { account, _ ->
            account.useKilometers = body.get("enabled")?.asBoolean ?: throw ApiError(400, "VALIDATION", "enabled is missing")
            account.modifiedTs = now
            accountJson(account)
        },
        on("POST", "account/rules") { account, _ -> account.rulesAgreedTs = account.rulesAgreedTs ?: now; accountJson(account) },
        on("POST", "account/blocks/#") { account, (id) -> otherProfile(account, id, true); account.blocks += id; accountJson(account) },
        on("DELETE", "account/blocks/#") { account, (id) ->
            if (!account.blocks.remove(id)) throw ApiError(404, "NOT_FOUND", "This profile is not blocked")
            null
        },
        on("POST", "devices") { account, _ ->
            val token = str("token", "pushToken")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "VALIDATION", "token is missing")
            devices[token] = account.id
            mapOf("notificationRegistered" to true)
        },
        // the store is the billing stand-in: a token counts when it holds that purchase, and only once
        on("POST", "purchases/verify") { account, _ ->
            val token = str("purchaseToken")
            if (token.isNullOrBlank() || str("sku").isNullOrBlank())
                throw ApiError(400, "VALIDATION", "purchaseToken and sku are required")
            val sku = BillingClient.skuOf(token)?.takeIf { it == str("sku") }
                ?: throw ApiError(400, "INVALID_PURCHASE", "The store holds no such purchase")
            if (verifiedTokens.add(token)) when (sku) {
                "membership.monthly" -> account.subscribed = true
                "sparkspack.3" -> account.sparks += 3
            }
            accountJson(account)
        },

        // ---- profiles ----
        on("GET", "profiles") { account, _ ->
            val viewer = query("for")?.toIntOrNull()?.let { ownProfile(account, it) }
            if (viewer == null) ownProfiles(account).map { profileJson(it, account) }
            else candidates(account, viewer).map { profileJson(it, account, viewer) }
        },
        on("POST", "profiles") { account, _ -> createProfile(account, body.get("memberCount")?.asInt ?: 0) },
        on("POST", "profiles/check-username") { _, _ ->
            val username = str("username") ?: ""
            mapOf("available" to (username.matches(USERNAME) && profileByUsername(username) == null))
        },
        on("PUT", "profiles/#") { account, (id) -> saveProfile(account, ownProfile(account, id), body) },
        on("DELETE", "profiles/#") { account, (id) -> deleteProfile(ownProfile(account, id)); null },
        on("POST", "profiles/#/finish") { account, (id) -> ownProfile(account, id).also { it.finished = true }.let { profileJson(it, account) } },
        on("PUT", "profiles/#/visibility") { account, (id) ->
            val profile = ownProfile(account, id)
            profile.visible = body.get("visible")?.asBoolean ?: throw ApiError(400, "VALIDATION", "visible is missing")
            profileJson(profile, account)
        },
        on("GET", "profiles/#/completeness") { account, (id) -> completeness(ownProfile(account, id)) },
        on("GET", "profiles/#/profiles/#") { account, (id, target) ->
            profileJson(otherProfile(account, target), account, ownProfile(account, id))
        },
        on("POST", "profiles/#/report") { account, (target) -> report(account, target, this) },

        // ---- discovery ----
        on("GET", "profiles/#/feed") { account, (id) ->
            val viewer = ownProfile(account, id)
            val tag = query("tag")
            val username = query("username") ?: query("search")
            candidates(account, viewer)
                .filter { relation(viewer.id, it.id) in listOf("none", "liked_by", "sparked_by") }
                .filter { tag.isNullOrBlank() || hasTag(it, tag) }
                .filter { username.isNullOrBlank() || it.username?.value?.contains(username, true) == true }
                .sortedBy { listOf("sparked_by", "liked_by", "none").indexOf(relation(viewer.id, it.id)) }
                .map { profileJson(it, account, viewer) }
        },
        on("POST", "profiles/#/search") { account, (id) ->
            val viewer = ownProfile(account, id)
            val relations = categories(body)
            val tagIds = body.array("tagIds")?.map { it.asInt }.orEmpty()
            val found = profileByUsername(str("username") ?: "")?.takeIf { p ->
                p in candidates(account, viewer) &&
                    (relations.isEmpty() || category(relation(viewer.id, p.id)) in relations) &&
                    (tagIds.isEmpty() || p.hashtags.any { it.id in tagIds })
            } ?: throw ApiError(404, "OTHER_PROFILE_NOT_FOUND", "No profile with this username")
            profileJson(found, account, viewer)
        },
        on("GET", "profiles/#/search") { account, (id) ->
            val viewer = ownProfile(account, id)
            val username = query("username")
            val tag = query("tag")
            candidates(account, viewer)
                .filter { username.isNullOrBlank() || it.username?.value?.contains(username, true) == true }
                .filter { tag.isNullOrBlank() || hasTag(it, tag) }
                .sortedBy { if (query("scarcityBoost") == "true") likedBy(it).size else 0 }
                .map { profileJson(it, account, viewer) }
        },
        on("POST", "profiles/#/matches") { account, (id) ->
            val viewer = ownProfile(account, id)
            val relations = categories(body)
            val ids = body.array("profileIds")?.map { it.asInt }.orEmpty()
            profiles.values.filter { it.id != viewer.id && it !in ownProfiles(account) && !blocked(account, it) }
                .filter { ids.isEmpty() || it.id in ids }
                .filter { relations.isEmpty() || category(relation(viewer.id, it.id)) in relations }
                .map { profileJson(it, account, viewer) }
        },

        // ---- hashtag lists ----
        on("POST", "profiles/#/preferences") { account, (id) -> saveHashtag(ownProfile(account, id), null, "preference", body) },
        on("PUT", "profiles/#/preferences/#") { account, (id, tag) -> saveHashtag(ownProfile(account, id), tag, "preference", body) },
        on("POST", "profiles/#/boundaries") { account, (id) -> saveHashtag(ownProfile(account, id), null, "boundary", body) },
        on("PUT", "profiles/#/boundaries/#") { account, (id, tag) -> saveHashtag(ownProfile(account, id), tag, "boundary", body) },
        on("POST", "profiles/#/preferences/suggestions") { account, (id) -> ownProfile(account, id); suggestions(str("query") ?: "") },
        on("POST", "profiles/#/boundaries/suggestions") { account, (id) -> ownProfile(account, id); suggestions(str("query") ?: "") },

        // ---- photos and social media ----
        on("POST", "profiles/#/photos") { account, (id) ->
            val profile = ownProfile(account, id)
            val part = filePart()?.takeIf { it.bytes.isNotEmpty() } ?: throw ApiError(400, "VALIDATION", "No photo was sent")
            if (!part.type.startsWith("image/")) throw ApiError(400, "VALIDATION", "The file is not an image")
            profile.photos += Photo(nextId(), part)
            profileJson(profile, account)
        },
        on("DELETE", "profiles/#/photos/#") { account, (id, photoId) ->
            if (!ownProfile(account, id).photos.removeIf { it.id == photoId }) throw ApiError(404, "NOT_FOUND", "No such photo")
            null
        },
        on("POST", "profiles/#/social-media") { account, (id) ->
            val profile = ownProfile(account, id)
            socialJson(profile, SocialMedia(nextId(), required(str("platform")), required(str("user"))).also { profile.socialMedia += it })
        },
        on("PUT", "profiles/#/social-media/#") { account, (id, socialId) ->
            val profile = ownProfile(account, id)
            val social = profile.socialMedia.firstOrNull { it.id == socialId } ?: throw ApiError(404, "NOT_FOUND", "No such account")
            social.platform = required(str("platform"))
            social.user = required(str("user"))
            socialJson(profile, social)
        },
        on("DELETE", "profiles/#/social-media/#") { account, (id, socialId) ->
            if (!ownProfile(account, id).socialMedia.removeIf { it.id == socialId }) throw ApiError(404, "NOT_FOUND", "No such account")
            null
        },

        // ---- chats (the rooms live on the chat server) ----
        on("POST", "profiles/#/chats") { account, (id) ->
            val me = ownProfile(account, id)
            val others = body.array("profileIds")?.map { it.asInt }.orEmpty().filter { it != me.id }.distinct()
            if (others.isEmpty()) throw ApiError(400, "VALIDATION", "profileIds is empty")
            val targets = others.map { otherProfile(account, it) }
            if (targets.any { relation(me.id, it.id) != "matched" }) throw ApiError(403, "AS_FORBIDDEN", "Chats are only open to matches")
            val all = (targets + me).sortedBy { it.id }
            val room = chat.openRoom(all.joinToString("_", "_", "_") { it.id.toString() }, all.map { it.id },
                all.flatMap { p -> p.members.map { it.chatUser } }, owner(me, account).chatUser)
            targets.forEach { chatsInitiated += setOf(me.id, it.id) }
            mapOf("group_id" to room.id)
        },
        on("POST", "profiles/#/chats/support") { account, (id) ->
            val me = ownProfile(account, id)
            val room = chat.openRoom("_${me.id}_support_", listOf(me.id), me.members.map { it.chatUser } + chat.admin, owner(me, account).chatUser)
            mapOf("group_id" to room.id)
        },
        on("POST", "profiles/#/chat-initiated/#") { account, (id, target) ->
            val me = ownProfile(account, id)
            if (relation(me.id, otherProfile(account, target).id) != "matched") throw ApiError(403, "AS_FORBIDDEN", "Not a match")
            chatsInitiated += setOf(me.id, target)
            null
        },
        on("GET", "profiles/#/connections") { account, (id) ->
            val me = ownProfile(account, id)
            matches(me).filter { setOf(me.id, it.id) !in chatsInitiated && !blocked(account, it) }.map { profileJson(it, account, me) }
        },
        on("POST", "profiles/#/chat-profiles") { account, (id) ->
            val me = ownProfile(account, id)
            body.array("profileIds")?.mapNotNull { profiles[it.asInt] }.orEmpty().map { p ->
                mapOf("id" to p.id, "profileId" to me.id, "displayName" to displayName(p),
                    "avatarUrl" to (p.photos.firstOrNull()?.let { photoUrl(it, "avatar") } ?: ""),
                    "members" to p.members.map {
                        mapOf("id" to it.chatUser.id, "chatId" to it.chatUser.id, "displayName" to (it.displayName ?: ""))
                    })
            }
        },
        on("GET", "members/#/deleted-chats") { account, (id) ->
            ownMember(account, id)
            deletedChats.filter { it.memberId == id }.map {
                mapOf("id" to it.id, "groupId" to it.room.id, "profileIds" to it.room.profiles,
                    "lastMsgDate" to it.room.lastMessage?.let { m -> iso(m.ts) }, "deletionType" to it.type)
            }
        },
        on("DELETE", "members/#/deleted-chats/#") { account, (id, deletedId) ->
            ownMember(account, id)
            if (!deletedChats.removeIf { it.memberId == id && it.id == deletedId }) throw ApiError(404, "NOT_FOUND", "No such chat")
            null
        },

        // ---- members ----
        on("GET", "members/#") { account, (id) ->
            val member = ownMember(account, id)
            member.chatToken = chat.issueToken(member.chatUser)
            memberJson(member, account)
        },
        on("PUT", "members/#") { account, (id) -> saveMember(editableMember(account, id), body, account) },
        on("PUT", "members/#/age-range") { account, (id) ->
            val member = ownMember(account, id)
            val range = arrayBody()?.map { it.asInt }
            if (range == null || range.size != 2 || range[0] < 18 || range[0] > range[1])
                throw ApiError(400, "VALIDATION", "The age range must be two ages from 18, lowest first")
            member.ageRange = range
            memberJson(member, account)
        },
        on("PUT", "members/#/see-and-seen-by") { account, (id) ->
            val member = ownMember(account, id)
            val codes = arrayBody()?.map { it.asString }
            if (codes == null || codes.any { it !in FMX_CODES }) throw ApiError(400, "VALIDATION", "Unknown group in the list")
            member.seeAndSeenBy = codes.distinct()
            memberJson(member, account)
        },
        on("PUT", "members/#/travel-location") { account, (id) ->
            val member = ownMember(account, id)
            val text = str("location_text")?.trim()
            val active = body.get("active")?.asBoolean ?: true
            if (!text.isNullOrEmpty()) {
                member.travel.forEach { it.active = false }
                val place = member.travel.firstOrNull { it.text.equals(text, true) }
                    ?: TravelLocation(nextId(), text, active).also { member.travel += it }
                place.active = active
            } else {
                val lat = body.get("latitude")?.asDouble
                val lng = body.get("longitude")?.asDouble
                if (lat == null || lng == null) throw ApiError(400, "VALIDATION", "Send location_text or latitude and longitude")
                member.location = mapOf("latitude" to lat, "longitude" to lng)
                // Coordinates with active false also turn the travel locations off.
                if (!active) member.travel.forEach { it.active = false }
            }
            memberJson(member, account)
        },

        // ---- invites ----
        on("POST", "members/#/invite") { account, (id) -> sendInvite(account, id, this) },
        on("POST", "members/#/invite/resend") { account, (id) ->
            val member = invitable(account, id)
            member.invite?.apply { declined = false; ignored = false } ?: throw ApiError(404, "NOT_FOUND", "No invite to resend")
            memberJson(member, account)
        },
        on("DELETE", "members/#/invite") { account, (id) -> invitable(account, id).also { it.invite = null }.let { memberJson(it, account) } },
        on("POST", "members/#/invite/accept") { account, (id) ->
            val member = invitedMember(account, id)
            if (member.profile.members.any { it.accountId == account.id }) throw ApiError(400, "ALREADY_MEMBER", "You are already on this profile")
            if (ownProfiles(account).any { it.members.size == 2 }) throw ApiError(400, "MAX_PROFILES", "You already have a partnered profile")
            member.accountId = account.id
            member.invite = null
            member.chatToken = chat.issueToken(member.chatUser)
            accountJson(account)
        },
        on("POST", "members/#/invite/decline") { account, (id) -> invitedMember(account, id).invite!!.declined = true; accountJson(account) },
        on("POST", "members/#/invite/ignore") { account, (id) -> invitedMember(account, id).invite!!.ignored = true; accountJson(account) }
    ) + listOf("like", "pass", "dislike", "spark", "undo", "unmatch").map { action ->
        on("POST", "profiles/#/$action/#") { account, (id, target) -> interact(account, id, target, action) }
    }

    // ---- rules of ownership ----

    private fun ownProfiles(account: Account) = profiles.values.filter { p -> p.members.any { it.accountId == account.id } }

    private fun ownProfile(account: Account, id: Int): Profile {
        val profile = profiles[id] ?: throw ApiError(404, "NOT_FOUND", "No such profile")
        if (profile.members.none { it.accountId == account.id }) throw ApiError(403, "AS_FORBIDDEN", "Not your profile")
        return profile
    }

    private fun blocked(account: Account, p: Profile) =
        p.id in account.blocks || p.members.any { m -> accounts[m.accountId]?.blocks?.any { it in ownProfiles(account).map { o -> o.id } } == true }

    private fun otherProfile(account: Account, id: Int, blockedToo: Boolean = false): Profile {
        val profile = profiles[id]
        if (profile == null || profile in ownProfiles(account) || (blocked(account, profile) && !blockedToo))
            throw ApiError(404, "OTHER_PROFILE_NOT_FOUND", "No such profile")
        return profile
    }

    private fun owner(p: Profile, account: Account) = p.members.first { it.accountId == account.id }

    private fun member(id: Int) = profiles.values.flatMap { it.members }.firstOrNull { it.id == id }
        ?: throw ApiError(404, "NOT_FOUND", "No such member")

    private fun ownMember(account: Account, id: Int) =
        member(id).also { if (it.accountId != account.id) throw ApiError(403, "AS_FORBIDDEN", "Not your member") }

    /** A member of one of the account's profiles that is the account's own or not yet claimed. */
    private fun editableMember(account: Account, id: Int) = member(id).also {
        if (it.accountId != account.id && (it.accountId != 0 || it.profile !in ownProfiles(account)))
            throw ApiError(403, "AS_FORBIDDEN", "Not your member")
    }

    // ---- accounts and profiles ----

    private fun createProfile(account: Account, memberCount: Int): Any {
        if (memberCount !in 1..2) throw ApiError(400, "VALIDATION", "memberCount must be 1 or 2")
        if (ownProfiles(account).any { it.members.size == memberCount }) throw ApiError(400, "MAX_PROFILES", "You already have this kind of profile")
        return profileJson(newProfile(account, memberCount), account)
    }

    /** A profile of [account] with [memberCount] members: the account's own first, then an unclaimed partner. */
    private fun newProfile(account: Account, memberCount: Int): Profile {
        val profile = Profile(nextId()).also { profiles[it.id] = it }
        repeat(memberCount) { index ->
            val id = nextId()
            val member = Member(id, profile, if (index == 0) account.id else 0, chat.createUser("member$id", ""))
            if (index == 0) member.chatToken = chat.issueToken(member.chatUser)
            profile.members += member
        }
        return profile
    }

    private fun deleteAccount(account: Account) {
        ownProfiles(account).forEach { profile ->
            val mine = owner(profile, account)
            if (profile.members.any { it.accountId != 0 && it.accountId != account.id }) {
                mine.accountId = 0
                mine.chatToken = null
                mine.chatUser.tokens.clear()
            } else deleteProfile(profile)
        }
        accounts.remove(account.id)
        sessions.values.removeIf { it.first == account.id }
        devices.values.removeIf { it == account.id }
    }

    private fun deleteProfile(profile: Profile) {
        chat.rooms.values.filter { profile.id in it.profiles }.toList().forEach { closeRoom(it, profile, "ProfileDeleted") }
        profiles.remove(profile.id)
        profile.members.forEach { chat.dropUser(it.chatUser) }
        interactions.keys.removeIf { profile.id == it.first || profile.id == it.second }
        chatsInitiated.removeIf { profile.id in it }
        accounts.values.forEach { it.blocks.remove(profile.id) }
    }

    /** Removes [room], telling the members of its other profiles why. */
    private fun closeRoom(room: Room, by: Profile, type: String) {
        room.profiles.filter { it != by.id }.mapNotNull { profiles[it] }.flatMap { it.members }.filter { it.accountId != 0 }
            .forEach { deletedChats += DeletedChat(nextId(), it.id, room, type) }
        chat.removeRoom(room)
    }

    private fun saveProfile(account: Account, profile: Profile, body: JsonObject): Any {
        val username = vf(body.obj("username"))
        username?.value?.let { name ->
            val errors = when {
                !name.matches(USERNAME) -> listOf("Use 3 to 30 letters, numbers, dots or underscores")
                profileByUsername(name)?.takeIf { it != profile } != null -> listOf("This username is taken")
                else -> emptyList()
            }
            if (errors.isNotEmpty()) throw ApiError(400, "VALIDATION", errors[0], mapOf("usernameError" to errors))
        }
        username?.let { profile.username = it }
        vf(body.obj("about"))?.let { profile.about = it }
        vf(body.obj("relationshipStatus") ?: body.obj("relationship_status"))?.let { profile.relationshipStatus = it }
        vf(body.obj("relationshipType") ?: body.obj("relationship_type"))?.let { profile.relationshipType = it }
        return profileJson(profile, account)
    }

    private fun saveMember(member: Member, body: JsonObject, account: Account): Any {
        val name = body.str("display_name")
        val dob = vf(body.obj("date_of_birth"))
        val fmx = body.array("fmx")?.map { it.asBoolean }
        val errors = mutableMapOf<String, Any>()
        if (name != null && !name.matches(Regex("[\\p{L} .'-]{1,40}"))) errors["displayNameError"] = "Display name contained invalid characters"
        if (dob?.value != null) {
            val age = age(dob.value)
            if (age == null) errors["dobErrors"] = listOf("The date of birth is not a date")
            else if (age < 18) errors["dobErrors"] = listOf("You must be 18 or older")
        }
        if (fmx != null && fmx.none { it }) errors["fmxErrors"] = listOf("Choose at least one")
        if (errors.isNotEmpty()) throw ApiError(400, "VALIDATION", "The member has errors", errors)
        name?.let { member.displayName = it; member.chatUser.name = it }
        dob?.let { member.dateOfBirth = it }
        vf(body.obj("orientation"))?.let { member.orientation = it }
        vf(body.obj("gender"))?.let { member.gender = it }
        vf(body.obj("pronouns"))?.let { member.pronouns = it }
        fmx?.let { member.fmx = it }
        return memberJson(member, account)
    }

    private fun report(account: Account, target: Int, c: Call): Any? {
        otherProfile(account, target)
        val reason = c.str("reason")?.trim()
        if (reason.isNullOrEmpty()) throw ApiError(400, "VALIDATION", "A reason is required", mapOf("reasonError" to listOf("Choose a reason")))
        reports += Triple(account.id, target, reason + "\n" + (c.str("additionalInformation") ?: ""))
        return null
    }

    private fun saveHashtag(profile: Profile, id: Int?, type: String, body: JsonObject): Any {
        val tags = body.array("${type}_instances")?.map { it.asString.trim().removePrefix("#") }
            ?.filter { it.isNotEmpty() }?.distinctBy { it.lowercase() }
        val hashtag = if (id == null) {
            Hashtag(nextId(), type, required(body.str("name")), tags.orEmpty(), body.get("visible")?.asBoolean ?: true,
                profile.hashtags.count { it.type == type }).also { profile.hashtags += it }
        } else {
            profile.hashtags.firstOrNull { it.id == id && it.type == type } ?: throw ApiError(404, "NOT_FOUND", "No such list")
        }
        if (id != null) {
            body.str("name")?.let { hashtag.name = it }
            tags?.let { hashtag.tags = it }
            body.get("visible")?.let { hashtag.visible = it.asBoolean }
        }
        if (hashtag.tags.size > 30) throw ApiError(400, "VALIDATION", "A list holds at most 30 tags")
        return hashtagJson(profile, hashtag)
    }

    private fun suggestions(query: String): Any {
        val q = query.trim().removePrefix("#")
        fun of(type: String) = profiles.values.flatMap { it.hashtags }.filter { it.type == type }.flatMap { it.tags }
            .filter { it.contains(q, true) }.distinctBy { it.lowercase() }.sortedBy { it.lowercase() }.take(20)
        return mapOf("preferenceSuggestions" to of("preference"), "boundarySuggestions" to of("boundary"))
    }

    private fun sendInvite(account: Account, id: Int, c: Call): Any {
        val member = invitable(account, id)
        val phone = c.str("phoneNumber")?.replace(" ", "")?.takeIf { it.isNotEmpty() }
        val username = c.str("username")?.trim()?.takeIf { it.isNotEmpty() }
        val error = when {
            phone == null && username == null -> "Enter a phone number or a username"
            phone != null && !phone.matches(Regex("\\+[1-9][0-9]{6,14}")) -> "Invalid phone number"
            phone == account.phone || username != null && ownProfiles(account).any { it.username?.value.equals(username, true) } -> "You cannot invite yourself"
            phone == null && profileByUsername(username!!) == null -> "No profile has this username"
            else -> null
        }
        if (error != null) throw ApiError(400, "VALIDATION", error, mapOf("phoneNumberError" to listOf(error)))
        member.invite = Invite(phone ?: username!!)
        return memberJson(member, account)
    }

    /** The unclaimed member of one of the account's profiles. */
    private fun invitable(account: Account, id: Int) = member(id).also {
        if (it.profile !in ownProfiles(account)) throw ApiError(403, "AS_FORBIDDEN", "Not your profile")
        if (it.accountId != 0) throw ApiError(400, "MEMBER_CLAIMED", "This member already has an account")
    }

    /** The invites still open for [account]: an accepted, declined or cancelled one is no longer listed or answerable. */
    private fun invitesFor(account: Account): List<Member> = profiles.values.flatMap { it.members }.filter { m ->
        val identifier = m.invite?.identifier
        m.accountId == 0 && identifier != null && m.invite?.declined == false &&
            (identifier == account.phone || ownProfiles(account).any { it.username?.value.equals(identifier, true) })
    }

    private fun invitedMember(account: Account, id: Int) =
        invitesFor(account).firstOrNull { it.id == id } ?: throw ApiError(404, "INVITE_NOT_FOUND", "No such invite")

    // ---- discovery ----

    /** Visible, finished profiles of others that the viewer's filters and theirs let meet. */
    private fun candidates(account: Account, viewer: Profile): List<Profile> {
        val me = owner(viewer, account)
        val range = me.ageRange
        return profiles.values.filter { p ->
            p.visible && p.finished && p !in ownProfiles(account) && !blocked(account, p) &&
                reports.none { it.first == account.id && it.second == p.id } &&
                (range == null || p.members.mapNotNull { m -> m.dateOfBirth?.value?.let { age(it) } }.all { it in range[0]..range[1] }) &&
                welcomes(me.seeAndSeenBy, p) && p.members.filter { it.accountId != 0 }.all { welcomes(it.seeAndSeenBy, viewer) }
        }
    }

    /** The groups ("F", "FM", ...) a profile is in: one letter per member, from its fmx flags [F, M, X]. */
    private fun groups(p: Profile): List<String> {
        val letters = p.members.map { m -> listOf("F", "M", "X").filterIndexed { i, _ -> m.fmx?.getOrNull(i) == true } }
        return when (letters.size) {
            1 -> letters[0]
            2 -> letters[0].flatMap { a -> letters[1].map { b -> listOf(a, b).sortedBy { "FMX".indexOf(it) }.joinToString("") } }.distinct()
            else -> emptyList()
        }
    }

    private fun welcomes(filter: List<String>?, p: Profile) = filter.isNullOrEmpty() || groups(p).any { it in filter }

    fun match(first: Int, second: Int) {
        interactions[first to second] = "liked"
        interactions[second to first] = "liked"
    }

    private fun likes(from: Int, to: Int) = interactions[from to to] in listOf("liked", "sparked")

    private fun relation(me: Int, other: Int): String {
        val mine = interactions[me to other]
        val theirs = interactions[other to me]
        return when {
            likes(me, other) && likes(other, me) -> "matched"
            mine == "liked" || mine == "sparked" -> mine
            mine == "passed" && theirs == "sparked" -> "sparked_by_passed"
            mine == "passed" && theirs == "liked" -> "liked_by_passed"
            mine == "passed" -> "passed"
            theirs == "sparked" -> "sparked_by"
            theirs == "liked" -> "liked_by"
            else -> "none"
        }
    }

    /** The RelationshipFilter name a relation falls under. */
    private fun category(relation: String) = when (relation) {
        "liked_by_passed", "sparked_by_passed" -> "passed"
        "sparked_by" -> "liked_by"
        else -> relation
    }

    /** The relation names asked for: a list of names, or the RelationshipFilter flags themselves. */
    private fun categories(body: JsonObject): List<String> {
        body.array("relationship")?.let { names -> return names.map { it.asString } }
        val flags = body.obj("relationship") ?: return emptyList()
        val on = { key: String -> flags.get(key)?.asBoolean == true }
        return listOf("none", "matched", "liked", "passed", "liked_by").filter(on) + (if (on("liked")) listOf("sparked") else emptyList())
    }

    private fun matches(p: Profile) = profiles.values.filter { relation(p.id, it.id) == "matched" }

    private fun likedBy(p: Profile) = profiles.values.filter { likes(it.id, p.id) }

    private fun hasTag(p: Profile, tag: String) =
        p.hashtags.any { h -> h.type == "preference" && h.tags.any { it.equals(tag.removePrefix("#"), true) } }

    private fun profileByUsername(username: String) = profiles.values.firstOrNull { it.username?.value.equals(username, true) }

    private fun interact(account: Account, id: Int, target: Int, action: String): Any {
        val me = ownProfile(account, id)
        val other = otherProfile(account, target)
        val key = me.id to other.id
        when (action) {
            "like" -> interactions[key] = "liked"
            "pass", "dislike" -> interactions[key] = "passed"
            "spark" -> if (interactions[key] != "sparked") {
                if (account.sparks <= 0) throw ApiError(400, "NO_SPARKS", "You have no sparks left")
                account.sparks--
                interactions[key] = "sparked"
            }
            "undo" -> interactions.remove(key) ?: throw ApiError(400, "NOTHING_TO_UNDO", "There is nothing to undo")
            "unmatch" -> {
                if (relation(me.id, other.id) != "matched") throw ApiError(400, "NOT_MATCHED", "This profile is not a match")
                interactions[key] = "passed"
                chatsInitiated -= setOf(me.id, other.id)
                chat.rooms.values.filter { it.profiles.toSet() == setOf(me.id, other.id) }.toList()
                    .forEach { closeRoom(it, me, "Unmatched") }
            }
        }
        return mapOf("relationship" to relation(me.id, other.id), "likedBy" to likes(other.id, me.id), "sparksRemaining" to account.sparks)
    }

    // ---- JSON in the app's field names ----

    private fun vf(o: JsonObject?): Vf? = o?.let { Vf(it.str("value"), it.get("visible")?.asBoolean ?: true) }

    private fun vfJson(v: Vf?) = v?.let { mapOf("value" to it.value, "visible" to it.visible) }

    private fun required(value: String?): String =
        value?.trim()?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "VALIDATION", "A required field is empty")

    private fun age(text: String): Int? {
        val date = DATE_FORMATS.firstNotNullOfOrNull { f -> try { LocalDate.parse(text.take(10), f) } catch (e: Exception) { null } }
        return date?.let { Period.between(it, LocalDate.now()).years }
    }

    private fun displayName(p: Profile) = p.members.mapNotNull { it.displayName }.joinToString(" & ")

    private fun memberComplete(m: Member) = mapOf(
        "display_name" to !m.displayName.isNullOrBlank(), "gender_value" to !m.gender?.value.isNullOrBlank(),
        "fmx" to (m.fmx?.any { it } ?: false), "orientation_value" to !m.orientation?.value.isNullOrBlank(),
        "date_of_birth_value" to !m.dateOfBirth?.value.isNullOrBlank())

    private fun completeness(p: Profile) = mapOf(
        "username" to !p.username?.value.isNullOrBlank(), "photo" to p.photos.isNotEmpty(),
        "preference_list" to p.hashtags.any { it.type == "preference" && it.tags.isNotEmpty() },
        "members" to p.members.map { memberComplete(it) })

    private fun isComplete(p: Profile) = completeness(p).let { c ->
        c["username"] == true && c["photo"] == true && c["preference_list"] == true &&
            p.members.all { m -> memberComplete(m).values.all { it } }
    }

    private fun accountJson(a: Account): Map<String, Any?> = mapOf(
        "id" to a.id, "phoneNumber" to a.phone, "createdTs" to iso(a.createdTs), "modifiedTs" to iso(a.modifiedTs),
        "accessedTs" to iso(a.accessedTs), "operatingSystem" to a.userAgent.getOrNull(0),
        "operatingSystemVersion" to a.userAgent.getOrNull(1), "deviceModel" to a.userAgent.getOrNull(2),
        "appVersion" to a.userAgent.getOrNull(3), "use_kilometers" to a.useKilometers,
        "rulesAgreedTs" to a.rulesAgreedTs?.let { iso(it) }, "subscribed" to a.subscribed, "sparks" to a.sparks,
        "moderationActions" to emptyList<Any>(),
        "blocks" to a.blocks.mapNotNull { profiles[it] }.map {
            mapOf("id" to it.id, "profile_id" to it.id, "username" to it.username?.value, "display_name" to displayName(it),
                "avatar_url" to it.photos.firstOrNull()?.let { photo -> photoUrl(photo, "avatar") })
        },
        "invites" to invitesFor(a).map { inviteJson(it) },
        "profiles" to ownProfiles(a).map { profileJson(it, a) })

    private fun inviteJson(m: Member) = m.invite?.let {
        mapOf("declined" to it.declined, "ignored" to it.ignored, "member_id" to m.id,
            "member_display_name" to m.profile.members.firstOrNull { o -> o.accountId != 0 }?.displayName,
            "invited_identifier" to it.identifier)
    }

    private fun profileJson(p: Profile, account: Account, viewer: Profile? = null): Map<String, Any?> {
        val liked = profiles.values.filter { likes(p.id, it.id) }.map { it.id }
        return mapOf(
            "id" to p.id, "username" to vfJson(p.username), "about" to vfJson(p.about),
            "relationship_status" to vfJson(p.relationshipStatus), "relationship_type" to vfJson(p.relationshipType),
            "fmx" to groups(p), "finished" to p.finished, "complete" to isComplete(p), "visible" to p.visible,
            "liked_profiles" to liked, "passed_profiles" to profiles.values.filter { interactions[p.id to it.id] == "passed" }.map { it.id },
            "matched_profiles" to matches(p).map { mapOf("profile_id" to it.id, "chatInitiated" to (setOf(p.id, it.id) in chatsInitiated)) },
            "photo_order" to p.photos.map { it.id }, "distance" to (viewer?.let { distance(owner(it, account), p) } ?: 0),
            "travelling" to p.members.flatMap { it.travel }.firstOrNull { it.active }?.text,
            "relationship" to viewer?.let { relation(it.id, p.id) },
            "likedByCount" to likedBy(p).count { interactions[p.id to it.id] == null },
            "sparkedByCount" to likedBy(p).count { interactions[it.id to p.id] == "sparked" && interactions[p.id to it.id] == null },
            "newLikedByPassedCount" to likedBy(p).count { interactions[p.id to it.id] == "passed" },
            "likedBy" to (viewer?.let { likes(p.id, it.id) } ?: false),
            "sparkedBy" to (viewer?.let { interactions[p.id to it.id] == "sparked" } ?: false),
            "chatInitiated" to (viewer?.let { setOf(p.id, it.id) in chatsInitiated } ?: false),
            "unSeenLikedByPassed" to false,
            "lastSeen" to p.members.mapNotNull { accounts[it.accountId]?.accessedTs }.maxOrNull()?.let { iso(it) },
            "members" to p.members.map { memberJson(it, account) },
            "photos" to p.photos.map { photoJson(p, it) },
            "social_media_accounts" to p.socialMedia.map { socialJson(p, it) },
            "preference_lists" to p.hashtags.filter { it.type == "preference" }.map { hashtagJson(p, it) },
            "boundary_lists" to p.hashtags.filter { it.type == "boundary" }.map { hashtagJson(p, it) })
    }

    /** Where a member is looked for: the active travel location where it can be placed, else the stored location. */
    private fun place(m: Member): List<Double>? =
        m.travel.firstOrNull { it.active }?.let { PlaceListClient.coordinatesOf(it.text)?.toList() }
            ?: m.location?.let { listOf(it.getValue("latitude"), it.getValue("longitude")) }

    /** Metres (the app shows them in miles or kilometres) from [from] to the first placed member of [p]; 0 when either is unplaced. */
    private fun distance(from: Member, p: Profile): Int {
        val (lat1, lng1) = place(from) ?: return 0
        val (lat2, lng2) = p.members.firstNotNullOfOrNull { place(it) } ?: return 0
        val h = sin(Math.toRadians(lat2 - lat1) / 2).pow(2) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(Math.toRadians(lng2 - lng1) / 2).pow(2)
        return (2 * 6_371_000 * asin(sqrt(h))).roundToInt()
    }

    private fun memberJson(m: Member, account: Account): Map<String, Any?> = mapOf(
        "id" to m.id, "profile_id" to m.profile.id, "account_id" to m.accountId, "display_name" to m.displayName,
        "date_of_birth" to vfJson(m.dateOfBirth), "age" to (m.dateOfBirth?.value?.let { age(it) } ?: 0),
        "orientation" to vfJson(m.orientation), "gender" to vfJson(m.gender), "pronouns" to vfJson(m.pronouns),
        "fmx" to m.fmx, "complete" to memberComplete(m).values.all { it },
        "subscriber" to (accounts[m.accountId]?.subscribed ?: false),
        "chatId" to m.chatUser.id, "chatToken" to m.chatToken?.takeIf { m.accountId == account.id },
        "invite" to inviteJson(m), "age_range_filter" to m.ageRange, "see_and_seen_by_filter" to m.seeAndSeenBy,
        "location" to m.location,
        "travel_locations" to m.travel.map { mapOf("id" to it.id, "active" to it.active, "location_text" to it.text) })

    private fun photoUrl(photo: Photo, size: String) = "$origin/photos/${photo.id}?size=$size"

    private fun photoJson(p: Profile, photo: Photo) = mapOf(
        "id" to photo.id, "profile_id" to p.id, "card_url" to photoUrl(photo, "card"),
        "grid_url" to photoUrl(photo, "grid"), "avatar_url" to photoUrl(photo, "avatar"))

    private fun hashtagJson(p: Profile, h: Hashtag) = mapOf(
        "id" to h.id, "tag" to h.id, "profile_id" to p.id, "name" to h.name, "hash_tag_type" to h.type,
        "tags" to h.tags, "visible" to h.visible, "position" to h.position)

    private fun socialJson(p: Profile, s: SocialMedia) = mapOf(
        "id" to s.id, "profile_id" to p.id, "platform" to s.platform, "user" to s.user,
        "url" to "https://${s.platform.lowercase().replace(" ", "")}.com/${s.user}")

    private companion object {
        /** A 1x1 PNG, the photo of a seeded profile. */
        const val PIXEL_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="
        val USERNAME = Regex("[A-Za-z0-9_.]{3,30}")
        val FMX_CODES = listOf("F", "M", "X", "FM", "FX", "MX", "FF", "MM", "XX")
        val DATE_FORMATS = listOf("yyyy-MM-dd", "dd/MM/yyyy", "MM/dd/yyyy", "dd-MM-yyyy", "dd.MM.yyyy").map { DateTimeFormatter.ofPattern(it) }
    }
}
