package kr.co.garmelix.pooqV2.presentation.user.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoginComposableSingletons {

    public static final LoginComposableSingletons INSTANCE = new LoginComposableSingletons();


    /**
     * One shared composable lambda. Its key -2008650315 is the same one BackIconLambda passes to
     * traceEventStart.
     */
    private static Function2<Composer, Integer, Unit> lambda = ComposableLambdaKt.composableLambdaInstance(-2008650315, false, BackIconLambda.INSTANCE);

    public final Function2<Composer, Integer, Unit> getLambda() {
        return lambda;
    }
}
