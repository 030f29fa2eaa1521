/*
 * Shows a content age rating either as a text description or as a drawable icon, with one overload
 * for VOD metadata and one for movie metadata that run the same logic. Each reads the target age
 * and rating code from the model's content and asks getAgeIconResourceAndDescription for a
 * resource id and description pair. The id then decides which view is shown.
 */
package com.quarania.wvuicomponent.view.common.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle

import com.quarania.wvbusiness.domain.model.content.MovieMetaModel
import com.quarania.wvbusiness.domain.model.content.VodMetaModel
import com.quarania.wvuicomponent.util.getAgeIconResourceAndDescription

@Composable
fun ContentAgeRestrictView(
    modifier: Modifier = Modifier,
    vodMetaModel: VodMetaModel,
    style: TextStyle = TextStyle(),
) {
    // A missing content object falls back to a target age of 0.
    val targetAge = vodMetaModel.content?.targetAge ?: 0
    // Only presence matters here: a null or empty code is passed on as hasKmrbCode = false.
    val kmrbCode = vodMetaModel.content?.kmrbCode
    val (ageIconResId, ageIconDescription) = getAgeIconResourceAndDescription(
        hasKmrbCode = !kmrbCode.isNullOrEmpty(),
        targetAge = targetAge,
    )
    // The values -1, 0 and 20 are handled as non-drawable results, so for them the description is
    // shown as styled text; any other value goes to painterResource as a resource id.
    when (ageIconResId) {
        -1 -> {
            Text(
                modifier = Modifier.wrapContentSize(),
                style = style,
                text = ageIconDescription,
            )
        }

        0 -> {
            Text(
                modifier = Modifier.wrapContentSize(),
                style = style,
                text = ageIconDescription,
            )
        }

        20 -> {
            Text(
                modifier = Modifier.wrapContentSize(),
                style = style,
                text = ageIconDescription,
            )
        }

        else -> {
            // The caller's modifier is applied only in this branch; the text branches use
            // wrapContentSize instead.
            Image(
                painter = painterResource(id = ageIconResId),
                contentDescription = ageIconDescription,
                modifier = modifier,
            )
        }
    }
}

@Composable
fun ContentAgeRestrictView(
    modifier: Modifier = Modifier,
    movieMetaModel: MovieMetaModel,
    style: TextStyle = TextStyle(),
) {
    // Same derivation as the VodMetaModel overload: null content gives a target age of 0, and a
    // null or empty code counts as absent.
    val targetAge = movieMetaModel.content?.targetAge ?: 0
    val kmrbCode = movieMetaModel.content?.kmrbCode
    val (ageIconResId, ageIconDescription) = getAgeIconResourceAndDescription(
        hasKmrbCode = !kmrbCode.isNullOrEmpty(),
        targetAge = targetAge,
    )
    when (ageIconResId) {
        -1 -> {
            Text(
                modifier = Modifier.wrapContentSize(),
                style = style,
                text = ageIconDescription,
            )
        }

        0 -> {
            Text(
                modifier = Modifier.wrapContentSize(),
                style = style,
                text = ageIconDescription,
            )
        }

        20 -> {
            Text(
                modifier = Modifier.wrapContentSize(),
                style = style,
                text = ageIconDescription,
            )
        }

        else -> {
            Image(
                painter = painterResource(id = ageIconResId),
                contentDescription = ageIconDescription,
                modifier = modifier,
            )
        }
    }
}
