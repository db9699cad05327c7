/*
 * Draws the app's top bar, with its title from appBarLambda in ComposableLambdaHolder and its
 * actions from TopBarActions, which is built with the captured context and state. Its colors come
 * from the current MaterialTheme color scheme: primary as the first color and onPrimary in two
 * further slots.
 */
package app.channel;

import android.content.Context;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class TopAppBarContent implements kotlin.jvm.functions.Function2 {
    public final MutableState state;
    public final Context context;

    public TopAppBarContent(Context context, MutableState state) {
        this.state = state;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // Recomposition is skipped when the inputs have not changed.
        if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            // The color scheme is looked up in the current composition, so the bar follows theme
            // changes on recomposition.
            TopAppBarColors colors = ColorsKt.topAppBarColors(ColorsKt.getPrimary(theme.getColorScheme(composer, stable)),
                    0L, 0L, ColorsKt.getOnPrimary(theme.getColorScheme(composer, stable)),
                    ColorsKt.getOnPrimary(theme.getColorScheme(composer, stable)), composer,
                    TopAppBarDefaults.$stable << 15, 6);
            // The actions lambda is remembered under a fixed key, so recomposition keeps the same
            // lambda instance while TopBarActions is constructed anew on each run.
            AppBarKt.TopAppBar((kotlin.jvm.functions.Function2) ComposableLambdaHolder.appBarLambda, null, null,
                    (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(601629503, true,
                            new TopBarActions(this.context, this.state).getContent(), composer, 54),
                    null, colors, null, composer, 3078, 86);
        } else {
            composer.skipToGroupEnd();
        }

        return kotlin.Unit.INSTANCE;
    }
}
