/*
 * Supplies localized profile UI content from string resources, many of which hold "##"-delimited
 * lists that are split into items. It also keeps two kinds of state. Two name maps, from shown
 * list names to profile names, are filled by initNameMaps and read by lookupByName. Two caches are
 * filled by cacheProfiles and read by getProfilesByIds and getDisplayNameByChatId. Each fill step
 * must run before its reads, or the reads return null. All state is plain HashMaps with no
 * synchronization.
 */
package com.talnero.app.utils

import android.content.Context
import com.talnero.R
import com.talnero.app.data.database.entities.ChatProfile
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.data.models.ProfileSelection
import com.talnero.app.data.models.Reason
import com.talnero.app.data.models.Rule

class ProfileResources(private val context: Context) {

    // Load from resources
    private var soloNames = HashMap<String, String>()
    private var pairedNames = HashMap<String, String>()

    // Caches filled by cacheProfiles
    private var profilesById = HashMap<Int, ChatProfile?>()
    private var displayNamesByChatId = HashMap<String, String>()

    /**
     * Look up a list name to its corresponding profile name
     * Returns null if not found
     */
    fun lookupByName(profileMode: ProfileMode, displayName: String): String? {
        // Any mode other than SOLO uses the paired map. Trimming the same way initNameMaps trims
        // its keys lets padded input still match.
        val names = if (profileMode == ProfileMode.SOLO) soloNames else pairedNames
        return names[displayName.trim { it <= ' ' }]
    }

    fun getExperienceSelections(): MutableList<ProfileSelection> {
        val options = mutableListOf<ProfileSelection>()
        options.add(ProfileSelection(
            context.getString(R.string.loc_experience_solo_btn),
            R.mipmap.experience_solo,
            context.getString(R.string.loc_experience_solo_txt),
            ProfileMode.SOLO))
        options.add(ProfileSelection(
            context.getString(R.string.loc_experience_partnered_btn),
            R.mipmap.experience_partnered,
            context.getString(R.string.loc_experience_partnered_txt),
            ProfileMode.PARTNER))
        options.add(ProfileSelection(
            context.getString(R.string.loc_experience_solo_plus_btn),
            R.mipmap.experience_solopartnered,
            context.getString(R.string.loc_experience_solo_plus_txt),
            ProfileMode.PARTNER_PLUS))

        return options
    }
    /**
     * Each value is the split list of one resource. An empty resource yields a one-item list
     * holding an empty string, as Kotlin split does.
     */
    fun getPickerOptions(): Map<String, List<String>> {
        val pronouns = context.getString(R.string.pronouns)
        val gender = context.getString(R.string.gender_identities)
        val orientation = context.getString(R.string.sexual_orientations)
        val relationshipType = context.getString(R.string.relationship_types)
        val relationshipStatus = context.getString(R.string.relationship_statuses)
        return mapOf(
        "genderItems" to gender.split("##").toMutableList(),
        "orientationItems" to orientation.split("##").toMutableList(),
        "relationshipTypeItems" to relationshipType.split("##").toMutableList(),
        "relationshipStatusItems" to relationshipStatus.split("##").toMutableList(),
        "pronounStringItems" to pronouns.split("##").toMutableList())

    }
    /**
     * Returns the four rules in a fixed order, from separate name and content resources.
     */
    fun getRules(): MutableList<Rule> {
        val rules = mutableListOf<Rule>()

        var name = context.getString(R.string.loc_rules_rule_1_name_txt)
        var content = context.getString(R.string.loc_rules_rule_1_content_txt)
        rules.add(Rule(name, content, false))

        name = context.getString(R.string.loc_rules_rule_2_name_txt)
        content = context.getString(R.string.loc_rules_rule_2_content_txt)
        rules.add(Rule(name, content, false))

        name = context.getString(R.string.loc_rules_rule_3_name_txt)
        content = context.getString(R.string.loc_rules_rule_3_content_txt)
        rules.add(Rule(name, content, false))

        name = context.getString(R.string.loc_rules_rule_4_name_txt)
        content = context.getString(R.string.loc_rules_rule_4_content_txt)
        rules.add(Rule(name, content, false))
        return rules
    }

    fun initNameMaps() {
        // Initializes name maps for mapping list item name to profile name
        soloNames = HashMap<String, String>()
        pairedNames = HashMap<String, String>()

        val names = context.getString(R.string.solo_list_names).split("##").toMutableList()
        // This local shadows the field of the same name, so the field is written through
        // this.pairedNames below.
        val pairedNames = context.getString(R.string.paired_list_names).split("##").toMutableList()
        val profileNames = context.getString(R.string.place_holder).split("##").toMutableList()
        val soloBoundaryNames = context.getString(R.string.solo_boundary_names).split("##").toMutableList()
        val pairedBoundaryNames = context.getString(R.string.paired_boundary_names).split("##").toMutableList()
        val pairedBoundaryPlaceholder = context.getString(R.string.paired_boundary_placeholder).split("##").toMutableList()


        // Paired and profile lists are read at the solo index, so they must be at least as long as
        // the solo list or an IndexOutOfBoundsException is thrown. For example, the third solo
        // name and the third paired name both map to the third profile name.
        for (i in names.indices) {
            soloNames[names[i].trim { it <= ' ' }] = profileNames[i]
            this.pairedNames[pairedNames[i].trim { it <= ' ' }] =
                profileNames[i]
        }
        // Need to map the boundary titles to the their right list items title
        for (i in soloBoundaryNames.indices) {
            soloNames[soloBoundaryNames[i].trim { it <= ' ' }] = pairedBoundaryPlaceholder[i]
            this.pairedNames[pairedBoundaryNames[i].trim { it <= ' ' }] = pairedBoundaryPlaceholder[i]
        }
    }

    fun getUserName(profileMode: ProfileMode): String {
        return if (profileMode == ProfileMode.SOLO) {
            context.getString(R.string.solo_user_name)
        } else {
            context.getString(R.string.partner_profile_user_name)
        }
    }

    fun getAboutTitle(profileMode: ProfileMode): String {
        return if (profileMode == ProfileMode.SOLO) {
            context.getString(R.string.about_me)
        } else {
            context.getString(R.string.about_us)
        }
    }

    fun getProfileTitleRes(profileMode: ProfileMode): Int =
        if (profileMode == ProfileMode.SOLO) R.string.solo_profile else R.string.partnered_profile_title

    fun getReasons(): MutableList<Reason> {
        // The text is lowercased, so matching ignores case, and the first matching substring wins.
        // For example, "Spam messages" gives "Spam", not "Messages". The original text stays as
        // the label.
        return context.getString(R.string.reasons).split("##").map { reason ->
            val value = reason.lowercase().let { s ->
                when {
                    s.contains("spam") -> "Spam"
                    s.contains("content") -> "Content"
                    s.contains("message") -> "Messages"
                    s.contains("underage") -> "Underage"
                    s.contains("offline") -> "Offline"
                    s.contains("interested") -> "NotInterested"
                    else -> "Other"
                }
            }
            Reason(reason, value, false)
        }.toMutableList()
    }

    fun getEmptyHint(hashTagType: String): String {
        // Any other value, including an empty string, gives the boundary hint.
        return if (hashTagType == "preference") {
            context.getString(R.string.empty_hint_preference)
        } else {
            context.getString(R.string.empty_hint_boundary)
        }
    }

    // Returns the original boundary list names before they get mapped to profile names
    fun getBoundaryNames(profileMode: ProfileMode): List<String> {
        // Items are returned untrimmed, unlike the keys stored by initNameMaps.
        return (if (profileMode == ProfileMode.SOLO) {
            context.getString(R.string.solo_boundary_names)
        } else {
            context.getString(R.string.paired_boundary_names)
        }).split("##")
    }


    // Blank image resources
    fun getBlankImageRes(profileMode: ProfileMode): Int = if (profileMode == ProfileMode.SOLO) {
        R.mipmap.blank_image_solo_supressed
    } else {
        R.mipmap.blank_image_partnered_supressed
    }

    /**
     * Get ChatProfile objects by their IDs
     * Uses the cache filled by cacheProfiles
     */
    fun getProfilesByIds(profileIds: List<Int>): List<ChatProfile?> {
        // The result has the same length and order as the input, with null for any id not yet
        // cached.
        return profileIds.map { profilesById[it] }
    }

    fun getDisplayNameByChatId(chatId: String): String?{
        return displayNamesByChatId[chatId]
    }

    /**
     * Calls add to the caches. A later profile with the same id replaces the earlier one, and a
     * chat id in several profiles keeps the last display name seen.
     */
    fun cacheProfiles(chatProfiles: List<ChatProfile>) {
        chatProfiles.forEach { chatProfile ->
            profilesById[chatProfile.id] = chatProfile
            chatProfile.members.forEach{ member ->
                displayNamesByChatId[member.chatId] = member.displayName
            }
        }
    }

    fun getListNames(profileMode: ProfileMode): List<String> {
        // Items are split but not trimmed.
        return (if (profileMode == ProfileMode.SOLO) {
            context.getString(R.string.solo_list_names)
        } else {
            context.getString(R.string.paired_list_names)
        }).split("##")
    }
}
