/*
 * Declares an empty class with no fields or behavior.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

class UserAttributeModel {

}
