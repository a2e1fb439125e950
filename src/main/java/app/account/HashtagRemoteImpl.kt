/*
 * Routes preference and boundary hashtag requests to separate API endpoints. Search picks the
 * endpoint from the hashtagType string. Each create and update method fixes the kind and converts
 * the hashtag with getHashtagRequest, passing the instances key that matches that kind. Updates
 * also send hashTag.id so that the server addresses an existing entry; creates send no id.
 */
package app.account

import com.talnero.app.api.TalneRoApi
import com.talnero.app.api.requests.SearchRequest
import com.talnero.app.api.responses.SuggestionsResponse
import com.talnero.app.data.database.entities.Hashtag
import com.talnero.app.data.database.entities.getHashtagRequest
import io.reactivex.Single
import javax.inject.Inject

class HashtagRemoteImpl @Inject constructor(
    private val api: TalneRoApi
) : HashtagRemoteSource {

    override fun searchSuggestions(
        accountId: Int,
        searchRequest: SearchRequest,
        hashtagType: String
    ): Single<SuggestionsResponse> {
        // Only the exact string "preference" selects preference search. Any other value, including
        // an empty or unknown type, falls through to boundary search.
        return if (hashtagType == "preference") {
            api.searchPreferenceSuggestions(accountId, searchRequest)
        } else {
            api.searchBoundarySuggestions(accountId, searchRequest)
        }
    }

    override fun createBoundary(
        accountId: Int,
        hashTag: Hashtag
    ) = api.createBoundaryList(accountId, hashTag.getHashtagRequest("boundary_instances"))

    override fun updatePreference(
        accountId: Int,
        hashTag: Hashtag
    ) = api.updatePreferenceList(accountId, hashTag.id, hashTag.getHashtagRequest("preference_instances"))

    override fun updateBoundary(
        accountId: Int,
        hashTag: Hashtag
    ) = api.updateBoundaryList(accountId, hashTag.id, hashTag.getHashtagRequest("boundary_instances"))

    override fun createPreference(
        accountId: Int,
        hashTag: Hashtag
    ) = api.createPreferenceList(accountId, hashTag.getHashtagRequest("preference_instances"))
}
