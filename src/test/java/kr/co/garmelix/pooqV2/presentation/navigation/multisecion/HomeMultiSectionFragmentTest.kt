package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.launcherHasRun
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.Purchases

/** My menu: the home's My tab shows the signed-in user's profile with the pass in use from their summary. */
@RunWith(RobolectricTestRunner::class)
class HomeMultiSectionFragmentTest {

    @Test
    fun myTabShowsTheSignedInUsersPass() = Purchases.whileHolding("viewer@example.com", "PR_BASIC") {
        composeClockOfThisTest()
        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234", "1", "").first() }
        val app = RuntimeEnvironment.getApplication()
        launcherHasRun()
        MoveActivityUtils.openHome(app)
        Robolectric.buildActivity(NavigationHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().use {
            it.get().findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_my
            val seen = awaitTexts(it.get(), "베이직 HD")
            assertTrue(seen.toString(), seen.contains("베이직 HD"))
        }
    }
}
