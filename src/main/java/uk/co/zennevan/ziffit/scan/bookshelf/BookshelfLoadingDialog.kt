/*
 * Shows a loading message inside DialogFrame, with a logo image stacked over a LoadingWheel. It
 * takes no parameters and no callback, so nothing inside it can close or change it, and the caller
 * decides when it appears and disappears. The layout runs top to bottom: a medium gap, the title
 * text, an extra-large gap, the wheel-and-logo stack, then another extra-large gap.
 */
package uk.co.zennevan.ziffit.scan.bookshelf

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.selbevel.designsystem.R as DesignR
import com.selbevel.designsystem.components.atoms.loading.LoadingWheel
import com.selbevel.designsystem.components.organisms.dialog.DialogFrame
import com.selbevel.designsystem.foundation.AppTheme

import uk.co.zennevan.ziffit.R

@Composable
fun BookshelfLoadingDialog() {
    DialogFrame {
        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.medium))

        // This Text has no fillMaxWidth, so TextAlign.Center centres its lines within the text's
        // own measured width, not across the dialog.
        Text(
            text = stringResource(id = R.string.title_bookshelf_loading_dialog),
            style = AppTheme.typography.mobile.body16,
            color = AppTheme.colors.colorOnSurface,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.xLarge1))

        // Logo centred on top of the spinning wheel
        Box(Modifier.fillMaxWidth().align(Alignment.CenterHorizontally)) {
            // Both children align to the Box centre. The 56dp wheel is drawn first and the 32dp
            // logo after it, so the logo sits on top and leaves a 12dp band of wheel on each side
            // ((56 - 32) / 2).
            LoadingWheel(
                modifier = Modifier
                    .size(56.dp)
                    .align(Alignment.Center)
            )

            // The drawable is recoloured with the green_wob tint, and its null contentDescription
            // leaves it undescribed for accessibility.
            Image(
                painter = painterResource(id = DesignR.drawable.ic_wob_black_24dp),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.Center),
                colorFilter = ColorFilter.tint(colorResource(id = DesignR.color.green_wob))
            )
        }

        // This matches the xLarge1 gap above, so the stack has equal space above and below.
        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.xLarge1))
    }
}

@Preview
@Composable
private fun DialogPreview() {
    AppTheme {
        BookshelfLoadingDialog()
    }
}
