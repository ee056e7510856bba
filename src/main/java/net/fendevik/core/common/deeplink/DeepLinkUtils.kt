/*
 * Builds Branch content objects and link properties, turns them into short share URLs, and passes
 * a URL to the system share sheet. A typical flow feeds the results of createContent and
 * createLinkProperties into generateShareLink, whose success URL can then go to shareLink. The
 * object keeps no state, so the calls are independent.
 */
package net.fendevik.core.common.deeplink

import android.content.Context
import android.content.Intent
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties

object DeepLinkUtils {
    fun createContent(
        identifier: String,
        title: String,
        description: String,
        image: String
    ): BranchUniversalObject {
        // Sets both search indexing and local indexing to PUBLIC.
        return BranchUniversalObject().apply {
            this.canonicalIdentifier = identifier
            this.title = title
            setContentDescription(description)
            setContentImageUrl(image)
            setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
            setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
        }
    }

    fun createLinkProperties(
        feature: String,
        controlParameters: Map<String, String>
    ): LinkProperties {
        val linkProperties = LinkProperties()
        linkProperties.feature = feature
        // The channel is fixed here, whatever the caller passes.
        linkProperties.channel = "ExampleApp"

        // Each map entry becomes one control parameter, and an empty map adds none.
        controlParameters.forEach { (key, value) ->
            linkProperties.addControlParameter(key, value)
        }

        return linkProperties
    }

    fun generateShareLink(
        context: Context,
        branchUniversalObject: BranchUniversalObject,
        linkProperties: LinkProperties,
        onSuccess: (String) -> Unit = {},
        onError: (String) -> Unit = {}
    ) {
        // The result arrives later through this callback, and the default no-op lambdas discard
        // it.
        branchUniversalObject.generateShortUrl(context, linkProperties) { url, error ->
            handleShortUrlResult(onError, onSuccess, url, error)
        }
    }

    fun shareLink(
        context: Context,
        url: String,
        title: String,
    ) {
        with(Intent(
            Intent.ACTION_SEND
        )) {
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"

            // The chooser lets the user pick the target app and shows the title as its heading.
            context.startActivity(
                Intent.createChooser(this, title)
            )
        }
    }

    private fun handleShortUrlResult(
        onError: (String) -> Unit,
        onSuccess: (String) -> Unit,
        url: String?,
        error: BranchError?
    ) {
        // An error takes precedence over any URL; a null message reaches onError as an empty
        // string.
        if (error != null) {
            onError(error.message ?: "")
        } else {
            // A null or empty URL is reported as an error, so onSuccess only ever receives a
            // non-empty string.
            if (url?.isNotEmpty() == true) onSuccess(url)
            else onError("Generated URL is empty.")
        }
    }
}
