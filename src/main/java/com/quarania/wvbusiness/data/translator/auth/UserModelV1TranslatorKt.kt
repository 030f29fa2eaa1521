package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.UserModelV1DTO

fun UserModelV1DTO.toDomain() = UserModelV1Translator.toDomain(this)
