/*
 * Declares hashtag calls for two kinds. One search takes the kind as a string. Create and update
 * methods exist for both boundaries and preferences, each yielding a Hashtag.
 */
package app.account

import com.talnero.app.api.requests.SearchRequest
import com.talnero.app.api.responses.SuggestionsResponse
import com.talnero.app.data.database.entities.Hashtag
import io.reactivex.Single

interface HashtagRemoteSource {
    /**
     * See HashtagRemoteImpl for how hashtagType is matched.
     */
    fun searchSuggestions(accountId: Int, searchRequest: SearchRequest, hashtagType: String): Single<SuggestionsResponse>

    //Boundaries
    fun createBoundary(accountId: Int, hashTag: Hashtag): Single<Hashtag>
    fun updateBoundary(accountId: Int, hashTag: Hashtag): Single<Hashtag>

    //Preference
    fun createPreference(accountId: Int, hashTag: Hashtag): Single<Hashtag>
    fun updatePreference(accountId: Int, hashTag: Hashtag): Single<Hashtag>

}
