/*
 * Injectable view model; it receives the hashtag service but stores no reference to it.
 */
package com.talnero.app.ui.custom.forms.hashtags

import com.talnero.app.services.HashtagServiceInterface
import com.talnero.app.ui.base.BaseViewModel
import javax.inject.Inject

class HashtagSearchViewModel @Inject constructor(hashtagService: HashtagServiceInterface) : BaseViewModel()
