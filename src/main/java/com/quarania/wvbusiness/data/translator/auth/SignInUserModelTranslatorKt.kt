package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.SignInUserModelDTO

fun SignInUserModelDTO.toDomain() = SignInUserModelTranslator.toDomain(this)
