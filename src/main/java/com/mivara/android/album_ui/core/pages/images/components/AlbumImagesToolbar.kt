/*
 * Draws a fixed-height top bar for an image page, with a back icon at the start that calls onBack
 * when tapped and a single-line title centered across the bar. The bar fills the width and sits
 * below the status bar inset. It holds no state: the caller supplies the title text and decides
 * what going back does.
 */
package com.mivara.android.album_ui.core.pages.images.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mivara.android.album_ui.R

/**
 * This is the bar height below the status bar; because statusBarsPadding comes first, the whole
 * bar measures this 44dp plus the inset.
 */
private const val IMAGES_TOOLBAR_HEIGHT_DP = 44

/**
 * A long title is cut to one line with an ellipsis instead of wrapping, since softWrap is off and
 * maxLines is one.
 */
@Composable
fun AlbumImagesToolbar(
    title: String,
    onBack: () -> Unit
) {
    // The title keeps 84dp clear on each side, while the back icon needs only 10dp of padding plus
    // its 24dp, so the centered title cannot run under the icon.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(IMAGES_TOOLBAR_HEIGHT_DP.dp)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // Back button, anchored to the start of the toolbar
        Box(
            modifier = Modifier
                .clip(MaterialTheme.shapes.small)
                .clickable(onClick = onBack)
                .align(Alignment.CenterStart),
            contentAlignment = Alignment.Center
        ) {
            // The tint makes the icon black whatever colors the drawable has, so it matches the
            // black title.
            Image(
                painter = painterResource(id = R.drawable.icon_back),
                contentDescription = "\u8fd4\u56de",
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(Color.Black)
            )
        }

        // Title is centered, with horizontal room left for the back button
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 84.dp)
                .fillMaxWidth(),
            color = Color.Black,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}
