/*
 * Holds fixed, reusable composable lambdas that draw sample detail sections: personal details,
 * preferences, password, and an address section in an empty and a filled form. Each lambda_N field
 * wraps one private function through composableLambdaInstance, so every caller gets the same
 * instance rather than a new lambda on each composition. The section functions build a
 * DetailsSection padded by the theme's medium padding and pass other fields of this object as its
 * content and helper slots: lambda_2 draws lambda_1, lambda_5 draws lambda_4, lambda_8 draws
 * lambda_6 and lambda_7, and lambda_11 draws lambda_9 and lambda_10. Every function has the same
 * shape: skip when allowed, otherwise open a trace section, emit its children and close the trace.
 */
package com.selbevel.designsystem.components.molecules.details

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.belnovio.common.util.emptyCommand
import com.selbevel.designsystem.foundation.AppTheme

// Cached composable lambdas used by DetailsSection.kt
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$DetailsSectionKt` {
    /**
     * The first integer is the group key the runtime uses to match this lambda across
     * recompositions, and the wrapped function repeats it in its traceEventStart call, so change
     * both together. The false argument turns tracking off, which suits these bodies because they
     * read no parameters or captured state.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(2009097697, false, `ComposableSingletons$DetailsSectionKt`::personalDetailsContent) as Function2<Composer, Int, Unit>
    /**
     * Section lambdas read the content fields only when they are invoked, not while the object is
     * being set up, so the order these fields are declared in does not affect them.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(111867022, false, `ComposableSingletons$DetailsSectionKt`::personalDetailsSection) as Function2<Composer, Int, Unit>
    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-854432643, false, `ComposableSingletons$DetailsSectionKt`::preferencesSection) as Function2<Composer, Int, Unit>
    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(-447289785, false, `ComposableSingletons$DetailsSectionKt`::passwordContent) as Function2<Composer, Int, Unit>
    internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(191125690, false, `ComposableSingletons$DetailsSectionKt`::passwordSection) as Function2<Composer, Int, Unit>
    internal val lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(571474717, false, `ComposableSingletons$DetailsSectionKt`::emptyAddressContent) as Function2<Composer, Int, Unit>
    internal val lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(-1469200388, false, `ComposableSingletons$DetailsSectionKt`::emptyAddressHelper) as Function2<Composer, Int, Unit>
    internal val lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(338465616, false, `ComposableSingletons$DetailsSectionKt`::emptyAddressSection) as Function2<Composer, Int, Unit>
    internal val lambda_9: Function2<Composer, Int, Unit> = composableLambdaInstance(1108317023, false, `ComposableSingletons$DetailsSectionKt`::addressContent) as Function2<Composer, Int, Unit>
    internal val lambda_10: Function2<Composer, Int, Unit> = composableLambdaInstance(674353342, false, `ComposableSingletons$DetailsSectionKt`::addressHelper) as Function2<Composer, Int, Unit>
    internal val lambda_11: Function2<Composer, Int, Unit> = composableLambdaInstance(-1238183406, false, `ComposableSingletons$DetailsSectionKt`::addressSection) as Function2<Composer, Int, Unit>

    /**
     * Emits three label and value rows, stacked in call order, as the content slot of lambda_2.
     */
    @JvmStatic
    private fun personalDetailsContent(composer: Composer, i: Int): Unit {
        // The body runs unless the low two bits of i equal 2 and the composer is skipping; for
        // example i = 2 with skipping true takes the else branch, while i = 3 always runs the
        // body.
        if (((i and 3) != 2) || !composer.skipping) {
            // Trace start and end are each guarded by their own isTraceInProgress check, so the
            // pair is only emitted while a trace is running.
            if (isTraceInProgress()) {
                traceEventStart(2009097697, i, -1, "com.selbevel.designsystem.components.molecules.details.ComposableSingletons\$DetailsSectionKt.lambda-1.<anonymous> (DetailsSection.kt:154)")
            }
            DetailsSectionItem(null, "First Name", "John", composer, 432, 1)
            DetailsSectionItem(null, "Last Name", "Doe", composer, 432, 1)
            DetailsSectionItem(null, "Email", "john@doe.com", composer, 432, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Leaves the rows emitted last time in place without calling DetailsSectionItem again.
            composer.skipToGroupEnd()
        }
    }

    @JvmStatic
    private fun personalDetailsSection(composer: Composer, i: Int): Unit {
        if (((i and 3) != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(111867022, i, -1, "com.selbevel.designsystem.components.molecules.details.ComposableSingletons\$DetailsSectionKt.lambda-2.<anonymous> (DetailsSection.kt:148)")
            }
            // Content is lambda_1 and the helper slot is null, so this section shows rows with no
            // helper below them; getDimens is read on every run, so the padding follows the theme
            // in effect at the time.
            DetailsSection(
                Modifier.padding(AppTheme.getDimens(composer, 6).padding.medium),
                emptyCommand(),
                "Personal Details",
                `ComposableSingletons$DetailsSectionKt`.lambda_1,
                null,
                composer,
                3456,
                16
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    @JvmStatic
    private fun preferencesSection(composer: Composer, i: Int): Unit {
        if (((i and 3) != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-854432643, i, -1, "com.selbevel.designsystem.components.molecules.details.ComposableSingletons\$DetailsSectionKt.lambda-3.<anonymous> (DetailsSection.kt:167)")
            }
            // Both slots are null, so only the "Preferences" title and padding are supplied; the
            // two closing integers differ from the other section calls, so keep them in step with
            // any change to which arguments are null.
            DetailsSection(
                Modifier.padding(AppTheme.getDimens(composer, 6).padding.medium),
                emptyCommand(),
                "Preferences",
                null,
                null,
                composer,
                384,
                24
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    @JvmStatic
    private fun passwordContent(composer: Composer, i: Int): Unit {
        if (((i and 3) != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-447289785, i, -1, "com.selbevel.designsystem.components.molecules.details.ComposableSingletons\$DetailsSectionKt.lambda-4.<anonymous> (DetailsSection.kt:187)")
            }
            // The value argument is null, so this row carries only its label, and its closing
            // integers differ from the 432, 1 used by rows that have a value.
            DetailsSectionItem(null, "Manage Password", null, composer, 48, 5)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    @JvmStatic
    private fun passwordSection(composer: Composer, i: Int): Unit {
        if (((i and 3) != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(191125690, i, -1, "com.selbevel.designsystem.components.molecules.details.ComposableSingletons\$DetailsSectionKt.lambda-5.<anonymous> (DetailsSection.kt:181)")
            }
            DetailsSection(
                Modifier.padding(AppTheme.getDimens(composer, 6).padding.medium),
                emptyCommand(),
                "Password",
                `ComposableSingletons$DetailsSectionKt`.lambda_4,
                null,
                composer,
                3456,
                16
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Content for the empty address section: a single row whose label is the placeholder sentence.
     */
    @JvmStatic
    private fun emptyAddressContent(composer: Composer, i: Int): Unit {
        if (((i and 3) != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(571474717, i, -1, "com.selbevel.designsystem.components.molecules.details.ComposableSingletons\$DetailsSectionKt.lambda-6.<anonymous> (DetailsSection.kt:204)")
            }
            // The placeholder text goes in the label position, with the value left null like the
            // password row.
            DetailsSectionItem(null, "You haven't added an address", null, composer, 48, 5)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Helper slot for lambda_8, giving a description, an "Add Address" action label and
     * emptyCommand() as the action.
     */
    @JvmStatic
    private fun emptyAddressHelper(composer: Composer, i: Int): Unit {
        if (((i and 3) != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1469200388, i, -1, "com.selbevel.designsystem.components.molecules.details.ComposableSingletons\$DetailsSectionKt.lambda-7.<anonymous> (DetailsSection.kt:207)")
            }
            DetailsSectionHelper(null, "We'll use this to select the best shipping method for you", "Add Address", emptyCommand(), composer, 432, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    @JvmStatic
    private fun emptyAddressSection(composer: Composer, i: Int): Unit {
        if (((i and 3) != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(338465616, i, -1, "com.selbevel.designsystem.components.molecules.details.ComposableSingletons\$DetailsSectionKt.lambda-8.<anonymous> (DetailsSection.kt:198)")
            }
            // Unlike the other sections this call passes null where they pass emptyCommand(), and
            // fills both slots with lambda_6 and lambda_7; its final integer is 2 where
            // addressSection passes 0.
            DetailsSection(
                Modifier.padding(AppTheme.getDimens(composer, 6).padding.medium),
                null,
                "Address",
                `ComposableSingletons$DetailsSectionKt`.lambda_6,
                `ComposableSingletons$DetailsSectionKt`.lambda_7,
                composer,
                28032,
                2
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Content for the filled address section, drawn as one row rather than one row per address
     * line.
     */
    @JvmStatic
    private fun addressContent(composer: Composer, i: Int): Unit {
        if (((i and 3) != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1108317023, i, -1, "com.selbevel.designsystem.components.molecules.details.ComposableSingletons\$DetailsSectionKt.lambda-9.<anonymous> (DetailsSection.kt:228)")
            }
            // The two "\n" breaks split the label into three lines of text, and the value stays
            // null.
            DetailsSectionItem(null, "1 Sample Lane, \nExampleton, Someshire, \nAB1 2CD", null, composer, 48, 5)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Takes the same arguments as emptyAddressHelper but is a separate instance with its own key,
     * so editing one helper leaves the other unchanged.
     */
    @JvmStatic
    private fun addressHelper(composer: Composer, i: Int): Unit {
        if (((i and 3) != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(674353342, i, -1, "com.selbevel.designsystem.components.molecules.details.ComposableSingletons\$DetailsSectionKt.lambda-10.<anonymous> (DetailsSection.kt:233)")
            }
            DetailsSectionHelper(null, "We'll use this to select the best shipping method for you", "Add Address", emptyCommand(), composer, 432, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Filled counterpart of emptyAddressSection: same title and padding, but with emptyCommand()
     * as the second argument and lambda_9 and lambda_10 in the slots.
     */
    @JvmStatic
    private fun addressSection(composer: Composer, i: Int): Unit {
        if (((i and 3) != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1238183406, i, -1, "com.selbevel.designsystem.components.molecules.details.ComposableSingletons\$DetailsSectionKt.lambda-11.<anonymous> (DetailsSection.kt:222)")
            }
            DetailsSection(
                Modifier.padding(AppTheme.getDimens(composer, 6).padding.medium),
                emptyCommand(),
                "Address",
                `ComposableSingletons$DetailsSectionKt`.lambda_9,
                `ComposableSingletons$DetailsSectionKt`.lambda_10,
                composer,
                28032,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // As in every function here, skipping keeps the previous section output and does not
            // read the theme dimensions again.
            composer.skipToGroupEnd()
        }
    }
}
