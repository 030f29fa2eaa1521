/*
 * Shows a PIN entry field. The typed digits are hidden and drawn as a row of maxLength dot images,
 * with filled dots for digits already entered. The caller owns the text. Each accepted edit goes
 * up through onPasswordTextChange with a flag telling whether the PIN is full, and the dots change
 * only when the caller passes the new password back in. Pressing the Done key clears focus and
 * then calls onDone.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.R

@Composable
private fun PasswordView(modifier: Modifier, index: Int, password: String) {
    // Dot indexes start at 0, so with password "12" dots 0 and 1 show on and dots 2 and 3 show
    // off.
    val resource = if (password.length > index) {
        R.drawable.ico_pin_on
    } else {
        R.drawable.ico_pin_off
    }
    Image(
        painter = painterResource(id = resource),
        contentDescription = "PasswordView",
        modifier = modifier
    )

}


@Composable
fun PinCodeInputTextField(
    modifier: Modifier = Modifier,
    password: String,
    maxLength: Int = 4,
    onPasswordTextChange: (String, Boolean) -> Unit,
    onDone: () -> Unit = {}
) {
    val focusManager = LocalFocusManager.current
    val pngPixel = 16
    // The cursor always sits after the last character, so new digits are appended.
    val passwordValue =
        TextFieldValue(text = password, selection = TextRange(password.length))

    BasicTextField(
        value = passwordValue,
        onValueChange = { textField ->
            if (textField.text.length <= maxLength) {
                onPasswordTextChange(textField.text, textField.text.length == maxLength)
            }
        },
        modifier = modifier.wrapContentSize(),
        readOnly = false,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                onDone.invoke()
            }
        ),
        singleLine = false,
        decorationBox = {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Center) {
                // The decoration box never places the inner text field, so only the dots are
                // drawn.
                repeat(maxLength){
                    PasswordView(modifier = Modifier,index = it, password = password)
                    // A 16 dp spacer follows every dot, including the last one.
                    Spacer(modifier = Modifier.width(pngPixel.dp))
                }
            }
        }
    )
}
