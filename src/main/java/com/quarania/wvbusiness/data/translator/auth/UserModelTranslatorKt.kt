package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.UserModelDTO

fun UserModelDTO.toDomain() = UserModelTranslator.toDomain(this)
