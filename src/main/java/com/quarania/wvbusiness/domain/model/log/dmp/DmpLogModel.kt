/*
 * Declares the sealed root type for DMP log models; it has no members.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

sealed class DmpLogModel
