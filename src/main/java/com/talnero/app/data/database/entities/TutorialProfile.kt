/*
 * Holds a tutorial profile as Gson maps it from JSON keys. Its text fields are optional
 * VisibilityField wrappers, and its lists hold members, photos, social accounts and hashtags;
 * Serializable lets the whole object go through Java serialization.
 */
package com.talnero.app.data.database.entities

import com.google.gson.annotations.SerializedName
import com.talnero.app.data.models.VisibilityField
import java.io.Serializable

/**
 * auto_id is fixed once the object is built, while id and the wrapped fields can be reassigned
 * after parsing.
 */
data class TutorialProfile(
    @SerializedName("auto_id") val auto_id: Int,
    @SerializedName("id") var id: Long,
    @SerializedName("username") var username: VisibilityField? = null,
    @SerializedName("about") var about: VisibilityField? = null,
    @SerializedName("relationship_status") var relationship_status: VisibilityField? = null,
    @SerializedName("relationship_type") var relationship_type: VisibilityField? = null
) : Serializable {
    /**
     * This is typed as a read-only List, unlike the other collections, so changing members means
     * assigning a new list rather than adding in place.
     */
    @SerializedName("members")
    var members: List<TutorialMember> = arrayListOf()

    @SerializedName("photos")
    var photos: MutableList<Photo> = arrayListOf()

    @SerializedName("social_media_accounts")
    var socialMediaAccounts: MutableList<SocialMedia> = arrayListOf()

    /**
     * Preference and boundary lists share the Hashtag type and differ only by their JSON key.
     */
    @SerializedName("preference_lists")
    var preferenceLists: MutableList<Hashtag> = arrayListOf()

    @SerializedName("boundary_lists")
    var boundaryLists: MutableList<Hashtag> = arrayListOf()
}
