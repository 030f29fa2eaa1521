/*
 * Takes a UserModel but leaves all DMP state untouched.
 */
package com.quarania.wvbusiness.domain.usecase.log.dmp

import com.quarania.wvbusiness.domain.model.auth.UserModel

class SetDmpUserAttributesUseCase {
    fun execute(userModel: UserModel) {
        // No-op
    }
}
