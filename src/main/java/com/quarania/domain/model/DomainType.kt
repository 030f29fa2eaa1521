/*
 * Lists the deployment domains with their host prefixes, looked up by a domain name matched
 * ignoring case.
 */
package com.quarania.domain.model

enum class DomainType(val domainName:String, val prefix:String) {
    DEV("dev","dev-"),
    QA("qa","qa-"),
    RELEASE("release",""),
    ;
    companion object{
        fun findByDnsName(name:String):DomainType {
            // Unmatched names default to RELEASE.
            return values().find { it.domainName.equals(name,true) } ?: RELEASE
        }
        /**
         * Returns only the prefix, so "QA" gives "qa-" and an unknown name gives RELEASE's prefix.
         */
        fun getPrefixByDnsName(name: String):String{
            if(values().filter { it.domainName.equals(name,true) }.isNotEmpty())
                return values().filter { it.domainName.equals(name,true) }[0].prefix
            else
                return RELEASE.prefix
        }
    }
}
