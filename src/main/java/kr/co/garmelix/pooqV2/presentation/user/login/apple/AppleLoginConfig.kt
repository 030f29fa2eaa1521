package kr.co.garmelix.pooqV2.presentation.user.login.apple

/**
 * Stand-in for the Sign in with Apple settings (the service can't be had here): only the page that
 * AppleMgr opens, Apple's authorization endpoint, without the app's client parameters.
 */
object AppleLoginConfig {
    const val AUTH_URL = "https://appleid.apple.com/auth/authorize"
}
