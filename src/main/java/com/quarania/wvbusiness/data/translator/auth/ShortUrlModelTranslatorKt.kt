package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.ShortUrlModelDTO

fun ShortUrlModelDTO.toDomain() = ShortUrlModelTranslator.toDomain(this)
