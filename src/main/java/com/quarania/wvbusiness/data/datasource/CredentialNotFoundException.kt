package com.quarania.wvbusiness.data.datasource

/**
 * Carries no message text; callers tell it apart by type.
 */
class CredentialNotFoundException: Exception("")
