package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.QuaraniaOnAdultRestrictStatusModelDTO

fun QuaraniaOnAdultRestrictStatusModelDTO.toDomain() = QuaraniaOnAdultRestrictStatusModelTranslator.toDomain(this)
