/*
 * Builds the login screen in Jetpack Compose from small stateless pieces: an app bar, ID and
 * password fields, a login button, account-service links, a row of social provider buttons and a
 * privacy link. LoginView holds the screen state (ID text, password text and two error flags)
 * through rememberSaveable. It passes values down to the fields and takes edits back through
 * callbacks. Both the keyboard Done action and the login button go through validateAndLogin, which
 * sets the error flags first and calls onLogin only when both inputs are non-empty. Social,
 * navigation and link taps go straight to the caller's lambdas.
 */
package kr.co.garmelix.pooqV2.presentation.user.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kr.co.garmelix.pooqV2.R

/**
 * Initial value factory for the ID error flag in LoginView; rememberSaveable calls it only when no
 * saved value exists, so the flag starts false.
 */
private fun createFlagState(): MutableState<Boolean> = mutableStateOf(false)

/**
 * Lays out five provider buttons left to right and reports a fixed key for the tapped one:
 * "kakao", "tid", "naver", "facebook" or "apple". The caller must match on exactly these strings.
 */
@Composable
fun SocialLogin(
    onSocialLogin: (String) -> Unit
) {
    Row(verticalAlignment = Alignment.Top) {
        // Kakao
        SocialLoginButton(
            color = Color(0xFFF6E407),
            painter = painterResource(R.drawable.icon_common_kakao),
            onClick = { onSocialLogin("kakao") }
        )
        // Four 12dp gaps separate the five buttons; a new provider needs its own spacer to keep
        // the spacing even.
        Spacer(Modifier.width(12.dp))
        // T ID
        SocialLoginButton(
            color = Color(0xFF3617CE),
            painter = painterResource(R.drawable.ic_sns_tworld),
            onClick = { onSocialLogin("tid") }
        )
        Spacer(Modifier.width(12.dp))
        // NAVER
        SocialLoginButton(
            color = Color(0xFF27AE10),
            painter = painterResource(R.drawable.icon_common_naver),
            onClick = { onSocialLogin("naver") }
        )
        Spacer(Modifier.width(12.dp))
        // Facebook
        SocialLoginButton(
            color = Color(0xFF3B5998),
            painter = painterResource(R.drawable.icon_common_facebook),
            onClick = { onSocialLogin("facebook") }
        )
        Spacer(Modifier.width(12.dp))
        // Apple
        SocialLoginButton(
            color = Color(0xFFFFFFFF),
            painter = painterResource(R.drawable.ic_sns_apple),
            onClick = { onSocialLogin("apple") }
        )

    }
}

/**
 * Draws a filled circle of the given color with the provider logo centered on it; the logo carries
 * no content description.
 */
@Composable
fun SocialLoginButton(
    color: Color,
    painter: Painter,
    onClick: () -> Unit
) {
    // IconButton supplies the click handling, and the 44dp circle sits inside it, so the tappable
    // area is set by IconButton rather than by the circle.
    IconButton(onClick = onClick) {
        Box(
            modifier = Modifier.size(44.dp)
                .background(color, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Image(painter = painter, contentDescription = null)
        }
    }
}


/**
 * Shows a validation message as an info icon plus 12sp text in the error color, inset 16dp so it
 * lines up with the text fields, which use the same horizontal padding.
 */
@Composable
fun ErrorText(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Image(painter = painterResource(R.drawable.ic_info_p_2), contentDescription = "notice" )
        Spacer(modifier = Modifier.width(2.dp))
        Text(text = text,
            color = colorResource(R.color.dp_error),
            fontSize = 12.sp
        )
    }
}

/**
 * Top bar with a back button pinned to the start and the logo centered across the full width,
 * independent of where the back button sits.
 */
@Composable
fun QuaraniaAppbar(
    onBackPressed: () -> Unit

) {
    // Padding is applied before height, so the bar takes 56dp plus 4dp on each side, 64dp tall in
    // total.
    Box(
        modifier = Modifier.padding(4.dp).height(56.dp).fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        IconButton(onClick = onBackPressed,
        modifier = Modifier.align(Alignment.CenterStart)) { Image(painterResource(R.drawable.ic_gnb_back_w), null, Modifier.size(24.dp)) }


        Image(painter = painterResource(R.drawable.icon_quarania_logo_l_white_90_20),
            modifier = Modifier.align(Alignment.Center),
            contentDescription = "quarania logo")
    }
}


/**
 * Rounded login button; the caller's modifier comes first in the chain, so anything it adds wraps
 * outside the fixed width, height and padding.
 */
@Composable
fun LoginButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Order matters here: padding comes before background and clickable, so both the pill and its
    // tap area are inset 16dp on each side. On a 360dp wide screen the pill is 328dp wide and 48dp
    // tall, and the 24dp corners give fully round ends.
    Box(
        modifier = modifier.fillMaxWidth().height(48.dp)
            .padding(16.dp, 0.dp)
            .background(colorResource(R.color.primary_10), RoundedCornerShape(24.dp))
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(text = stringResource(R.string.str_log_in),
            style = TextStyle(
                color = colorResource(R.color.surface_accent),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Initial value for the show-password toggle, so the password starts masked.
 */
private fun createPasswordShownState(): MutableState<Boolean> = mutableStateOf(false)

/**
 * Shared single-line input used by the ID and password fields, with the indicator lines and field
 * background made transparent and a rounded surface drawn behind instead. The field stores no text
 * itself: it shows text and reports edits through onValueChange, so the caller must store the new
 * value or typing has no effect.
 */
@Composable
fun LoginEditTextField(
    text: String,
    hint: String,
    maxLength: Int = 100,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
    onValueChange: (String) -> Unit
) {
    Box(
        modifier = Modifier.padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The hint is a placeholder, shown only while the text is empty; all indicator colors are
        // transparent, so no underline appears in any state, error included.
        TextField(
            value = text,
            onValueChange = {
                //글자수 제한
                if (it.length <= maxLength) {
                    // The length check runs on the raw edit before newlines are removed, and an
                    // over-long edit is dropped whole rather than cut. With maxLength 20 and 18
                    // characters typed, pasting 5 more gives 23, so the field keeps its 18
                    // characters. Stripping newlines keeps a pasted line break out of the
                    // single-line value.
                    onValueChange(it.replace("\n",""))
                }
            },
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.surface_4),
                RoundedCornerShape(5.dp)),
        textStyle = TextStyle.Default.copy(
            fontSize = 14.sp,
            lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)),
            placeholder = {
                Text(text = hint,
                    color = colorResource(R.color.surface_6),
                    fontSize = 14.sp) },
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                textColor = colorResource(R.color.label_accent),
                backgroundColor = Color.Transparent,
                cursorColor = colorResource(R.color.primary_10),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent
            )
        ) 
    }
    
    
}

/**
 * ID field capped at 50 characters with an email keyboard; ImeAction.Next is set with no handler,
 * so the default Next handling applies.
 */
@Composable
fun LoginIdEditTextField(
    text: String,
    onValueChange: (String) -> Unit
) {
    // The lambda only forwards the value; LoginView shows ID errors below the field, so isError
    // stays false here.
    LoginEditTextField(
        text = text,
        hint = stringResource(R.string.login_hint_email),
        maxLength = 50,
        isError = false,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next
        ),
        onValueChange = { onValueChange(it) }
    )
}


/**
 * Password field capped at 20 characters. It masks input by default, lets the user reveal it with
 * the trailing lock icon, and runs onDone from the keyboard Done action.
 */
@Composable
fun LoginPasswordEditTextField(
    text: String,
    onValueChange: (String) -> Unit,
    onDone: () -> Unit = {}
) {
    // The toggle is local to this composable and survives recreation through rememberSaveable;
    // LoginView never sees it.
    var passwordShown by rememberSaveable { createPasswordShownState() }
    // Can be null when no software keyboard controller is provided, hence the safe call when
    // hiding.
    val keyboardController = LocalSoftwareKeyboardController.current
    // On Done, onDone runs first, which in LoginView validates and may log in, and then the
    // keyboard is hidden whether or not validation passed.
    LoginEditTextField(
        text = text,
        hint = stringResource(R.string.login_hint_password),
        maxLength = 20,
        isError = false,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                onDone()
                keyboardController?.hide()
            }
        ),
        visualTransformation = if (passwordShown) VisualTransformation.None else PasswordVisualTransformation(),
        trailingIcon = {
            IconButton(
                onClick = { passwordShown = !passwordShown }
            ) {
                // The same lock icon is used in both states; only its tint changes: label_accent
                // while the password is visible and surface_6 while it is masked.
                Icon(
                    imageVector = Icons.Filled.Lock,
                    contentDescription = null,
                    tint = colorResource(if (passwordShown) R.color.label_accent else R.color.surface_6)
                )
            }
        },
        onValueChange = { onValueChange(it) }
    )
}

/**
 * Three 12sp text links separated by thin vertical dividers, each passing its tap to its own
 * callback.
 */
@Composable
fun LoginService(
    onClickSearchId: () -> Unit,
    onClickResetPassword: () -> Unit,
    onClickSignIn: () -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Search ID
        Text(text = stringResource(R.string.login_search_id),
            modifier = Modifier.clickable(
                onClick = onClickSearchId
            ),
            color = colorResource(R.color.surface_6),
            fontSize = 12.sp
        )
        Spacer(Modifier.width(12.dp))
        // A 1dp by 10dp spacer with a background acts as the divider, with 12dp gaps on either
        // side.
        Spacer(Modifier.width(1.dp)
            .height(10.dp)
            .background(colorResource(R.color.dp_surface_8)))

        Spacer(Modifier.width(12.dp))

        // Reset password
        Text(text = stringResource(R.string.login_reset_password),
            modifier = Modifier.clickable(
                onClick = onClickResetPassword
            ),
            color = colorResource(R.color.surface_6),
            fontSize = 12.sp
        )
        Spacer(Modifier.width(12.dp))
        Spacer(Modifier.width(1.dp)
            .height(10.dp)
            .background(colorResource(R.color.dp_surface_8)))
        Spacer(Modifier.width(12.dp))

        // Sign in
        Text(text = stringResource(R.string.menu_sign_in),
            modifier = Modifier.clickable(
                onClick = onClickSignIn
            ),

            color = colorResource(R.color.surface_6),
            fontSize = 12.sp
        )
    }

}

/**
 * Full login screen. Only the ID, password and error flags are held here, and every navigation or
 * login request leaves through the callbacks. onLogin receives the ID and password exactly as
 * typed, without trimming.
 */
@Composable
fun LoginView(
    onBackPressed: () -> Unit,
    onLogin: (String, String) -> Unit,
    onClickSearchId: () -> Unit,
    onClickResetPassword: () -> Unit,
    onClickSignIn: () -> Unit,
    onSocialLogin: (String) -> Unit,
    onClickPrivacyPolicy: () -> Unit,
) {
    // All four values use rememberSaveable, so typed text and shown errors are restored after a
    // configuration change or process recreation.
    var idText by rememberSaveable { createIdTextState() }
    var password by rememberSaveable { createPasswordTextState() }
    var idError by rememberSaveable { createFlagState() }
    var passwordError by rememberSaveable { createPasswordErrorState() }
    // BoxWithConstraints exposes maxHeight, the available height, which the scrolling column below
    // uses as its minimum height.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
    // verticalScroll gives the column unbounded height, so heightIn(min = maxHeight) makes it at
    // least one screen tall. The weighted spacer near the bottom fills that spare height, which
    // keeps the privacy link at the bottom on tall screens while the column still scrolls on short
    // ones.
    Column(
        modifier = Modifier.fillMaxSize()
            .verticalScroll(state = rememberScrollState())
            .heightIn(min = maxHeight)
            .background(colorResource(R.color.dp_background)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
       QuaraniaAppbar(
           onBackPressed = { onBackPressed() }
       )

        Spacer(Modifier.height(40.dp))

        // Fields & errors
        LoginIdEditTextField(
            text = idText,
            onValueChange = { idText = it }
        )
        // The error text appears only after a validation attempt sets the flag. Typing does not
        // clear it, so it stays until the next attempt.
        if (idError) {
            Spacer(Modifier.height(4.dp))
            ErrorText(text = stringResource(R.string.login_input_id))
        }
        Spacer(Modifier.height(4.dp))
        // Pressing Done on the keyboard runs the same validation as the login button, reading the
        // current ID and password.
        LoginPasswordEditTextField(
            text = password,
            onValueChange = { password = it },
            onDone = {
                validateAndLogin(
                    onLogin = onLogin,
                    idText = idText,
                    setIdError = { idError = it },
                    password = password,
                    setPasswordError = { passwordError = it }
                )
            }
        )
        // At most one of the two error messages shows at a time, because validateAndLogin sets the
        // password flag only when the ID is non-empty.
        if (passwordError) {
            Spacer(Modifier.height(4.dp))
            ErrorText(text = stringResource(R.string.login_input_pw))
        }
        Spacer(Modifier.height(30.dp))

        // Login button
        LoginButton(
            onClick = {
                validateAndLogin(
                    onLogin = onLogin,
                    idText = idText,
                    setIdError = { idError = it },
                    password = password,
                    setPasswordError = { passwordError = it }
                )
            }
        )

        Spacer(Modifier.height(20.dp))

        // Login service
        LoginService(
            onClickSearchId = onClickSearchId,
            onClickResetPassword = onClickResetPassword,
            onClickSignIn = onClickSignIn
        )

        Spacer(Modifier.height(40.dp))

        // Or SEPARATOR
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Two 74dp lines flank the literal text, which is written inline instead of coming
            // from a string resource.
            Spacer(
                Modifier
                    .height(1.dp)
                    .width(74.dp)
                    .background(colorResource(R.color.surface_4))
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = "또는 다른 서비스 계정으로 로그인",
                color = colorResource(R.color.surface_6),
                fontSize = 14.sp
            )
            Spacer(Modifier.width(8.dp))
            Spacer(
                Modifier
                    .height(1.dp)
                    .width(74.dp)
                    .background(colorResource(R.color.surface_4))
            )
        }

        Spacer(Modifier.height(24.dp))

        // Provider keys pass through unchanged to the caller.
        SocialLogin(onSocialLogin = onSocialLogin)

        Spacer(Modifier.height(20.dp))

        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.sns_login_alert_dot),
                color = colorResource(R.color.dp_surface_8),
                fontSize = 12.sp
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.sns_login_alert_msg),
                color = colorResource(R.color.dp_surface_8),
                fontSize = 12.sp
            )

        }
        // weight(1f) takes whatever remains of the minimum screen height, pushing the privacy link
        // to the bottom. When the content is taller than the screen, nothing remains and the
        // spacer gets no height.
        Spacer(Modifier.weight(1f))
        // Padding comes before clickable, so the 28dp bottom gap is not part of the tap area.
        Text(
            text = stringResource(R.string.home_bottom_privacy_statement),
            color = colorResource(R.color.label_secondary),
            fontSize = 12.sp,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.padding(bottom = 28.dp).clickable(
                onClick = onClickPrivacyPolicy
            )
        )
    }
    }
}

/**
 * Initial value for the ID text, empty until the user types.
 */
private fun createIdTextState(): MutableState<String> = mutableStateOf("")

private fun createPasswordTextState(): MutableState<String> = mutableStateOf("")

private fun createPasswordErrorState(): MutableState<Boolean> = mutableStateOf(false)

/**
 * Checks only for emptiness: it sets both error flags on every call and calls onLogin when both
 * inputs are filled. A value made only of spaces counts as filled.
 */
private fun validateAndLogin(
    onLogin: (String, String) -> Unit,
    idText: String,
    setIdError: (Boolean) -> Unit,
    password: String,
    setPasswordError: (Boolean) -> Unit
) {

    // Traces: ID "" with password "" gives ID error true and password error false; ID "a" with
    // password "" gives false and true; ID "a" with password "b" clears both and logs in.
    setIdError(idText.isEmpty())
    setPasswordError(idText.isNotEmpty() && password.isEmpty())
    // Neither error is shown
    if (idText.isNotEmpty() && password.isNotEmpty()) {
        // Reached only when both flags were just set to false, so no error text is showing when
        // onLogin runs.
        onLogin(idText, password)
    }
}
