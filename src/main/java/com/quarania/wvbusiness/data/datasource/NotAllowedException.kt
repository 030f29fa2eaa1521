package com.quarania.wvbusiness.data.datasource

/**
 * The message is type followed by "notAllowed"; for example "adult" gives "adultnotAllowed", and
 * the default gives "notAllowed".
 */
class NotAllowedException(type: String = ""): Exception(type + "notAllowed")
