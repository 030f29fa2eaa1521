package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.SignInQuaraniaOnModelDTO

fun SignInQuaraniaOnModelDTO.toDomain() = SignInQuaraniaOnModelTranslator.toDomain(this)
