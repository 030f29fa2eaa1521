package kr.co.garmelix.pooqV2.presentation.user.login;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kr.co.garmelix.pooqV2.R;

/**
 * Draws the 24 dp back icon. It holds no state, so the single INSTANCE is shared.
 */
final class BackIconLambda implements Function2<Composer, Integer, Unit> {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    BackIconLambda() {
    }

    public final void renderBackIcon(Composer composer, int i) {
        // When the low two bits of i are 2 and the composer is skipping, the group from the last
        // composition is kept and nothing is drawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2008650315, i, -1, "kr.co.garmelix.pooqV2.presentation.user.login.ComposableSingletons$LoginComposeViewKt.lambda-1.<anonymous> (LoginComposeView.kt:354)");
        }
        Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24));
        // Content description is null, so accessibility services treat the icon as decorative.
        ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_gnb_back_w, composer, 6), null, modifier, null, null, 0.0f, null, composer, 432, 120);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        renderBackIcon(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
