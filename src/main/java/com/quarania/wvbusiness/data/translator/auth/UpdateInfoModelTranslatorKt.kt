package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.UpdateInfoModelDTO

fun UpdateInfoModelDTO.toDomain() = UpdateInfoModelTranslator.toDomain(this)
