package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.SktAuthDTO

fun SktAuthDTO.toDomain() = SktAuthModelTranslator.toDomain(this)
