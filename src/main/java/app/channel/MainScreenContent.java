/*
 * Composable content chosen by kind. Kind 0 shows the add-channel screen with an input handler
 * bound to the activity, and any other kind wraps the main content in AppTheme. Both branches skip
 * their work when the changed flags and the composer report nothing new.
 */
package app.channel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.bribetix.MainActivity;

public final class MainScreenContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final MainActivity activity;

    public MainScreenContent(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                if ((((Number) arg).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // The replace group brackets the remembered handler so that its slot is found
                    // at the same position on each recomposition.
                    composer.startReplaceGroup(-662207457);
                    MainActivity activity = this.activity;
                    boolean changed = composer.changed(activity);
                    Object remembered = composer.rememberedValue();
                    // The handler is rebuilt only when the activity changes.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ChannelInputHandler(activity, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    // The remembered value is either the handler just built or the one kept from
                    // an earlier composition with the same activity.
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) remembered;
                    composer.endReplaceGroup();
                    ChannelScreens.AddChannelScreen(callback, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) arg).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // The main content lambda is remembered under a fixed key with tracking on, so
                    // recomposition keeps the same lambda instance while MainContentLambda is
                    // built anew on each run.
                    theme.ThemeKt.AppTheme(false, false,
                            (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(386108764, true, new MainContentLambda(this.activity).getContent(), composer, 54),
                            composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
