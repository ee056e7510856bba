/*
 * Renders one centered, full-width small label showing the app version by filling the lbl_version
 * string resource with the name and code passed in.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

class AppVersionItem(
    private val versionName: String,
    private val versionCode: Int?,
) {
    @Composable
    fun LazyItemScope.Content() {
        Text(
            text = stringResource(
                R.string.lbl_version,
                versionName,
                versionCode?.toString() ?: ""
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = EvolvTheme.spacing.fox),
            textAlign = TextAlign.Center,
            style = EvolvTheme.typography.label.small
        )
    }
}
