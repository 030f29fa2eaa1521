package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.QuaraniaOnModelDTO

fun QuaraniaOnModelDTO.toDomain() = QuaraniaOnModelTranslator.toDomain(this)
